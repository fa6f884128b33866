/*
 * Shows recommended alternatives as an expandable list. Each group key is a ProductId string whose
 * heading is that product's drug description, and its children are alternative products. The
 * constructor copies the given map and starts filterData on a background thread to trim and sort
 * each group. Each finished group is posted to the UI thread, replaces its entry in
 * allAlternatives and becomes expandable; until then a click only queues the group in
 * expandWhenloaded and shows its progress bar. The Filter narrows groups by brand text, and
 * publishResults swaps filteredAlternatives and filteredKeys together, which every getter indexes
 * by group position.
 */
package braletro.mmit.com.formulary.listadapters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.ProductAlternative;
import braletro.mmit.com.formulary.model.RecommendedAlternative;

/**
 * Also acts as its own group-click listener, which it registers on the list it is given, so clicks
 * on groups that have not loaded can be held back.
 */
public class RecommendedAlternativesListAdapter extends BaseExpandableListAdapter implements Filterable, ExpandableListView.OnGroupClickListener {

    private final ExpandableListView listView;
    private int selectedPlan;
    Context mContext;
    Font mFont;
    /**
     * Group keys in the ascending key order of the TreeMap passed to the constructor; filteredKeys
     * must stay in step with filteredAlternatives, since positions index one and keys read the
     * other.
     */
    private ArrayList<String> keys = new ArrayList<>();
    public ArrayList<String> filteredKeys=new ArrayList<>();
    /**
     * Written in performFiltering on the filter thread and read in publishResults to decide
     * whether every group opens.
     */
    private boolean isSearching = false;

    private LinkedHashMap<String, RecommendedAlternative> allAlternatives;   // all groups, unfiltered
    public LinkedHashMap<String, RecommendedAlternative> filteredAlternatives;  // this will be modified as per filter or searching

    private ArrayList<String> keysLoaded = new ArrayList<>();     // groups whose products are loaded and sorted, so they can be expanded
    private ArrayList<String> expandWhenloaded = new ArrayList<>();  // groups still loading their products; they show the progress bar and expand once loaded


