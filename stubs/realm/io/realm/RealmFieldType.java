// Stand-in for Realm's io.realm.RealmFieldType (the native Realm library does not run on a JVM).
package io.realm;

/**
 * Column types of the in-memory tables.
 */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST
}
