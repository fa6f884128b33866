package braletro.mmit.com.formulary.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.RecommenedAlternativesListClickListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.listadapters.RecommendedAlternativesListAdapter;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.ProductAlternative;
import braletro.mmit.com.formulary.model.RecommendedAlternative;

/**
 * Class representing the view for recommended alternatives in our app. It allows us to search for existing alternatives,
 * and lists them in an expandable list.
 */
public class RecommendAlternativesListFragment extends Fragment implements BaseListFragmentInterface, TextWatcher, ExpandableListView.OnChildClickListener {

    /**
     * Keys are product IDs as strings and are parsed with Integer.parseInt below. Each array holds
     * that product's alternatives across plans.
     */
    HashMap<String, RecommendedAlternative[]> recommendedAlternatives;
    RecommendedAlternativesListAdapter adapter;
    RecommenedAlternativesListClickListener listClickListener;
    ExpandableListView listView;
    private int selectedPlan;
    Product anchorProduct;

    /**
     * Method that accepts a map of the recommended alternatives for us to use in the view,
     * a listener we call when an item is clicked on in the view, a product class that represents
     * the product who's alternatives we are browsing
     * and it outputs an instance of itself when complete. The data go in the arguments, which the
     * system hands again to a fragment it recreates with the empty constructor; onCreate reads them.
     */
    public static RecommendAlternativesListFragment newInstance(HashMap<String, RecommendedAlternative[]> recAlts,
                                                                RecommenedAlternativesListClickListener recommenedAlternativesListClickListener,
                                                                Product anchorProduct, int selectedPlan) {
        RecommendAlternativesListFragment fragment = new RecommendAlternativesListFragment();
        Bundle args = new Bundle();
        args.putSerializable("recommendedAlternatives", recAlts);
        args.putInt("productId", anchorProduct.realmGet$ProductId());
        args.putInt("selectedPlan", selectedPlan);
        fragment.setArguments(args);
        fragment.listClickListener = recommenedAlternativesListClickListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendedAlternatives = (HashMap<String, RecommendedAlternative[]>) getArguments().getSerializable("recommendedAlternatives");
        anchorProduct = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", getArguments().getInt("productId")).findFirst();
        selectedPlan = getArguments().getInt("selectedPlan");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommened_alternatives_list_fragment, container, false);
    }

    /**
     * Method used to run separate thread and fill the list with existing Recommended Alternatives
     * @param view our view
     * @param savedInstanceState our state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list stays hidden and the progress indicator shows until the background fill
        // finishes.
        super.onViewCreated(view, savedInstanceState);
        ((EditText)view.findViewById(R.id.search)).addTextChangedListener(this);

        listView = view.findViewById(R.id.fragment_recommended_alternatives_list_fragment);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        listView.setBackgroundColor(getContext().getResources().getColor(R.color.colorListHeadings));
        listView.setVisibility(View.GONE);
        view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.recommended_alternatives_progress).setVisibility(View.VISIBLE);

        // These values are read on the main thread before the runnable starts and are captured as
        // finals for it.
        final int productTypeID = anchorProduct.realmGet$Drug().realmGet$DrugTypeId();
        final int selectedProductDoseID = anchorProduct.realmGet$Drug().realmGet$RoutedDoseFormMedId();
        // The host too is read here: the fragment can be detached before the fill ends.
        final FragmentActivity activity = getActivity();
        Log.e("Product", "" + anchorProduct.realmGet$Drug().realmGet$Name());
        Runnable fillListRunnable = new Runnable() {
            @Override
            public void run() {

                // For each key, only the first alternative for selectedPlan is kept. Keys with
                // none for that plan are dropped.
                HashMap<String, RecommendedAlternative> filteredAlternatives = new HashMap<>();
                for (String key: recommendedAlternatives.keySet()){
                    RecommendedAlternative[] alternatives = recommendedAlternatives.get(key);
                    for (RecommendedAlternative alternative: alternatives){
                        if (alternative.getPlanId() == selectedPlan){
                            filteredAlternatives.put(key, alternative);
                            break;
                        }
                    }
                }

                HashMap<String, RecommendedAlternative> anchorItemsFilteredDoses = new HashMap<>();
                // for form products, keep the alternatives with the same routed dose form
                if (productTypeID == 1){
                    for (String key: filteredAlternatives.keySet()){
                        Product alternativeProduct = RealmUtils.getRealmObjects(Product.class).where()
                                .equalTo("ProductId", Integer.parseInt(key)).findFirst();
                        if (selectedProductDoseID == alternativeProduct.realmGet$Drug().realmGet$RoutedDoseFormMedId()){
                            anchorItemsFilteredDoses.put(key, filteredAlternatives.get(key));
                        }
                    }
                    // if there were no alternatives with matching dose, add all of them
                    if (anchorItemsFilteredDoses.isEmpty()){
                        anchorItemsFilteredDoses.putAll(filteredAlternatives);
                    }
                }else {
                    anchorItemsFilteredDoses.putAll(filteredAlternatives);
                }

                TreeMap<String, RecommendedAlternative> sortedMap;
                // The custom key comparator is used only with two or more keys. With zero or one
                // key, order does not matter, so natural String order is enough.
                if (anchorItemsFilteredDoses.keySet().size() > 1) {
                    sortedMap = new TreeMap<>(SortComparators.sortProductAlternativeKeySet);
                    sortedMap.putAll(anchorItemsFilteredDoses);
                } else {
                    sortedMap = new TreeMap<>();
                    sortedMap.putAll(anchorItemsFilteredDoses);
                }

                // The adapter is assigned here, on the background thread. Until then onTextChanged
                // ignores input.
                adapter = new RecommendedAlternativesListAdapter(sortedMap, activity, listView, activity, selectedPlan);

                // View changes must run on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(adapter);
                        listView.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.recommended_alternatives_progress).setVisibility(View.GONE);
                    }
                });
            }
        };
        AsyncTask.execute(fillListRunnable);
    }

    /**
     * Method used that reacts to a click event on the list view, passing them to our delegate
     * @param expandableListView our list view
     * @param view our layout
     * @param groupPosition our group parent position
     * @param childPosition our child position
     * @param id our ID
     * @return always true
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // groupPosition indexes the adapter's filtered keys, so a click maps to the group shown
        // under the current search text.
        ArrayList<String> keySetList = adapter.filteredKeys;
        ProductAlternative productAlternative = adapter.filteredAlternatives.get(keySetList.get(groupPosition))
                .getProducts().get(childPosition);
        listClickListener.onRecommenedAlternativeClicked(productAlternative.getProductID());
        return true;
    }

    @Override
    public void didEnterSearchTerm(String searchTerm) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing before the background load completes is ignored.
        if (adapter == null){
            return;
        }
        adapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
