/*
 * Pins down the recordings formatter through the base-class API. The tests cover summary text for
 * each stored sort order, the columns a list needs and the sort column indexes. They also cover
 * detail row field names and how dropping rows and order choices renumbers them. Each test builds
 * a fresh formatter with its own column names. The sort order, however, lives in user preferences,
 * so every test that calls format sets it first rather than relying on an earlier test.
 */
package com.cynedor.xware.aware;

import common.ui.summary.AppPreferences;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordingSummaryFormatterTest {

    /**
     * COMPOSER sits at index 3 and TITLE at index 1, which is why order 2 maps to {3, 1}.
     */
    private static final String[] LIST = {"_id", "TITLE", "ARTIST", "COMPOSER", "FORMAT", "PUBLISHER",
            "MY_RATING", "RELEASE_DATE", "STATUS", "CONDUCTOR", "ORCHESTRA", "SOLOIST"};

    private static String[] labels() {
        // Sixteen labels, L0 to L15, so a removeMissingColumns result shows directly which
        // original row numbers survived.
        String[] mark = new String[16];
        for (int ii = 0; ii < mark.length; ii++) {
            mark[ii] = "L" + ii;
        }
        return mark;
    }

    private static RecordingSummaryFormatter formatter(String... names) {
        RecordingSummaryFormatter formatter = new RecordingSummaryFormatter("recordings");
        formatter.setColumnNames(names);
        return formatter;
    }

    @Test
    public void formatsSummaryInStoredOrder() {
        RecordingSummaryFormatter formatter = formatter(LIST);
        // ORCHESTRA is empty and SOLOIST null, and neither appears in the expected text, so blank
        // and null values are both skipped.
        String[] row = {"1", "Ninth", "Phil", "Beethoven", "CD", "DG", "5", "1963", "want", "Karajan", "", null};
        AppPreferences.setInt("pf.sr.ob", 0);
        // Order 0 puts artist then title in bold, and composer joins the trailing list; order 2
        // swaps composer to the front and artist into the list.
        assertEquals("<b>Phil / Ninth</b> - CD DG 1963 - 5 - <b>want</b> - Beethoven, Karajan", formatter.format(row));
        AppPreferences.setInt("pf.sr.ob", 2);
        assertEquals("<b>Beethoven / Ninth</b> - CD DG 1963 - 5 - <b>want</b> - Phil, Karajan", formatter.format(row));
    }

    @Test
    public void summaryBranches() {
        RecordingSummaryFormatter formatter = formatter("TITLE", "ARTIST", "STATUS", "FORMAT");
        // order 2 falls back to order 0 without a COMPOSER column
        AppPreferences.setInt("pf.sr.ob", 2);
        // Values line up with the four names above, so ARTIST is index 1; with no publisher or
        // date only the format follows the head.
        assertEquals("<b>Phil / Ninth</b> - CD", formatter.format(new String[]{"Ninth", "Phil", "", "CD"}));
        // an empty artist, no format, publisher or date, and a status other than WANT
        AppPreferences.setInt("pf.sr.ob", 1);
        // An empty artist leaves the title alone in bold, the OWN status does not appear, and a
        // null format adds no section.
        assertEquals("<b>Ninth</b>", formatter.format(new String[]{"Ninth", "", "OWN", null}));
    }

    @Test
    public void availableColumnsKeepTheirOwnOrderOnce() {
        RecordingSummaryFormatter formatter = formatter();
        // The input repeats ARTIST and includes NOTES; the result lists each needed name once, in
        // the formatter's order, not the input's.
        assertArrayEquals(new String[]{"_id", "TITLE", "ARTIST", "IMAGE1_DATA"},
                formatter.getAvailableColumns(new String[]{"IMAGE1_DATA", "ARTIST", "NOTES", "TITLE", "ARTIST", "_id"}));
        // An empty table yields an empty array rather than null.
        assertEquals(0, formatter.getAvailableColumns(new String[0]).length);
    }

    @Test
    public void sortColumnsFallBackWithoutComposer() {
        assertArrayEquals(new int[]{3, 1}, formatter(LIST).getSortColumns(2));
        RecordingSummaryFormatter formatter = formatter("_id", "TITLE", "ARTIST");
        // Order 2 falls back to artist then title: ARTIST is index 2 and TITLE index 1 in these
        // names.
        assertArrayEquals(new int[]{2, 1}, formatter.getSortColumns(2));
        assertArrayEquals(new int[]{1, 2}, formatter.getSortColumns(1));
    }

    @Test
    public void rowFieldNames() {
        RecordingSummaryFormatter formatter = formatter("_id", "TITLE", "CATEGORY3", "CATEGORY1", "PURCHASE_PRICE", "NOTES");
        // ARTIST is not among the names yet row 0 still returns it, while row 7 keeps only the two
        // categories present, CATEGORY1 first.
        assertArrayEquals(new String[]{"ARTIST"}, formatter.getRowFieldNames(0));
        assertArrayEquals(new String[]{"CATEGORY1", "CATEGORY3"}, formatter.getRowFieldNames(7));
        // Row 14 follows the set column order and skips _id and PURCHASE_PRICE; row 15 returns an
        // empty array.
        assertArrayEquals(new String[]{"TITLE", "CATEGORY3", "CATEGORY1", "NOTES"}, formatter.getRowFieldNames(14));
        assertEquals(0, formatter.getRowFieldNames(15).length);
        // a missing category leaves row 7 empty
        assertEquals(0, formatter("TITLE").getRowFieldNames(7).length);
    }

    @Test
    public void removesMissingDetailRows() {
        RecordingSummaryFormatter formatter = formatter("_id", "TITLE", "ARTIST", "CATEGORY1", "STATUS", "NOTES");
        // Before removeMissingColumns the row map is null, so every lookup gives -1.
        assertEquals(-1, formatter.getRowIndex(12));
        // Of L0 to L15 only rows 0, 1, 7, 12, 13 and 14 survive, so original row 7 moves to
        // position 2.
        assertArrayEquals(new String[]{"L0", "L1", "L7", "L12", "L13", "L14"}, formatter.removeMissingColumns(labels()));
        assertEquals(2, formatter.getRowIndex(7));
        assertEquals(-1, formatter.getRowIndex(6));
        // Status rows are shown positions: position 3 holds L12 and counts, while L13 at position
        // 4 does not.
        assertEquals(3, formatter.getStatusRow());
        assertTrue(formatter.isStatusRow(3));
        assertFalse(formatter.isStatusRow(4));
        assertEquals(-1, formatter.getUpcRow());
        assertFalse(formatter.isLastRow(5));
        // without STATUS both status rows go, and nothing is left over
        formatter = formatter("_id", "TITLE", "ARTIST", "UPC");
        // UPC keeps original row 6, which lands at shown position 2, the value getUpcRow reports.
        assertArrayEquals(new String[]{"L0", "L1", "L6", "L14"}, formatter.removeMissingColumns(labels()));
        assertEquals(2, formatter.getUpcRow());
        assertEquals(-1, formatter.getStatusRow());
    }

    @Test
    public void orderChoicesWithoutComposer() {
        RecordingSummaryFormatter formatter = formatter("TITLE", "ARTIST");
        // The third choice goes, and the map keeps position 1 on order 1.
        assertArrayEquals(new String[]{"A", "T"}, formatter.removeMissingComposer(new String[]{"A", "T", "C"}));
        assertEquals(1, formatter.getOrderIndex(1));
        // The summary reads the mapped order, not the shown position; order 1 puts the title
        // first, giving "Ninth / Phil".
        AppPreferences.setInt("pf.sr.ob", formatter.getOrderIndex(1));
        assertEquals("<b>Ninth / Phil</b>", formatter.format(new String[]{"Ninth", "Phil"}));
        RecordingSummaryFormatter withComposer = formatter(LIST);
        withComposer.removeMissingComposer(new String[]{"A", "T", "C"});
        // With COMPOSER present all three choices stay, so position 2 still maps to order 2.
        assertEquals(2, withComposer.getOrderIndex(2));
    }
}
