/*
 * Builds a product list with favourites, recent products and, when a product is selected, its
 * generic and brand alternatives, each section under a header row. Favourites and recents are live
 * queries sharing one change listener that rebuilds the sorted favourites and redraws.
 * Alternatives arrive through Request: stateDidUpdate asks for them, and
 * productAlternativesResponse passes the raw result to productsListener, matches the returned ids
 * against stored products of one drug type on a background thread, removes duplicates, sorts, and
 * swaps mGeneric and mBrand in on the UI thread. mState, set from the selection in the constructor
 * and from stateDidUpdate, picks that drug type.
 */
package braletro.mmit.com.formulary.listadapters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import braletro.mmit.com.formulary.Interfaces.ProductAlternativesInterface;
import braletro.mmit.com.formulary.Interfaces.ProductsListener;
import braletro.mmit.com.formulary.Interfaces.RadioButtonUpdatedState;
import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.fragments.BaseCustomListFragment;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.request.Request;

public class ProductListAdapter extends BaseAdapter implements ProductAlternativesInterface, RadioButtonUpdatedState {
    private List<Product> mFavorites = new ArrayList<>();

    private Context mContext;
    private Product mSelection;
    private Product product;
    private List<Product> mGeneric;
    private List<Product> mBrand;

    /**
     * Products flagged isRecent, newest recentDate first; rows read them straight from these live
     * results.
     */
    private RealmResults<Product> mRecents;
    /**
     * Set to 1 when the selected product's drug type id is 1, else 0; stateDidUpdate may replace
     * it with the state it receives.
     */
    private int mState = 0;
    private RealmResults<Product> mRealmFavorites;
    private Font mFont;

    public ProductsListener productsListener;
    private Request request;

    private StarToggleListener mListener;

    private final BaseCustomListFragment mParent;
    private boolean canMakeSecondRequest = false;

    public ProductListAdapter(BaseCustomListFragment parent, Product selection, StarToggleListener listener, Context context) {
        mParent = parent;
        mContext = context;
        mFont = new OpenSans(mContext);
        mListener = listener;
        mSelection = selection;
        mRealmFavorites = RealmUtils.getRealmObjects(Product.class).where().equalTo("isFavorite", true).findAll();
        mRecents = RealmUtils.getRealmObjects(Product.class).where().equalTo("isRecent", true).findAllSorted("recentDate", Sort.DESCENDING);
        removeRecentData();
        mGeneric = new ArrayList<>();
        mBrand = new ArrayList<>();
       mRealmFavorites.addChangeListener(mChangeListener);
        mRecents.addChangeListener(mChangeListener);
        product = selection;
        request = new Request(mContext);
        request.productAlternativesInterface = this;
        if (mRealmFavorites != null) {
            addRealmFavorites(mRealmFavorites);
        }
        // A selected product whose drug type id is 1 starts in state 1; no selection, or any other
        // type, starts in state 0.
        if (selection != null && selection.realmGet$Drug().realmGet$DrugTypeId() == 1) {
            mState = 1;
        } else  {
            mState = 0;
        }
        if (selection != null) {
            // With a selection, the progress indicator is turned on at construction, before any
            // alternatives response.
            parent.setProgressIndicator(true);
        }
    }

    // Drops the oldest recent once more than five are stored
    private void removeRecentData() {
        // One record is unflagged per call: with seven recents, the last one, the oldest under the
        // newest-first sort, loses its flag and six remain.
        if (mRecents.size() > 5) {
            RealmUtils.updateProductForRecent(false, mRecents.get(mRecents.size()-1));
        }
    }

    /**
     * Orders alternatives by the drug's brand name in lower case; favourites use
     * SortComparators.productAlphaSort instead.
     */
    private Comparator<Product> mSortComparator = new Comparator<Product>() {
        @Override
        public int compare(Product lh, Product rh) {
            return lh.realmGet$Drug().realmGet$Brand().toLowerCase().compareTo(rh.realmGet$Drug().realmGet$Brand().toLowerCase());
        }
    };


