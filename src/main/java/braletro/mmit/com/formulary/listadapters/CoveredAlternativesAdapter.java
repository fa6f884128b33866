/*
 * Builds an expandable list of alternative plan coverages, split into Brand and Generic sections,
 * each under a header row that toggles its rows. The constructor splits the coverages by
 * IsGeneric, keeps one coverage per drug, sorts each group, and then picks the starting state on
 * the main thread and calls the listener. mState drives everything: getCount and getItem map a
 * position to a header, a coverage row or a filtered coverage, getView builds the matching row,
 * and header clicks change mState and notify the list. Product and tier data are read from Realm
 * each time a coverage row is bound.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.SortComparators;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.UnifiedTier;

/**
 * This adapter is to be used with an expand able list view to display alternative product coverage information
 * for a particular existing product coverage element
 */
public class CoveredAlternativesAdapter extends BaseAdapter {

    /**
     * Which sections are expanded: AllHidden shows only the two headers, the two one-sided states
     * show one section's rows, AllShown shows both, and Filtering shows mAllFiltered as plain
     * coverage rows with no headers.
     */
    public enum Current_State {AllHidden, AllShown, BrandShownGenericHidden, GenericShownBrandHidden, Filtering}
    /**
     * Until the loader's posted runnable runs, the list shows only the two headers, whose counts
     * read the group lists while the worker fills them.
     */
    public Current_State mState = Current_State.AllHidden; //All hidden

    /**
     * This listener is used to notify the hosting activity about when the list has finished loading
     */
    public interface CoveredAlternativesListener {
        void onAlternativesFinishedLoading();
    }

    /**
     * Filled by the constructor's worker, which then replaces each with a de-duplicated, sorted
     * list; getCount and getItem index into them directly.
     */
    ArrayList<PlanCoverage> mGeneric = new ArrayList<>();
    ArrayList<PlanCoverage> mBrand = new ArrayList<>();
    /**
     * The caller's full list, held rather than copied; it is the source for the product map and
     * for the unfiltered rows.
     */
    public ArrayList<PlanCoverage> mAllSorted = new ArrayList<>();
    /**
     * Rows shown while filtering; set to mAllSorted when loading ends, unless a search is already
     * filtering.
     */
    public ArrayList<PlanCoverage> mAllFiltered = new ArrayList<>();
    /**
     * Product for each coverage's ProductId, or null when Realm has none; coverages that share an
     * id write the same entry.
     */
    public HashMap<Integer, Product> mAllProducts = new HashMap<>();
    Context mContext;
    Font mFont;


