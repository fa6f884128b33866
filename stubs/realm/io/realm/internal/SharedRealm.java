// Stand-in for Realm's io.realm.internal.SharedRealm (the native Realm library does not run on a JVM).
package io.realm.internal;

import java.util.Map;

/**
 * The tables of one in-memory store, by table name ("class_<Model>").
 */
public class SharedRealm {

    private final String path;
    private final Map<String, Table> tables;

    public SharedRealm(String path, Map<String, Table> tables) {
        this.path = path;
        this.tables = tables;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        synchronized (tables) {
            return tables.containsKey(name);
        }
    }

    public Table getTable(String name) {
        synchronized (tables) {
            Table table = tables.get(name);
            if (table == null) {
                throw new IllegalArgumentException("The class " + name + " doesn't exist in this Realm.");
            }
            return table;
        }
    }
}
