// Stand-in for Realm's io.realm.BaseRealm (the native Realm library does not run on a JVM).
package io.realm;

import java.lang.reflect.Constructor;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * What Realm and DynamicRealm share: the store they read, the thread they belong to, and the
 * object context through which a generated proxy learns its row while it is constructed.
 */
public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    final RealmStore store;
    RealmConfiguration configuration;
    final RealmSchema schema;

    BaseRealm(RealmStore store, RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.store = store;
        this.configuration = configuration;
        this.schema = new RealmSchema(this);
    }

    public String getPath() {
        return store.path;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public boolean isClosed() {
        return false;
    }

    void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * The object of a stored row: a new proxy over the row, or the stored instance of a model
     * without a proxy.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = store.tableFor(clazz);
        Table.Record record = table.getRecord(rowIndex);
        if (record.object != null) {
            return (E) record.object;
        }
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, table.getUncheckedRow(rowIndex), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            Constructor<?> constructor = RealmStore.proxyClassFor(clazz).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            context.clear();
        }
    }

    /**
     * The object a query result row stands for.
     */
    @SuppressWarnings("unchecked")
    <E> E materialize(Class<E> clazz, Table.Record record) {
        if (record.object != null) {
            return (E) record.object;
        }
        return (E) get((Class<RealmModel>) RealmStore.modelClass(clazz), record.getIndex(), false, java.util.Collections.<String>emptyList());
    }

    /**
     * Holds, for one thread, the row and column info of the proxy being constructed.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
