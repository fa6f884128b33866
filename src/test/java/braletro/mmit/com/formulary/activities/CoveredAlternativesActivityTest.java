/*
 * Drives CoveredAlternativesActivity from a plan row on the main screen, with MainScreen helpers
 * opening the product, location and controller. One test uses a plan with recommended
 * alternatives: strength groups, a search that hides groups, and a tap on an item. The other uses
 * a plan whose covered alternatives fall under Brand and Generic sections; it covers a pause and
 * return, recreation, and the search. FirstDownload.hold and release block AsyncTask's serial
 * queue, which fixes when the list's fill and sorting run relative to the search. Both tests end
 * by feeding the pick back to MainActivity as an activity result.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainScreen.row;
import static braletro.mmit.com.formulary.activities.MainScreen.text;
import static braletro.mmit.com.formulary.activities.MainScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.FormularyListFragment;

@RunWith(RobolectricTestRunner.class)
public class CoveredAlternativesActivityTest {

    /** Presses the plan's alternatives button and opens the screen it starts. */
    private static ActivityController<CoveredAlternativesActivity> openAlternatives(MainActivity main, ListView plans, Intent[] started) {
        // The click starts the screen for a result; its intent goes into started[0] so handBack
        // can later deliver the result to that same request.
        row(plans, 0).findViewById(R.id.button_alternatives).performClick();
        started[0] = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CoveredAlternativesActivity.class, MainScreen.parcelled(started[0])).setup();
    }

    private static int listsShown(CoveredAlternativesActivity alternatives) {
        // Counts the children of the fragment container; one means the list was not added a second
        // time.
        return ((ViewGroup) alternatives.findViewById(R.id.frag_container)).getChildCount();
    }

    /** The picked product comes back to the main screen, which shows it and its controllers. */
    private static void handBack(MainActivity main, Intent started, CoveredAlternativesActivity alternatives, String brand) {
        // The pick must have finished the screen before its result code and intent are handed to
        // the main screen.
        assertTrue(alternatives.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(alternatives).getResultCode(), shadowOf(alternatives).getResultIntent());
        assertEquals(brand, ((TextView) main.findViewById(R.id.product)).getText().toString());
        // Once the result arrives, the main screen goes back to listing the product's controllers.
        FirstDownload.waitFor(() -> MainScreen.shown(main) instanceof FormularyListFragment);
    }

    @Test
    public void aPlanWithRecommendedAlternativesListsThemAndThePickedOneBecomesTheProduct() throws InterruptedException {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        ListView plans = MainScreen.openController(main, 1).getListView();   // Bluewater Employer PBM
        FirstDownload.waitFor(() -> text(row(plans, 0), R.id.button_alternatives).equals("Plan Recommended Alternatives"));
        // Each strength's alternatives arrive on their own; the button hands on those that have.
        Intent[] started = new Intent[1];
        // Each click starts a new activity request, and the map it carries grows as each
        // strength's alternatives arrive. Clicks are repeated until the map holds two entries, and
        // openAlternatives then clicks once more to open the screen.
        FirstDownload.waitFor(() -> {
            row(plans, 0).findViewById(R.id.button_alternatives).performClick();
            return ((Map<?, ?>) shadowOf(main).getNextStartedActivityForResult().intent
                    .getSerializableExtra(CoveredAlternativesActivity.EXTRA_RECOMMENDED_PRODUCTS)).size() == 2;
        });
        // Queued before the screen opens, so the fill waits behind this hold.
        CountDownLatch fill = FirstDownload.hold();   // the list's fill, then the groups' sorting, wait in the app's background queue
        CoveredAlternativesActivity alternatives = openAlternatives(main, plans, started).get();
        // This second hold is queued after the fill. Counting down the first lets the fill run
        // while the groups' sorting still waits.
        CountDownLatch sorting = FirstDownload.hold();
        fill.countDown();
        assertEquals("Recommended Alternatives", ((TextView) alternatives.findViewById(R.id.activity_label)).getText().toString());
        assertEquals("Bluewater Employer PBM's recommended alternatives for Zentaril",
                ((TextView) alternatives.findViewById(R.id.list_title)).getText().toString());

        // One group per strength of the brand, the smaller first, each headed by its description.
        ExpandableListView list = alternatives.findViewById(R.id.fragment_recommended_alternatives_list_fragment);
        FirstDownload.waitFor(() -> list.getAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        // Two strengths give two groups, with the 5 mg strength ahead of the 10 mg one.
        assertEquals(Arrays.asList("Zentaril 5 mg Oral Tablet", "Zentaril 10 mg Oral Tablet"),
                MainScreen.texts(list, R.id.heading_text));
        // A group tapped before its alternatives are sorted, then searched away, stays away when they are.
        shadowOf(list).populateItems();
        // The first group is tapped while its alternatives are still unsorted.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // The search matches the alternatives' brands whatever the case typed.
        EditText search = alternatives.findViewById(R.id.search);
        // No alternative's brand contains "zen", so every group is filtered out.
        search.setText("zen");
        FirstDownload.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0);
        // Release returns only after everything queued behind the hold has run; idling the main
        // looper then delivers what the sorting posted.
        FirstDownload.release(sorting);
        ShadowLooper.idleMainLooper();
        // Sorting finishing must not bring back the group hidden by the search.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        // "Varo" matches the lowercase brand varopaban, which appears in both groups.
        search.setText("Varo");
        // While searching, the matching groups are open.
        FirstDownload.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2 && list.isGroupExpanded(0));
        shadowOf(list).populateItems();
        // With group 0 expanded, index 0 is its heading and index 1 its first alternative.
        View child = list.getChildAt(1);
        assertEquals("varopaban 10 mg Oral Tablet", ((TextView) child.findViewById(R.id.item_name)).getText().toString());
        list.performItemClick(child, 1, list.getItemIdAtPosition(1));

        handBack(main, started[0], alternatives, "varopaban 10 mg Oral Tablet");
    }

    @Test
    public void otherPlansListTheirCoveredAlternativesByBrandAndGenericWithSearch() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        // Controller 0's plan has plain covered alternatives, so this screen shows a flat list
        // with section headings.
        ListView plans = MainScreen.openController(main, 0).getListView();   // Northstar Standard
        Intent[] started = new Intent[1];
        ActivityController<CoveredAlternativesActivity> controller = openAlternatives(main, plans, started);
        CoveredAlternativesActivity alternatives = controller.get();
        assertEquals("Northstar Standard", ((TextView) alternatives.findViewById(R.id.list_title)).getText().toString());

        ListView list = alternatives.findViewById(android.R.id.list);
        FirstDownload.waitFor(() -> list.getAdapter() != null);
        // Each section heading shows its count; Brand is open and Generic closed.
        assertEquals(Arrays.asList("Brand (1)", "Clotavex", "Generic (1)"), headingsAndNames(list));
        // Tapping the Generic heading at row 2 opens it to show its single entry.
        row(list, 2).performClick();
        assertEquals(Arrays.asList("Brand (1)", "Clotavex", "Generic (1)", "varopaban"), headingsAndNames(list));
        // Left for a moment and come back to, the screen keeps its one list as it was.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listsShown(alternatives));
        assertEquals(Arrays.asList("Brand (1)", "Clotavex", "Generic (1)", "varopaban"),
                headingsAndNames(alternatives.findViewById(android.R.id.list)));
        // Recreated after the process was ended, the screen shows its list once.
        alternatives = controller.recreate().get();
        ListView recreated = alternatives.findViewById(android.R.id.list);
        FirstDownload.waitFor(() -> recreated.getAdapter() != null);
        assertEquals(1, listsShown(alternatives));

        ((EditText) alternatives.findViewById(R.id.search)).setText("VARO");
        assertEquals(Arrays.asList("varopaban"), texts(recreated, R.id.item_name));
        shadowOf(recreated).performItemClick(0);
        handBack(main, started[0], alternatives, "varopaban");
    }

    /**
     * Collects the laid-out rows in display order, taking the heading text from heading rows and
     * the item name from the others, so sections and entries can be compared in one list.
     */
    private static java.util.List<String> headingsAndNames(ListView list) {
        shadowOf(list).populateItems();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            out.add(text(v, v.findViewById(R.id.heading_text) != null ? R.id.heading_text : R.id.item_name));
        }
        return out;
    }
}
