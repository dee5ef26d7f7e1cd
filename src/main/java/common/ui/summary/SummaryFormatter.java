/*
 * Keeps the column names that a row of values is aligned with and looks values up by name. It also
 * holds two index maps that a subclass fills when it drops detail rows or order choices the
 * current columns can't support. Each public method such as format, getSortColumns or isStatusRow
 * only forwards to an abstract hook, so the subclass decides the layout while callers use one
 * fixed API. setColumnNames must come before any lookup. The row and order maps are only
 * meaningful for the names they were built from, and setting new names does not reset them.
 */
package common.ui.summary;

/**
 * Base of the formatters that build the summary line of a list row and the row layout of a
 * detail view. A row arrives as an array of values aligned with the column names set here.
 */

public abstract class SummaryFormatter {

    private String name;
    /**
     * Starts empty, so a lookup before setColumnNames returns -1 instead of failing.
     */
    private String[] columnNames = new String[0];
    // for each shown detail row, the original row number it came from
    private int[] rowIndexes;
    // for each shown order choice, the order number it stands for
    private int[] orderIndexes;

    public SummaryFormatter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setColumnNames(String[] names) {
        // Keeps the caller's array itself, so later edits to it change every following lookup.
        columnNames = names;
    }

    protected String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Linear, case-sensitive search; with duplicate names the first index wins, and -1 means
     * absent.
     */
    protected int getColumnIndex(String sName) {
        for (int ii = 0; ii < columnNames.length; ii++) {
            if (columnNames[ii].equals(sName)) {
                return ii;
            }
        }
        return -1;
    }

    /**
     * A missing column and a null cell both come back as "", so callers never see null; with names
     * {TITLE, ARTIST} and row {"Ninth", null}, ARTIST yields "".
     */
    protected String getValue(String[] cols, String sName) {
        int iCol = getColumnIndex(sName);
        if (iCol == -1 || cols[iCol] == null) {
            return "";
        }
        return cols[iCol];
    }

    /**
     * Adds the leading space only when there is a value, so chaining these gives single spaces:
     * FORMAT "CD" gives " CD", an absent one adds nothing.
     */
    protected String getSeparatedValue(String[] cols, String sName) {
        String sValue = getValue(cols, sName);
        return TextUtil.isEmpty(sValue) ? "" : " " + sValue;
    }

    /**
     * Each present value gets ", " after it and an absent one adds nothing, so the last item in a
     * chain still ends with ", ".
     */
    protected String getListValue(String[] cols, String sName) {
        String sValue = getValue(cols, sName);
        return TextUtil.isEmpty(sValue) ? "" : sValue + ", ";
    }

    protected void setRowIndexes(int[] index) {
        rowIndexes = index;
    }

    /**
     * Reverse lookup over the map: with {0, 1, 7, 12, 13, 14}, row 7 gives position 2 and row 6
     * gives -1, as does any row before a map is set.
     */
    public int getRowIndex(int originalRow) {
        if (rowIndexes != null) {
            for (int ii = 0; ii < rowIndexes.length; ii++) {
                if (rowIndexes[ii] == originalRow) {
                    return ii;
                }
            }
        }
        return -1;
    }

    /**
     * Bounds are checked first, so a position outside the map gives false instead of throwing.
     */
    protected boolean isRow(int iRow, int originalRow) {
        return rowIndexes != null && iRow >= 0 && iRow < rowIndexes.length && rowIndexes[iRow] == originalRow;
    }

    protected void setOrderIndexes(int[] index) {
        orderIndexes = index;
    }

    public int getOrderIndex(int position) {
        // before removeMissingComposer every choice is shown in its own place
        return orderIndexes == null ? position : orderIndexes[position];
    }

    /**
     * Each public method from here on only forwards to one abstract hook.
     */
    public String format(String[] cols) {
        return formatDefault(cols);
    }

    public String[] getAvailableColumns(String[] cols) {
        return filterAvailableColumns(cols);
    }

    public String[] getRowFieldNames(int iRow) {
        return getFieldNames(iRow);
    }

    public int[] getSortColumns(int iOrder) {
        return getOrderMapping(iOrder);
    }

    public boolean isStatusRow(int iRow) {
        return isStatusRelated(iRow);
    }

    public int getStatusRow() {
        return getStatusColumn();
    }

    public int getUpcRow() {
        return getUpcColumn();
    }

    public boolean isLastRow(int iRow) {
        return isLastColumn(iRow);
    }

    protected abstract String formatDefault(String[] cols);

    protected abstract String[] filterAvailableColumns(String[] cols);

    protected abstract String[] getFieldNames(int iRow);

    public abstract String[] removeMissingColumns(String[] mark);

    public abstract String[] removeMissingComposer(String[] mark);

    protected abstract boolean isStatusRelated(int iRow);

    protected abstract int getStatusColumn();

    protected abstract int[] getOrderMapping(int iOrder);

    protected abstract String buildHtmlSummary(String[] cols, int iOrder);

    protected abstract boolean isLastColumn(int iColumn);

    protected abstract int getUpcColumn();
}
