/*
 * Shows the favourite states and all states in one list, each under its own header row. The flat
 * list runs: a "Favourite" header, the favourites, a "State" header, then every state. getItem
 * maps a list position onto that layout, and getView renders headers through UtilViewGenerator and
 * states as rows with a star. Tapping a star flips that state's favourite flag through RealmUtils
 * and redraws the list. Header rows are reported as disabled, so they are not clickable.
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
import braletro.mmit.com.formulary.model.State;

/**
 * Adapter class to hold state information
 */
public class StateAdapter extends BaseAdapter {

    /**
     * Source for the second section; it is read by index in getItem.
     */
    RealmResults<State> allStates;
    /**
     * Source for the first section, shown under the "Favourite" header.
     */
    RealmResults<State> mFavorites;
    private Context mContext;

    private Font mFont;

    public StateAdapter(Context context, RealmResults<State> allstates, RealmResults<State> favorites){
        allStates = allstates;
        mFavorites = favorites;
        // Kept for inflating rows and for building header views in getView.
        mContext = context;

        mFont = new OpenSans(context);
    }

    @Override
    public boolean isEnabled(int position){
        // Header rows, and any position past the end where getItem returns null, count as
        // disabled. Only State rows can be clicked.
        return (getItem(position) instanceof State);
    }

    @Override
    public int getCount() {
        // The two added 1s are the two header rows. With 2 favourites and 3 states the count is 2
        // + 1 + 3 + 1 = 7.
        return mFavorites.size() + 1 + allStates.size() + 1;
    }

    /**
     * Walks the sections by subtracting each one's size from position. With 2 favourites, position
     * 4 becomes 3 after the first header, which is not below 2. It becomes 1 after the favourites
     * and 0 after the second header, so allStates.get(0) is returned. A new Header object is built
     * on every call.
     */
    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return new Header("Favourite");
        }

        position--;
        if (position < mFavorites.size()) {
            return mFavorites.get(position);
        }

        position -= mFavorites.size();
        if (position == 0) {
            return new Header("State");
        }

        position--;
        if (position < allStates.size()) {
            return allStates.get(position);
        }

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

    /**
     * A fresh row layout is inflated for each State. convertView is handed only to the header
     * helper.
     */
    public View getView(final int position, View convertView, ViewGroup parent){
        View convertV;
        final Object item;

        item = getItem(position);

        if (item instanceof Header) {
            String title = ((Header)item).mCategory;
            return UtilViewGenerator.getHeader(mContext, mFont, title, convertView, parent, null);
        }
        else if (item instanceof State) {
            convertV = LayoutInflater.from(mContext).inflate(R.layout.fragment_location_list_item, parent, false);
            TextView textView = (TextView) convertV.findViewById(R.id.name);
            ImageView icon = (ImageView) convertV.findViewById(R.id.stars);
            textView.setTypeface(mFont.get(FontStyle.REGULAR));

            if (item != null) {
                textView.setText(((State) item).realmGet$Name());
            }

            // The filled star marks a favourite and the toggle star marks a non-favourite, based
            // on the flag read while binding.
            if (((State) item).realmGet$isFavourits()) {
                icon.setImageResource(R.drawable.ic_baseline_star_24);
            } else {
                icon.setImageResource(R.drawable.toggle_star);
            }

            // The click reads the flag again at tap time and stores its opposite through
            // RealmUtils. notifyDataSetChanged then rebinds every row, so the star redraws from
            // the stored value.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (!((State) item).realmGet$isFavourits()){
                        RealmUtils.updateStateForFavorite(true,(State)item);

                    }else {
                        if (((State) item).realmGet$isFavourits()){
                            RealmUtils.updateStateForFavorite(false,(State)item);

                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertV;

        }

        return null;
    }


    /**
     * Marker type that lets getView tell a section title apart from a State. mCategory is the text
     * shown in the header.
     */
    private class Header {
        String mCategory;

        Header(String category) {
            mCategory = category;
        }
    }
}
