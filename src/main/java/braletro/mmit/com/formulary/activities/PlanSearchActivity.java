/*
 * Shows plans for a state or a CBSA region in a PlanListFragment, passing it the channel and
 * controller ids from the extras, and returns the chosen item. Selections arrive in itemSelected.
 * A Plan returns its controller id, plan id, and its favorite location type, location id and
 * channel id. A Parent returns its ParentId. Either way the activity finishes with RESULT_OK.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import braletro.mmit.com.formulary.Interfaces.PlanSearchListItemSelected;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.fragments.PlanListFragment;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.Plan;

public class PlanSearchActivity extends AppCompatActivity implements PlanSearchListItemSelected {
    public static final String EXTRA_CONTROLLER_ID = "EXTRA_CONTROLLER_ID";
    public static final String EXTRA_CBSA_ID = "EXTRA_CBSA_ID";
    public static final String EXTRA_STATE_ID = "EXTRA_STATE_ID";
    public static final String EXTRA_CHANNEL_ID = "ChannelID_Extra";

    /**
     * "ObjectID", "ClassType" and "channel.selection.id" are the same strings used by
     * LocationSearchActivity and ChannelActivity for their results.
     */
    public static final String RESULT_EXTRA_PLAN_CONTROLLER_ID = "ObjectID";
    public static final String RESULT_EXTRA_PLAN_ID = "PlanID";
    public static final String RESULT_EXTRA_LOCATION_CLASSTYPE = "ClassType";
    public static final String RESULT_EXTRA_LOCATION_ID = "LocationID";
    public static final String RESULT_EXTRA_CHANNEL_ID = "channel.selection.id";
    public static final String RESULT_EXTRA_PARENT_ID = "ParentID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_search_list_layout);

        ToolbarUtil.setupToolbar(this);

        // getExtras() is dereferenced without a null check, so callers must send extras. Missing
        // channel or controller ids read as 0.
        int channelID = getIntent().getExtras().getInt(EXTRA_CHANNEL_ID);
        int controllerID = getIntent().getExtras().getInt(EXTRA_CONTROLLER_ID);


        // The state id is read as a String and the CBSA id as an int. Each key that is present
        // puts its own fragment in the container, so callers should send only one. Replacing,
        // rather than adding, drops the copy the system restores after ending the process.
        if (getIntent().getExtras().containsKey(EXTRA_STATE_ID)) {
            PlanListFragment fragment = PlanListFragment.newInstance(getIntent().getExtras().getString(EXTRA_STATE_ID)
                    , channelID, this, controllerID);

            // The fragment gets this activity both as a newInstance argument and as its
            // realmListAdapterInterface.
            fragment.realmListAdapterInterface = this;

            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, fragment).commit();

        }

        if (getIntent().getExtras().containsKey(EXTRA_CBSA_ID)) {
            PlanListFragment fragment = PlanListFragment
                    .newInstance(Integer.valueOf(getIntent().getExtras().getInt(EXTRA_CBSA_ID))
                            , channelID, this, controllerID);

            fragment.realmListAdapterInterface = this;
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, fragment).commit();
        }

    }

    @Override
    public void itemSelected(Object obj) {
        Intent resultIntent = new Intent();

        // The Plan and Parent checks are independent. An object of neither type still returns
        // RESULT_OK, with an empty intent.
        if (obj instanceof Plan) {
            resultIntent.putExtra(RESULT_EXTRA_PLAN_CONTROLLER_ID, ((Plan) obj).realmGet$ControllerId());
            resultIntent.putExtra(RESULT_EXTRA_PLAN_ID, ((Plan) obj).realmGet$PlanId());
            resultIntent.putExtra(RESULT_EXTRA_LOCATION_CLASSTYPE, ((Plan) obj).FavoriteLocation_Type);
            resultIntent.putExtra(RESULT_EXTRA_LOCATION_ID, ((Plan) obj).FavoriteLocation_Id);
            resultIntent.putExtra(RESULT_EXTRA_CHANNEL_ID, ((Plan) obj).FavoriteChannel_Id);
        }

        if (obj instanceof Parent) {
            resultIntent.putExtra(RESULT_EXTRA_PARENT_ID, ((Parent) obj).realmGet$ParentId());
        }

        setResult(RESULT_OK, resultIntent);

        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_cancel) {
            finish();
            return true;
        }
        // Items other than cancel return false.
        return false;
    }

}
