// Stand-in for Realm's io.realm.exceptions.RealmException (the native Realm library does not run on a JVM).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
