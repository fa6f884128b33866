// Stand-in for Realm's io.realm.RealmMigration (the native Realm library does not run on a JVM).
package io.realm;

/**
 * Run by Realm.getDefaultInstance when the stored schema version is older than the
 * configuration's.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
