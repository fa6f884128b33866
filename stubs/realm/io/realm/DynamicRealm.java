// Stand-in for Realm's io.realm.DynamicRealm (the native Realm library does not run on a JVM).
package io.realm;

/**
 * The store as a migration sees it: by class names, through getSchema.
 */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }
}
