/*
 * Shows one payer's plan coverages for a single drug in a list. The caller fills the public fields
 * and then calls setAdapterData, which does several steps in turn. It filters the coverages
 * against plans stored in Realm and sorts them by the saved sort preference. It then hands them to
 * a new SublistAdapter, logs the selected payer to Flurry, and scrolls to a requested plan. The
 * host activity must implement AlternativeButtonListener, or onAttach throws. Star presses save or
 * delete PlanFavorites rows in Realm, and restriction presses go to mRestrictionItemClickListener.
 */
package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import braletro.mmit.com.formulary.Interfaces.PlanRecommendedAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.RestrictionItemClickListener;
import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.listadapters.SublistAdapter;
import braletro.mmit.com.formulary.model.ControllerCoverages;
import braletro.mmit.com.formulary.model.Drug;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.PayerApprovedChannelControllers;
import braletro.mmit.com.formulary.model.PayerApprovedFormulary;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.PlanFavorites;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.RecommendedAlternative;
import braletro.mmit.com.formulary.model.SortType;

public class SublistFragment extends BaseCustomListFragment implements SublistAdapter.RestrictionsPressedListener, PlanRecommendedAlternativesInterface, StarToggleListener {

    public static final String TAG = "SublistFragment";

    /**
     * Comes from the host in onAttach and is pushed into whichever adapter exists, so attach order
     * does not matter.
     */
    private SublistAdapter.AlternativeButtonListener mListener;
    /**
     * When non-null, setAdapterData scrolls to the row whose PlanId matches and returns whether it
     * was found.
     */
    public Integer planIDToSelect;
    public Drug drug;
    /**
     * newInstance does not set this, so the caller assigns it. The adapter receives it, and
     * favorites are saved and removed under it.
     */
    public String stateId;
    public String locationType;
    /**
     * Used as the ParentId for the Flurry payer lookup. Together with channelId, it also picks the
     * PayerApprovedChannelControllers row that changes filtering and lives sorting.
     */
    public int controllerId;
    public int channelId;

    SortType sortType;
    SublistAdapter mAdapter;

    Context mContext;

    public RestrictionItemClickListener mRestrictionItemClickListener;

    private Product mAnchorProduct;

    private PayerApprovedFormulary payerApprovedFormulary;

    /**
     * Values go straight into fields rather than into arguments. A fragment the system recreates
     * through the empty constructor therefore starts with them unset.
     */
    public static SublistFragment newInstance(Context context, Integer planIDToSelect, RestrictionItemClickListener clickListener, Drug drug, int controllerId, int channelId, Product anchorProduct) {

        SublistFragment fragment = new SublistFragment();

        fragment.planIDToSelect = planIDToSelect;
        fragment.mContext = context;
        fragment.mRestrictionItemClickListener = clickListener;
        fragment.drug = drug;
        fragment.controllerId = controllerId;
        fragment.channelId = channelId;
        fragment.mAnchorProduct = anchorProduct;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchBarEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();
        // Zero divider height removes the separator lines between rows.
        lv.setDividerHeight(0);
    }

    /**
     * Records the selected payer. User Type is FlurryUtils.userType.
     */
    private void sendLogToFlurry(Parent selectedParent){

        Map<String, String> plenRefData = new HashMap<String, String>();
        plenRefData.put("Name", selectedParent.realmGet$Name());
        plenRefData.put("Parent Id", selectedParent.realmGet$ParentId()+"");
        plenRefData.put("ParentType Id", selectedParent.realmGet$ParentTypeId()+"");
        plenRefData.put("User Type", FlurryUtils.userType(mContext)+"");
        FlurryAgent.logEvent("Payer/PBM Selected", plenRefData);
    }

