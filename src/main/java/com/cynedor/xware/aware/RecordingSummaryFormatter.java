/*
 * Formats recording rows as a one-line HTML summary and defines which fields each numbered layout
 * row shows. buildHtmlSummary reads named values from a column array, picks a name order
 * (formatDefault supplies it from a stored preference), then appends format, publisher, date,
 * rating, a WANT status and a credits list. removeMissingColumns and removeMissingComposer null
 * out row labels whose backing columns are absent and pass the surviving original positions to
 * setRowIndexes or setOrderIndexes. getStatusColumn and getUpcColumn then look up the fixed
 * original rows 12 and 6 through getRowIndex.
 */
package com.cynedor.xware.aware;

import common.ui.summary.AppPreferences;
import common.ui.summary.SummaryFormatter;
import common.ui.summary.TextUtil;

import java.util.Vector;

/**
 * Builds the HTML summary line and the row and column layout for recordings.
 */

public class RecordingSummaryFormatter extends SummaryFormatter {

    public RecordingSummaryFormatter(String name) {
        super(name);
    }

    @Override
    protected String formatDefault(String[] cols) {
        // The preference value is used as the name order, and 0 (artist before title) is passed as
        // the default.
        return buildHtmlSummary(cols, AppPreferences.getInt("pf.sr.ob", 0));
    }

    @Override
    protected String[] filterAvailableColumns(String[] cols) {
        // The result follows this fixed order, not the order of cols, and keeps only names that
        // appear in cols. For example, cols {"STATUS","TITLE","UPC"} gives {"TITLE","STATUS"}, and
        // an input with none of these names gives an empty array.
        String[] names = new String[]{"_id", "TITLE", "ARTIST",
                "COMPOSER", "FORMAT", "PUBLISHER",
                "MY_RATING", "RELEASE_DATE", "STATUS",
                "CONDUCTOR", "ORCHESTRA", "SOLOIST",
                "IMAGE1_DATA"};
        Vector v = new Vector(names.length);
        for (int ii = 0; ii < names.length; ii++) {
            String name = names[ii];
            for (int jj = 0; jj < cols.length; jj++) {
                if (name.equals(cols[jj])) {
                    v.addElement(name);
                    break;
                }
            }
        }
        return (String[]) v.toArray(new String[v.size()]);
    }

