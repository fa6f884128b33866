/*
 * Lists plans with a favourites section above the plan results and reports star taps to a
 * StarToggleListener. Favourites come from a live query over all PlanFavorites records; each
 * change rebuilds mFavorites, sorted by lowercased name, and mFavoriteIds, then redraws. When
 * mSearching is false the rows are a favourites header, the favourites, a results header and
 * filteredList; when it is true only filteredList is shown. getItem does this position mapping,
 * and isEnabled and getView both rely on it, drawing headers through UtilViewGenerator and Plan or
 * Parent items through the plan row layout.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.customViews.ToggleImageButton;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanFavorites;

public class PlanListAdapter extends BaseAdapter {

    /**
     * Favourite plans, each stamped with the location, location type and channel of its favourite
     * record.
     */
    private List<Plan> mFavorites = new ArrayList<>();
    /**
     * Plan ids of the favourite records, in record order; checkisFavoritedForTheLocation tests
     * membership here before asking RealmUtils.
     */
    public ArrayList<Integer> mFavoriteIds = new ArrayList<>();

    private Context mContext;
    public ArrayList<RealmObject> realmList;
    /**
     * Starts as the same list object as realmList; getView draws the Plan and Parent items it
     * holds.
     */
    public ArrayList<RealmObject> filteredList;

    private StarToggleListener mListener;
    private RealmResults<PlanFavorites> mRealmFavorites;
    private Font mFont;

    /**
     * Location id from the caller, used for plans that carry no favourite location of their own.
     */
    public String stateID;
    /**
     * When true, the headers and favourites are dropped and positions map straight onto
     * filteredList.
     */
    public boolean mSearching;

    public PlanListAdapter(Context context, ArrayList<RealmObject> arrayList, String ID, StarToggleListener listener) {
        mContext = context;
        realmList = arrayList;
        filteredList = arrayList;
        mRealmFavorites = RealmUtils.getRealmObjects(PlanFavorites.class).where().findAll();
        mFont = new OpenSans(context);
        mListener = listener;
        stateID = ID;
        // From here on, each change to the favourite records rebuilds mFavorites and redraws the
        // list.
        mRealmFavorites.addChangeListener(mChangeListener);
        if (mRealmFavorites != null) {
            addRealmFavorites(mRealmFavorites);
        }
    }

    public static Comparator<Plan> mSortComparator = new Comparator<Plan>() {
        @Override
        public int compare(Plan lh, Plan rh) {
            // Compares names in lower case, so "alpha" sorts before "Beta" though a plain compare
            // would put "Beta" first.
            return lh.realmGet$Name().toLowerCase().compareTo(rh.realmGet$Name().toLowerCase());
        }
    };


    private RealmChangeListener<RealmResults<PlanFavorites>> mChangeListener = new RealmChangeListener<RealmResults<PlanFavorites>>() {
        @Override
        public void onChange(RealmResults<PlanFavorites>  results) {
            addRealmFavorites(results);
            notifyDataSetChanged();
        }
    };

    private void addRealmFavorites(RealmResults<PlanFavorites>  results) {
        mFavorites.clear();
        mFavoriteIds.clear();

        for (PlanFavorites plan : results) {
            Plan planObject = plan.realmGet$PlanObject();
            // The favourite's location, type and channel are written onto the plan object so
            // getView can read the star state and tag from the plan itself.
            planObject.FavoriteLocation_Id = plan.realmGet$StateId();
            planObject.FavoriteLocation_Type = plan.realmGet$LocationType();
           planObject.FavoriteChannel_Id = plan.realmGet$ChannelId();
                mFavorites.add(planObject);
            mFavoriteIds.add(plan.realmGet$PlanId());
        }
        Collections.sort(mFavorites, mSortComparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mSearching) {
            return filteredList.size();
        }

        // Two header rows plus both lists: 3 favourites and 10 results give 15 rows.
        return 2 + mFavorites.size() + filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        if (!mSearching) {
            // With 2 favourites, position 0 is the favourites header, 1 and 2 the favourites, 3
            // the results header, and 4 onward index filteredList from 0.
            if (position == 0) {
                return new Header(mContext.getString(R.string.favs_heading));
            }
            position--;

            if (position < mFavorites.size()) {
                return mFavorites.get(position);
            }
            position -= mFavorites.size();

           if (position == 0) {
                return new Header(mContext.getString(R.string.plan_search_activity_header));
           }
            position--;
        }

         if (position < filteredList.size()) {
            return filteredList.get(position);
        }

        // Past the end of filteredList there is no item, so null is returned.
        return null;

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only Plan and Parent rows take clicks; headers and positions with no item are disabled.
        return getItem(position) instanceof Plan || getItem(position) instanceof Parent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Object object = getItem(position);

        if (object instanceof Header) {
            return UtilViewGenerator.getHeader(mContext, mFont, ((Header) object).mCategory, convertView, parent, null);
        }

        // A recycled header view lacks plan_name, so a plan row layout is inflated in its place.
        if (convertView == null || convertView.findViewById(R.id.plan_name) == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_plan_list_item, parent, false);
        }

        TextView nameView = (TextView) convertView.findViewById(R.id.plan_name);

        if (nameView != null) {
            nameView.setTypeface(mFont.get(FontStyle.REGULAR));
            if (object instanceof Plan)
            {
                Plan plan = (Plan)object;
                // Plans flagged isFormulary show their formulary name; others show their plan name
                // trimmed.
                if (plan.isFormulary){
                    nameView.setText(plan.realmGet$Formulary());
                }else{
                    nameView.setText((plan.realmGet$Name()).trim());
                }
            } else if (object instanceof Parent) {
                nameView.setText(((Parent)object).realmGet$Name());
            }
        }

        ToggleImageButton starred = convertView.findViewById(R.id.btn_star);
       if (starred != null) {
            // A focusable button inside a list row would keep the row from receiving the list's
            // item click, so focus is turned off.
            starred.setFocusable(false);
            starred.setVisibility(View.VISIBLE);

            if (object instanceof Plan) {
                final Plan plan = (Plan) object;
                if (plan != null) {
                    // A plan with no favourite location gets an empty id, which sends the check on
                    // to mFavoriteIds and stateID.
                    String locationId = plan.FavoriteLocation_Id == null ? "" : plan.FavoriteLocation_Id;
                   starred.setChecked(checkisFavoritedForTheLocation(plan.realmGet$PlanId(), locationId));

                    // The tag carries the plan's favourite location id, or the empty string, to
                    // the click handler.
                    starred.setTag(locationId);
                }

                starred.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleImageButton starred = (ToggleImageButton) view;
                        boolean isFav = starred.isChecked();
                        if (mListener != null) {
                            // Hands over the plan, the tagged location id and the button's checked
                            // state; the adapter writes nothing itself and redraws when the
                            // favourite records change.
                            mListener.onStarToggled(plan, starred.getTag().toString(), isFav);
                        }
                    }
                });
            } else if (object instanceof Parent) {
                // Parent rows keep the star's space in the layout but hide it.
                starred.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    // A plan carrying a favorite location id is always shown as favorited
    private boolean checkisFavoritedForTheLocation(int planID,String locationId){

        // With no favourite location of its own, a plan counts as favourited only when some
        // favourite record has its id and RealmUtils confirms it for stateID.
        if ("".equals(locationId)) {
            if (mFavoriteIds.contains(planID)) {

                return RealmUtils.isPlanFavoritedForLocation(planID, stateID);
            } else {

                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Marker item; getView draws it as a section heading whose text is mCategory.
     */
    private class Header {
        Header(String category) {
            mCategory = category;
        }

        String mCategory;
    }
}
