// Stand-in for Realm's io.realm.RealmSchema (the native Realm library does not run on a JVM).
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

/**
 * The classes of a store by name, and for generated proxies the column info their validateTable
 * returns for the stored table.
 */
public class RealmSchema {

    private final BaseRealm realm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    private int generation = -1;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /**
     * The class's schema, or null when the store has no such class.
     */
    public RealmObjectSchema get(String className) {
        Table table = realm.store.findTable(className);
        return table == null ? null : new RealmObjectSchema(table);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(realm.store.createTable(className));
    }

    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        if (generation != realm.store.generation) {
            columnInfos.clear();
            generation = realm.store.generation;
        }
        Class<?> modelClass = RealmStore.modelClass(clazz);
        ColumnInfo columnInfo = columnInfos.get(modelClass);
        if (columnInfo == null) {
            realm.store.tableFor(modelClass);
            columnInfo = (ColumnInfo) RealmStore.invokeStatic(RealmStore.proxyClassFor(modelClass), "validateTable",
                    new Class<?>[] {io.realm.internal.SharedRealm.class, boolean.class}, realm.store.sharedRealm, false);
            columnInfos.put(modelClass, columnInfo);
        }
        return columnInfo;
    }
}
