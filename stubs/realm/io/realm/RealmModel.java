// Stand-in for Realm's io.realm.RealmModel (the native Realm library does not run on a JVM).
package io.realm;

/**
 * Marker for classes the store can hold.
 */
public interface RealmModel {
}
