// Stand-in for Realm's io.realm.internal.Row (the native Realm library does not run on a JVM).
package io.realm.internal;

/**
 * One row of an in-memory Table, as the generated proxies read and write it.
 */
public interface Row {

    Table getTable();

    long getIndex();

    boolean isAttached();

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    String getString(long columnIndex);

    boolean isNull(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    void setLink(long columnIndex, long targetRowIndex);

    void nullifyLink(long columnIndex);
}