    @Override
    protected String[] getFieldNames(int iRow) {
        // The vector is filled only by rows 7 and 14, because every other row returns directly. A
        // row number outside 0 to 14 reaches the default case and yields an empty array.
        Vector v = new Vector();
        switch (iRow) {
            case 0:
                return new String[]{"ARTIST"};
            case 1:
                return new String[]{"TITLE"};
            case 2:
                return new String[]{"COMPOSER"};
            case 3:
                return new String[]{"CONDUCTOR"};
            case 4:
                return new String[]{"ORCHESTRA"};
            case 5:
                return new String[]{"SOLOIST"};
            case 6:
                return new String[]{"UPC"};
            // This row can hold zero to three names. If no category column exists, it returns an
            // empty array rather than null.
            case 7:
                // whichever category fields exist
                if (getColumnIndex("CATEGORY1") != -1) {
                    v.addElement("CATEGORY1");
                }
                if (getColumnIndex("CATEGORY2") != -1) {
                    v.addElement("CATEGORY2");
                }
                if (getColumnIndex("CATEGORY3") != -1) {
                    v.addElement("CATEGORY3");
                }
                break;
            case 8:
                return new String[]{"KEYWORDS"};
            case 9:
                return new String[]{"FORMAT"};
            case 10:
                return new String[]{"LOCATION"};
            case 11:
                return new String[]{"TRACKS"};
            case 12:
                return new String[]{"STATUS"};
            case 13:
                // this row shows the status as well
                return new String[]{"STATUS"};
            case 14:
                // all remaining columns except the ones listed below
                String[] fields = getColumnNames();
                for (int ii = 0; ii < fields.length; ii++) {
                    String name = fields[ii];
                    // The matches are exact and case-sensitive, so a column whose name differs
                    // only in case is kept.
                    if (name.equals("RUNNING_TIME") || name.equals("PLAYED_COUNT")
                            ||
                            name.equals("DATE_LAST_PLAYED") || name.equals("RECORDING_DATE")
                            ||
                            name.equals("_id") || name.equals("RELEASE_DATE") ||
                            name.equals("COPYRIGHT_DATE") ||
                            name.equals("COPIES") || name.equals("DATE_ENTERED") ||
                            name.equals("DATE_LAST_UPDATED") ||
                            name.equals("PURCHASE_PRICE") || name.equals("PURCHASE_DATE")
                            ||
                            name.equals("LIST_PRICE") || name.equals("ITEM_VALUE") ||
                            name.equals("VALUATION_DATE") ||
                            name.equals("CURRENCY_SYMBOL") || name.equals("FAVORITE") ||
                            name.equals("OUT_OF_PRINT") ||
                            name.equals("INVENTORY") || name.equals("IN_LAST_BATCH")
                            ||
                            name.equals("SALE_PRICE") || name.equals("SALE_DATE") ||
                            name.equals("NEW_VALUE") ||
                            name.equals("NEW_COUNT") || name.equals("USED_VALUE") ||
                            name.equals("USED_COUNT") ||
                            name.equals("COLLECTIBLE_VALUE") ||
                            name.equals("COLLECTIBLE_COUNT") || name.equals("BUYER_WAITING") ||
                            name.equals("WEIGHT") || name.equals("SALES_RANK")
                            || name.equals("IMAGE1_DATA") ||
                            name.equals("IMAGE2_DATA") ||
                            name.equals("IMAGE1_LARGE_DATA") ||
                            name.equals("IMAGE2_LARGE_DATA") ||
                            name.equals("DISK_COUNT") || name.equals("ROWKEY")) {
                        // skip these columns
                        continue;
                    }
                    v.addElement(name);
                }
                break;
            default:
                break;
        }
        // Copies the vector into an array of exact size. For example, row 7 with only CATEGORY2
        // present gives {"CATEGORY2"}.
        String[] names = new String[v.size()];
        for (int ii = 0; ii < names.length; ii++) {
            names[ii] = (String) v.elementAt(ii);
        }
        return names;
    }

    @Override
    public String[] removeMissingColumns(String[] mark) {
        // mark is changed in place and must have at least 16 entries, since slot 15 is always
        // written. lengthnew drops by one for each slot nulled, so kept fits exactly. For example,
        // with 16 labels and only COMPOSER and UPC missing, slots 2, 6 and 15 go, and lengthnew is
        // 13.
        int lengthnew = mark.length;
        if (getColumnIndex("COMPOSER") < 0) {
            lengthnew--;
            mark[2] = null;
        }
        if (getColumnIndex("CONDUCTOR") < 0) {
            lengthnew--;
            mark[3] = null;
        }
        if (getColumnIndex("ORCHESTRA") < 0) {
            lengthnew--;
            mark[4] = null;
        }
        if (getColumnIndex("SOLOIST") < 0) {
            lengthnew--;
            mark[5] = null;
        }
        if (getColumnIndex("CATEGORY1") < 0) {
            lengthnew--;
            mark[7] = null;
        }
        if (getColumnIndex("KEYWORDS") < 0) {
            lengthnew--;
            mark[8] = null;
        }
        if (getColumnIndex("FORMAT") < 0) {
            lengthnew--;
            mark[9] = null;
        }
        if (getColumnIndex("LOCATION") < 0) {
            lengthnew--;
            mark[10] = null;
        }
        if (getColumnIndex("TRACKS") < 0) {
            lengthnew--;
            mark[11] = null;
        }
        // STATUS backs both row 12 and row 13, so a missing STATUS column removes two labels and
        // subtracts two.
        if (getColumnIndex("STATUS") < 0) {
            // rows 12 and 13 both go
            lengthnew -= 2;
            mark[12] = null;
            mark[13] = null;
        }
        // UPC is checked after the others but still clears slot 6. The order of checks does not
        // matter, because the copy loop below walks the slots in ascending order.
        if (getColumnIndex("UPC") < 0) {
            lengthnew--;
            mark[6] = null;
        }
        mark[15] = null;
        // entry 15 is always dropped
        lengthnew--;
        // keeps track of what we are keeping
        int[] index = new int[lengthnew];
        String[] kept = new String[lengthnew];
        int jj = 0;
        // Survivors keep their relative order, and index[jj] records the original row of shown row
        // jj. In the example above, index is {0,1,3,4,5,7,8,9,10,11,12,13,14}.
        for (int ii = 0; ii < mark.length; ii++) {
            if (mark[ii] != null) {
                kept[jj] = mark[ii];
                index[jj] = ii;
                jj++;
            }
        }
        // This mapping is what getRowIndex later consults when getStatusColumn and getUpcColumn
        // ask for original rows 12 and 6.
        setRowIndexes(index);
        return kept;
    }

