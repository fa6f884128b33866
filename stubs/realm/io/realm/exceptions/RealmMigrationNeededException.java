// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (the native Realm library does not run on a JVM).
package io.realm.exceptions;

/**
 * Thrown when a stored table does not match the model's expected schema.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