    private RealmChangeListener<RealmResults<Product>> mChangeListener = new RealmChangeListener<RealmResults<Product>>() {
        @Override
        public void onChange(RealmResults<Product> results) {
            // Recents share this listener, so the favourites are always read from their own results.
            addRealmFavorites(mRealmFavorites);

            notifyDataSetChanged();
        }
    };



    private void addRealmFavorites(RealmResults<Product>  results) {
        mFavorites.clear();
        for (Product product : results) {
            // The flag is checked on each result, so only products with isFavorite true are kept
            // whatever result set is passed in.
            if (product.realmGet$isFavorite()) {
                mFavorites.add(product);
            }
        }
        Collections.sort(mFavorites, SortComparators.productAlphaSort);
        notifyDataSetChanged();
    }

    @Override
    public void productAlternativesResponse(final Product.Products result) {
        canMakeSecondRequest = true;
        // productsListener is public and has to be set before a response arrives, as it is called
        // here with the result and the current state.
        productsListener.didRecieveProducts(result, mState);
        mParent.setProgressIndicator(true);
        if (result != null && result.getList()!= null) {
            AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                List<Product> resultProduct = result.getList();
                // State 0 matches stored products of drug type 3; any other state matches those of
                // drug type 1.
                RealmResults<Product> localProducts = mState == 0 ?
                        RealmUtils.getRealmObjects(Product.class).where().equalTo("Drug.DrugTypeId", 3).findAll() :
                        RealmUtils.getRealmObjects(Product.class).where().equalTo("Drug.DrugTypeId", 1).findAll();

                // The returned ids go into a map so each stored product can be tested against them
                // by key lookup.
                HashMap<Integer, Boolean> productResult = new HashMap<>();
                for (Product product : resultProduct) {
                    productResult.put(product.realmGet$ProductId(), true);
                }

                List<Product> genericProduct = new ArrayList<>();
                List<Product> BrandProduct = new ArrayList<>();

                for (Product product : localProducts) {
                    if (productResult.containsKey(product.realmGet$ProductId())) {
                        // Matches are split by the drug's IsGeneric flag into the generic and
                        // brand lists.
                        if (product.realmGet$Drug().realmGet$IsGeneric()) {
                            genericProduct.add(product);
                        } else {
                            BrandProduct.add(product);
                        }
                    }
                }
                // Realm objects are tied to the thread that loaded them, so they are copied out
                // here before the UI thread reads them; the instance opened for it is then closed.
                Realm realm = Realm.getDefaultInstance();
                genericProduct = realm.copyFromRealm(genericProduct);
                BrandProduct = realm.copyFromRealm(BrandProduct);
                realm.close();

                // The lists are built here and handed to the adapter on the UI thread, together
                // with the notice to the list.
                final List<Product> generic = removeProductDuplicates(genericProduct);
                final List<Product> brand = removeProductDuplicates(BrandProduct);

                Collections.sort(generic, mSortComparator);
                Collections.sort(brand, mSortComparator);

                // mContext has to be an Activity here, since the finished lists are posted through
                // its runOnUiThread.
                Activity activity = (Activity) mContext;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGeneric = generic;
                        mBrand = brand;
                        mParent.setProgressIndicator(false);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        } else {
            // With no result both alternative lists are emptied and the indicator hidden, so the
            // alternatives sections show only their headers.
            Log.e("ProductListLookup", "No results from API call");
            mGeneric = new ArrayList<>();
            mBrand = new ArrayList<>();
            mParent.setProgressIndicator(false);
            notifyDataSetChanged();

        }

    }

    /**
     * Keys products by drug description, or by drug name when the description is empty, keeping
     * the lowest product id per key: ids 12 and 7 with the same description leave only 7. The
     * returned order follows the map, so callers sort it afterwards.
     */
    private List<Product> removeProductDuplicates(List<Product> product) {
        HashMap<String, Product> productMap = new HashMap<>();
        // Combining excluding differences in record ID
        for (Product p : product) {
            if (p.realmGet$Drug().realmGet$Description().isEmpty()) {
                String key = p.realmGet$Drug().realmGet$Name();
                if (productMap.containsKey(key)) {
                    Product prod = productMap.get(key);
                    if (p.realmGet$ProductId() < prod.realmGet$ProductId()) {
                        productMap.remove(p.realmGet$Drug().realmGet$Name());
                        productMap.put(p.realmGet$Drug().realmGet$Name(), p);
                    }
                } else {
                    productMap.put(p.realmGet$Drug().realmGet$Name(), p);
                }
            } else {
                String key = p.realmGet$Drug().realmGet$Description();
                if (productMap.containsKey(key)) {
                    Product prod = productMap.get(key);
                    if (p.realmGet$ProductId() < prod.realmGet$ProductId()) {
                        productMap.remove(p.realmGet$Drug().realmGet$Description());
                        productMap.put(p.realmGet$Drug().realmGet$Description(), p);
                    }
                } else {
                    productMap.put(p.realmGet$Drug().realmGet$Description(), p);
                }
            }
        }
        return new ArrayList<>(productMap.values());
    }

