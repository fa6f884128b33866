/*
 * Robolectric tests of the plan list fragment opened from the main screen's controller rows. show
 * saves the chosen sort in a preference, hands hand-made coverages to setAdapterData and reads
 * plan ids back in adapter order, so each test drives filtering and sorting with its own data
 * while the fragment looks up plans the first download stored. The tests cover a channel-approved
 * controller, other controllers with each sort order, and expanding varying coverages into
 * per-product rows.
 */
package braletro.mmit.com.formulary.fragments;

import static braletro.mmit.com.formulary.activities.MainScreen.row;
import static braletro.mmit.com.formulary.activities.MainScreen.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.activities.MainActivity;
import braletro.mmit.com.formulary.activities.MainScreen;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.PlanFavorites;
import braletro.mmit.com.formulary.model.SortType;

/** The plan list's filter and sorts, fed coverages of the plans the first download stored. */
@RunWith(RobolectricTestRunner.class)
public class SublistFragmentTest {

    /**
     * The drug list tier is always 1; tierId sets UnifiedTierId, which the STATUS sort orders by
     * in these tests.
     */
    private static PlanCoverage coverage(int planId, int formularyId, int tierId, int lives) {
        PlanCoverage pc = new PlanCoverage();
        pc.PlanId = planId;
        pc.FormularyId = formularyId;
        pc.UnifiedTierId = tierId;
        pc.DrugListTierId = 1;
        pc.Lives = lives;
        return pc;
    }

    /** Shows the coverages under the saved sort and returns the plan ids in row order. */
    private static List<Integer> show(MainActivity main, SublistFragment plans, SortType sort, PlanCoverage... coverages) {
        // show relies on the fragment reading its order from this preference when setAdapterData
        // runs, so each call can change the sort without reopening the fragment.
        main.getSharedPreferences("braletro.mmit.com.SortPreference", Context.MODE_PRIVATE).edit()
                .putString("braletro.mmit.com.sortType", sort.name()).commit();
        ControllerCoverages data = new ControllerCoverages();
        data.PlanCoverages = new ArrayList<>(Arrays.asList(coverages));
        plans.setAdapterData(data, main, new LinkedHashMap<>());
        ListAdapter adapter = plans.getListAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            ids.add(((PlanCoverage) adapter.getItem(i)).PlanId);
        return ids;
    }

    @Test
    public void aControllerApprovedForTheChannelShowsOneRowPerFormularyWithItsPlansLives() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        SublistFragment plans = MainScreen.openController(main, 0);   // Northstar, approved for Commercial
        // 701 and 702 share a formulary; 706 is a PBM plan (type 4); 799 is no stored plan.
        List<Integer> ids = show(main, plans, SortType.LIVES, coverage(701, 9001, 1, 1), coverage(702, 9001, 4, 1),
                coverage(703, 9002, 1, 1), coverage(706, 9004, 1, 1), coverage(799, 9001, 1, 1));
        // 701 and 702 share formulary 9001 and merge into one row kept under 702. 706 (PBM) and
        // 799 (not stored) are dropped, which leaves two rows.
        assertEquals(Arrays.asList(702, 703), ids);
        // The merged row's lives are the stored plans' 420000 + 310000, not the coverages' value
        // of 1.
        assertEquals(420000 + 310000, ((PlanCoverage) plans.getListAdapter().getItem(0)).Lives);
        assertEquals(150000, ((PlanCoverage) plans.getListAdapter().getItem(1)).Lives);
        View row = row(plans.getListView(), 0);
        assertEquals("Northstar Standard", text(row, R.id.item_name));
        // Rows of this controller hide the plan type layout.
        assertEquals(View.GONE, row.findViewById(R.id.planTypeLayout).getVisibility());

        // The STATUS sort puts 703 ahead of 702, the reverse of the lives order.
        assertEquals(Arrays.asList(703, 702), show(main, plans, SortType.STATUS, coverage(701, 9001, 1, 1),
                coverage(702, 9001, 4, 1), coverage(703, 9002, 1, 1)));
    }

    @Test
    public void otherControllersShowEveryPlanInTheSavedOrder() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        SublistFragment plans = MainScreen.openController(main, 2);   // Keystone
        PlanCoverage[] three = {coverage(704, 9003, 3, 100), coverage(705, 9006, 1, 300), coverage(710, 9003, 5, 200)};
        // Lives of 300, 200 and 100 give 705, 710, 704; these coverages keep their own lives, as
        // row 0's 300 below shows.
        assertEquals(Arrays.asList(705, 710, 704), show(main, plans, SortType.LIVES, three));
        assertEquals(Arrays.asList(704, 710, 705), show(main, plans, SortType.NAME, three));
        // STATUS follows UnifiedTierId 1, 3, 5, giving 705, 704, 710.
        assertEquals(Arrays.asList(705, 704, 710), show(main, plans, SortType.STATUS, three));
        View row = row(plans.getListView(), 0);
        assertEquals("Keystone Open PPO", text(row, R.id.item_name));
        assertEquals(300, ((PlanCoverage) plans.getListAdapter().getItem(0)).Lives);

        // A coverage whose plan is not stored (799) has a row; its star keeps nothing.
        show(main, plans, SortType.LIVES, coverage(799, 9003, 1, 1));
        // The star on an unstored plan's row leaves PlanFavorites empty.
        row(plans.getListView(), 0).findViewById(R.id.btn_star).performClick();
        assertEquals(0, RealmUtils.getRealmObjects(PlanFavorites.class).size());
    }

    @Test
    public void varyingPlansOpenedTogetherShowEachItsOwnStrengths() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        SublistFragment plans = MainScreen.openController(main, 2);   // Keystone
        // 799 is no stored plan, and the back end has no coverage of it.
        PlanCoverage unknown = coverage(799, 9001, 1, 300), choice = coverage(704, 9003, 3, 200), open = coverage(705, 9006, 1, 100);
        unknown.Variance = choice.Variance = open.Variance = true;
        // These coverages sort by their own lives, 300, 200 and 100.
        assertEquals(Arrays.asList(799, 704, 705), show(main, plans, SortType.LIVES, unknown, choice, open));
        ListView list = plans.getListView();
        // Each tap asks for the varying coverage's product breakdown. 799 gets none, while 704 and
        // 705 each gain rows for products 1201 and 1202, so the count goes from 3 to 7.
        for (int i = 0; i < 3; i++)
            row(list, i).findViewById(R.id.coverageVaries).performClick();

        FirstDownload.waitFor(() -> list.getAdapter().getCount() == 7);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            PlanCoverage pc = (PlanCoverage) list.getAdapter().getItem(i);
            // Inserted rows are marked isSubData and carry their product id, which lets parent and
            // child rows be told apart here.
            rows.add(pc.PlanId + (pc.isSubData ? " " + pc.ProductId : ""));
        }
        assertEquals(Arrays.asList("799", "704", "704 1201", "704 1202", "705", "705 1201", "705 1202"), rows);
        // A row that got no breakdown shows "-" in its expansion cell.
        assertEquals("-", text(row(list, 0), R.id.cell_expansion_text));
    }
}
