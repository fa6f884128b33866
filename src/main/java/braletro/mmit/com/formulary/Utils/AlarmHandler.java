/*
 * Schedules a repeating wake-up alarm that starts RefreshCacheService, timed by a token's
 * lifetime. One PendingIntent for the service replaces any earlier alarm. The new alarm first
 * fires expires_in seconds from now, then every expires_in seconds after that.
 */
package braletro.mmit.com.formulary.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import braletro.mmit.com.formulary.Services.RefreshCacheService;
import braletro.mmit.com.formulary.model.Token;

public class AlarmHandler {

    /**
     * Example: 3600 seconds gives 3600000 milliseconds, the unit AlarmManager uses.
     */
    public static int secondsToMillsConversion(int seconds) {
        return (seconds * 1000);
    }

    public static void setupServiceAlarm(Context caller, Token token){

        Intent intentRefreshCache = new Intent(caller, RefreshCacheService.class);

        // FLAG_IMMUTABLE Required for Android 12 and above to work
        PendingIntent pendingIntentAlarm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentAlarm = PendingIntent.getService( caller,
                            22153,
                            intentRefreshCache,
                            PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntentAlarm = PendingIntent.getService( caller,
                            22153,
                            intentRefreshCache,
                            0);
        }

        AlarmManager alarmManager = (AlarmManager) caller.getSystemService(Context.ALARM_SERVICE);
        // The same service intent and request code 22153 give an equal PendingIntent, so this
        // cancel removes the earlier schedule instead of adding a second one.
        alarmManager.cancel(pendingIntentAlarm);

        // Example: an expires_in of "3600" first fires one hour from now, then hourly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + secondsToMillsConversion(Integer.parseInt(token.expires_in)),
                secondsToMillsConversion(Integer.parseInt(token.expires_in)),
                pendingIntentAlarm);

    }
}