    // This will only return true if there are results and the scroll was successful
    public boolean setAdapterData(ControllerCoverages data, Context context, LinkedHashMap<String, RecommendedAlternative[]> recommendedPlans) {
        // With no view there is no list to fill, so sortedData and the adapter are left as they
        // were.
        if (getView() == null)
            return false;

        if (data != null) {
            // Replaces the list inside the caller's object, so the caller sees the filtered
            // coverages too.
            data.PlanCoverages = planFilter(data);
            sortedData = sortData(data);
        } else {
            // A null response still produces an adapter, backed by an empty coverages object.
            sortedData = new ControllerCoverages();
        }
        // This fragment is passed three times, once for each listener interface it implements.
        mAdapter = new SublistAdapter(this, sortedData, context, this, drug, recommendedPlans, mAnchorProduct, stateId, this);
        // onAttach may have run before any adapter existed, so the stored listener is attached
        // here as well.
        if (mListener != null) {
            mAdapter.setButtonListener(mListener);
        }
        setListAdapter(mAdapter);
        setProgressIndicator(false);

        // Finds the payer whose ParentId equals controllerId, only so the selection can be logged.
        Parent selectedParent = RealmUtils.getRealmObjects(Parent.class).where()
                .equalTo("ParentId", controllerId)
                .findFirst();

        sendLogToFlurry(selectedParent);
        if (planIDToSelect != null)
            return scrollTo(planIDToSelect.intValue());
        else return false;
    }

    /**
     * Only when a channel-controller row exists are coverages collapsed; otherwise they pass
     * through unchanged. Coverages whose plan is missing from Realm are dropped. Lives are summed
     * per FormularyId over all remaining plans, including PlanTypeId 4. Only plans with other type
     * ids are kept, one per Formulary name, and a later one replaces an earlier one. Example: A
     * (FormularyId 7, Lives 100, "X") and B (FormularyId 7, Lives 50, "X") give just B, with Lives
     * 150.
     */
    private ArrayList<PlanCoverage> planFilter(ControllerCoverages data) {
        if (data == null)
            return new ArrayList();
        PayerApprovedChannelControllers channelControllers = RealmUtils.getRealmObjects(PayerApprovedChannelControllers.class).where().equalTo("controllerId", controllerId).equalTo("channelId", channelId).findFirst();
        if (channelControllers == null)
            return data.PlanCoverages;
        ArrayList<PlanCoverage> pcList = new ArrayList();
        HashMap<String, PlanCoverage> pcMap = new HashMap();
        HashMap<Integer,Integer> lives = new HashMap();
        for(PlanCoverage planCoverage: data.PlanCoverages){
            Plan plan = RealmUtils.getRealmObjects(Plan.class).where().equalTo("PlanId", planCoverage.PlanId).findFirst();
            if (plan == null)
                continue;
            else if (lives.containsKey(planCoverage.FormularyId)) {
                Integer totalLives = lives.get(planCoverage.FormularyId);
                lives.put(planCoverage.FormularyId, totalLives+plan.realmGet$Lives());
            }
            else
                lives.put(planCoverage.FormularyId, plan.realmGet$Lives());
            if (plan.realmGet$PlanTypeId() != 4) {
                planCoverage.showFormularyName = true;
                pcMap.put(plan.realmGet$Formulary(), planCoverage);
            }
        }
        // HashMap values come back in no set order; sortData puts them in order afterwards.
        pcList.addAll(new ArrayList<PlanCoverage>(pcMap.values()));
        for (PlanCoverage pc: pcList)
            pc.Lives = lives.get(pc.FormularyId);
        return pcList;
    }

