package braletro.mmit.com.formulary.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayDeque;
import java.util.Queue;

import braletro.mmit.com.formulary.Interfaces.LocationAction;

/**
 * Wraps Play Services location for one Activity. The Activity must forward onCreate, onResume,
 * onPause and permission results. Actions wait in a FIFO queue until the client is connected and
 * permitted. On connection failure or permission denial, every queued action is drained with an
 * Error.
 */
public class LocationHandler implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String LOG_TAG = "LocationHandler";

    private static final int REQUEST_LOCATION_PERMISSION = 5;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest  mUpdateRequest;
    private boolean mHasRequestedUpdates = false;

    private boolean mConnectionUnavailable = false;

    public enum Error {
        ERROR_CONNECTION_FAILED("Connection Failed"),
        ERROR_MISSING_PERMISSIONS("Permissions missing or denied");

        private final String message;
        Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }
    }

    private Queue<LocationAction> mPendingActions = new ArrayDeque<>();
    private Activity mActivity;

    /**
     * Creates a new Location Handler.
     * @param activity The Activity to be using the Location Services. This is needed for the Google Play Services
     *                    builder and for permissions requests
     */
    public LocationHandler(Activity activity) {
        mActivity = activity;
        // An interval of 0 asks for updates as fast as they come. Updates are removed once a
        // location is reported available.
        mUpdateRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(0);
    }

    /**
     * Checks to see if we currently have a connection to Google Play Services and permission to get location
     * @return Whether we can currently make a location request
     */
    private boolean canMakeRequest() {
        // Requires onCreate to have run, since mGoogleApiClient is null before that.
        return mGoogleApiClient.isConnected() && hasPermissions();
    }

    /**
     * Checks to see if we have permission to perform location requests
     * @return Whether we have COARSE or FINE location permissions
     */
    private boolean hasPermissions() {
        // Either COARSE or FINE permission is enough.
        return ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /***************
     * LIFECYCLE OPERATIONS
     ***************/

    public void onCreate() {
        // Guarded so a repeated onCreate keeps the same client and its registered callbacks.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    public void onResume() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    public void onPause() {
        // Updates are removed while still connected, before disconnect(). Clearing the flag lets
        // the next onConnected request them again.
        if (mHasRequestedUpdates && canMakeRequest()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mHasRequestedUpdates = false;
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked, matching the single COARSE permission asked for in
        // requestPermissions. An empty result array changes nothing and leaves actions queued.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                attemptRequestUpdates();
                attemptRunPendingActions();
            } else {
                // Denial fails every queued action and empties the queue.
                while (mPendingActions.size() > 0) {
                    mPendingActions.poll().error(Error.ERROR_MISSING_PERMISSIONS);
                }
            }
        }
    }

    /*******************
     * Connection Callbacks
     ******************/

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(LOG_TAG, "Connected to Play Services");
        mConnectionUnavailable = false;
        // Updates are requested before queued actions run, both here and on a permission grant.
        attemptRequestUpdates();
        attemptRunPendingActions();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(LOG_TAG, "CONNECTION TO GOOGLE PLAY SERVICES FAILED: " + connectionResult.getErrorCode()
                + " " + connectionResult.getErrorMessage());
        // Only the update-required error shows the Play Services dialog, with request code -1.
        // Every failure still drains the queue.
        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
            Dialog dialog = playServices.getErrorDialog(mActivity, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, -1);
            dialog.show();
        }
        // Notify any waiting actions
        while (mPendingActions.size() > 0) {
            mPendingActions.poll().error(Error.ERROR_CONNECTION_FAILED);
        }
        // Until a later connection succeeds, every doActionWhenPossible call fails at once.
        mConnectionUnavailable = true;
    }

    /**********************
     * Location Listening
     *********************/
    @Override
    public void onLocationChanged(Location location) {
        Log.d(LOG_TAG, "Received Location Update");
        // Stops updates once Play Services reports a location available. mHasRequestedUpdates
        // stays true, so no new request is made until onPause clears it.
        if (canGetLocation()) {
            Log.d(LOG_TAG, "Removed Location Updater");
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        attemptRunPendingActions();
    }

    /**************
     * INTERNAL LOCATION HELPERS
     *************/


    /**
     * Attemps to begin location updates, if possible
     */
    private void attemptRequestUpdates() {
        // Skips when updates were already granted, when the client is not connected or permitted,
        // or when a location is already available.
        if (!mHasRequestedUpdates && canMakeRequest() && !canGetLocation()) {
            Log.d(LOG_TAG, "Requested Location Updates");
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mUpdateRequest, this)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            Log.d(LOG_TAG, "Location updates " + (status.isSuccess() ? "approved" : "denied"));
                            // Set only from the asynchronous result, and false when Play Services
                            // denies the request.
                            mHasRequestedUpdates = status.isSuccess();
                        }
                    });
        }
    }

    /**
     * Attempts to perform any pending location actions
     */
    private void attemptRunPendingActions() {
        // Actions not run here stay queued for the next onConnected, permission grant or location
        // update.
        if (mPendingActions.size() > 0 && canMakeRequest()) {
            while (mPendingActions.size() > 0) {
                LocationAction action = mPendingActions.poll();
                action.run(this);
            }
        }
    }

    /**
     * Requests location permissions from the user. Note that this only applies if permissions are missing
     * and does not take into consideration Rationale messages.
     */
    private void requestPermissions() {
        if (!hasPermissions()) {
            Log.e(LOG_TAG, "Permission error");
            // Asks only for COARSE with request code 5. The result reaches this class only through
            // the Activity calling onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }

    }

    /**
     * Checks that we are ready to get and have received location updates
     * @return Whether we have current location updates
     */
    private boolean canGetLocation() {
        return canMakeRequest() && LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient).isLocationAvailable();
    }

    /**
     * Gets the last obtained location from Google Play Services.
     * This requires a connection to Google Play Services and Location permissions. If either, is missing, null will be returned
     * @return The latest location update or null if there are no location updates
     */
    public Location getLastLocation() {
        if (canMakeRequest()) {
            // May still be null when Play Services has no fix yet.
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
        return null;
    }

    /**
     * Prepares to make a request for location and will attempt to perform it as soon as possible.
     * If Play Services or Permissions are not ready, this will wait.
     * Requests will be performed in the order they were requested.
     * @param action The request to perform
     * @param canPopupMessage Whether this can display the popup asking for permission
     */
    public void doActionWhenPossible(LocationAction action, boolean canPopupMessage) {
        // After a connection failure, new actions fail immediately instead of queueing, until
        // the next successful connection.
        if (mConnectionUnavailable) {
            action.error(Error.ERROR_CONNECTION_FAILED);
            return;
        }
        if (canMakeRequest()) {
            action.run(this);
        } else {
            // With permission granted but no connection yet, the action is simply queued for
            // onConnected.
            if (!hasPermissions()) {
                if (!canPopupMessage) {
                    action.error(Error.ERROR_MISSING_PERMISSIONS);
                    return;
                }
                // The action is queued even after the dialog is shown. It runs on grant or fails
                // on denial.
                requestPermissions();
            }
            mPendingActions.add(action);
        }
    }
}
