/*
 * Lets the user browse states or regions (CBSA records) stored in Realm, or search both by text,
 * and hands the chosen record to anInterface. onCreate builds a state adapter, a region adapter
 * and an empty search adapter, then shows the state list. A search term goes through
 * updateAdapter, which logs it, fills the search adapter for non-empty text and switches
 * mSearching. setState and setSearching both end in updateAdapterForState, which picks which of
 * the three adapters the list shows.
 */
package braletro.mmit.com.formulary.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import io.realm.Case;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.RealmListAdapterInterface;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.listadapters.LocationSearchAdapter;
import braletro.mmit.com.formulary.listadapters.RegionAdapter;
import braletro.mmit.com.formulary.listadapters.StateAdapter;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.State;

public class LocationSearchFragment extends BaseCustomListFragment implements BaseListFragmentInterface {

    public static LocationSearchFragment getInstance() {
        return new LocationSearchFragment();
    }

    /**
     * Receives the record picked in onListItemClick; nothing in this class assigns it, so it has
     * to be set before the first tap or the click throws NullPointerException.
     */
    public RealmListAdapterInterface anInterface;
    /**
     * Which list shows when no search is active; it is kept during a search so that clearing the
     * search returns to the last chosen list.
     */
    private LocationListState mCurrentState = LocationListState.STATE_LIST;
    private boolean mSearching = false;
    private StateAdapter mStateAdapter;
    private LocationSearchAdapter mSearchAdapter;
    private RegionAdapter mRegionAdapter;

    @Override
    public void didEnterSearchTerm(String searchTerm) {
        updateAdapter(searchTerm);
    }
    int is_typing_state_changed=0;
    /**
     * Search mode always shows mSearchAdapter; otherwise mCurrentState picks the state or region
     * adapter.
     */
    public void updateAdapterForState() {
        BaseAdapter newAdapter = null;
        if (!mSearching) {
            if (mCurrentState == LocationListState.STATE_LIST) {
                is_typing_state_changed=1;
                newAdapter = mStateAdapter;
            } else if (mCurrentState == LocationListState.REGION_LIST) {
                newAdapter = mRegionAdapter;
                is_typing_state_changed=2;
            }
        } else {
            newAdapter = mSearchAdapter;
        }


        // While searching, the adapter of the current browse list is also told its data changed,
        // though it is not the one being shown.
        if (mSearching) {
            if (mCurrentState == LocationListState.STATE_LIST) {
                mStateAdapter.notifyDataSetChanged();
            } else if (mCurrentState == LocationListState.REGION_LIST) {
                mRegionAdapter.notifyDataSetChanged();
            }
        }

        setListAdapter(newAdapter);
    }

    /**
     * An unchanged state does nothing; during a search only the field changes, and the new list
     * appears when setSearching(false) calls updateAdapterForState.
     */
    public void setState(LocationListState newState) {
        if (mCurrentState == newState) {
            return;
        }
        mCurrentState = newState;

        if (mSearching) {
            return;
        }
        updateAdapterForState();
    }

    /**
     * Adapters are swapped only when the mode flips, so further searches while already searching
     * keep the same search adapter and rely on its notifyDataSetChanged.
     */
    public void setSearching(boolean searching) {
        if (searching == mSearching) {
            return;
        }
        mSearching = searching;
        updateAdapterForState();
    }

    /**
     * An empty term ends search mode and restores the browse list. Any other term rebuilds and
     * notifies the search data before switching mode, so the adapter already holds the new results
     * when it is set. Every call is logged, including empty ones; a null term throws at isEmpty.
     */
    public void updateAdapter(String searchTerm) {


        handleFlurry(searchTerm);


        if (searchTerm.isEmpty()) {
            setSearching(false);
        } else {
            mSearchAdapter.adapterData = getCombinedResults(searchTerm);
            mSearchAdapter.notifyDataSetChanged();
            setSearching(true);
        }
    }

