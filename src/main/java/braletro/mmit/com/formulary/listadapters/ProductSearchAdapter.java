/*
 * Backs a searchable product list. addSearchTerm queries stored products by brand prefix and drug
 * type, merges duplicates keeping the lowest ProductId, and sorts what is left. The Filter from
 * getFilter narrows the products list by drug name instead. Both paths replace filteredProducts,
 * which getCount, getItem and getView read, and then notify the list. Rows are built by
 * UtilViewGenerator with the shared font and the star-toggle listener.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import io.realm.Case;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.Product;

/**
 * This adapter shows the product search results, one product per drug description (or name when the description is empty).
 */

public class ProductSearchAdapter extends BaseAdapter implements Filterable
{
    /**
     * Handed to every row built in getView, so star toggles on a row report to this listener.
     */
    private StarToggleListener mListener;
    public enum Current_State
    {
        Brand(1),
        Form(2);

        /**
         * Each constant keeps the number it was declared with: Brand 1, Form 2.
         */
        private int value;
        private Current_State(int value) {
            this.value = value;
        }
    }
    /**
     * products is the list the Filter searches, while filteredProducts is the list the rows show;
     * only addSearchTerm and publishResults replace the shown list.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public ArrayList<Product> filteredProducts = new ArrayList<>();
    private Context mContext;
    private Font mFont;

    private Current_State cState = Current_State.Brand;


    /**
     * Holds the last term passed to addSearchTerm.
     */
    public String currentSearchTerm="" ;
    public int curretnDrugTypeID = 3;

    /**
     * Set by addSearchTerm to the size of the shown list; the Filter path leaves it unchanged.
     */
    public int filter_counts=0;

    public ProductSearchAdapter(Context context,  StarToggleListener pListener)
    {
        mFont = new OpenSans(context);
        mListener = pListener;
        mContext = context;

    }

    public void setcState(Current_State pcState)
    {
        cState = pcState;
    }

    @Override
    public int getCount() {
        return filteredProducts.size();
    }

    @Override
    public Product getItem(int position) {
        return filteredProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an id no longer names the same product once the list is
        // replaced.
        return position;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();
                // performFiltering runs on the Filter's worker thread, so it builds a fresh list
                // and does not touch filteredProducts.
                final ArrayList<Product> tempList = new ArrayList<>();
                for(Product product: products)
                {
                    boolean condition= false;

                    // String.contains is case-sensitive, so "asp" does not match "Aspirin", and a
                    // null constraint throws NullPointerException.
                    condition = (product.realmGet$Drug().realmGet$Name()).contains(constraint);

                    if(condition)
                    {
                        tempList.add(product);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
                return results;
            }
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results)
            {
                // Runs on the UI thread, so the shown list is swapped and the list notified in one
                // step.
                filteredProducts =(ArrayList<Product>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return UtilViewGenerator.getProductContentItem(mContext, mFont, getItem(position), convertView, parent, mListener);
    }


    /**
     * Keeps products whose Drug.Brand starts with the term, ignoring case, and whose
     * Drug.DrugTypeId equals drugtypeID.
     */
    private RealmResults filterRealmObjects( final String searchTerm, final int drugtypeID)
    {
        RealmResults filtered = RealmUtils.getRealmObjects(Product.class).where().beginsWith("Drug.Brand", searchTerm, Case.INSENSITIVE)
                .equalTo("Drug.DrugTypeId", drugtypeID).findAll();
        return filtered;
    }

    public void addSearchTerm(String searchTerm, int drugTypeID)
    {
        currentSearchTerm = searchTerm ;
        // The shown list is emptied before the query and replaced once the merge below is done.
        filteredProducts.clear();
        RealmResults filtered = filterRealmObjects(searchTerm, drugTypeID);

        // Keyed by drug description, or by drug name when the description is empty, so each key
        // ends up with one product.
        HashMap<String, Product> hashMap = new HashMap<>();
        hashMap.clear();

        Product p;
        for (int i=0;i<filtered.size();i++) {
            p= (Product) filtered.get(i);
            if (p.realmGet$Drug().realmGet$Description().isEmpty()) {
                if (hashMap.containsKey(p.realmGet$Drug().realmGet$Name())) {
                    Product currentProduct = hashMap.get(p.realmGet$Drug().realmGet$Name());
                    // On a duplicate key the lower ProductId wins, whatever the query order: ids
                    // 12 then 7 under one description leave 7, and 7 then 12 also leave 7.
                    if (p.realmGet$ProductId() < currentProduct.realmGet$ProductId()) {
                        hashMap.put(p.realmGet$Drug().realmGet$Name(), p);
                    }
                } else {
                    hashMap.put(p.realmGet$Drug().realmGet$Name(), p);
                }
            } else {
                if (hashMap.containsKey(p.realmGet$Drug().realmGet$Description())) {
                    Product currentProduct = hashMap.get(p.realmGet$Drug().realmGet$Description());
                    if (p.realmGet$ProductId() < currentProduct.realmGet$ProductId()) {
                        hashMap.put(p.realmGet$Drug().realmGet$Description(), p);
                    }
                } else {
                    hashMap.put(p.realmGet$Drug().realmGet$Description(), p);
                }
            }
        }
        // HashMap order is unspecified, so the list is sorted with productAlphaSort before it is
        // shown.
        filteredProducts = new ArrayList<>(hashMap.values());
        Collections.sort(filteredProducts, SortComparators.productAlphaSort);
        // Both branches give the list size; an empty result gives 0.
        if (filteredProducts.size()>0)
        filter_counts = filteredProducts.size();
        else
            filter_counts =0;
        notifyDataSetChanged();

    }




}
