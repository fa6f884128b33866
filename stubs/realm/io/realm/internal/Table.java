// Stand-in for Realm's io.realm.internal.Table (the native Realm library does not run on a JVM).
// An in-memory table: named columns, rows of cells, an optional primary key column. The native...
// statics address a table by the pointer getNativePtr hands out.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import io.realm.RealmFieldType;

public class Table {

    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> TABLES = new HashMap<>();
    private static long nextPtr = 1;

    static final class Column {
        final String name;
        final RealmFieldType type;
        final boolean nullable;
        boolean indexed;
        final Table linkTarget;

        Column(String name, RealmFieldType type, boolean nullable, Table linkTarget) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.linkTarget = linkTarget;
        }
    }

    /**
     * One row. index is its current position, or -1 once deleted. object is the stored instance
     * of a model without a proxy, whose values live in its own fields.
     */
    public static final class Record {
        public final Table table;
        Object[] cells;
        int index;
        public Object object;

        Record(Table table) {
            this.table = table;
        }

        public boolean isAttached() {
            return index >= 0;
        }

        public long getIndex() {
            return index;
        }
    }

    private static final AtomicLong CHANGES = new AtomicLong();

    /**
     * Counts every write to any table, so live results know when to look again.
     */
    public static long changeCount() {
        return CHANGES.get();
    }

    public static void touch() {
        CHANGES.incrementAndGet();
    }

    private final String name;
    private final long nativePtr;
    private final ArrayList<Column> columns = new ArrayList<>();
    private final ArrayList<Record> rows = new ArrayList<>();
    private long primaryKey = NO_MATCH;
    private final HashMap<Object, Record> keyIndex = new HashMap<>();
    private boolean modified;

    public Table(String name) {
        this.name = name;
        synchronized (TABLES) {
            nativePtr = nextPtr++;
            TABLES.put(nativePtr, this);
        }
    }

    private static Table at(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get(nativePtr);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    /**
     * The class name without the "class_" prefix.
     */
    public String getClassName() {
        return name.startsWith("class_") ? name.substring(6) : name;
    }

    // Columns

    public synchronized long addColumn(RealmFieldType type, String columnName, boolean nullable) {
        return addColumn(type, columnName, nullable, null);
    }

    public synchronized long addColumnLink(RealmFieldType type, String columnName, Table target) {
        return addColumn(type, columnName, true, target);
    }

    private long addColumn(RealmFieldType type, String columnName, boolean nullable, Table target) {
        if (getColumnIndex(columnName) != NO_MATCH) {
            throw new IllegalArgumentException("Field already exists in '" + getClassName() + "': " + columnName);
        }
        columns.add(new Column(columnName, type, nullable, target));
        Object initial = nullable ? null : defaultFor(type);
        for (Record record : rows) {
            record.cells = Arrays.copyOf(record.cells, columns.size());
            record.cells[columns.size() - 1] = initial;
        }
        return columns.size() - 1;
    }

    private static Object defaultFor(RealmFieldType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return Boolean.FALSE;
            case FLOAT: return 0f;
            case DOUBLE: return 0d;
            case STRING: return "";
            default: return null;
        }
    }

    /**
     * Only a flag in this stub, read back by hasSearchIndex. findFirst still scans every row for
     * any column other than the primary key. Realm builds a real search index on the column,
     * though the rows found are the same.
     */
    public synchronized void addSearchIndex(long columnIndex) {
        columns.get((int) columnIndex).indexed = true;
    }

    public synchronized void setPrimaryKey(long columnIndex) {
        primaryKey = columnIndex;
        keyIndex.clear();
        for (Record record : rows) {
            if (columnIndex != NO_MATCH) {
                keyIndex.put(record.cells[(int) columnIndex], record);
            }
        }
        if (columnIndex != NO_MATCH) {
            addSearchIndex(columnIndex);
        }
    }

    public synchronized long getColumnCount() {
        return columns.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columns.get((int) columnIndex).name;
    }

    public synchronized RealmFieldType getColumnType(long columnIndex) {
        return columns.get((int) columnIndex).type;
    }

    public synchronized long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public synchronized boolean isColumnNullable(long columnIndex) {
        return columns.get((int) columnIndex).nullable;
    }

    public synchronized boolean hasSearchIndex(long columnIndex) {
        return columnIndex >= 0 && columns.get((int) columnIndex).indexed;
    }

    public synchronized boolean hasPrimaryKey() {
        return primaryKey != NO_MATCH;
    }

    public synchronized long getPrimaryKey() {
        return primaryKey;
    }

    public synchronized Table getLinkTarget(long columnIndex) {
        return columns.get((int) columnIndex).linkTarget;
    }

    /**
     * Same column names, types and nullability in the same order.
     */
    public synchronized boolean hasSameSchema(Table other) {
        if (other == this) {
            return true;
        }
        if (other.columns.size() != columns.size()) {
            return false;
        }
        for (int i = 0; i < columns.size(); i++) {
            Column a = columns.get(i);
            Column b = other.columns.get(i);
            if (!a.name.equals(b.name) || a.type != b.type || a.nullable != b.nullable) {
                return false;
            }
        }
        return true;
    }

    // Rows

    public synchronized long size() {
        return rows.size();
    }

    /**
     * Appends a row holding each column's default value and returns its index.
     */
    public synchronized long addEmptyRow() {
        Record record = new Record(this);
        record.cells = new Object[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            record.cells[i] = column.nullable ? null : defaultFor(column.type);
        }
        record.index = rows.size();
        rows.add(record);
        changed();
        return record.index;
    }

    public synchronized Record getRecord(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    /**
     * A snapshot of the live rows, in row order.
     */
    public synchronized ArrayList<Record> records() {
        return new ArrayList<>(rows);
    }

    public synchronized void removeRecord(Record record) {
        if (record.index < 0) {
            return;
        }
        rows.remove(record.index);
        if (primaryKey != NO_MATCH && keyIndex.get(record.cells[(int) primaryKey]) == record) {
            keyIndex.remove(record.cells[(int) primaryKey]);
        }
        changed();
        for (int i = record.index; i < rows.size(); i++) {
            rows.get(i).index = i;
        }
        record.index = -1;
        // Links to the removed row read as null from now on.
        clearLinksTo(record);
    }

    private void clearLinksTo(Record target) {
        synchronized (TABLES) {
            for (Table table : TABLES.values()) {
                for (int c = 0; c < table.columns.size(); c++) {
                    if (table.columns.get(c).linkTarget == this) {
                        for (Record record : table.rows) {
                            if (record.cells[c] == target) {
                                record.cells[c] = null;
                            }
                        }
                    }
                }
            }
        }
    }

    public synchronized void clear() {
        for (Record record : rows) {
            record.index = -1;
        }
        rows.clear();
        keyIndex.clear();
        changed();
    }

    /**
     * Forgets this table: its pointer no longer resolves.
     */
    public void drop() {
        clear();
        synchronized (TABLES) {
            TABLES.remove(nativePtr);
        }
    }

    private void changed() {
        modified = true;
        touch();
    }

    public synchronized void markModified() {
        changed();
    }

    /**
     * Whether the table was written since the last call.
     */
    public synchronized boolean takeModified() {
        boolean was = modified;
        modified = false;
        return was;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, getRecord(rowIndex));
    }

    /**
     * The cell value, or null. A link cell holds the target's Record.
     */
    public synchronized Object getValue(long columnIndex, Record record) {
        return record.cells[(int) columnIndex];
    }

    synchronized void set(long columnIndex, Record record, Object value) {
        Column column = columns.get((int) columnIndex);
        if (value == null && !column.nullable) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + column.name + "' to null.");
        }
        if (columnIndex == primaryKey && record.index >= 0) {
            Record found = keyIndex.get(value);
            if (found != null && found != record) {
                throwDuplicatePrimaryKeyException(value);
            }
            Object old = record.cells[(int) columnIndex];
            if (keyIndex.get(old) == record) {
                keyIndex.remove(old);
            }
            keyIndex.put(value, record);
        }
        record.cells[(int) columnIndex] = value;
        changed();
    }

    private synchronized long findFirst(long columnIndex, Object value) {
        if (columnIndex == primaryKey) {
            Record found = keyIndex.get(value);
            return found == null ? NO_MATCH : found.index;
        }
        int c = (int) columnIndex;
        for (Record record : rows) {
            Object cell = record.cells[c];
            if (value == null ? cell == null : value.equals(cell)) {
                return record.index;
            }
        }
        return NO_MATCH;
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    /**
     * The isDefault argument is ignored here and in every setter below. In Realm it is passed to
     * the native store to mark the write as a default value for synchronisation, which this stub
     * does not model.
     */
    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, getRecord(rowIndex), value);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, getRecord(rowIndex), value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, getRecord(rowIndex), value);
    }

    public void setDate(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        set(columnIndex, getRecord(rowIndex), value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, getRecord(rowIndex), null);
    }

    public void setLink(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        Table target = getLinkTarget(columnIndex);
        set(columnIndex, getRecord(rowIndex), target.getRecord(targetRowIndex));
    }

    // The generated code's "native" calls, addressed by pointer.

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        at(nativePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        at(nativePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        at(nativePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
        at(nativePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetLink(long nativePtr, long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        at(nativePtr).setLink(columnIndex, rowIndex, targetRowIndex, isDefault);
    }

    public static void nativeNullifyLink(long nativePtr, long columnIndex, long rowIndex) {
        at(nativePtr).setNull(columnIndex, rowIndex, false);
    }

    public static long nativeFindFirstInt(long nativePtr, long columnIndex, long value) {
        return at(nativePtr).findFirstLong(columnIndex, value);
    }

    public static long nativeFindFirstString(long nativePtr, long columnIndex, String value) {
        return at(nativePtr).findFirstString(columnIndex, value);
    }

    public static long nativeFindFirstNull(long nativePtr, long columnIndex) {
        return at(nativePtr).findFirstNull(columnIndex);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value + " .");
    }
}
