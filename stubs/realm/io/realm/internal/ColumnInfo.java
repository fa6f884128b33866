// Stand-in for Realm's io.realm.internal.ColumnInfo (the native Realm library does not run on a JVM).
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmFieldType;

/**
 * Base of the generated column infos: each subclass keeps one column index per field, found by
 * name in the stored table.
 */
public abstract class ColumnInfo {

    private final Map<String, Long> indices;
    private final boolean mutable;

    protected ColumnInfo(int capacity) {
        this.indices = new HashMap<>(capacity);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.indices = new HashMap<>(src.indices);
        this.mutable = mutable;
    }

    /**
     * The index of the named column in table, or -1 when the table has no such column.
     */
    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        long index = table.getColumnIndex(columnName);
        indices.put(columnName, index);
        return index;
    }

    public long getColumnIndex(String columnName) {
        Long index = indices.get(columnName);
        return index == null ? Table.NO_MATCH : index;
    }

    public boolean isMutable() {
        return mutable;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
