package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import io.realm.ParentRealmProxy;
import io.realm.PlanRealmProxy;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.PlanSearchListItemSelected;
import braletro.mmit.com.formulary.Interfaces.PlansResponseInterface;
import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.listadapters.PlanListAdapter;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanFavorites;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.request.Request;

/**
 * Fragment that shows a list of plans based on an id.
 */

public class PlanListFragment extends BaseCustomListFragment implements BaseListFragmentInterface, PlansResponseInterface, StarToggleListener {

    /**
     * Exactly one of stateID and cbsaID is set by newInstance. The other stays null, and that null
     * is how the rest of the class tells a state list from a CBSA list.
     */
    int channelID;
    Integer cbsaID;
    String stateID;
    PlanListAdapter planListAdapter;
    Plan.Plans plans;
    Context mContext;
    int controllerId;
    public PlanSearchListItemSelected realmListAdapterInterface;

    /**
     * Create a new instance Channel ID, Entity ID and Context
     * @param entityID id for state or cbsa
     * @param channelID id for which type of plans to fetch
     * @param context context used for requests
     * @return an instance of this fragment
     */
    public static PlanListFragment newInstance(String entityID, int channelID, Context context, int filterKey){
        // Only stateID is set here, so cbsaID stays null and the state branch is used in onCreate,
        // onStarToggled and setAdapter.
        PlanListFragment f = new PlanListFragment();
        f.stateID = entityID;
        f.channelID = channelID;
        f.mContext = context;
        f.controllerId = filterKey;
        return f;
    }

    /**
     * Only cbsaID is set here, so stateID stays null and every region check falls through to the
     * CBSA branch.
     */
    public static PlanListFragment newInstance(Integer cbsaID, int channelID, Context context, int filterKey){
        PlanListFragment f = new PlanListFragment();
        f.cbsaID = cbsaID;
        f.channelID = channelID;
        f.mContext = context;
        f.controllerId = filterKey;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseListFragmentInterface = this;
        // The reply arrives through plansResponse because this fragment is registered as the
        // request's listener. Only one of the two calls below runs, because only one ID is
        // non-null.
        Request request = new Request(mContext);
        request.plansResponseInterface = this;
        if (stateID != null){
            request.filteredPlans(channelID, stateID, null, null);
        }
        if (cbsaID != null){
            request.filteredPlans(channelID, null, cbsaID, null);
        }
    }

    @Override
    public void plansResponse(Plan.Plans p) {
        // A null reply leaves planListAdapter unset, so didEnterSearchTerm ignores typing until
        // plans load.
        plans = p;
        if (plans != null)
            setAdapter();
    }

    /**
     * Protocol method that gets text term from a EditText and passes it down
     */
    public void didEnterSearchTerm(String term) {
        // Search terms are dropped until setAdapter has built the adapter.
        if (planListAdapter != null) {
            handleFlurry(term);
            onSearchTermChanged(term);
        }
    }

    public void onSearchTermChanged(String term) {
        if(term.isEmpty()) {
            planListAdapter.mSearching = false;
        }else{
            planListAdapter.mSearching = true;
        }
        filterDataSet(term);
    }

    /**
     * Get raw list from adapter and determine if each object contains what was just typed in
     * the editText and create a filteredList containing the new array.
     */

    public void filterDataSet(String searchTerm) {

        // An empty or null term restores the full list. Any other term is matched
        // case-insensitively as a substring, so "blue" matches "Blue Plan".
        ArrayList<RealmObject> filteredList = new ArrayList<>();
        if (searchTerm == null || searchTerm.length() == 0) {
            filteredList.addAll(planListAdapter.realmList);
        } else {
            searchTerm = searchTerm.toLowerCase();
            for (RealmObject listWord : planListAdapter.realmList) {
                // The checks are against the Realm proxy classes, so only Realm-managed objects
                // can match; any other instance is left out of the results.
                if(listWord instanceof PlanRealmProxy){
                    // isFormulary is set only by filterPlans. Plans marked that way are matched on
                    // formulary name, and all others on plan name.
                    if (((Plan) listWord).isFormulary){
                        if (((Plan) listWord).realmGet$Formulary().toLowerCase().contains(searchTerm)) {
                            filteredList.add(listWord);
                        }
                    }else {
                        if (((Plan) listWord).realmGet$Name().toLowerCase().contains(searchTerm)) {
                            filteredList.add(listWord);
                        }
                    }
                }
                if(listWord instanceof ParentRealmProxy){
                    // Parents are matched on Name here but sorted on ShortName in sortDataSet.
                    if (((Parent) listWord).realmGet$Name().toLowerCase().contains(searchTerm)) {
                        filteredList.add(listWord);
                    }
                }
            }
        }
        // The filtered list is re-sorted, so search results keep the same order as the unfiltered
        // list.
        planListAdapter.filteredList = sortDataSet(filteredList);
        planListAdapter.notifyDataSetChanged();
    }

