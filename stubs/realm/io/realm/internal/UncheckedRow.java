// Stand-in for Realm's io.realm.internal.UncheckedRow (the native Realm library does not run on a JVM).
package io.realm.internal;

/**
 * A Row bound to its record, so it keeps pointing at the same row when rows before it are
 * deleted. Reading a deleted row fails.
 */
public class UncheckedRow implements Row {

    private final Table table;
    private final Table.Record record;

    UncheckedRow(Table table, Table.Record record) {
        this.table = table;
        this.record = record;
    }

    public Table.Record getRecord() {
        return record;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return record.index;
    }

    @Override
    public boolean isAttached() {
        return record.index >= 0;
    }

    private Object get(long columnIndex) {
        if (record.index < 0) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return table.getValue(columnIndex, record);
    }

    @Override
    public long getLong(long columnIndex) {
        Object value = get(columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        Object value = get(columnIndex);
        return value != null && (Boolean) value;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    @Override
    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        Object target = get(columnIndex);
        return target == null || ((Table.Record) target).index < 0;
    }

    @Override
    public long getLink(long columnIndex) {
        Object target = get(columnIndex);
        return target == null ? Table.NO_MATCH : ((Table.Record) target).index;
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.set(columnIndex, record, value);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.set(columnIndex, record, value);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.set(columnIndex, record, value);
    }

    @Override
    public void setNull(long columnIndex) {
        table.set(columnIndex, record, null);
    }

    @Override
    public void setLink(long columnIndex, long targetRowIndex) {
        table.set(columnIndex, record, table.getLinkTarget(columnIndex).getRecord(targetRowIndex));
    }

    @Override
    public void nullifyLink(long columnIndex) {
        table.set(columnIndex, record, null);
    }
}
