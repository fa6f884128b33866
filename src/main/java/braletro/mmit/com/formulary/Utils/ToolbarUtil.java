/*
 * Turns the layout's main_toolbar into the activity's action bar and shows the activity's manifest
 * label in a custom TextView set in OpenSans semibold. The built-in title is hidden so that only
 * the custom label appears. An activity whose layout has no main_toolbar is left unchanged.
 */
package braletro.mmit.com.formulary.Utils;

import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;

/**
 *
 * A wrapper class that uses the toolbar to display the correct activity name.
 *
 */

public class ToolbarUtil {
    /**
     * Sets the appropriate values on the toolbar to have the correct behavior.
     */
    public static void setupToolbar(AppCompatActivity activity) {
        Toolbar mMainToolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);

        if (mMainToolbar != null) {
            activity.setSupportActionBar(mMainToolbar);

            // The built-in title is turned off, or it would show beside the custom label.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView activityLabel = (TextView) mMainToolbar.findViewById(R.id.activity_label);

            try {
                // The text comes from the label resource declared for this activity, looked up
                // through its component name.
                String name = activity.getResources().getString(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).labelRes);
                activityLabel.setText(name);
                activityLabel.setTypeface(new OpenSans(activity).get(FontStyle.SEMIBOLD));
            } catch (PackageManager.NameNotFoundException e) {
                // If the activity info cannot be found, the label keeps whatever text the layout
                // gave it.
                Log.e("ToolbarGenerator", "Error getting activity label");
            }
        }
    }
}
