/*
 * Lets the user pick an alternative to one product under one plan, in one of two modes chosen by
 * EXTRA_IS_RECOMMENDED_PRODUCT. In recommended mode it shows a map of RecommendedAlternative
 * arrays, passed in by the caller, in a RecommendAlternativesListFragment. Otherwise it shows an
 * AlternativesFragment with a progress indicator and asks Request.planAlternatives for plan
 * coverages, which arrive in onSuccess and fill the list. A tap in either list ends in
 * uploadAnchorProduct, which returns the chosen product id under RESULT_EXTRA with RESULT_OK.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import io.realm.RealmResults;
import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.Interfaces.PlanAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.RecommenedAlternativesListClickListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.fragments.AlternativesFragment;
import braletro.mmit.com.formulary.fragments.RecommendAlternativesListFragment;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.PlanCoverages;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.RecommendedAlternative;
import braletro.mmit.com.formulary.request.Request;

public class CoveredAlternativesActivity extends AppCompatActivity implements ListInteractionListener<PlanCoverage>, PlanAlternativesInterface, RecommenedAlternativesListClickListener {
    public static String RESULT_EXTRA = "alternatives.result.product_id";
    public static String EXTRA_PRODUCT_ID = "alternatives.extras.product_id";
    public static String EXTRA_PLAN_ID = "alternatives.extras.plan_id";
    public static String EXTRA_SELECTION_NAME = "alternatives.extras.selection_name";
    public static String EXTRA_RECOMMENDED_PRODUCTS = "alternatives.extras.recommended.products";
    public static String EXTRA_IS_RECOMMENDED_PRODUCT = "alternatives.extras.recommended.product";


    /**
     * onSuccess dereferences this fragment, so it has to be set before the plan alternatives reply
     * arrives; the non-recommended branch sets it before it starts the request.
     */
    AlternativesFragment alternativesFragment;
    /**
     * Plan id taken from EXTRA_PLAN_ID and passed to both the request and the recommended
     * fragment.
     */
    int planID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.titled_search_list_layout);

        ToolbarUtil.setupToolbar(this);
    }

    /**
     * The setup below runs once, after the first start; a screen that comes back keeps its list.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so callers must send extras. A missing int key
        // reads as 0 and a missing boolean as false, which selects the request mode.
        int productId = extras.getInt(EXTRA_PRODUCT_ID);
        planID = extras.getInt(EXTRA_PLAN_ID);
        boolean shouldShowRecommendedAlternatives = extras.getBoolean(EXTRA_IS_RECOMMENDED_PRODUCT);

        RealmResults<Product> productResults = RealmUtils.getRealmObjects(Product.class);
        // Both branches dereference the product found here, so EXTRA_PRODUCT_ID must match a
        // stored Product's ProductId.
        Product product = productResults.where().equalTo("ProductId",productId).findFirst();

        if(shouldShowRecommendedAlternatives){
            HashMap<String, RecommendedAlternative[]> data = (HashMap<String, RecommendedAlternative[]>) extras.getSerializable(EXTRA_RECOMMENDED_PRODUCTS);

            // Example: selection name "Plan A" and a drug whose description is empty and whose
            // name is "X" give the title "Plan A's recommended alternatives for X". A non-empty
            // description is used instead of the name.
            String prefix = extras.getString(EXTRA_SELECTION_NAME) + "'s recommended alternatives for ";
            String suffix = product.realmGet$Drug().realmGet$Description().isEmpty()
                                ? product.realmGet$Drug().realmGet$Name() : product.realmGet$Drug().realmGet$Description();
            setListTitle(prefix + suffix);

            TextView textView = (TextView) findViewById(R.id.activity_label);
            textView.setText(R.string.recommended_alternatives);

            // Replacing, rather than adding, drops the copy the system restores after ending the
            // process.
            Fragment fragment = RecommendAlternativesListFragment.newInstance(data,this,product,planID);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frag_container, fragment).commit();
        }
        else{
            alternativesFragment = AlternativesFragment.getInstance(CoveredAlternativesActivity.this);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, alternativesFragment).commit();
            // The indicator is turned on just before the request starts, so it covers the wait for
            // onSuccess.
            alternativesFragment.setProgressIndicator(true);

            setListTitle(extras.getString(EXTRA_SELECTION_NAME));
            Request request = new Request(this);
            request.planAlternativesInterface = this;
            // The request reports back through planAlternativesInterface, which is set to this
            // activity just above, so the reply lands in onSuccess. The drug type id comes from
            // the stored product.
            request.planAlternatives(productId, planID, product.realmGet$Drug().realmGet$DrugTypeId());
        }
    }


    private void setListTitle(String title){
        TextView listTitle = (TextView) findViewById(R.id.list_title);
        listTitle.setText(title);
    }

    @Override
    public void onSuccess(PlanCoverages planCoverage) {
        // A null reply sets an empty list, so the fragment still gets an adapter.
        if (planCoverage != null)
            alternativesFragment.setAdapter(planCoverage.PlanCoverages);
        else {
            alternativesFragment.setAdapter(new ArrayList<PlanCoverage>());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_cancel) {
            finish();
        }
        // True is returned for every item, so all menu events count as handled here.
        return true;
    }

    @Override
    public void onListItemPressed(int position, PlanCoverage object) {
        // Plan coverage taps and recommended alternative taps both send their product id through
        // the same result path.
        uploadAnchorProduct(object.ProductId);
    }

    @Override
    public void onRecommenedAlternativeClicked(int productId) {
        uploadAnchorProduct(productId);
    }

    /**
     * Puts productId under RESULT_EXTRA, sets RESULT_OK and finishes, so the caller's
     * onActivityResult gets the chosen alternative. Leaving through cancel sets no result, so the
     * caller sees the platform default, RESULT_CANCELED.
     */
    private void uploadAnchorProduct(int productId){
        Intent result = new Intent();
        result.putExtra(RESULT_EXTRA,productId);
        setResult(RESULT_OK,result);
        finish();
    }
}