    private void handleFlurry(String term){
        Map<String, String> searchType = new HashMap<>();
        searchType.put("Search Criteria", term);
        String user = FlurryUtils.userType(mContext);
        searchType.put("User Type", user + "");
        FlurryAgent.logEvent("Payer/PBM/Plan Search", searchType);
    }

    @Override
    public void onStarToggled(Product selection, boolean shouldFavorite) {

    }

    /**
     * Favorites or unfavorites a plan
     * @param selection plan
     * @param locationId region id to remove the favorite from, or empty to use the current region
     * @param shouldFavorite true to favorite, false to unfavorite
     */
    @Override
    public void onStarToggled(Plan selection, String locationId, boolean shouldFavorite) {

        if (selection!= null)
            handleFlurry(selection.realmGet$Name(), selection.realmGet$PlanId() + "", shouldFavorite);

        // The favorite is scoped to the region this fragment was created for. A CBSA ID of 31080
        // becomes "31080" with type "Region".
        String regionID;
        String regionType;
        if (stateID != null){
            regionID = stateID;
            regionType = "State";
        }else {
            regionID = Integer.toString(cbsaID);
            regionType = "Region";
        }

        if (shouldFavorite) {
            PlanFavorites planFavourites = new PlanFavorites(selection.realmGet$PlanId(), selection, regionID, "", regionType, channelID);
            RealmUtils.saveDataToRealm(planFavourites);
        } else {

            // An empty locationId means the favorite is removed from the current region.
            if("".equals(locationId)) {
                locationId = regionID;
            }
            // Removal uses the plan's own channel ID, not this fragment's channelID.
            RealmUtils.removePlanFavorite(selection.realmGet$PlanId(), locationId, selection.realmGet$ChannelId());
        }
    }

    private void handleFlurry(String planName, String planID, boolean shouldFavorite){
        Map<String, String> productInfo = new HashMap<>();
        productInfo.put("Plan", planName);
        productInfo.put("Plan Id", planID);
        String user = FlurryUtils.userType(getActivity());
        productInfo.put("User Type", user + "");
        if (shouldFavorite){
            FlurryAgent.logEvent("Plan Favorited", productInfo);
        }else {
            FlurryAgent.logEvent("Plan UnFavorited", productInfo);
        }
    }

    /**
     * Pass up clicked item to the fragments container
     * @param position position of list item clicked
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (realmListAdapterInterface != null){
            realmListAdapterInterface.itemSelected(planListAdapter.getItem(position));
        }
    }

    /**
     * Take the filtered data and use it to pass down to a new adapter.
     */

    public void setAdapter() {
        // Plans are re-read from Realm by ID, then their parents are added, and both kinds are
        // sorted together into one list.
        RealmResults<Plan> planRealmQuery = getPlanResultsFromPlanID(plans);
        RealmResults<Parent> parentRealmQuery = getParent(planRealmQuery);

        ArrayList<RealmObject> parentOrPlan = new ArrayList<>();
        parentOrPlan.addAll(planRealmQuery);
        parentOrPlan.addAll(parentRealmQuery);
        ArrayList<RealmObject> sortedList = sortDataSet(parentOrPlan);
        // This is the same region string that onStarToggled builds: the state ID, or else the CBSA
        // ID as text.
        String locationId = stateID;

        if (stateID == null){
            locationId = Integer.toString(cbsaID);
        }

        planListAdapter = new PlanListAdapter(getActivity(), sortedList, locationId, this);

        setListAdapter(planListAdapter);
    }