    /**
     * Sends one analytics event per call, with the raw term and the user type as string
     * parameters.
     */
    private void handleFlurry(String searchTerm) {
        //Flurry
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Search Criteria", searchTerm);
        articleParams.put("User Type", FlurryUtils.userType(getActivity()) + "");
        FlurryAgent.logEvent("Regions Search Criteria", articleParams);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        RealmObject selectedData = null;
        if (mSearching) {
            selectedData = (RealmObject) mSearchAdapter.getItem(position);
        } else {
            switch (mCurrentState) {
                case REGION_LIST:
                    selectedData = (CBSA) getListAdapter().getItem(position);
                    break;
                case STATE_LIST:
                    selectedData = (State) getListAdapter().getItem(position);
                    break;
                default:
                    break;
            }
        }

        anInterface.itemSelected(selectedData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state and region adapters get every record plus the favourites, both sorted by Name;
        // updateAdapter later replaces the search adapter's empty list.
        mStateAdapter = new StateAdapter(getActivity(), getAllStates(), getAllStatesFavs());
        mRegionAdapter = new RegionAdapter(getActivity(), getAllRegions(), getAllRegionsFavs());
        mSearchAdapter = new LocationSearchAdapter(getActivity(), new ArrayList<GenericLocation>());

        baseListFragmentInterface = this;

        updateAdapterForState();
    }

    private RealmResults<State> getAllStates() {
        return RealmUtils.getRealmObjects(State.class).sort("Name", Sort.ASCENDING);
    }

    private RealmResults<State> getAllStatesFavs() {
        return RealmUtils.getRealmObjectsStatesFavs(State.class).sort("Name", Sort.ASCENDING);
    }

    private RealmResults<CBSA> getAllRegions() {
        return RealmUtils.getRealmObjects(CBSA.class).sort("Name", Sort.ASCENDING);
    }

    private RealmResults<CBSA> getAllRegionsFavs() {
        return RealmUtils.getRealmObjectsStatesFavs(CBSA.class).sort("Name", Sort.ASCENDING);
    }

    public enum LocationListState {
        STATE_LIST, REGION_LIST
    }

    /**
     * Wraps either a region or a state so that one search list can hold both kinds. Each
     * constructor sets only one of stateData and cbsaData, and getName and getData read whichever
     * one is set.
     */
    public class GenericLocation {
        public GenericLocation(CBSA newCBSAData, String flag) {
            cbsaData = newCBSAData;
            is_state_reg = flag;
        }

        public GenericLocation(State newStateData, String flag) {
            stateData = newStateData;
            is_state_reg = flag;
        }

        public State stateData = null;
        public CBSA cbsaData = null;
        public String is_state_reg;

        public String getName() {
            return stateData != null ? stateData.realmGet$Name() : cbsaData.realmGet$ShortName();
        }

        public RealmObject getData() {
            return stateData != null ? stateData : cbsaData;
        }
    }


    private List<CBSA> getRegions(String searchTerm) {
        // A null term returns every region; otherwise it returns the regions whose ShortName
        // contains the term, ignoring case. The results are copied into an ArrayList so that
        // Collections.sort can reorder them.
        RealmResults<CBSA> queryResults = (searchTerm == null) ? RealmUtils.getRealmObjects(CBSA.class) :
                RealmUtils.getRealmObjects(CBSA.class).where().contains("ShortName", searchTerm, Case.INSENSITIVE).findAll();


        List<CBSA> resultArray = new ArrayList<>();
        resultArray.addAll(queryResults);

        Collections.sort(resultArray, new Comparator<CBSA>() {
            @Override
            public int compare(CBSA lhs, CBSA rhs) {

                String lhsShortName = lhs.realmGet$ShortName();
                String rhsShortName = rhs.realmGet$ShortName();


                // The suffix is the text after the first ", ", so "Austin, TX" gives "TX". Without
                // a comma indexOf returns -1, so the suffix is the name minus its first character.
                String lhsShortNamePrefix = lhsShortName.substring(lhsShortName.indexOf(", ") + 2);
                String rhsShortNamePrefix = rhsShortName.substring(rhsShortName.indexOf(", ") + 2);

                // Regions with a two-letter suffix come first, grouped by that suffix, then by
                // Name; the others (a longer suffix, such as a multi-state one, or none) follow by
                // Name alone. Keeping the two kinds apart keeps the order transitive.
                if (lhsShortNamePrefix.length() == 2 && rhsShortNamePrefix.length() == 2) {

                    if (lhsShortNamePrefix.equals(rhsShortNamePrefix)) {
                        return lhs.realmGet$Name().compareToIgnoreCase(rhs.realmGet$Name());
                    }

                    return lhsShortNamePrefix.compareToIgnoreCase(rhsShortNamePrefix);
                }
                if (lhsShortNamePrefix.length() == 2 || rhsShortNamePrefix.length() == 2)
                    return lhsShortNamePrefix.length() == 2 ? -1 : 1;


                return lhs.realmGet$Name().compareToIgnoreCase(rhs.realmGet$Name());
            }
        });
        return resultArray;
    }

    /**
     * Regions matched on ShortName come first, in the comparator's order. States matched on Name
     * follow, in the order the Realm query returns them. Each entry is tagged "region" or "state".
     */
    private List<GenericLocation> getCombinedResults(String searchTerm) {
        List<GenericLocation> results = new ArrayList<>();

        List<CBSA> cbsaArrayList = getRegions(searchTerm);

        RealmResults<State> queryResults = RealmUtils.getRealmObjects(State.class).where().contains("Name", searchTerm, Case.INSENSITIVE).findAll();
        List<State> stateList = queryResults;

        for (CBSA currentCBSA : cbsaArrayList) {
            results.add(new GenericLocation(currentCBSA, "region"));
        }

        for (State currentState : stateList) {
            results.add(new GenericLocation(currentState,"state"));
        }

        return results;
    }

}
