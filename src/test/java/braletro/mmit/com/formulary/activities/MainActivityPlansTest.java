/*
 * Walks from the controller list to one controller's plans on a main screen that MainScreen opens
 * with product 1001, state PA and channel 1. It checks the plan row's contents, expands and
 * collapses the coverage rows for each strength, and stars and unstars the plan against the
 * PlanFavorites store. A back press then returns to the three controllers. Rows are fetched again
 * with row after each click because the list may build new row views.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainScreen.row;
import static braletro.mmit.com.formulary.activities.MainScreen.text;
import static braletro.mmit.com.formulary.activities.MainScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.fragments.FormularyListFragment;
import braletro.mmit.com.formulary.model.PlanFavorites;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPlansTest {

    @Test
    public void aTappedControllerShowsItsPlansThatExpandAndStarAndBackReturnsToTheControllers() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        // The controller order is checked before any tap, in the list's default order.
        ListView controllers = ((FormularyListFragment) MainScreen.shown(main)).getListView();
        assertEquals(Arrays.asList("Northstar Health", "Bluewater Rx", "Keystone Care Partners"),
                texts(controllers, R.id.item_name));

        // Position 1 is Bluewater Rx in the order asserted above, so its plans open.
        ListView list = MainScreen.openController(main, 1).getListView();
        // The plan has recommended alternatives: its button says so once they have arrived.
        FirstDownload.waitFor(() -> text(row(list, 0), R.id.button_alternatives).equals("Plan Recommended Alternatives"));
        View plan = row(list, 0);
        assertEquals("Bluewater Employer PBM", text(plan, R.id.item_name));
        assertEquals("PBM", text(plan, R.id.item_type));
        // The status frame stays hidden on a plan whose coverage varies across strengths.
        assertEquals(View.GONE, plan.findViewById(R.id.status_frame).getVisibility());
        assertEquals("+", text(plan, R.id.cell_expansion_text));

        // Coverage varies: the strengths' coverages open under the plan, and close again.
        plan.findViewById(R.id.coverageVaries).performClick();
        // One plan row plus one row for each of the two strengths; the wait covers rows added
        // after the click.
        FirstDownload.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("Bluewater Employer PBM", "Zentaril 5 mg Oral Tablet", "Zentaril 10 mg Oral Tablet"),
                texts(list, R.id.item_name));
        assertEquals("-", text(row(list, 0), R.id.cell_expansion_text));
        // Position 2 is the 10 mg strength, after the plan row and the 5 mg row.
        View strength = row(list, 2);
        assertEquals("Covered with Restrictions", text(strength, R.id.item_state));
        assertEquals("Tier 3", text(strength, R.id.item_status));
        assertEquals("PA", text(strength, R.id.item_restrict));
        // The coverage circle is tinted through a colour filter, so the test reads the filter's
        // colour.
        assertEquals(Color.parseColor("#FFB300"), ((PorterDuffColorFilter) ((ImageView) strength
                .findViewById(R.id.circle)).getDrawable().getColorFilter()).getColor());
        row(list, 0).findViewById(R.id.coverageVaries).performClick();
        // Collapsing is checked without waiting, so the rows must be gone when the click returns.
        assertEquals(1, list.getAdapter().getCount());

        // The star saves the plan as a favourite for the location and channel, and removes it.
        row(list, 0).findViewById(R.id.btn_star).performClick();
        // findFirst is enough because only this plan has been starred.
        PlanFavorites favourite = RealmUtils.getRealmObjects(PlanFavorites.class).where().findFirst();
        assertEquals(706, favourite.realmGet$PlanId());
        assertEquals("PA", favourite.realmGet$StateId());
        assertEquals(1, favourite.realmGet$ChannelId());
        assertTrue(((Checkable) row(list, 0).findViewById(R.id.btn_star)).isChecked());
        row(list, 0).findViewById(R.id.btn_star).performClick();
        // Unstarring deletes the PlanFavorites row instead of flagging it.
        assertEquals(0, RealmUtils.getRealmObjects(PlanFavorites.class).size());
        assertFalse(((Checkable) row(list, 0).findViewById(R.id.btn_star)).isChecked());

        main.onBackPressed();
        // What the back press changes is applied through the main looper, so the looper is idled
        // before the shown fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreen.shown(main) instanceof FormularyListFragment);
        assertEquals(3, ((FormularyListFragment) MainScreen.shown(main)).getListView().getCount());
    }
}
