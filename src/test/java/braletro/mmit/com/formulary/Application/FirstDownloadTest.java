/*
 * A Robolectric test runs FirstDownload.run and then checks what the first start leaves behind. It
 * checks the stored counts: exactly three Channel and three State objects, more than ten Product
 * objects, and more than five Plan and Zip objects. It also checks for a broadcast with the
 * download-complete action, an access_token in the MMIT_Android_Pref preferences, and a scheduled
 * alarm. The application's onCreate is then called again in the same process, keeping its
 * preferences and stored data, and the test checks that no service was started. It next waits for
 * the stored token to change and checks that there are still three channels.
 */
package braletro.mmit.com.formulary.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;
import braletro.mmit.com.formulary.model.Zip;

@RunWith(RobolectricTestRunner.class)
public class FirstDownloadTest {

    @Test
    public void firstStartDownloadsEveryListBroadcastsAndSetsTheRefreshAlarmThenALaterStartOnlyRenewsTheToken() {
        // The test later casts this object to MMITApplication, so it must be the application class
        // the runner starts.
        Context app = RuntimeEnvironment.getApplication();
        FirstDownload.run();

        assertEquals(3, RealmUtils.getRealmObjects(Channel.class).size());
        assertEquals(3, RealmUtils.getRealmObjects(State.class).size());
        assertTrue(RealmUtils.getRealmObjects(Product.class).size() > 10);
        assertTrue(RealmUtils.getRealmObjects(Plan.class).size() > 5);
        assertTrue(RealmUtils.getRealmObjects(Zip.class).size() > 5);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the action string is matched, in any broadcast the application sent.
        assertTrue(broadcasts.stream().anyMatch(i -> "com.mmit-android.downloadComplete".equals(i.getAction())));
        assertNotNull(app.getSharedPreferences("MMIT_Android_Pref", 0).getString("access_token", null));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // A later launch (the application's start again, its preferences kept) only renews the token.
        String token = app.getSharedPreferences("MMIT_Android_Pref", 0).getString("access_token", null);
        ((MMITApplication) app).onCreate();
        // The second onCreate must start no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The token was asserted non-null above, so token.equals cannot throw. The condition holds
        // once the stored token differs from the one read before onCreate.
        FirstDownload.waitFor(() -> !token.equals(app.getSharedPreferences("MMIT_Android_Pref", 0).getString("access_token", null)));
        // The Channel count is still three after the second start.
        assertEquals(3, RealmUtils.getRealmObjects(Channel.class).size());
    }
}
