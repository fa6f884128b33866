/*
 * Lets the user pick a State or a CBSA region from a list. Two radio tabs switch the
 * LocationSearchFragment between STATE_LIST and REGION_LIST. Each tab change first clears the
 * search field and hides the keyboard, then changes the fragment's state. A tapped item comes back
 * through RealmListAdapterInterface.itemSelected, which returns it to the caller with a class-type
 * tag and finishes.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmObject;

import braletro.mmit.com.formulary.Interfaces.RealmListAdapterInterface;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.fragments.LocationSearchFragment;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.State;

public class LocationSearchActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, RealmListAdapterInterface {
    /**
     * "ObjectID" and "ClassType" are the same strings as PlanSearchActivity's
     * RESULT_EXTRA_PLAN_CONTROLLER_ID and RESULT_EXTRA_LOCATION_CLASSTYPE.
     */
    public static final String RESULT_EXTRA = "ObjectID";
    public static final String RESULT_CLASSTYPE = "ClassType";

    /**
     * Kept so that onCheckedChanged changes the state of the same fragment instance that was
     * committed.
     */
    LocationSearchFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tabbed_list_search_layout);

        ToolbarUtil.setupToolbar(this);

        RadioGroup group = (RadioGroup) findViewById(R.id.tab_radio_group);

        mFragment = LocationSearchFragment.getInstance();

        // The interface is set before the commit, so selections from the fragment reach
        // itemSelected. Replacing, rather than adding, drops the copy the system restores after
        // ending the process.
        mFragment.anInterface = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container,mFragment).commit();

        // The tab listener is attached only if the layout has the radio group. The two buttons
        // below are used without a check, so they must exist.
        if (group != null) {
            group.setOnCheckedChangeListener(this);
        }

        Typeface regular = new OpenSans(this).get(FontStyle.REGULAR);
        RadioButton btn = (RadioButton) findViewById(R.id.radio_region);
        btn.setTypeface(regular);

        btn = (RadioButton) findViewById(R.id.radio_state);
        btn.setTypeface(regular);


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clear the search text field
        EditText searchField = (EditText) findViewById(R.id.search);
        // The search text is emptied and the keyboard hidden on every tab change, before the
        // fragment's state is switched.
        searchField.clearFocus();
        searchField.setText("");
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

        // Tabbed state of list
        LocationSearchFragment.LocationListState state = LocationSearchFragment.LocationListState.STATE_LIST;
        // Any checked id other than radio_region, radio_state included, leaves STATE_LIST. For
        // example, checkedId == R.id.radio_state gives STATE_LIST.
        if (checkedId == R.id.radio_region)
            state = LocationSearchFragment.LocationListState.REGION_LIST;

        mFragment.setState(state);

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
        }
        // False is returned even after cancel finishes the activity.
        return false;
    }


    @Override
    public void itemSelected(RealmObject obj) {
        Intent resultIntent = new Intent();
        // A State returns its StateId, tagged "State". A CBSA returns its Name, not an id, tagged
        // "CBSA". Readers must check RESULT_CLASSTYPE to know what RESULT_EXTRA holds. Any other
        // object still finishes with RESULT_OK but carries neither extra.
        if (obj instanceof State) {
            resultIntent.putExtra(RESULT_EXTRA, ((State) obj).realmGet$StateId());
            resultIntent.putExtra(RESULT_CLASSTYPE, "State");
        } else if (obj instanceof CBSA) {
            resultIntent.putExtra(RESULT_EXTRA, ((CBSA) obj).realmGet$Name());
            resultIntent.putExtra(RESULT_CLASSTYPE, "CBSA");
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
