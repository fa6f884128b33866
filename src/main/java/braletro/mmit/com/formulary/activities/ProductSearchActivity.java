/*
 * Lets the user pick a product from a search list and returns its id to the caller. The id of the
 * product chosen before arrives as an intent extra, is looked up in Realm and handed to
 * ProductSearchFragment, which reports taps back through onListItemPressed. A tap logs an
 * analytics event, updates the recent-products data and finishes with RESULT_OK and the product
 * id. The cancel menu item or back finishes with RESULT_CANCELED.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmResults;
import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.FlurryUtils;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.fragments.ProductSearchFragment;
import braletro.mmit.com.formulary.model.Product;

public class ProductSearchActivity extends AppCompatActivity
    implements ListInteractionListener<Product> {

  /**
   * Result extra holding the chosen product's id; EXTRA_PREV_PRODUCT is read as the int id of the
   * product chosen before.
   */
  public static final String EXTRA_RESULT_ID = "product.search.return.id";
  public static final String EXTRA_PREV_PRODUCT = "product.search.oldid";

  // Post: Set's up the Product list.
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.basic_search_list_layout);
    // Default result, so leaving by back or cancel reports RESULT_CANCELED; only onListItemPressed
    // replaces it.
    setResult(RESULT_CANCELED);
    ToolbarUtil.setupToolbar(this);

    Intent intent = getIntent();
    // A missing extra gives -1; if no Product has that ProductId, findFirst yields null and the
    // fragment receives null as the previous product.
    final int productId = intent.getIntExtra(EXTRA_PREV_PRODUCT, -1);
    RealmResults<Product> products = RealmUtils.getRealmObjects(Product.class);
    Product prevProduct = products
        .where()
        .equalTo("ProductId", productId)
        .findFirst();

    // Replacing, rather than adding, drops the copy the system restores after ending the process.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.frag_container, ProductSearchFragment.getInstance(prevProduct, this))
        .commit();
  }

  // Post: sets result and finishes the activity.
  @Override
  public void onListItemPressed(int productId, Product item) {

    // The event is logged before finish. It carries the product id as text and the user type.
    handleFlurry(item);
    // Hands the picked product to the recent-products update before the result is set and the
    // activity closes.
    RealmUtils.updateProductForRecent(true, item);
    Intent resultIntent = new Intent();
    resultIntent.putExtra(EXTRA_RESULT_ID, item.getProductId());
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  private void handleFlurry(Product item) {
      Map<String, String> articleParams = new HashMap<>();
      articleParams.put("Product Id", item.getProductId() + "");
      articleParams.put("User Type", FlurryUtils.userType(this) + "");
      FlurryAgent.logEvent("Alternative Product Selected", articleParams);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_cancel, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.btn_cancel:
        finish();
        break;
    }
    // Returns false for every item, including cancel after it has called finish.
    return false;
  }
}