    @Override
    public int getCount() {
        // Two fixed headers, plus two more when a product is selected: 1 favourite, 3 recents and
        // a selection with 2 generics and 4 brands give 2+1+3+2+2+4 = 14 rows.
        return  2 + mFavorites.size() +  mRecents.size() + ((mSelection == null) ? 0 : 2 + mGeneric.size() + mBrand.size());
    }

    @Override
    public Object getItem(int position) {

        // Each section is used up in turn: the position drops by one for a header and by the
        // section size for its items, and what remains indexes the next section.
        if (position == 0) {
            return new Header(mContext.getString(R.string.favs_heading));
        }
        position--;

        if (position < mFavorites.size()) {
            return mFavorites.get(position);
        }
        position -= mFavorites.size();

        if (position == 0) {
            return new Header(mContext.getString(R.string.recents_heading));
        }
        position--;

        if (position < mRecents.size()) {
            return mRecents.get(position);
        }
        position -= mRecents.size();

        if (mSelection != null) {
            if (position == 0) {
                // The header names the selected drug by its description, or by its brand when the
                // description is empty, followed by the alternatives label.
                if (mSelection.realmGet$Drug().realmGet$Description().isEmpty()) {
                    return new Header(mSelection.realmGet$Drug().realmGet$Brand() + " " + mContext.getString(R.string.generic_alts));
                }
                else {
                    return new Header(mSelection.realmGet$Drug().realmGet$Description() + " " + mContext.getString(R.string.generic_alts));
                }
            }
            position--;

            if (position < mGeneric.size()) {

                return mGeneric.get(position);
            }
            position -= mGeneric.size();

            if (position == 0) {

                if (mSelection.realmGet$Drug().realmGet$Description().isEmpty()) {
                    return new Header(mSelection.realmGet$Drug().realmGet$Brand() + " " + mContext.getString(R.string.brand_alts));
                }
                else {
                    return new Header(mSelection.realmGet$Drug().realmGet$Description() + " " + mContext.getString(R.string.brand_alts));
                }
            }
            position--;

            if (position < mBrand.size()) {
                return mBrand.get(position);
            }
        }

        // Positions past every section return null, as do positions past the recents when nothing
        // is selected.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only product rows take clicks; headers are disabled.
        return getItem(position) instanceof Product;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object item = getItem(position);
        if (item instanceof Header) {
            return UtilViewGenerator.getHeader(mContext, mFont, ((Header) item).mCategory, convertView, parent, null);
        }

        if (item instanceof Product) {
            // Product rows are built by UtilViewGenerator, which is given the star listener.
            return UtilViewGenerator.getProductContentItem(mContext, mFont, (Product) item, convertView, parent, mListener);
        }




        // Reached only for positions that have no item.
        return null;
    }

    /**
     * State 0 requests alternatives with false and any other state with true, for the product
     * given at construction; with no such product only the state is stored.
     */
    @Override
    public void stateDidUpdate(int state) {
        mState = state;
        if (product == null) return;
        if (state == 0) {
            request.productAlternatives(product.realmGet$ProductId(), false);
        } else {
            request.productAlternatives(product.realmGet$ProductId(), true);
        }
        mParent.setProgressIndicator(true);
    }

    /**
     * Section heading item; getView passes mCategory to UtilViewGenerator.getHeader.
     */
    private class Header {
        Header(String category) {
            mCategory = category;
        }

        String mCategory;
    }
}