    @Override
    public String[] removeMissingComposer(String[] mark) {
        // Uses the same compaction as removeMissingColumns, but only slot 2 can be removed, and
        // the mapping goes to setOrderIndexes. For example, three order labels with no COMPOSER
        // column give kept of length 2 and index {0,1}.
        int lengthnew = mark.length;
        if (getColumnIndex("COMPOSER") < 0) {
            lengthnew--;
            mark[2] = null;
        }
        // keeps track of what we are keeping
        int[] index = new int[lengthnew];
        String[] kept = new String[lengthnew];
        int jj = 0;
        for (int ii = 0; ii < mark.length; ii++) {
            if (mark[ii] != null) {
                kept[jj] = mark[ii];
                index[jj] = ii;
                jj++;
            }
        }
        setOrderIndexes(index);
        return kept;
    }

    @Override
    protected boolean isStatusRelated(int iRow) {
        // Only original row 12 is tested here. Row 13, which also shows STATUS, is not.
        return isRow(iRow, 12);
    }

    @Override
    protected int getStatusColumn() {
        return getRowIndex(12);
    }

    @Override
    protected int[] getOrderMapping(int iOrder) {
        // Returns a pair of row numbers for each name order. Order 2 gives {3,1} only when a
        // COMPOSER column exists and otherwise matches order 0. Any unlisted order also falls back
        // to {2,1}.
        switch (iOrder) {
            case 0:
                return new int[]{2, 1};
            case 1:
                return new int[]{1, 2};
            case 2:
                if (getColumnIndex("COMPOSER") != -1) {
                    return new int[]{3, 1};
                } else
                    return new int[]{2, 1};
        }
        // default
        return new int[]{2, 1};
    }