    public RecommendedAlternativesListAdapter(TreeMap<String, RecommendedAlternative> map, Context context, ExpandableListView pListView, Activity activity, int selectedPlanID) {
        // putAll from a TreeMap inserts in ascending key order, and the LinkedHashMap keeps that
        // order for the group positions.
        allAlternatives = new LinkedHashMap<>();
        allAlternatives.putAll(map);
        // Both fields name the same map object at first, so loaded groups written into
        // allAlternatives also show here until a search result replaces filteredAlternatives.
        filteredAlternatives = allAlternatives;
        mContext = context;
        listView = pListView;
        selectedPlan = selectedPlanID;
        mFont = new OpenSans(context);
        for (String key : map.keySet()) {
            keys.add(key);
        }
        filteredKeys=keys;
        listView.setOnGroupClickListener(this);
        // A single group is queued at once, so it opens as soon as its products load without a
        // click.
        if (keys.size() == 1) {
            expandWhenloaded.add(keys.get(0));
        }
        filterData(map, new AlternativesSortResponse() {
            @Override
            public void expandable(final String key, final RecommendedAlternative rec) {
                // The load callback arrives on a background thread, so list state and expandGroup
                // are only touched on the UI thread. The loaded group replaces its entry in the
                // full map; a search's map keeps what the search found.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allAlternatives.put(key, rec);
                        // From here onClick lets this group expand straight away.
                        keysLoaded.add(key);
                        if (expandWhenloaded.contains(key)) {
                            // The position is looked up in filteredKeys when loading finishes,
                            // since a filter may have changed it or left the group out.
                            if (filteredKeys.contains(key))
                                listView.expandGroup(filteredKeys.indexOf(key));

                            // Dequeued so the group's progress bar is hidden on its next redraw.
                            expandWhenloaded.remove(key);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the ProductAlternative at that child position of the group's current, possibly
        // filtered, list.
        return filteredAlternatives.get(filteredKeys.get(groupPosition)).getProducts().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        if (filteredAlternatives != null && filteredKeys.get(groupPosition) !=null && filteredAlternatives.get(filteredKeys.get(groupPosition)).getProducts()!=null)
        {
            // Logs the child count each time the list asks for it.
            Log.e("SIZE", "" + filteredAlternatives.get(filteredKeys.get(groupPosition)).getProducts().size());
            return filteredAlternatives.get(filteredKeys.get(groupPosition)).getProducts().size();
        }
        return 0;
    }

    @Override
    public int getGroupCount() {

        // The map size equals filteredKeys.size(), because loads only replace existing keys and
        // publishResults rebuilds the keys from the map.
        if (filteredAlternatives==null)
            return 0;
        else

            return filteredAlternatives.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filteredKeys.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever a filter changes the groups.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group key is parsed as an int ProductId, so a non-numeric key throws
        // NumberFormatException; the indicator is "+" when collapsed and "-" when expanded.
        Product parentProduct = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", Integer.parseInt(filteredKeys.get(groupPosition))).findFirst();
        String isExpanding = "+";
        if (isExpanded)
            isExpanding = "-";
        if (parentProduct != null) {

            convertView = UtilViewGenerator.getHeader(mContext, mFont, parentProduct.realmGet$Drug().realmGet$Description(), convertView, parent, isExpanding);
        } else {
            // A group whose product is not stored still gets a heading, without a name.
            convertView = UtilViewGenerator.getHeader(mContext, mFont, "", convertView, parent, isExpanding);
        }
        // The progress bar is shown only while the group waits in expandWhenloaded for its
        // products.
        if (convertView.findViewById(R.id.recommended_alternatives_progress_bar) != null)
            convertView.findViewById(R.id.recommended_alternatives_progress_bar).setVisibility(expandWhenloaded.contains(filteredKeys.get(groupPosition)) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused; a new one is inflated only when none is given.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_alternative_list_item, parent, false);
        }
        String key = filteredKeys.get(groupPosition);
        ProductAlternative productAlternative = filteredAlternatives.get(key).getProducts().get(childPosition);
        // The stored Product must match both the alternative's ProductId and its drug type.
        Product product = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", productAlternative.getProductID())
                .equalTo("Drug.DrugTypeId", productAlternative.getDrug().getDrugTypeId()).findFirst();

        TextView nameTitle = (TextView) convertView.findViewById(R.id.item_name);
        TextView statusTitle = (TextView) convertView.findViewById(R.id.item_status);
        ImageView circle = (ImageView) convertView.findViewById(R.id.circle);

        // Alternative rows show only a name, so the status text and circle are hidden.
        statusTitle.setVisibility(View.GONE);
        circle.setVisibility(View.GONE);
        if (nameTitle != null)
        {
            nameTitle.setTypeface(mFont.get(FontStyle.REGULAR));
            // An empty description falls back to the brand name.
            if (product.realmGet$Drug().realmGet$Description().isEmpty())
            {
                nameTitle.setText(product.realmGet$Drug().realmGet$Brand());
            }
            else
            {
                nameTitle.setText(product.realmGet$Drug().realmGet$Description());
            }
        }
        return convertView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand a loaded group as usual, and any pending
        // auto-expand is dropped.
        if (keysLoaded.contains(filteredKeys.get(groupPosition))) {
            expandWhenloaded.remove(filteredKeys.get(groupPosition));
            return false;
        } else {
            // Returning true consumes the click, so an unloaded group stays closed; its bar is
            // shown now and the key is queued once, so it opens when its load arrives.
            if (v.findViewById(R.id.recommended_alternatives_progress_bar) != null)
                v.findViewById(R.id.recommended_alternatives_progress_bar).setVisibility(View.VISIBLE);
            if (!expandWhenloaded.contains(filteredKeys.get(groupPosition)))
                expandWhenloaded.add(filteredKeys.get(groupPosition));
            return true;
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();

                // An empty constraint restores the full map, including groups loaded since the
                // last search.
                if (constraint.toString().isEmpty())
                {
                    results.values = allAlternatives;
                    results.count = allAlternatives.size();
                    isSearching = false;
                }
                else
                    {
                    isSearching = true;
                    // Groups that have not loaded yet are searched over the products they were
                    // given, not the trimmed list.
                    LinkedHashMap<String, RecommendedAlternative> filteredMap = new LinkedHashMap<>();
                    for (String key : allAlternatives.keySet()) {
                        LinkedHashMap<String, ProductAlternative> alternativeHashMap = new LinkedHashMap<>();
                        for (ProductAlternative productAlternative : allAlternatives.get(key).getProducts())
                        {
                            Product pro = RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", productAlternative.getProductID()).findFirst();
                            // Brand and constraint are both lowercased before the substring test;
                            // an alternative with no stored Product is left out, as the load does.
                            if (pro != null && pro.realmGet$Drug().realmGet$Brand().toLowerCase().contains(constraint.toString().toLowerCase()))
                            {
                                // Keyed by brand, so matching alternatives that share a brand
                                // collapse into the last one found.
                                alternativeHashMap.put(pro.realmGet$Drug().realmGet$Brand(), productAlternative);
                            }
                        }
                        if (!alternativeHashMap.isEmpty())
                        {
                            // Only groups with at least one match are kept, each rebuilt from its
                            // matching alternatives with its key parsed as the group id.
                            filteredMap.put(key, new RecommendedAlternative(Integer.parseInt(key), new ArrayList<ProductAlternative>(alternativeHashMap.values())));
                        }
                    }

                    results.values = filteredMap;
                    results.count = filteredMap.size();

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // The keys and the map the list reads change together, here on the UI thread.
                filteredAlternatives = (LinkedHashMap<String, RecommendedAlternative>) results.values;
                filteredKeys = new ArrayList<>(filteredAlternatives.keySet());
                notifyDataSetChanged();
                // After a search every remaining group is opened, so the matches are visible
                // without clicks.
                if (isSearching) {
                    for (int i = 0; i < getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                }
            }
        };
    }


    /**
     * For each group it first keeps alternatives of drug type 3, keyed by description, or by brand
     * when the description is empty, so duplicates collapse into the last one. When no type 3
     * product exists it keeps every type except 1. Groups with nothing left never reach the
     * callback, so they are never added to keysLoaded. The callback runs on the background thread.
     */
    private void filterData(final TreeMap<String, RecommendedAlternative> alternatives, final AlternativesSortResponse response) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                for (String key : alternatives.keySet()) {
                    HashMap<String, ProductAlternative> alternativeHashMap = new HashMap<>();
                    for (ProductAlternative productAlternative : alternatives.get(key).getProducts()) {
                        Product product = productAlternative.getProduct();
                        if (product != null && product.realmGet$Drug().realmGet$DrugTypeId() == 3) {
                            if (product.realmGet$Drug().realmGet$Description().isEmpty())
                                alternativeHashMap.put(productAlternative.getProduct().realmGet$Drug().realmGet$Brand(), productAlternative);
                            else
                                alternativeHashMap.put(productAlternative.getProduct().realmGet$Drug().realmGet$Description(), productAlternative);
                        }
                    }
                    if (alternativeHashMap.isEmpty()) {  // no product of drug type 3: fall back to every drug type except 1
                        for (ProductAlternative productAlternative : alternatives.get(key).getProducts()) {
                            Product product = productAlternative.getProduct();
                            if (product != null && product.realmGet$Drug().realmGet$DrugTypeId() != 1) {
                                if (product.realmGet$Drug().realmGet$Description().isEmpty())
                                    alternativeHashMap.put(productAlternative.getProduct().realmGet$Drug().realmGet$Brand(), productAlternative);
                                else
                                    alternativeHashMap.put(productAlternative.getProduct().realmGet$Drug().realmGet$Description(), productAlternative);
                            }
                        }
                    }


                    if (!alternativeHashMap.isEmpty()) {
                        ArrayList<ProductAlternative> tempList = new ArrayList<>(alternativeHashMap.values());
                        // HashMap order is unspecified, so the kept alternatives are sorted with
                        // sortProductAlternatives before the group is handed on.
                        Collections.sort(tempList, SortComparators.sortProductAlternatives);
                        RecommendedAlternative rec = new RecommendedAlternative(Integer.parseInt(key), tempList);

                        response.expandable(key, rec);
                    }
                }
            }
        });
    }

    /**
     * Called from the background load once per group that has alternatives left.
     */
    private interface AlternativesSortResponse {
        void expandable(String pkey, RecommendedAlternative rec);
    }

}
