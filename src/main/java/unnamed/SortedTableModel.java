/*
 * Presents a wrapped TableModel's rows in an order sorted on one column, using sortedRows to map
 * each view row to a model row; with sortColumn at -1, rows pass through unchanged. setSortColumn
 * stores the column and direction and runs a full bottom-up merge sort, then fires a whole-table
 * change. While sorted, model inserts and deletes are merged into the existing order by linear
 * search and re-fired in view positions (several rows at once as a whole-table change), and
 * updates cause a full resort. getValueAt, setValueAt and toViewRow all translate through the same
 * array.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table model wrapper with sorting
 */
public class SortedTableModel extends TableModelWrapper {
    /**
     * Compares equal only to null and below every other value.
     */
    private static final Comparable NULL_VALUE = new Comparable() {
        public int compareTo(Object o) {
            return o == null ? 0 : -1;
        }
    };

    /**
     * sortedRows[viewRow] is a model row index; after each sort its length equals the model's row
     * count.
     */
    private int[] sortedRows = new int[0];
    private int sortColumn = -1;
    private boolean descending = false;
    private boolean readOnly;


    public SortedTableModel(TableModel tableModel, boolean readOnly) {
        setModel(tableModel);
        this.readOnly = readOnly;
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return !this.readOnly && super.isCellEditable(toModelRow(rowIndex), columnIndex);
    }

    private Comparable toComparable(Object value) {
        // Values that are not Comparable are compared by their toString text.
        final Comparable inner = value == null ? NULL_VALUE : (value instanceof Comparable) ? (Comparable) value :
                new Comparable() {
                    public int compareTo(Object o) {
                        return value.toString().compareTo(o.toString());
                    }
                };
        return descending ? inner : new Comparable() {
            public int compareTo(Object o) {
                return -inner.compareTo(o);
            }
        };
    }

    private void resort() {
        sortRows();
        super.tableChanged(new TableModelEvent(this));
    }

    /**
     * A null a is always ordered and a null b never is, so empty cells come first. Ties return
     * true, so the merge takes the left element first, which keeps the sort stable.
     */
    private boolean isOrdered(Comparable a, Comparable b) {
        if (a == null) return true;
        if (b == null) return false;
        int cmp = a.compareTo(b);
        return descending ? cmp < 1 : cmp > -1;
    }

    /**
     * The previous order is used as the starting permutation. Because the merge is stable, rows
     * that tie in the new column keep their earlier relative order.
     */
    private void sortRows() {
        int n = getModel().getRowCount();
        int[] seqOld = new int[n];
        if (n == 0) {
            sortedRows = seqOld;
            return;
        }
        if (n == 1) {
            seqOld[0] = 0;
            sortedRows = seqOld;
            return;
        }
        // Growth keeps the old order and appends the new model rows in index order, e.g. {2,0,1}
        // with n=5 becomes {2,0,1,3,4}.
        if (n >= sortedRows.length) {
            System.arraycopy(sortedRows, 0, seqOld, 0, sortedRows.length);
            for (int i = sortedRows.length; i < n; i++) {
                seqOld[i] = i;
            }
        } else if (n < sortedRows.length) {
            int k = 0;
            for (int i = 0; i < sortedRows.length; i++) {
                if (sortedRows[i] < n) {
                    seqOld[k++] = sortedRows[i];
                }
            }
        }
        int[] seqNew = new int[n];
        Comparable[] values = new Comparable[n];

        // Columns whose class is Comparable are used directly; other columns are sorted by their
        // text. The values array is indexed by model row, not by view row.
        if (Comparable.class.isAssignableFrom(getModel().getColumnClass(sortColumn))) {
            for (int i = 0; i < n; i++) values[i] = (Comparable) getModel().getValueAt(i, sortColumn);
        } else {
            for (int i = 0; i < n; i++) {
                Object value = getModel().getValueAt(i, sortColumn);
                values[i] = value == null ? null : value.toString();
            }
        }
        // The first pass orders each adjacent pair into a run of two; with an odd n, the last
        // entry is carried over alone.
        int k = 0;
        for (k = 0; k < n - 1; k += 2) {
            int a = seqOld[k], b = seqOld[k + 1];
            if (isOrdered(values[a], values[b])) {
                seqNew[k] = a;
                seqNew[k + 1] = b;
            } else {
                seqNew[k] = b;
                seqNew[k + 1] = a;
            }
        }
        if ((n & 1) == 1) seqNew[n - 1] = seqOld[n - 1];

        // Each pass swaps the two buffers and merges neighbouring runs of width step into runs of
        // width 2*step. For n=5, the step-2 pass merges [0..3] and copies the lone tail [4]; the
        // step-4 pass merges [0..3] with [4].
        for (int step = 2; step < n; step *= 2) {
            int i = 0, j = 0;
            int[] tmp = seqOld;
            seqOld = seqNew;
            seqNew = tmp;
            do {
                int mid = Math.min(n, i + step);
                // read position in the right-hand run
                int right = mid;
                int end = Math.min(n, mid + step);
                // When either run runs out, the remainder of the other is copied in one block.
                do if (isOrdered(values[seqOld[i]], values[seqOld[right]])) {
                    seqNew[j++] = seqOld[i++];
                    if (i == mid) {
                        System.arraycopy(seqOld, right, seqNew, j, end - right);
                        break;
                    }
                } else {
                    seqNew[j++] = seqOld[right++];
                    if (right == end) {
                        System.arraycopy(seqOld, i, seqNew, j, mid - i);
                        break;
                    }
                }
                while (true);
                i = j = end;
            } while (i < n - step);
            if (i < n) {
                System.arraycopy(seqOld, i, seqNew, j, n - i);
            }
        }
        sortedRows = seqNew;
    }