    @Override
    protected String buildHtmlSummary(String[] cols, int iOrder) {
        String sTitle = getValue(cols, "TITLE");
        String sArtist = getValue(cols, "ARTIST");
        String sComposer = getValue(cols, "COMPOSER");
        String sFormat = getSeparatedValue(cols, "FORMAT");
        String sPublisher = getSeparatedValue(cols, "PUBLISHER");
        String sMyRating = getValue(cols, "MY_RATING");
        String sDate = getSeparatedValue(cols, "RELEASE_DATE");
        String sStatus = getValue(cols, "STATUS");
        StringBuilder sb = new StringBuilder(500);
        // Without a COMPOSER column, the composer order falls back to artist-then-title, so the
        // final branch below never shows an absent composer for order 2.
        if (iOrder == 2 && getColumnIndex("COMPOSER") == -1) {
            iOrder = 0;
        }
        // Orders 0 and 1 differ only in whether artist or title comes first. When artist is empty,
        // both show the title alone in bold.
        if (iOrder == 0) {
            if (!TextUtil.isEmpty(sArtist)) {
                sb.append("<b>");
                sb.append(sArtist);
                sb.append(" / ");
                sb.append(sTitle);
                sb.append("</b>");
            } else {
                sb.append("<b>");
                sb.append(sTitle);
                sb.append("</b>");
            }
        } else if (iOrder == 1) {
            if (!TextUtil.isEmpty(sArtist)) {
                sb.append("<b>");
                sb.append(sTitle);
                sb.append(" / ");
                sb.append(sArtist);
                sb.append("</b>");
            } else {
                sb.append("<b>");
                sb.append(sTitle);
                sb.append("</b>");
            }
        } else {
            // This branch handles every order other than 0 and 1, not just 2. A value such as 3
            // also prints composer and title.
            sb.append("<b>");
            sb.append(sComposer);
            sb.append(" / ");
            sb.append(sTitle);
            sb.append("</b>");
        }
        // The dash appears only if at least one of the three values is non-empty. The values are
        // appended with no separator here, so any spacing between them comes from
        // getSeparatedValue.
        if (!TextUtil.isEmpty(sFormat) || !TextUtil.isEmpty(sPublisher) || !TextUtil.isEmpty(sDate)) {
            sb.append(" -");
        }
        sb.append(sFormat);
        sb.append(sPublisher);
        sb.append(sDate);
        if (!TextUtil.isEmpty(sMyRating)) {
            sb.append(" - ");
            sb.append(sMyRating);
        }
        // The status is shown only when it equals WANT ignoring case, and it is printed in its
        // stored case.
        if (!TextUtil.isEmpty(sStatus) && sStatus.equalsIgnoreCase("WANT")) {
            sb.append(" - <b>");
            sb.append(sStatus);
            sb.append("</b>");
        }
        // now the credits
        String sComposer2 = getListValue(cols, "COMPOSER");
        String sArtist2 = getListValue(cols, "ARTIST");
        String sConductor2 = getListValue(cols, "CONDUCTOR");
        String sOrch2 = getListValue(cols, "ORCHESTRA");
        String sSoloist2 = getListValue(cols, "SOLOIST");
        // remove the trailing comma after building the strings
        if (iOrder != 2) {
            // When the heading is in composer order, the credits list the artist in place of the
            // composer. The other orders list the composer, because the artist is already in the
            // heading.
            if (!TextUtil.isEmpty(sComposer2) || !TextUtil.isEmpty(sConductor2) || !TextUtil.isEmpty(sOrch2) || !TextUtil.isEmpty(sSoloist2)) {
                sb.append(" - ");
                sb.append(sComposer2);
                sb.append(sConductor2);
                sb.append(sOrch2);
                sb.append(sSoloist2);
                // Removes the last two characters of the whole builder. This relies on the last
                // non-empty list value ending in a two-character separator.
                sb.delete(sb.length() - 2, sb.length());
            }
        } else {
            if (!TextUtil.isEmpty(sArtist2) || !TextUtil.isEmpty(sConductor2) || !TextUtil.isEmpty(sOrch2) || !TextUtil.isEmpty(sSoloist2)) {
                sb.append(" - ");
                sb.append(sArtist2);
                sb.append(sConductor2);
                sb.append(sOrch2);
                sb.append(sSoloist2);
                sb.delete(sb.length() - 2, sb.length());
            }
        }
        return sb.toString();
    }

    @Override
    protected boolean isLastColumn(int iColumn) {
        // Column 15 is also the slot that removeMissingColumns drops every time.
        return iColumn == 15;
    }

    @Override
    protected int getUpcColumn() {
        // Original row 6 is the row that getFieldNames assigns to UPC.
        return getRowIndex(6);
    }
}
