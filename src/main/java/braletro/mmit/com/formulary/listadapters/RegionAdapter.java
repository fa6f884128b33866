/*
 * Shows regions in one flat list with a header row above each section. getItem turns a row
 * position into a header or a CBSA, and getView draws headers through UtilViewGenerator and
 * regions as a name with a star. Tapping the star flips that region's favourite flag through
 * RealmUtils and redraws. Only region rows are enabled, so headers cannot be selected.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.RealmResults;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.CBSA;

/**
 * Flat list made of a "Favourite" header, the favourite regions, a "Region" header, then all
 * regions.
 */
public class RegionAdapter extends BaseAdapter {
    private Context mContext;
    private Font mFont;
    /**
     * Sizes are read on every getCount and getItem call, so rows follow whatever these results
     * hold when the list redraws.
     */
    RealmResults<CBSA> mFavorites;
    RealmResults<CBSA> allRegions;

    public RegionAdapter(Context context, RealmResults<CBSA> pAllRegions, RealmResults<CBSA> pFavoriteRegions) {
        allRegions = pAllRegions;
        mFavorites = pFavoriteRegions;
        mContext = context;
        mFont = new OpenSans(mContext);
    }

    @Override
    public int getCount() {
        // For example, 3 favourites and 10 regions give 15 rows. Row 0 and row 4 are headers, rows
        // 1–3 are favourites, and rows 5–14 are regions.
        return mFavorites.size() + allRegions.size() + 2;//2 for two header
    }

    @Override
    public Object getItem(int position) {
        // Worked through with 3 favourites: position 4 becomes 3, which is not below 3, then 0,
        // giving the "Region" header; position 5 becomes 4, then 1, then 0, giving
        // allRegions.get(0).
        if (position == 0)
            return new Header("Favourite");
        position = position - 1;
        if (position < mFavorites.size())
            return mFavorites.get(position);
        else {
            position = position - mFavorites.size();
            if (position == 0)
                return new Header("Region");
            else
                position = position - 1;
            if (position < allRegions.size())
                return allRegions.get(position);
        }
        // Positions past the last region map to no item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object item = getItem(position);
        if (item instanceof Header) {
            String header = ((Header) item).mCategory;
            // A null indicator is passed, since header rows do not expand.
            return UtilViewGenerator.getHeader(mContext, mFont, header, convertView, parent, null);
        }

        if (item instanceof CBSA) {
            // A new row is inflated each time, and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_location_list_item, parent, false);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            ImageView stars = (ImageView) convertView.findViewById(R.id.stars);
            name.setTypeface(mFont.get(FontStyle.REGULAR));
            if (item != null)
                name.setText(((CBSA) item).realmGet$Name());
            // The filled star marks a favourite; the toggle image marks any other region.
            if (((CBSA) item).realmGet$isFavourits()) {
                stars.setImageResource(R.drawable.ic_baseline_star_24);
            } else {
                stars.setImageResource(R.drawable.toggle_star);
            }
            stars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A region that is not a favourite is marked as one, and a favourite is
                    // unmarked.
                    if (!((CBSA) item).realmGet$isFavourits()) {
                        RealmUtils.updateRegionForFavorite(true, (CBSA) item);
                    } else {
                        if (((CBSA) item).realmGet$isFavourits())
                            RealmUtils.updateRegionForFavorite(false, (CBSA) item);
                    }
                    // Redraws so the star and the favourites section reflect the new flag.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        // Reached only for positions that map to no item.
        return null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers and positions without an item are disabled, so only region rows react to taps.
        return getItem(position) instanceof CBSA;
    }

    private class Header {
        public Header(String pCategory) {
            mCategory = pCategory;
        }

        String mCategory;
    }
}
