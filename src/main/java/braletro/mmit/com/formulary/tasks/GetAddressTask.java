/*
 * Reverse-geocodes a device location off the UI thread, then turns the address into a CBSA or
 * State selection for a listener. doInBackground asks the platform Geocoder for one address and
 * records any failure in errorCode instead of throwing. onPostExecute reads that code and shows a
 * toast for most failures. On success it matches the postal code against Zip and then CBSA
 * records, and falls back to matching the admin area against State records. Every path through
 * onPostExecute ends in exactly one listener call.
 */
package braletro.mmit.com.formulary.tasks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import io.realm.Case;

import java.io.IOException;
import java.util.List;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.Constants;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.State;
import braletro.mmit.com.formulary.model.Zip;

public class GetAddressTask extends AsyncTask<Location, String, Address> {

    private static final String LOG_TAG = "GetAddressTask";
    /**
     * Zero means success and each negative value names one failure. doInBackground stores them
     * through error, and onPostExecute picks which message to show from them.
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_EMPTY_RESULTS = -1;
    private static final int RESULT_NO_GEOCODER = -2;
    private static final int RESULT_INVALID_PARAMS = -3;
    private static final int RESULT_IO_EXCEPTION = -4;

    private OnLocationFoundListener mListener;
    private Context mContext;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask makes visible
     * there. It starts at success, so it only changes when a failure is recorded.
     */
    private int errorCode = RESULT_SUCCESS;

    public interface OnLocationFoundListener {
        void onStateSelected(State state);
        void onCBSASelected(CBSA cbsa);
        void onError();
    }

    public GetAddressTask(Context context, OnLocationFoundListener listener) {
        mListener = listener;
        mContext = context;
    }

    /**
     * Stores the failure code and returns null, so each failure branch in doInBackground can exit
     * with one return statement.
     */
    private Address error(int e) {
        errorCode = e;
        return null;
    }

    @Override
    protected Address doInBackground(Location... params) {
        // Only the first location is used; any further arguments are ignored.
        Location loc = params[0];

        if (loc == null) {
            return error(RESULT_INVALID_PARAMS);
        }

        // With no geocoder backend this records RESULT_NO_GEOCODER, which onPostExecute only logs,
        // with no toast.
        if (!Geocoder.isPresent()) {
            return error(RESULT_NO_GEOCODER);
        }

        Geocoder geocoder = new Geocoder(mContext);
        try {
            // Asks for at most one result. getFromLocation is a blocking lookup, which is why it
            // runs in doInBackground.
            List<Address> addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if (addresses == null || addresses.size() == 0) {
                return error(RESULT_EMPTY_RESULTS);
            }
            Address address = addresses.get(0);
            return address;
        } catch (IOException e) {
            Log.e(LOG_TAG, e.getMessage());
            return error(RESULT_IO_EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(Address address) {
        // Failures also deliver a null address, so the recorded code is checked first to tell them
        // apart from a real result.
        if (errorCode != RESULT_SUCCESS) {
            Log.e(LOG_TAG, "There were errors getting the address");
            switch (errorCode) {
                case RESULT_EMPTY_RESULTS:
                    Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();;
                    break;
                case RESULT_NO_GEOCODER:
                    Log.e(LOG_TAG, "Unable to obtain Geocoder");
                    break;
                case RESULT_INVALID_PARAMS:
                    Toast.makeText(mContext, R.string.location_error, Toast.LENGTH_SHORT).show();;
                    break;
                case RESULT_IO_EXCEPTION:
                    Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Log.wtf(LOG_TAG, "Unrecognized error condition in GetAddressTask");
                    break;
            }
        } else {
            // A null address with no recorded error is still reported as a lookup failure.
            if (address == null) {
                Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();
            } else {
                // First try to locate user via zipcode
                if (address.getPostalCode() == null) {
                    Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();
                } else {
                    int zipCode = 0;
                    try {
                        // Keeps only the first five characters, so ZIP+4 "12345-6789" becomes
                        // 12345, and "02134" parses to 2134 because ZipCode is matched as an int.
                        // Shorter or non-numeric codes throw and end here with onError.
                        zipCode = Integer.parseInt(address.getPostalCode().substring(0, 5));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();
                        mListener.onError();
                        return;
                    }

                    // A missing Zip row, or a Zip whose CBSAId has no CBSA row, falls through to
                    // the state lookup below.
                    Zip z = RealmUtils.getRealmObjects(Zip.class).where().equalTo("ZipCode", zipCode).findFirst();
                    if (z != null) {
                        CBSA c = RealmUtils.getRealmObjects(CBSA.class).where().equalTo("CBSAId", z.realmGet$CBSAId()).findFirst();
                        if (c != null) {
                            mListener.onCBSASelected(c);
                            Log.d(LOG_TAG, c.realmGet$Name() + " selected by location");
                            return;
                        }
                    }

                    // User could not be found by zipcode, so just use state
                    String region = address.getAdminArea();
                    // Admin area is upper-cased to match the STATE_MAP keys; with no mapping, the
                    // raw area name is matched against State names ignoring case. An address
                    // without an admin area matches no state.
                    String stateName = region == null ? null : Constants.STATE_MAP.get(region.toUpperCase());
                    State s;
                    // A mapped full state name is preferred. For example, an admin area of "ca"
                    // becomes "CA" for the map lookup, and if the map has that key its value is
                    // matched case-insensitively.
                    if (stateName != null) {
                        s = RealmUtils.getRealmObjects(State.class).where().equalTo("Name", stateName, Case.INSENSITIVE).findFirst();
                    } else {
                        s = RealmUtils.getRealmObjects(State.class).where().equalTo("Name", region, Case.INSENSITIVE).findFirst();
                    }
                    if (s != null) {
                        mListener.onStateSelected(s);
                        Log.d(LOG_TAG, s.realmGet$Name() + " selected by location");
                        return;
                    }
                    // Neither the ZIP nor the state matched, so the user sees the lookup error and
                    // the shared onError call below runs.
                    Toast.makeText(mContext, R.string.location_lookup_error, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Common exit for every failure that did not return earlier, including each recorded error
        // code and a null address or postal code.
        mListener.onError();
    }
}
