// Stand-in for Realm's io.realm.Sort (the native Realm library does not run on a JVM).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