    /**
     * Gets rid of redundant formularies from the final data set
     * @param plans plans
     * @return one plan per formulary
     */
    private ArrayList<RealmObject> filterPlans(RealmResults<Plan> plans) {
        // This keeps one plan per formulary, and a later plan with the same formulary replaces an
        // earlier one. The output order follows the HashMap, not the input.
        ArrayList<RealmObject> entityArrayList = new ArrayList<>();
        HashMap<String, Plan> formularesMap = new HashMap<>();

        for (Plan plan : plans) {
            // This marks every input plan, which switches filterDataSet to matching on formulary
            // name.
            plan.isFormulary = true;
            formularesMap.put(plan.realmGet$Formulary(), plan);
        }

        ArrayList<Plan> distinctPlans = new ArrayList<>(formularesMap.values());
        entityArrayList.addAll(distinctPlans);

        return entityArrayList;
    }

    /**
     * Takes a filtered arraylist and sorts it based on parent or plan name
     * @param entityArrayList list from filtered list
     * @return sorted list
     */
    public ArrayList<RealmObject> sortDataSet(ArrayList<RealmObject> entityArrayList){
        // The list is sorted in place and the same instance is returned. Plans sort by Name and
        // Parents by ShortName, ignoring case. If either name is null the pair compares as equal.
        Collections.sort(entityArrayList, new Comparator<RealmObject>() {
            @Override
            public int compare(RealmObject obj1, RealmObject obj2) {
                String obj1Name = null, obj2Name = null;
                if (obj1 instanceof Plan){
                    obj1Name = ((Plan) obj1).realmGet$Name();
                }else if (obj1 instanceof Parent){
                    obj1Name = ((Parent) obj1).realmGet$ShortName();
                }
                if (obj2 instanceof Plan){
                    obj2Name = ((Plan) obj2).realmGet$Name();
                }else if (obj2 instanceof Parent){
                    obj2Name = ((Parent) obj2).realmGet$ShortName();
                }
                if(obj1Name != null && obj2Name != null)
                    return obj1Name.toLowerCase().compareTo(obj2Name.toLowerCase());
                return 0;
            }
        });
        return entityArrayList;
    }

    /**
     * Gets parent for the filtered list from the original realm data set
     * @param planRealmQuery filtered list
     * @return list containing parent plan
     */
    private RealmResults<Parent> getParent(RealmResults<Plan> planRealmQuery) {
        // This builds "ParentId == a OR ParentId == b ...", adding or() between terms but not
        // after the last. With no plans, it asks for ParentId -1, which no Parent has, so it
        // matches none rather than every Parent.
        RealmQuery<Parent> realmQuery = RealmUtils.getRealmObjects(Parent.class).where();
        if (planRealmQuery.isEmpty())
            realmQuery = realmQuery.equalTo("ParentId", -1);
        for (int x = 0; x < planRealmQuery.size(); x++) {
            realmQuery = realmQuery.equalTo("ParentId", planRealmQuery.get(x).realmGet$ControllerId());
            if (x != planRealmQuery.size() - 1)
                realmQuery.or();
        }
        return realmQuery.findAll();
    }

    /**
     * Results from query will be a list of plans where their plan id matches
     * the at least one plan id from the original realm data set
     */
    private RealmResults<Plan> getPlanResultsFromPlanID(Plan.Plans plans) {
        // This uses the same OR chain on PlanId. An empty plan list asks for PlanId -1, so no
        // stored Plan is returned rather than every one.
        RealmQuery<Plan> realmQuery = RealmUtils.getRealmObjects(Plan.class).where();
        if (plans.getList().isEmpty())
            realmQuery = realmQuery.equalTo("PlanId", -1);
        for (int x = 0; x < plans.getList().size(); x++) {
            realmQuery = realmQuery.equalTo("PlanId", plans.getList().get(x).realmGet$PlanId());
            if (x != plans.getList().size() - 1)
                realmQuery.or();
        }
        return realmQuery.findAll();
    }

}
