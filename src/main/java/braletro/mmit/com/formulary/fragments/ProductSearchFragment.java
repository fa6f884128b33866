/*
 * Switches the list between a basic product adapter and a search adapter, and keeps a drug type id
 * in step with a Brand/Form radio group. onCreate builds the basic adapter, registers this
 * fragment as its products listener and shows it; onViewCreated then builds the search adapter and
 * picks the first tab. Typed terms go to the search adapter with the current drug type id. Product
 * responses from the basic adapter refill the search adapter and replay the current term. Star
 * toggles are logged to Flurry and saved through RealmUtils.
 */
package braletro.mmit.com.formulary.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.Interfaces.ProductsListener;
import braletro.mmit.com.formulary.Interfaces.RadioButtonUpdatedState;
import braletro.mmit.com.formulary.Interfaces.Searchable;
import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.listadapters.ProductListAdapter;
import braletro.mmit.com.formulary.listadapters.ProductSearchAdapter;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.Product;

/**
 * Class representing the product search fragment
 */
public class ProductSearchFragment extends BaseCustomListFragment implements
        Searchable, StarToggleListener, BaseListFragmentInterface,
        RadioGroup.OnCheckedChangeListener, ProductsListener {

    /**
     * Receives item clicks; it can stay null, and clicks are then ignored.
     */
    private ListInteractionListener<Product> mListener;

    private Product mSelection;
    /**
     * True while a non-empty term is showing, so adapters are swapped only when the term goes from
     * empty to non-empty or back.
     */
    private boolean mSearching = false;
    private ProductListAdapter mBasicAdapter;
    private ProductSearchAdapter mSearchAdapter;
    private RadioButtonUpdatedState radioButtonUpdatedState;
    /**
     * Sent with each search term; 3 goes with the Brand state and 1 with the Form state.
     */
    private int drugTypeID = 3;

    public void setListInteractionListener(ListInteractionListener<Product> listener) {
        mListener = listener;
    }

    public static ProductSearchFragment getInstance(Product selection, ListInteractionListener<Product> listener) {
        ProductSearchFragment productSearchFragment = new ProductSearchFragment();
        productSearchFragment.setListInteractionListener(listener);
        productSearchFragment.mSelection = selection;
        return productSearchFragment;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {
            if (mListener != null) {
                // Whichever adapter is showing is asked for the item, so the cast must hold for
                // both; any exception is printed and super still runs.
                Product p = (Product) this.getListAdapter().getItem(position);
                mListener.onListItemPressed(position, p);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void didEnterSearchTerm(String searchTerm) {
        handleFlurry(searchTerm);
        onSearchTermChanged(searchTerm);
    }

    private void handleFlurry(String term){
        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("Search Criteria", term);
        String user = FlurryUtils.userType(getActivity());
        articleParams.put("User Type", user + "");
        FlurryAgent.logEvent("Drug Search Criteria", articleParams);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup radioButtonGroup = view.findViewById(R.id.tab_radio_group);
        radioButtonGroup.setOnCheckedChangeListener(this);
        RadioButton brand =  radioButtonGroup.findViewById(R.id.product_button);
        RadioButton form =  radioButtonGroup.findViewById(R.id.form_state);
        drop_down_arrow = view.findViewById(R.id.drop_down_arrow);
        mSearchAdapter = new ProductSearchAdapter(getContext(), this);
        // A selection whose drug has type id 1 opens on the Form tab; a null selection or drug
        // falls to Brand.
        if (mSelection != null && mSelection.realmGet$Drug() != null && mSelection.realmGet$Drug().realmGet$DrugTypeId() == 1){
            // The listener is set above, so setChecked also fires onCheckedChanged, but only when
            // the checked state changes; the direct call makes sure the state is applied either
            // way.
            formButtonSelection();
            form.setChecked(true);
            drugTypeID = 1;
        }else {
            brand.setChecked(true);
            // mSearchAdapter is created just above and radioButtonUpdatedState in onCreate; both
            // are needed here, so this must run after both.
            brandButtonSelection();
            drugTypeID = 3;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldShowTabBar = true;
        setListViewBackground(true);
        mBasicAdapter = new ProductListAdapter(this, mSelection,this, getActivity());
        // The basic adapter gets the tab index through this field.
        radioButtonUpdatedState = mBasicAdapter;
        mBasicAdapter.productsListener = this;
        //tells protocol from base fragment to set value to this
        baseListFragmentInterface = this;
        //sets initial list adapter to the basic adapter
        this.setListAdapter(mBasicAdapter);
    }

    /**
     * Based on an edit text, a searchable object adds the search term to its own adapter for
     * filtering the data
     *
     * @param searchTerm text of what is in edit text
     */
    @Override
    public void onSearchTermChanged(String searchTerm) {
        if (searchTerm.isEmpty()) {
            // Going back to the basic adapter hides the arrow, since it only belongs to search
            // results.
            if (mSearching) {
                drop_down_arrow.setVisibility(View.GONE);
                this.setListAdapter(mBasicAdapter);
            }
            mSearching = false;
        } else {
            if (!mSearching) {
                // The search adapter is installed only on the first non-empty term; later terms
                // just refilter it.
                this.setListAdapter(mSearchAdapter);
            }
            mSearching = true;
            mSearchAdapter.addSearchTerm(searchTerm, drugTypeID);;
            // The arrow shows only when the search adapter reports more than 3 filter counts, e.g.
            // 4 shows it and 3 hides it.
            if(mSearchAdapter.filter_counts>3 && searchTerm!="")
            {
                drop_down_arrow.setVisibility(View.VISIBLE);
            }else {
                drop_down_arrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStarToggled(Plan selection, String parentID, boolean shouldFavorite) {

    }

    @Override
    public void onStarToggled(Product selection, boolean shouldFavorite) {
        if (selection != null)
            handleFlurry(selection.realmGet$Drug().realmGet$Brand(), selection.realmGet$ProductId() + "", shouldFavorite);

        RealmUtils.updateProductForFavorite(shouldFavorite, selection);
    }

    private void handleFlurry(String brand, String productID, boolean shouldFavorite){
        Map<String, String> productInfo = new HashMap<>();
        productInfo.put("Brand", brand);
        productInfo.put("Product Id", productID);
        String user = FlurryUtils.userType(getActivity());
        productInfo.put("User Type", user + "");
        if (shouldFavorite){
            FlurryAgent.logEvent("Product Favorited", productInfo);
        }else {
            FlurryAgent.logEvent("Product UnFavorited", productInfo);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        if (checkedId == R.id.product_button){
            brandButtonSelection();
        }else{
            formButtonSelection();
        }
    }

    private void brandButtonSelection(){
        drugTypeID = 3;
        mSearchAdapter.setcState(ProductSearchAdapter.Current_State.Brand);
        // The basic adapter is told 0 for Brand and 1 for Form.
        radioButtonUpdatedState.stateDidUpdate(0);
    }
    private void formButtonSelection(){
        drugTypeID = 1;
        mSearchAdapter.setcState(ProductSearchAdapter.Current_State.Form);
        radioButtonUpdatedState.stateDidUpdate(1);
    }

    @Override
    public void didRecieveProducts(Product.Products response, Integer drugTypeResponse) {
        // With no response, a search in progress replays its current term so the search adapter
        // recomputes from the data it already holds.
        if (response == null) {
            if (mSearching) {
                drop_down_arrow.setVisibility(View.GONE);
                mSearchAdapter.addSearchTerm(mSearchAdapter.currentSearchTerm, drugTypeID);
            }
            return;
        }
        // Both the full and the filtered product lists start as the same response list until the
        // next term filters them.
        mSearchAdapter.products = response.getList();
        mSearchAdapter.filteredProducts = response.getList();
        if (drugTypeResponse != null){
            // A response type of 0 maps to 3 and any other non-null value to 1; a null type leaves
            // drugTypeID as it is.
            if (drugTypeResponse == 0){
                drugTypeID = 3;
            }else {
                drugTypeID = 1;
            }
        }
        mSearchAdapter.notifyDataSetChanged();

        // Replaying the current term filters the new products, so results stay in step with what
        // is typed.
        if (mSearching) {
            mSearchAdapter.addSearchTerm(mSearchAdapter.currentSearchTerm, drugTypeID);
        }
    }
}
