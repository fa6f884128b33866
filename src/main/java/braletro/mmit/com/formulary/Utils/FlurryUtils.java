/*
 * Reads the stored isHCP flag from a private SharedPreferences file, either as a boolean or as a
 * text label.
 */
package braletro.mmit.com.formulary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FlurryUtils {

    public static boolean isHCP(Context context) {

        SharedPreferences hcpStatus = context.getSharedPreferences("braletro.mmit.com.HCPStatusPreferences", Context.MODE_PRIVATE);

        // A missing key and a stored false both give false.
        if (hcpStatus.contains("braletro.mmit.com.isHCP")) {
            return hcpStatus.getBoolean("braletro.mmit.com.isHCP", false);
        } else {
            return false;
        }
    }

    public static String userType(Context context) {
        SharedPreferences hcpStatus = context.getSharedPreferences("braletro.mmit.com.HCPStatusPreferences", Context.MODE_PRIVATE);

        // Returns "HCP" for true, "non-HCP" for false, and an empty string when the flag was never
        // stored.
        if (hcpStatus.contains("braletro.mmit.com.isHCP")) {
            if (hcpStatus.getBoolean("braletro.mmit.com.isHCP", false)) {
                return "HCP";
            } else {
                return "non-HCP";
            }
        } else {
            return "";
        }
    }

}
