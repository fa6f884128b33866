/*
 * Lists covered alternative coverages in a ListFragment whose search bar filters them by drug
 * name. setAdapter builds a CoveredAlternativesAdapter, but the adapter is attached and the
 * progress view hidden only after the adapter reports that loading has finished. Keystrokes arrive
 * from the base class as didEnterSearchTerm, which sets the adapter's state and rebuilds its
 * filtered list. Row taps hand the tapped PlanCoverage to the listener given to getInstance.
 */
package braletro.mmit.com.formulary.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.listadapters.CoveredAlternativesAdapter;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.Product;

public class AlternativesFragment extends BaseCustomListFragment implements BaseListFragmentInterface {

    CoveredAlternativesAdapter adapter;


    ListInteractionListener<PlanCoverage> mListener;

    @Override
    public void onCreate (Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The views do not exist yet, so the base class stores this request and applies the
        // heading colour in onViewCreated.
        setListViewBackground(true);

        // Registering itself makes the base class's search-bar watcher call didEnterSearchTerm
        // here.
        baseListFragmentInterface = this;
    }

    public static AlternativesFragment getInstance (ListInteractionListener<PlanCoverage> listener) {
        AlternativesFragment frag = new AlternativesFragment();
        frag.mListener = listener;
        return frag;
    }

    public void setAdapter(ArrayList<PlanCoverage> coveredAlternatives) {
        // The list stays unattached until the loading callback fires. The callback posts to the UI
        // thread because setListAdapter and the visibility change touch views, and it is skipped
        // when the fragment has no activity.
        adapter = new CoveredAlternativesAdapter(coveredAlternatives, getActivity(), new CoveredAlternativesAdapter.CoveredAlternativesListener() {
            @Override
            public void onAlternativesFinishedLoading() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            setListAdapter(adapter);
                            setProgressIndicator(false);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onListItemClick (ListView lv, View v, int position, long id) {
        super.onListItemClick(lv, v, position, id);
        if (mListener == null)
            return;

        PlanCoverage p = (PlanCoverage) adapter.getItem(position);

        mListener.onListItemPressed(position, p);
    }



    @Override
    public void didEnterSearchTerm (String searchTerm) {

        // Text typed before setAdapter has run is ignored, because filtering reads the adapter's
        // lists.
        if (adapter == null)
            return;

        onSearchTermChanged(searchTerm);
    }

    public void onSearchTermChanged (String searchTerm) {
        if (searchTerm.isEmpty())
            adapter.mState = CoveredAlternativesAdapter.Current_State.AllHidden;
        else
            adapter.mState = CoveredAlternativesAdapter.Current_State.Filtering;

        filterDataSet(searchTerm);
    }

    public void filterDataSet (String searchTerm) {
        ArrayList<PlanCoverage> filtered = new ArrayList<>();
        if (searchTerm == null || searchTerm.length() == 0)
            filtered.addAll(adapter.mAllSorted);
        else {
            searchTerm = searchTerm.toLowerCase();
            // This is a case-insensitive substring match on the drug name: the term "Ator" becomes
            // "ator" and keeps a coverage whose drug is "Atorvastatin". A coverage whose ProductId
            // finds no product is dropped.
            for (PlanCoverage coverage : adapter.mAllSorted) {
                Product p = adapter.mAllProducts.get(coverage.ProductId);
                if (p != null && p.realmGet$Drug().realmGet$Name().toLowerCase().contains(searchTerm))
                    filtered.add(coverage);
            }
        }
        adapter.mAllFiltered = filtered;
        adapter.notifyDataSetChanged();
    }

}
