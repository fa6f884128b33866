// Stand-in for Realm's io.realm.Case (the native Realm library does not run on a JVM).
package io.realm;

/**
 * Whether string conditions of a RealmQuery tell upper and lower case apart.
 */
public enum Case {
    SENSITIVE, INSENSITIVE
}
