/*
 * Runs a recordings formatter against a sample table and prints the results. It first asks which
 * of the table's columns a list screen needs. It lines up sample rows with those columns, stores a
 * sort-order choice in user preferences, and prints the sort columns and a summary line per row.
 * It then switches to a detail table's column names and prints which order choices and detail rows
 * remain, and where the status and UPC rows land. Each setColumnNames call changes what every
 * later lookup sees.
 */
import com.cynedor.xware.aware.RecordingSummaryFormatter;
import common.ui.summary.AppPreferences;

import java.util.Arrays;

/**
 * Formats a few recordings the way a list screen and a detail screen would.
 * Run after the build: java -cp target/classes examples/RecordingSummaryExample.java
 */

public class RecordingSummaryExample {

    public static void main(String[] args) {
        String[] table = {"_id", "TITLE", "ARTIST", "COMPOSER", "FORMAT", "PUBLISHER", "MY_RATING",
                "RELEASE_DATE", "STATUS", "CONDUCTOR", "ORCHESTRA", "UPC", "NOTES"};
        RecordingSummaryFormatter formatter = new RecordingSummaryFormatter("recordings");
        // The result holds only names the formatter reads, in the formatter's own order rather
        // than the table's.
        String[] list = formatter.getAvailableColumns(table);
        System.out.println("list columns: " + Arrays.toString(list));

        // the list screen reads only its own columns, so the rows are aligned with them
        formatter.setColumnNames(list);
        // Empty cells behave like absent values, because getValue returns an empty string for a
        // null cell or a missing column as well.
        String[][] rows = {
                {"1", "Symphony No. 9", "Berlin Phil", "Beethoven", "CD", "DG", "5", "1963", "OWN", "Karajan", "Berliner Philharmoniker"},
                {"2", "Kind of Blue", "Miles Davis", "", "LP", "Columbia", "", "1959", "WANT", "", ""},
                {"3", "The Four Seasons", "", "Vivaldi", "", "", "4", "", "", "", "I Musici"}};
        // the user picked title / artist
        AppPreferences.setInt("pf.sr.ob", 1);
        // The returned numbers are indexes into the column names set just above, so they only fit
        // rows aligned with list.
        System.out.println("sort columns: " + Arrays.toString(formatter.getSortColumns(1)));
        for (int ii = 0; ii < rows.length; ii++) {
            System.out.println(formatter.format(rows[ii]));
        }

        // a detail screen over a table without COMPOSER
        formatter.setColumnNames(new String[]{"_id", "TITLE", "ARTIST", "FORMAT", "STATUS", "UPC",
                "CATEGORY2", "CATEGORY1", "KEYWORDS", "NOTES", "PURCHASE_PRICE"});
        // Without COMPOSER the composer choice is dropped, and the formatter records which order
        // number each remaining position stands for.
        String[] orders = formatter.removeMissingComposer(new String[]{"Artist / Title", "Title / Artist", "Composer / Title"});
        for (int ii = 0; ii < orders.length; ii++) {
            System.out.println("order choice " + ii + ": " + orders[ii] + " (order " + formatter.getOrderIndex(ii) + ")");
        }
        String[] shown = formatter.removeMissingColumns(new String[]{"Artist", "Title", "Composer", "Conductor",
                "Orchestra", "Soloist", "UPC", "Category", "Keywords", "Format", "Location", "Tracks", "Status",
                "Status", "Other", "End"});
        for (int iRow = 0; iRow < 15; iRow++) {
            // Original rows are numbered from 0; this gives the position in shown, or -1 when
            // removeMissingColumns dropped the row.
            int iShown = formatter.getRowIndex(iRow);
            if (iShown != -1) {
                System.out.println("row " + iShown + " " + shown[iShown] + (formatter.isStatusRow(iShown) ? " (status)" : "")
                        + ": " + Arrays.toString(formatter.getRowFieldNames(iRow)));
            }
        }
        // Both are positions in the shown array, or -1 when the table lacks that column.
        System.out.println("status row " + formatter.getStatusRow() + ", UPC row " + formatter.getUpcRow());
    }
}
