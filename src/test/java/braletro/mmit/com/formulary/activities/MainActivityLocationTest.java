/*
 * Drives the main screen's navigation button under Robolectric, with a fixed last-known GPS fix
 * and a geocoder that answers with one address the test builds. startAt seeds the first download,
 * sets the fix and the address, builds MainActivity, lets the posted connection callback run and
 * taps the button. answerPermission then plays the permission dialog's pause, answer and resume in
 * that order. Results are read from the location TextView and from the latest toast, and one test
 * drives LocationHandler directly against a plain Activity.
 */
package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.Interfaces.LocationAction;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.LocationHandler;

/** Job 7: the grey box's navigation button selects the current location's CBSA, else its state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityLocationTest.FixedGeocoder.class)
public class MainActivityLocationTest {

    /**
     * The geocoder GetAddressTask creates answers with the address the test set (Robolectric's
     * ShadowGeocoder keeps its list per instance, out of a test's reach).
     */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static so a test can reach it; startAt replaces it, and because every getFromLocation
         * call hands back this same list, a test can change the one Address in it between lookups.
         */
        static List<Address> addresses;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available on the device under test.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and the result cap, so the ZIP and state the screen sees
            // depend only on the address set here.
            return addresses;
        }
    }

    private ActivityController<MainActivity> startAt(String postalCode, String adminArea) {
        // The download runs before the activity is built so the local store holds the ZIP, CBSA
        // and state data the lookup is matched against.
        FirstDownload.run();
        Application app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.0);
        location.setLongitude(-76.0);
        location.setTime(System.currentTimeMillis());
        // Set before the activity is built so the location service already has a GPS fix when the
        // screen asks for one; FixedGeocoder ignores the coordinates themselves.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.US);
        address.setPostalCode(postalCode);
        address.setAdminArea(adminArea);
        // A one-element list holding this Address, so changing the Address later changes what
        // later lookups return.
        FixedGeocoder.addresses = Collections.singletonList(address);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FirstDownload.waitFor(() -> true); // the posted onConnected
        // The tap starts the lookup; without a granted permission it first raises the request that
        // answerPermission answers.
        controller.get().findViewById(R.id.btn_navigation).performClick();
        return controller;
    }

    private static String location(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.location)).getText().toString();
    }

    /** The permission dialog pauses the screen; its answer arrives before the screen resumes. */
    private static void answerPermission(ActivityController<MainActivity> controller, int result) {
        // Null when nothing was asked for, for example when a test granted the permission in
        // advance, so the assertion catches a screen that skipped the request.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(request);
        controller.pause();
        // Granting in the shadow application before the answer arrives makes later permission
        // checks agree with a granted result; a denied answer leaves the permission ungranted.
        if (result == PackageManager.PERMISSION_GRANTED)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The request code and permissions are echoed from the recorded request so the activity
        // receives the answer to its own request.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        controller.resume();
    }

    @Test
    public void navigationAsksPermissionThenSelectsTheZipsCbsa() {
        // A ZIP+4 postal code, which the screen must still match to a CBSA, named Riverton in the
        // test data.
        ActivityController<MainActivity> controller = startAt("19103-2001", "Pennsylvania");
        answerPermission(controller, PackageManager.PERMISSION_GRANTED);
        // Waits until the background geocoding and lookup have written the CBSA name into the
        // location view.
        FirstDownload.waitFor(() -> location(controller.get()).equals("Riverton"));
    }

    @Test
    public void aZipWithoutCbsaFallsBackToTheState() {
        // Granting up front means no permission dialog, so the tap goes straight to the lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // 17810 has no CBSA in the test data, and the two-letter admin area "PA" must still match
        // the state, which is shown by its full name.
        MainActivity activity = startAt("17810", "PA").get();
        FirstDownload.waitFor(() -> location(activity).equals("Pennsylvania"));
    }

    @Test
    public void anAddressMatchingNoZipOrStateReportsTheLookupError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = startAt("10001", "New York").get();
        // Waits for any toast, then checks that it is the lookup error and not some other message.
        FirstDownload.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.location_lookup_error), ShadowToast.getTextOfLatestToast());
        // "Location" is the view's text before anything is chosen, so it shows that nothing was
        // selected.
        assertEquals("Location", location(activity));

        // An address without an admin area matches no state either.
        FixedGeocoder.addresses.get(0).setAdminArea(null);
        // Clearing the toast history makes the next wait see a toast raised by the second tap, not
        // the first.
        ShadowToast.reset();
        // The second tap geocodes again and gets the same Address, now without an admin area.
        activity.findViewById(R.id.btn_navigation).performClick();
        FirstDownload.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.location_lookup_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Location", location(activity));
    }

    @Test
    public void aConnectionThatFailedOnceServesActionsAgainOnceItConnects() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The handler works against a plain Activity, apart from MainActivity.
        LocationHandler handler = new LocationHandler(Robolectric.buildActivity(Activity.class).setup().get());
        handler.onCreate();
        // Play services fails once (it needs an update), then connects when the screen resumes.
        handler.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, "update required"));
        handler.onResume();
        ShadowLooper.idleMainLooper(); // the posted onConnected
        List<String> outcomes = new ArrayList<>();
        handler.doActionWhenPossible(new LocationAction() {
            @Override
            public void run(LocationHandler locationHandler) {
                outcomes.add("run");
            }

            @Override
            public void error(LocationHandler.Error error) {
                outcomes.add(error.getMessage());
            }
        }, false);
        // Exactly one callback, run, and no error message: the earlier failure must not be passed
        // to an action queued after the connection.
        assertEquals(Collections.singletonList("run"), outcomes);
    }

    @Test
    public void deniedPermissionReportsTheErrorAndSelectsNothing() {
        ActivityController<MainActivity> controller = startAt("19103", "Pennsylvania");
        // On denial the shadow application keeps the permission ungranted.
        answerPermission(controller, PackageManager.PERMISSION_DENIED);
        // One pass of waiting lets the activity react to the denial before the toast is read.
        FirstDownload.waitFor(() -> true);
        // The denial message is compared as a literal string, not as a string resource.
        assertEquals("Permissions missing or denied", ShadowToast.getTextOfLatestToast());
        assertEquals("Location", location(controller.get()));
    }
}
