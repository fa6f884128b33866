// Stand-in for Realm's io.realm.Realm (the native Realm library does not run on a JVM).
// An in-memory object store that lives for the process. Models with a generated proxy
// (io.realm.<Model>RealmProxy) are stored in table rows through the proxy's own code and handed
// out as proxies; other models are stored as instances, and the stored instance is what queries
// hand out, so its realmSet$ setters write the store.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private boolean inTransaction;

    private Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public static void init(Context context) {
        // Only the context is checked here. Realm's init also sets a default configuration, but
        // this one does not, so getDefaultInstance keeps throwing until setDefaultConfiguration
        // has been called.
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * This thread's Realm for the default configuration. Opening runs the migration when the
     * stored schema version is older than the configuration's.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration` before calling this method.");
        }
        RealmStore store = RealmStore.forPath(configuration.getPath());
        store.open(configuration);
        Map<String, Realm> instances = INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(store, configuration);
            instances.put(configuration.getPath(), realm);
        }
        // A different configuration for a path already open on this thread silently replaces the
        // cached instance's configuration. Realm instead throws IllegalArgumentException when a
        // file is reopened with a configuration that differs.
        realm.configuration = configuration;
        return realm;
    }

    /**
     * Empties the store of this configuration and forgets its schema version.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances are not checked and the result is always true. Realm throws
        // IllegalStateException if any instance of the file is still open.
        RealmStore.forPath(configuration.getPath()).delete();
        return true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    /**
     * Ends the write transaction, then tells the change listeners of each class written.
     */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed or canceled outside of a write transaction.");
        }
        inTransaction = false;
        Table.touch();
        store.writeLock.unlock();
        store.notifyCommitted();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Nothing to release: the store lives in memory for the process.
     */
    public void close() {
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // No write transaction is required, here or in createObjectInternal. Realm throws
        // IllegalStateException when objects are created or copied in outside a write transaction.
        checkNotNull(object);
        return copyOrUpdate(object, false, new IdentityHashMap<RealmModel, Object>());
    }

    /**
     * Like copyToRealm, but a stored object with the same primary key is overwritten. A class
     * without a key gets a new row.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A class without a primary key is not rejected here. Realm throws
        // IllegalArgumentException when copyToRealmOrUpdate is given such a class.
        checkNotNull(object);
        return copyOrUpdate(object, true, new IdentityHashMap<RealmModel, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<>();
        }
        Map<RealmModel, Object> cache = new IdentityHashMap<>();
        ArrayList<E> managed = new ArrayList<>();
        for (E object : objects) {
            checkNotNull(object);
            managed.add(copyOrUpdate(object, true, cache));
        }
        return managed;
    }

    /**
     * An unmanaged copy of a managed object, with its linked objects copied too.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkNotNull(realmObject);
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return detach(realmObject, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        ArrayList<E> copies = new ArrayList<>();
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            checkNotNull(realmObject);
            if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(detach(realmObject, cache));
        }
        return copies;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return store.tableFor(RealmStore.modelClass(clazz));
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        return get(clazz, OsObject.createRowWithPrimaryKey(table, primaryKeyValue), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        return get(clazz, OsObject.createRow(table), acceptDefaultValue, excludeFields);
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copyOrUpdate(E object, boolean update, Map<RealmModel, Object> cache) {
        Class<?> modelClass = RealmStore.modelClass(object.getClass());
        Class<?> proxy = RealmStore.proxyClassFor(modelClass);
        if (proxy != null) {
            E managed = (E) RealmStore.invokeStatic(proxy, "copyOrUpdate",
                    new Class<?>[] {Realm.class, modelClass, boolean.class, Map.class}, this, object, update, cache);
            store.tableFor(modelClass).markModified();
            return managed;
        }
        return (E) copyPlain((RealmObject) object, update, cache);
    }

    /**
     * Stores a model without a proxy as a new instance (or, with update, into the stored instance
     * of the same key), its linked models copied in turn.
     */
    private RealmObject copyPlain(RealmObject object, boolean update, Map<RealmModel, Object> cache) {
        Class<?> modelClass = object.getClass();
        Table table = store.tableFor(modelClass);
        if (object.managedRecord != null && object.managedRecord.table == table && object.managedRecord.isAttached()) {
            table.markModified();
            return object;
        }
        Object cached = cache.get(object);
        if (cached != null) {
            return (RealmObject) cached;
        }
        List<Field> fields = RealmStore.fieldsOf(modelClass);
        try {
            RealmObject target = null;
            Object key = null;
            long keyColumn = table.getPrimaryKey();
            if (keyColumn != Table.NO_MATCH) {
                key = RealmStore.field(modelClass, table.getColumnName(keyColumn)).get(object);
                key = key instanceof Number ? (Object) ((Number) key).longValue() : key;
                long found = key == null ? table.findFirstNull(keyColumn)
                        : key instanceof Long ? table.findFirstLong(keyColumn, (Long) key)
                        : table.findFirstString(keyColumn, (String) key);
                if (found != Table.NO_MATCH) {
                    if (!update) {
                        Table.throwDuplicatePrimaryKeyException(key);
                    }
                    target = (RealmObject) table.getRecord(found).object;
                }
            }
            if (target == null) {
                target = (RealmObject) newInstance(modelClass);
                long rowIndex = keyColumn != Table.NO_MATCH ? OsObject.createRowWithPrimaryKey(table, key) : OsObject.createRow(table);
                Table.Record record = table.getRecord(rowIndex);
                record.object = target;
                target.managedRecord = record;
            }
            cache.put(object, target);
            for (Field field : fields) {
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    value = copyOrUpdate((RealmModel) value, update, cache);
                }
                field.set(target, value);
            }
            table.markModified();
            return target;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E detach(E object, Map<Object, Object> cache) {
        if (object == null) {
            return null;
        }
        Class<?> modelClass = RealmStore.modelClass(object.getClass());
        Class<?> proxy = RealmStore.proxyClassFor(modelClass);
        if (proxy != null) {
            return (E) RealmStore.invokeStatic(proxy, "createDetachedCopy",
                    new Class<?>[] {modelClass, int.class, int.class, Map.class}, object, 0, Integer.MAX_VALUE, new IdentityHashMap<>());
        }
        Object copy = cache.get(object);
        if (copy != null) {
            return (E) copy;
        }
        try {
            copy = newInstance(modelClass);
            cache.put(object, copy);
            for (Field field : RealmStore.fieldsOf(modelClass)) {
                Object value = field.get(object);
                field.set(copy, value instanceof RealmModel ? detach(value, cache) : value);
            }
            return (E) copy;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> modelClass) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model needs a constructor without arguments: " + modelClass.getName(), e);
        }
    }
}
