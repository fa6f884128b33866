// Stand-in for Realm's io.realm.log.RealmLog (the native Realm library does not run on a JVM).
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    private RealmLog() {
    }

    /**
     * Formats with String.format and logs at debug level under the tag "REALM".
     */
    public static void debug(String message, Object... args) {
        Log.d("REALM", args.length == 0 ? message : String.format(message, args));
    }
}