    /**
     * Linear search over sortedData. The index of the first matching PlanId is used directly as
     * the list position.
     */
    public boolean scrollTo(int planID) {
        if (sortedData != null && sortedData.PlanCoverages != null) {
            for (int i=0;i<sortedData.PlanCoverages.size();i++) {
                PlanCoverage planCoverage = sortedData.PlanCoverages.get(i);
                if (planCoverage.PlanId == planID) {
                    getListView().setSelection(i);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns null when no activity is attached. Otherwise it sorts data.PlanCoverages in place
     * and returns the same object.
     */
    private ControllerCoverages sortData(ControllerCoverages data) {
        if (getActivity() == null || data == null)
            return null;
        SharedPreferences prefs = getActivity().getSharedPreferences("braletro.mmit.com.SortPreference",
                Context.MODE_PRIVATE);
        // The stored text goes through SortType.valueOf, so it must be an exact constant name. A
        // missing key selects LIVES.
        if (prefs.contains("braletro.mmit.com.sortType")) {
            String strVal = prefs.getString("braletro.mmit.com.sortType", "Lives");
            sortType = SortType.valueOf(strVal);
        } else
            sortType = SortType.LIVES;
        if (sortType != null) {
            switch (sortType) {
                case NAME:
                    data = nameSort(data);
                    break;
                case LIVES:
                    // This is the same lookup that planFilter uses. When a row exists, the list
                    // has already been collapsed per formulary and gets the formulary-aware
                    // comparator.
                    PayerApprovedChannelControllers channelControllers = RealmUtils.getRealmObjects(PayerApprovedChannelControllers.class).where().equalTo("controllerId", controllerId).equalTo("channelId", channelId).findFirst();
                    if (channelControllers == null)
                        data = livesSort(data);
                    else
                        data = livesSortWithFormulary(data);
                    break;
                case STATUS:
                    data = statusSort(data);
                    break;
            }
        }
        return data;
    }

    private ControllerCoverages livesSort(ControllerCoverages data) {
        if (data == null)
            return null;
        Collections.sort(data.PlanCoverages, SortComparators.livesSort);
        return data;
    }

    private ControllerCoverages livesSortWithFormulary(ControllerCoverages data) {
        if (data == null || data.PlanCoverages == null)
            return null;
        Collections.sort(data.PlanCoverages, SortComparators.livesSortWithFormulary);
        return data;
    }

    private ControllerCoverages statusSort(ControllerCoverages data){
        if(data == null || data.PlanCoverages == null)
            return null;
        Collections.sort(data.PlanCoverages, SortComparators.planCoverageComparator);
        return data;
    }

    private ControllerCoverages nameSort(ControllerCoverages data){
        if(data == null || data.PlanCoverages == null)
            return null;
        // Uses PlanCoverage's own natural ordering.
        Collections.sort(data.PlanCoverages);
        return data;
    }

    /**
     * The list currently handed to the adapter; scrollTo searches it.
     */
    private ControllerCoverages sortedData;

    @Override
    public void onResume() {
        super.onResume();
        // The list itself is made non-clickable again on every resume.
        getListView().setClickable(false);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails fast with a RuntimeException.
        if (context instanceof SublistAdapter.AlternativeButtonListener) {
            mListener = (SublistAdapter.AlternativeButtonListener) context;
            if (mAdapter != null)
                mAdapter.setButtonListener(mListener);
        } else throw new RuntimeException(context.toString() + " must implement AlternativeButtonListener");
    }

    @Override
    public void onStarToggled(Product product, boolean checked) {
    }

    @Override
    public void onRestrictionsPressedListener(int listPos, PlanCoverage planCoverage) {
        // Only the coverage is forwarded; the list position is not used.
        handleRestrictionItemClicked(planCoverage);
    }

    private void handleRestrictionItemClicked(PlanCoverage planCoverage) {

        Boolean shouldAnimate = true;

        // Always asks the receiver to animate.
        mRestrictionItemClickListener.restrictionItemWasClicked(planCoverage, shouldAnimate);
    }

    @Override
    public void planRecommendedAlternativesResponse(RecommendedAlternative[] networkResponse) {

    }


	/**
	 * Favorites are stored and removed by plan id, stateId and channelId. Unchecking only finds
	 * the saved row if stateId and channelId are the same as they were when it was saved. A row
	 * whose plan is not stored locally has no plan to keep, so its star changes nothing.
	 */
	@Override
	public void onStarToggled(Plan plan,String drugName, boolean checked) {
		if(plan != null){
			// The Flurry event is logged before the Realm write or removal.
			handleFlurry(plan.realmGet$Name(), plan.realmGet$PlanId()+"", checked);
		} else {
			return;
		}

		if (checked){
			// The saved row keeps the current stateId, locationType and channelId. Removal later
			// has to match stateId and channelId.
			PlanFavorites planFavorite = new PlanFavorites(plan.realmGet$PlanId(), plan, stateId,"", locationType, channelId);
			RealmUtils.saveDataToRealm(planFavorite);

		} else {
			RealmUtils.removePlanFavorite(plan.realmGet$PlanId(), stateId, channelId);
		}
	}

	private void handleFlurry(String planName, String planId, boolean checked){
		Map<String, String> plenRefData = new HashMap<String, String>();
		plenRefData.put("Plan", planName);
		plenRefData.put("Plan Id", planId);
		// User type here comes from the activity, whereas sendLogToFlurry uses the stored
		// mContext.
		plenRefData.put("User Type", FlurryUtils.userType(getActivity())+"");
		// The event name records whether the plan was favorited or unfavorited.
		if(checked){
			FlurryAgent.logEvent("Plan Favorited", plenRefData);
		} else {
			FlurryAgent.logEvent("Plan UnFavorited", plenRefData);
		}
	}

}