    /**
     * Splitting, removing duplicates and sorting run on an AsyncTask worker thread; the product
     * map below is filled on the caller's thread before that work may have finished. The state
     * is then set and the listener called on the main thread, where a search sets them too.
     */
    public CoveredAlternativesAdapter(final ArrayList<PlanCoverage> planCoverages, Context context, final CoveredAlternativesListener listener) {
        mContext = context;
        mFont = new OpenSans(mContext);
        mAllSorted = planCoverages;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Every coverage lands in exactly one group, chosen by its IsGeneric flag.
                for (PlanCoverage planCoverage : planCoverages) {
                    if (planCoverage.IsGeneric) {
                        mGeneric.add(planCoverage);
                    } else {
                        mBrand.add(planCoverage);
                    }
                }
                // Both groups are reassigned to new lists here, in hash order, which the sorts
                // below replace.
                mGeneric = removeProductDuplicates(mGeneric);
                mBrand = removeProductDuplicates(mBrand);

                Collections.sort(mGeneric, SortComparators.planCoverageComparator);
                Collections.sort(mBrand, SortComparators.planCoverageComparator);

                // The state and the listener are handled on the main thread, where getCount and
                // the header click handlers also read and write mState.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A search typed while loading keeps its filtered rows and state.
                        if (mState != Current_State.Filtering) {
                            mAllFiltered = mAllSorted;
                            // Starting state: both groups empty leaves headers only; one to five
                            // brand rows open the Brand section; six or more brand rows, or
                            // generics alone, start collapsed. Example: 3 brand and 8 generic give
                            // BrandShownGenericHidden.
                            if (mBrand.isEmpty() && mGeneric.isEmpty()) {
                                mState = Current_State.AllHidden;
                            } else if (mBrand.size() <= 5 && !mBrand.isEmpty()) {
                                mState = Current_State.BrandShownGenericHidden;
                            } else {
                                mState = Current_State.AllHidden;
                            }
                        }
                        listener.onAlternativesFinishedLoading();
                    }
                });
            }
        });


        // Realm is queried once per coverage, duplicates included, while the worker may still be
        // splitting the same list.
        for (PlanCoverage coverage : mAllSorted) {
            Product product = RealmUtils.getRealmObjects(Product.class).where()
                    .equalTo("ProductId", coverage.ProductId)
                    .findFirst();
            mAllProducts.put(coverage.ProductId, product);
        }
    }

    /**
     * Returns one coverage per drug. The key is the product's drug description, or the ProductId
     * as text when the description is empty, and a later coverage with the same key replaces an
     * earlier one. Coverages whose product is not in Realm are dropped. Example: products 7 and 9
     * sharing description D, plus product 12 with an empty description, yield two entries: key D
     * holding 9's coverage, and key "12". The result is in hash order, so callers sort it.
     */
    private ArrayList<PlanCoverage> removeProductDuplicates(ArrayList<PlanCoverage> unfilteredList) {
        HashMap<String, PlanCoverage> hashMap = new HashMap<>();
        String key;
        for (PlanCoverage coverage : unfilteredList) {
            Product product = RealmUtils.getRealmObjects(Product.class).where()
                    .equalTo("ProductId", coverage.ProductId)
                    .findFirst();
            if (product == null) {
                continue;
            } else if (product.realmGet$Drug().realmGet$Description().isEmpty()) {
                key = "" + coverage.ProductId;
                hashMap.put(key, coverage);
            } else {
                key = product.realmGet$Drug().realmGet$Description();
                hashMap.put(key, coverage);
            }
        }
        return new ArrayList<PlanCoverage>(hashMap.values());
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getCount() {
        // Each non-filtering state counts both headers plus the rows of the open sections.
        // Example: 3 brand and 2 generic rows give 5 in BrandShownGenericHidden and 7 in AllShown.
        if (mState == Current_State.AllHidden) {
            return 2;
        } else if (mState == Current_State.BrandShownGenericHidden) {
            return 2 + mBrand.size();
        } else if (mState == Current_State.GenericShownBrandHidden) {
            return 2 + mGeneric.size();
        } else if (mState == Current_State.AllShown) {
            return 2 + mBrand.size() + mGeneric.size();
        } else if (mState == Current_State.Filtering) {
            return mAllFiltered.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Positions map as Brand header, brand rows if open, Generic header, then generic rows if
        // open. Each header shows its group size, with + for collapsed or - for open.
        if (mState == Current_State.AllHidden) {
            if (i == 0) {
                return new Header("Brand (" + mBrand.size() + ")", "+");
            } else if (i == 1) {
                return new Header("Generic (" + mGeneric.size() + ")", "+");
            }
        }
        // Example with 3 brand rows: positions 1 to 3 are brand rows, and at 4, i becomes 1 after
        // the brand count is subtracted, so the Generic header is returned.
        if (mState == Current_State.BrandShownGenericHidden) {
            if (i == 0) {
                return new Header("Brand (" + mBrand.size() + ")", "-");
            } else {
                if (i - 1 < mBrand.size()) {
                    return mBrand.get(i - 1);
                } else {
                    i -= mBrand.size();
                    if (i - 1 == 0) {
                        return new Header("Generic (" + mGeneric.size() + ")", "+");
                    }
                }
            }
        }
        if (mState == Current_State.GenericShownBrandHidden) {
            if (i == 0) {
                return new Header("Brand (" + mBrand.size() + ")", "+");
            } else if (i == 1) {
                return new Header("Generic (" + mGeneric.size() + ")", "-");
            } else {
                i -= 2;
                if (i < mGeneric.size()) {
                    return mGeneric.get(i);
                }else{
                    return null;
                }
            }
        } else if (mState == Current_State.AllShown) {
            // Example with 3 brand and 2 generic rows: position 5 becomes 2 after 3 is subtracted,
            // giving mGeneric.get(0), and position 6 gives mGeneric.get(1).
            if (i == 0) {
                return new Header("Brand (" + mBrand.size() + ")", "-");
            } else {
                if (i - 1 < mBrand.size()) {
                    return mBrand.get(i - 1);
                } else {
                    i -= mBrand.size();
                    if (i - 1 == 0) {
                        return new Header("Generic (" + mGeneric.size() + ")", "-");
                    } else if (i - 2 < mGeneric.size()) {
                        return mGeneric.get(i - 2);
                    }
                }
            }
        }
        // Filtered rows are returned directly, so no header appears while filtering.
        if(mState == Current_State.Filtering){
            return mAllFiltered.get(i);
        }
        // Reached for positions outside the current state's count; getView then returns the given
        // view unchanged.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The item type chooses the row: a coverage gets a name, a tier and a tinted circle; a
        // header comes from UtilViewGenerator with a click handler; any other value leaves the
        // passed view as it is.
        Object possibleCellType = getItem(i);
        if (possibleCellType instanceof PlanCoverage) {
            View v = view;
            // A recycled header view lacks item_name, so it is replaced by a freshly inflated
            // coverage row.
            if (v == null || v.findViewById(R.id.item_name) == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.fragment_alternative_list_item, viewGroup, false);
            }

            PlanCoverage planCoverage = (PlanCoverage) possibleCellType;

            Product product = RealmUtils.getRealmObjects(Product.class).where()
                    .equalTo("ProductId", planCoverage.ProductId)
                    .findFirst();

            UnifiedTier unifiedTier = RealmUtils.getRealmObjects(UnifiedTier.class).where()
                    .equalTo("UnifiedTierId", planCoverage.UnifiedTierId)
                    .findFirst();

            TextView itemName = (TextView) v.findViewById(R.id.item_name);
            TextView itemStatus = (TextView) v.findViewById(R.id.item_status);
            ImageView circle = (ImageView) v.findViewById(R.id.circle);
            if (itemName != null) {
                itemName.setTypeface(mFont.get(FontStyle.REGULAR));
                // Rows whose drug description is empty show the brand name instead.
                if (product.realmGet$Drug().realmGet$Description().isEmpty()) {
                    itemName.setText(product.realmGet$Drug().realmGet$Brand());
                } else {
                    itemName.setText(product.realmGet$Drug().realmGet$Description());
                }
            }
            if (itemStatus != null) {
                itemStatus.setTypeface(mFont.get(FontStyle.BOLD));
                itemStatus.setText(unifiedTier.realmGet$Name());
            }
            if (circle != null) {
                circle.getDrawable().setColorFilter(Color.parseColor(unifiedTier.getColor()), PorterDuff.Mode.MULTIPLY);
            }

            view = v;
        } else if (possibleCellType instanceof Header) {
            final String category = ((Header) possibleCellType).mCategory;
            String collapsableText = ((Header) possibleCellType).mCollapsableText;
            View v = UtilViewGenerator.getHeader(mContext, mFont, category, view, viewGroup, collapsableText);
            // The section is told apart by whether the header text contains Brand. Each tap
            // toggles only its own section and keeps the other's: on Brand,
            // GenericShownBrandHidden opens to AllShown, AllShown closes to
            // GenericShownBrandHidden, and AllHidden opens to BrandShownGenericHidden. The Generic
            // branch mirrors this. notifyDataSetChanged then makes the list read getCount and
            // getItem again.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (category.contains("Brand")) {
                        if (mState == Current_State.GenericShownBrandHidden) {
                            mState = Current_State.AllShown;
                        } else if (mState == Current_State.BrandShownGenericHidden) {
                            mState = Current_State.AllHidden;
                        } else if (mState == Current_State.AllShown) {
                            mState = Current_State.GenericShownBrandHidden;
                        } else {
                            mState = Current_State.BrandShownGenericHidden;
                        }
                    } else {
                        if (mState == Current_State.BrandShownGenericHidden) {
                            mState = Current_State.AllShown;
                        } else if (mState == Current_State.GenericShownBrandHidden) {
                            mState = Current_State.AllHidden;
                        } else if (mState == Current_State.AllShown) {
                            mState = Current_State.BrandShownGenericHidden;
                        } else {
                            mState = Current_State.GenericShownBrandHidden;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            view = v;
        }

        return view;
    }

    /**
     * Only coverage rows are selectable; headers respond through their own click listener instead.
     */
    @Override
    public boolean isEnabled(int position) {
        if (getItem(position) instanceof PlanCoverage) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False because header rows are disabled, which makes the list ask isEnabled for each
     * position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    /**
     * Header row model: the label with its group size, and + or - to show whether the section is
     * collapsed or open.
     */
    private class Header {
        Header(String category, String collapsableText) {
            mCategory = category;
            mCollapsableText = collapsableText;
        }

        String mCollapsableText;
        String mCategory;
    }

}
