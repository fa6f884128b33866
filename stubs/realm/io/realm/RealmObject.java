// Stand-in for Realm's io.realm.RealmObject (the native Realm library does not run on a JVM).
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

/**
 * Base of the models. A model with a generated proxy is managed through its proxy's row; any
 * other model is managed when it is the instance the store holds (managedRecord is set).
 */
public abstract class RealmObject implements RealmModel {

    transient Table.Record managedRecord;

    public static boolean isManaged(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
        }
        return object instanceof RealmObject && ((RealmObject) object).managedRecord != null;
    }

    /**
     * An unmanaged object is valid; a managed one while its row is stored and its Realm open.
     */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state.getRealm$realm() == null
                    || (!state.getRealm$realm().isClosed() && state.getRow$realm().isAttached());
        }
        return !(object instanceof RealmObject) || ((RealmObject) object).managedRecord == null
                || ((RealmObject) object).managedRecord.isAttached();
    }
}
