// Stand-in for Realm's io.realm.RealmResults (the native Realm library does not run on a JVM).
package io.realm;

import java.util.AbstractList;
import java.util.List;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * The live result of a query: read again whenever the store was written since the last read.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final BaseRealm realm;
    final Class<E> clazz;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<Table.Record> snapshot;
    private long snapshotAt = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = query.realm;
        this.clazz = query.clazz;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    synchronized List<Table.Record> records() {
        long now = Table.changeCount();
        if (snapshot == null || snapshotAt != now) {
            List<Table.Record> found = query.records();
            if (sortField != null) {
                RealmQuery.sort(found, sortField, sortOrder);
            }
            snapshot = found;
            snapshotAt = now;
        }
        return snapshot;
    }

    String tableName() {
        return query.tableName();
    }

    @Override
    public E get(int location) {
        return realm.materialize(clazz, records().get(location));
    }

    @Override
    public int size() {
        return records().size();
    }

    @Override
    public boolean contains(Object object) {
        if (object instanceof RealmObjectProxy) {
            return records().contains(((UncheckedRow) ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm()).getRecord());
        }
        return object instanceof RealmObject && records().contains(((RealmObject) object).managedRecord);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        query.checkField(fieldName);
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    /**
     * Deletes every object of these results from the store.
     */
    public boolean deleteAllFromRealm() {
        List<Table.Record> found = records();
        if (found.isEmpty()) {
            return false;
        }
        for (Table.Record record : found.toArray(new Table.Record[0])) {
            record.table.removeRecord(record);
        }
        return true;
    }

    /**
     * The listener hears of each committed transaction that wrote this class.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.store.addListener(this, listener);
    }
}
