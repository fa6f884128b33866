// Stand-in for Realm's io.realm.RealmChangeListener (the native Realm library does not run on a JVM).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
