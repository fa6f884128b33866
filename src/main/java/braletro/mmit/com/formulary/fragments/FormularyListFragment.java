/*
 * Shows formulary plans in a list with the search bar turned off, ordered by the sort type stored
 * in shared preferences: lives, name or tier status. setFormularyListAdapter sorts the given list
 * and wraps it in a FormularyListAdapter. Row taps go to the host activity, which onAttach
 * requires to implement StateListInteractionListener. Taps that selectedParent triggers for a
 * parent id take the same route.
 */
package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.listadapters.FormularyListAdapter;
import braletro.mmit.com.formulary.model.FormularySearchData;
import braletro.mmit.com.formulary.model.SortType;
import braletro.mmit.com.formulary.model.UnifiedTier;

public class FormularyListFragment extends BaseCustomListFragment {

    /**
     * After setFormularyListAdapter, this is the very list passed in, sorted in place; its order
     * matches the adapter rows that selectedParent indexes.
     */
    public ArrayList<FormularySearchData> plans;
    FormularyListAdapter mAdapter;

    StateListInteractionListener mListener;

    SortType sortType;

    // Most lives first
    Comparator<FormularySearchData> livesSort = new Comparator<FormularySearchData>() {
        @Override
        public int compare (FormularySearchData h1, FormularySearchData h2) {
            // Compares the second item's lives to the first's, which reverses the order: with
            // plans of 500 and 200 lives, compare(200-plan, 500-plan) is positive, so the 500 plan
            // sorts ahead.
            return Integer.valueOf(h2.controllerCoverage.Lives).compareTo(Integer.valueOf(h1.controllerCoverage.Lives));
        }
    };

    /**
     * Orders by UnifiedTier Sort ascending, with two Realm lookups per comparison. A tier not
     * stored locally sorts last.
     */
    Comparator<FormularySearchData> summaryCoverageComparator = new Comparator<FormularySearchData>() {
        @Override
        public int compare (FormularySearchData fsd1, FormularySearchData fsd2) {

            UnifiedTier UT = RealmUtils.getRealmObjects(UnifiedTier.class)
                    .where()
                    .equalTo("UnifiedTierId", Integer.valueOf(fsd1.controllerCoverage.UnifiedTier.UnifiedTierId))
                    .findFirst();
            UnifiedTier other_UT = RealmUtils.getRealmObjects(UnifiedTier.class)
                    .where()
                    .equalTo("UnifiedTierId", Integer.valueOf(fsd2.controllerCoverage.UnifiedTier.UnifiedTierId))
                    .findFirst();

            // Two missing tiers compare equal; a single missing tier returns 1 when it is the
            // first argument, which puts it after the stored one.
            if (UT == null || other_UT == null)
                return UT == other_UT ? 0 : UT == null ? 1 : -1;

            if (UT.realmGet$Sort() > other_UT.realmGet$Sort())
                return 1;
            else if (UT.realmGet$Sort() < other_UT.realmGet$Sort())
                return -1;
            else
                return 0;
        }
    };

    @Override
    public void onCreate (Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Called before the view exists, so the base class hides the search bar once the views are
        // created.
        setSearchBarEnabled(false);
    }

    @Override
    public void onListItemClick (ListView lv, View v, int position, long id) {

        FormularySearchData fsd = (FormularySearchData) getListAdapter().getItem(position);
        // Items come from the list adapter, so position indexes the sorted plans.
        mListener.onStateItemSelected(position, fsd);

        super.onListItemClick(lv, v, position, id);
    }

    public void selectedParent (int ParentId) {
        if (getView() == null)
            return;

        if (plans == null) {
            return;
        }

        // If no plan has the given parent id, the first row, position 0, is selected.
        int newPos = 0;


        for (int x=0; x<plans.size();x++) {
            FormularySearchData fsd = plans.get(x);
            if (fsd.parent.realmGet$ParentId() == ParentId) {
                newPos = x;
                break;
            }
        }

        ListView list = getListView();
        // A row view is built with no parent just to satisfy performItemClick, which goes through
        // onListItemClick and so reaches the host listener as if the user had tapped.
        getListView().performItemClick(list.getAdapter().getView(newPos, null, null), newPos,
                list.getAdapter().getItemId(newPos));
    }


    public void setFormularyListAdapter (ArrayList<FormularySearchData> tmpPlans) {
        if (tmpPlans == null) return;

        plans = sortData(tmpPlans);

        mAdapter = new FormularyListAdapter(this, plans);

        setListAdapter(mAdapter);
    }

    public void setListViewVisibility (int visibility) {
        if (getView() != null)
            getListView().setVisibility(visibility);
    }

    private ArrayList<FormularySearchData> sortData (ArrayList<FormularySearchData> plans) {


        ArrayList<FormularySearchData> returnThis = new ArrayList<>();

        // Without an activity the preference cannot be read, and the input is returned in its
        // original order.
        if (getActivity() == null) {
            return plans;
        }

        SharedPreferences sP = getActivity().getSharedPreferences("braletro.mmit.com.SortPreference", Context.MODE_PRIVATE);
        if (sP.contains("braletro.mmit.com.sortType")) {
            // The stored string must be the exact name of a SortType constant, or valueOf throws
            // IllegalArgumentException; a missing key means LIVES.
            sortType = SortType.valueOf(sP.getString("braletro.mmit.com.sortType", "Lives"));
        } else {
            sortType =  SortType.LIVES;
        }

        if (sortType != null) {

            switch (sortType) {
                case LIVES:
                    returnThis = livesSort(plans);
                    break;
                case NAME:
                    returnThis = nameSort(plans);
                    break;
                case STATUS:
                    returnThis = statusSort(plans);
                    break;
            }
        }

        return returnThis;
    }

    /**
     * The three sort helpers reorder the given list in place and return that same list.
     */
    private ArrayList<FormularySearchData> livesSort (ArrayList<FormularySearchData> in) {
        Collections.sort(in, livesSort);
        return in;
    }

    private ArrayList<FormularySearchData> statusSort (ArrayList<FormularySearchData> in) {
        Collections.sort(in, summaryCoverageComparator);
        return in;
    }

    private ArrayList<FormularySearchData> nameSort (ArrayList<FormularySearchData> in) {
        // Uses the natural ordering of FormularySearchData; a list that contains a null element is
        // returned unsorted.
        if (in != null && !in.contains(null))
            Collections.sort(in);

        return in;
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so mListener is non-null from attach until onDetach clears
        // it.
        if (!(context instanceof StateListInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement GreyBoxInteractionListener");
        }
        mListener = (StateListInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface StateListInteractionListener {
        void onStateItemSelected(int position, FormularySearchData item);
    }

}
