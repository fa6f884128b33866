/*
 * Robolectric tests of the plan search screen opened from the main screen's menu. openSearch
 * clicks the menu item, saves the started intent in a one-element array so the caller can later
 * return a result to that request, and builds PlanSearchActivity from it. rows flattens headings
 * and plan or parent rows to their text. pick taps a row, checks that the search finishes, hands
 * its result to the main screen and waits until a SublistFragment with an adapter is shown. The
 * tests cover listing, case-insensitive filtering, starring into PlanFavorites, favourites kept
 * per region, and recreation.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.fragments.FormularyListFragment;
import braletro.mmit.com.formulary.fragments.SublistFragment;
import braletro.mmit.com.formulary.model.FormularySearchData;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.PlanFavorites;

@RunWith(RobolectricTestRunner.class)
public class PlanSearchActivityTest {

    /** The plan search the menu item opens from the main screen. */
    private static ActivityController<PlanSearchActivity> openSearch(MainActivity main, Intent[] started) {
        shadowOf(main).clickMenuItem(R.id.btn_plan_search);
        started[0] = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<PlanSearchActivity> search = Robolectric.buildActivity(PlanSearchActivity.class, MainScreen.parcelled(started[0])).setup();
        FirstDownload.waitFor(() -> list(search.get()).getAdapter() != null);
        return search;
    }

    private static ListView list(PlanSearchActivity search) {
        return search.findViewById(android.R.id.list);
    }

    /** Every row's text: headings, plans and parents. */
    private static List<String> rows(ListView list) {
        // populateItems makes the ListView create a child view for each item, so getChildCount
        // below equals the row count.
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Heading rows have heading_text, while plan and parent rows carry their name in
            // plan_name.
            TextView t = v.findViewById(R.id.heading_text) != null ? v.findViewById(R.id.heading_text) : v.findViewById(R.id.plan_name);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** Taps the row with the text and hands the result to the main screen; returns its plans. */
    private static SublistFragment pick(MainActivity main, Intent started, PlanSearchActivity search, String name) {
        ListView list = list(search);
        // Names must match a row's text exactly: indexOf gives -1 for an absent name, which is not
        // a valid position to click.
        shadowOf(list).performItemClick(rows(list).indexOf(name));
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Both conditions are checked because the fragment can be shown before its adapter is set.
        FirstDownload.waitFor(() -> MainScreen.shown(main) instanceof SublistFragment
                && ((SublistFragment) MainScreen.shown(main)).getListAdapter() != null);
        return (SublistFragment) MainScreen.shown(main);
    }

    @Test
    public void theLocationsPlansAndParentsFilterStarAndThePickedPlanShowsOnTheMainScreen() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        Intent[] started = new Intent[1];
        PlanSearchActivity search = openSearch(main, started).get();
        // The search request carries the state the main screen was opened with.
        assertEquals("PA", started[0].getStringExtra(PlanSearchActivity.EXTRA_STATE_ID));
        assertEquals(Arrays.asList("Favorites", "Plans", "Bluewater Rx", "Bluewater Employer PBM", "Keystone Care Partners",
                "Keystone Choice HMO", "Keystone Open PPO", "Northstar Health", "Northstar HMO Pennsylvania",
                "Northstar PPO Mid-Atlantic"), rows(list(search)));

        MainActivityTest.type(search, "open");
        assertEquals(Arrays.asList("Keystone Open PPO"), rows(list(search)));
        // Starring a plan in the search stores a PlanFavorites row with its plan id, the state id
        // and location type "State", as the three asserts below check.
        row(list(search), 0).findViewById(R.id.btn_star).performClick();
        PlanFavorites favourite = RealmUtils.getRealmObjects(PlanFavorites.class).where().findFirst();
        assertEquals(705, favourite.realmGet$PlanId());
        assertEquals("PA", favourite.realmGet$StateId());
        assertEquals("State", favourite.realmGet$LocationType());
        MainActivityTest.type(search, "");
        // With the query cleared, the Favorites section lists the starred plan ahead of the Plans
        // heading.
        assertEquals(Arrays.asList("Favorites", "Keystone Open PPO", "Plans"), rows(list(search)).subList(0, 3));

        SublistFragment plans = pick(main, started[0], search, "Keystone Open PPO");
        // Picking a plan opens its controller's plan list with that plan's row selected.
        assertEquals(502, plans.controllerId);
        PlanCoverage selected = (PlanCoverage) plans.getListAdapter().getItem(plans.getListView().getSelectedItemPosition());
        assertEquals(705, selected.PlanId);

        // In a region, a plan starred in a controller's plans is starred in that region's plan search, and in no other.
        String[] regions = {"Harbor Falls, PA", "Riverton-Lakeside, PA"};
        for (int i = 0; i < regions.length; i++) {
            // Each pass moves the main screen to a CBSA region and reopens the Bluewater Rx
            // controller's plans there.
            MainScreen.pick(main, R.id.location, new Intent().putExtra(LocationSearchActivity.RESULT_CLASSTYPE, "CBSA")
                    .putExtra(LocationSearchActivity.RESULT_EXTRA, regions[i]));
            FormularyListFragment controllers = (FormularyListFragment) MainScreen.shown(main);
            List<FormularySearchData> before = controllers.plans;
            // The check is by reference: it waits until the fragment assigns a new plans list
            // after the location change, not until the content differs.
            FirstDownload.waitFor(() -> controllers.plans != before);
            ListView bluewater = MainScreen.openController(main, MainScreen.texts(controllers.getListView(), R.id.item_name)
                    .indexOf("Bluewater Rx")).getListView();
            assertEquals("Bluewater Employer PBM", MainScreen.text(row(bluewater, 0), R.id.item_name));
            // In the second region this proves that the star set in the first region did not carry
            // over.
            assertFalse(((Checkable) row(bluewater, 0).findViewById(R.id.btn_star)).isChecked());
            if (i == 0) {
                row(bluewater, 0).findViewById(R.id.btn_star).performClick();
                search = openSearch(main, started).get();
                // The search opened from a region carries that region's CBSA id, and its listing
                // shows the plan starred from the controller list as checked.
                assertEquals(1002, started[0].getIntExtra(PlanSearchActivity.EXTRA_CBSA_ID, 0));
                MainActivityTest.type(search, "employer");
                assertEquals(Arrays.asList("Bluewater Employer PBM"), rows(list(search)));
                assertTrue(((Checkable) row(list(search), 0).findViewById(R.id.btn_star)).isChecked());
            }
        }
    }

    @Test
    public void searchMatchesPlanNamesAndParentNamesIgnoringCaseAndAPickedParentShowsItsPlans() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        Intent[] started = new Intent[1];
        ActivityController<PlanSearchActivity> controller = openSearch(main, started);
        // Recreated after the process was ended, the screen lists the plans once, and they answer.
        controller.recreate();
        PlanSearchActivity search = controller.get();
        FirstDownload.waitFor(() -> list(search).getAdapter() != null);
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.frag_container)).getChildCount());
        MainActivityTest.type(search, "KEYSTONE");
        assertEquals(Arrays.asList("Keystone Care Partners", "Keystone Choice HMO", "Keystone Open PPO"), rows(list(search)));
        // Parents match on their full name, not the short name they sort by.
        MainActivityTest.type(search, "rx");
        assertEquals(Arrays.asList("Bluewater Rx"), rows(list(search)));
        MainActivityTest.type(search, "zzz");
        // A query with no match leaves the adapter empty, with no headings left.
        assertEquals(0, list(search).getAdapter().getCount());

        MainActivityTest.type(search, "north");
        SublistFragment plans = pick(main, started[0], search, "Northstar Health");
        // Picking a parent opens that parent's controller list, whose first plan is checked by
        // name.
        assertEquals(501, plans.controllerId);
        assertEquals("Northstar Standard", MainScreen.text(row(plans.getListView(), 0), R.id.item_name));
    }
}
