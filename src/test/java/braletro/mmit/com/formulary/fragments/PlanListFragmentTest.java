package braletro.mmit.com.formulary.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.activities.PlanSearchActivity;
import braletro.mmit.com.formulary.listadapters.PlanListAdapter;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.Plan;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class PlanListFragmentTest {

    private static List<String> names(List<RealmObject> list) {
        List<String> names = new ArrayList<>();
        for (RealmObject o : list) {
            names.add(o instanceof Plan ? ((Plan) o).realmGet$Name() : "parent " + ((Parent) o).realmGet$ShortName());
        }
        return names;
    }

    @Test
    public void listsTheLocationsPlansWithTheirParentsAndSearchesBoth() {
        FirstDownload.run();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanSearchActivity.class)
                .putExtra(PlanSearchActivity.EXTRA_STATE_ID, "PA")
                .putExtra(PlanSearchActivity.EXTRA_CHANNEL_ID, 1);
        PlanSearchActivity activity = Robolectric.buildActivity(PlanSearchActivity.class, intent).setup().get();
        PlanListFragment fragment = (PlanListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        FirstDownload.waitFor(() -> fragment.getListAdapter() != null);
        PlanListAdapter adapter = (PlanListAdapter) fragment.getListAdapter();

        // Commercial plans in Pennsylvania, found again in Realm by PlanId, and their controllers.
        assertEquals(Arrays.asList("parent Bluewater", "Bluewater Employer PBM", "parent Keystone", "Keystone Choice HMO",
                "Keystone Open PPO", "parent Northstar", "Northstar HMO Pennsylvania", "Northstar PPO Mid-Atlantic"),
                names(adapter.realmList));

        fragment.didEnterSearchTerm("KEYSTONE");
        assertEquals(Arrays.asList("parent Keystone", "Keystone Choice HMO", "Keystone Open PPO"), names(adapter.filteredList));
        fragment.didEnterSearchTerm("mid-atl");
        assertEquals(Arrays.asList("Northstar PPO Mid-Atlantic"), names(adapter.filteredList));
    }
}