    /**
     * Unsorted models forward events untouched. Sorted ones turn INSERT and DELETE into
     * view-position events and answer UPDATE with a full resort.
     */
    public void tableChanged(TableModelEvent e) {
        if (sortColumn == -1) {
            super.tableChanged(e);
        } else {
            if (e.getType() == TableModelEvent.INSERT) {
                rowsInserted(e.getFirstRow(), e.getLastRow());
            } else if (e.getType() == TableModelEvent.DELETE) {
                rowsDeleted(e.getFirstRow(), e.getLastRow());
            } else if (e.getType() == TableModelEvent.UPDATE) {
                sortRows();
                super.tableChanged(new TableModelEvent(this));
            }
        }
    }

    /**
     * Grows the map and raises existing indices at or above firstIndex by the inserted count. Each
     * new model row is then placed before the first entry it compares below, or appended. rowCount
     * grows as rows are placed, so later inserted rows are compared against earlier ones too.
     */
    private void rowsInserted(int firstIndex, int lastIndex) {
        int eventBegin = Integer.MAX_VALUE;
        int eventEnd = 0;
        int rowCount = sortedRows.length;
        // Inserting rows 2..3 gives a count of 2, so an existing entry 4 becomes 6.
        int newCount = lastIndex - firstIndex + 1;
        int[] newSortedRows = new int[rowCount + newCount];
        System.arraycopy(sortedRows, 0, newSortedRows, 0, rowCount);
        sortedRows = newSortedRows;
        for (int i = 0; i < rowCount; i++) {
            if (sortedRows[i] >= firstIndex) {
                sortedRows[i] += lastIndex - firstIndex + 1;
            }
        }
        for (int i = firstIndex; i <= lastIndex; i++) {
            int row;
            Comparable value = toComparable(getModel().getValueAt(i, sortColumn));
            for (row = 0; row < rowCount; row++) {
                // The comparison reads model values through already-shifted indices, which match
                // the model after its insertion. Empty cells stay first: no row goes before one.
                Object other = getModel().getValueAt(sortedRows[row], sortColumn);
                if (other != null && value.compareTo(other) < 0) {
                    System.arraycopy(sortedRows, row, sortedRows, row + 1, rowCount - row);
                    if (row < eventBegin) eventBegin = row;
                    if (row > eventEnd) eventEnd = row;
                    sortedRows[row] = i;
                    break;
                }
            }
            if (row == rowCount) {
                sortedRows[row] = i;
                if (row < eventBegin) eventBegin = row;
                if (row > eventEnd) eventEnd = row;
            }
            rowCount++;
        }
        // One inserted row is reported at its view position; several are reported as a
        // whole-table change, as they may land apart and move each other down.
        super.tableChanged(lastIndex != firstIndex ? new TableModelEvent(this) :
                new TableModelEvent(this, eventBegin, eventEnd, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT));
    }

    /**
     * For each deleted model index, finds its view position and closes the gap. It then lowers the
     * remaining indices at or above firstIndex and trims the array to the surviving count.
     */
    private void rowsDeleted(int firstIndex, int lastIndex) {
        int eventBegin = Integer.MAX_VALUE;
        int eventEnd = 0;
        int rowCount = sortedRows.length;
        for (int i = firstIndex; i <= lastIndex; i++) {
            for (int row = 0; row < rowCount; row++) {
                if (i == sortedRows[row]) {
                    System.arraycopy(sortedRows, row + 1, sortedRows, row, sortedRows.length - row - 1);
                    if (row < eventBegin) eventBegin = row;
                    if (row > eventEnd) eventEnd = row;
                    rowCount--;
                    break;
                }
            }
        }
        // Deleting model rows 1..2 from five rows leaves, say, {4,0,3}, which becomes {2,0,1}.
        for (int i = 0; i < rowCount; i++) {
            if (sortedRows[i] >= firstIndex) {
                sortedRows[i] -= lastIndex - firstIndex + 1;
            }
        }
        int[] newSortedRows = new int[rowCount];
        System.arraycopy(sortedRows, 0, newSortedRows, 0, rowCount);
        sortedRows = newSortedRows;
        // One deleted row is reported at its view position; several are reported as a whole-table
        // change, as the view positions shift while they are taken out.
        super.tableChanged(lastIndex != firstIndex ? new TableModelEvent(this) :
                new TableModelEvent(this, eventBegin, eventEnd, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.DELETE));
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return getModel().getValueAt(toModelRow(rowIndex), columnIndex);
    }

    public void setValueAt(Object o, int rowIndex, int columnIndex) {
        getModel().setValueAt(o, toModelRow(rowIndex), columnIndex);
    }

    public int getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(int sortColumn, boolean descending) {
        // Out-of-range columns, including -1, are ignored, so this method never switches sorting
        // back off.
        if (sortColumn < 0 || sortColumn >= getModel().getColumnCount()) return;
        this.sortColumn = sortColumn;
        this.descending = descending;
        resort();
    }

    public boolean isDescending() {
        return descending;
    }

    /**
     * While sorted, viewRow must be below sortedRows.length.
     */
    public int toModelRow(int viewRow) {
        return sortColumn == -1 ? viewRow : sortedRows[viewRow];
    }

    /**
     * Linear search over the map; returns -1 when the model row is not present.
     */
    public int toViewRow(int modelRow) {
        if (sortColumn == -1) return modelRow;
        for (int i = 0; i < sortedRows.length; i++) {
            if (sortedRows[i] == modelRow) return i;
        }
        return -1;
    }
}
