// Stand-in for Realm's io.realm.internal.OsObject (the native Realm library does not run on a JVM).
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    public static long createRow(Table table) {
        return table.addEmptyRow();
    }

    /**
     * Adds a row whose key column holds primaryKeyValue; a key already stored is refused.
     */
    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        synchronized (table) {
            long keyColumn = table.getPrimaryKey();
            if (keyColumn == Table.NO_MATCH) {
                throw new IllegalStateException(table.getClassName() + " has no primary key.");
            }
            Object key = primaryKeyValue instanceof Number ? (Object) ((Number) primaryKeyValue).longValue() : primaryKeyValue;
            long found = key == null ? table.findFirstNull(keyColumn)
                    : key instanceof Long ? table.findFirstLong(keyColumn, (Long) key)
                    : table.findFirstString(keyColumn, (String) key);
            if (found != Table.NO_MATCH) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            long rowIndex = table.addEmptyRow();
            table.set(keyColumn, table.getRecord(rowIndex), key);
            return rowIndex;
        }
    }
}
