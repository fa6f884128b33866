/*
 * Lists formulary search results, one row per FormularySearchData. Each row shows the parent's
 * name in semibold and, when the controller coverage's unified tier id matches a stored tier, that
 * tier's name in light type with its colour on the circle. The tier table is fetched from Realm
 * once, at construction, and filtered for each row.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.RealmResults;

import java.util.ArrayList;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.fragments.FormularyListFragment;
import braletro.mmit.com.formulary.model.FormularySearchData;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.UnifiedTier;
import braletro.mmit.com.formulary.model.UnifiedTierCC;

/**
 * Used to show the formulary list for a search
 */
public class FormularyListAdapter extends BaseAdapter {
    private ArrayList<FormularySearchData> mItems;
    private FormularyListFragment mParent;
    private Font mFont;
    /**
     * Every stored UnifiedTier, fetched once; getView queries it for each row's tier.
     */
    private RealmResults unifiedTier;

    public FormularyListAdapter(FormularyListFragment parent, ArrayList<FormularySearchData> data) {
        mParent = parent;
        mItems = data;
        // The fragment's context must be available when the adapter is built, because the fonts
        // are loaded here.
        mFont = new OpenSans(mParent.getContext());
        unifiedTier = RealmUtils.getRealmObjects(UnifiedTier.class);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only present something if we have at least one item
        if(mItems == null || mItems.isEmpty()){
            // With no items, the given view is returned unchanged, and it may be null.
            return view;
        }
        // Get the parent and coverage positions
        final Parent parent = mItems.get(position).parent;
        // controllerCoverage and its UnifiedTier are dereferenced without checks, so each item
        // needs both.
        UnifiedTierCC unifiedC = mItems.get(position).controllerCoverage.UnifiedTier;
        // tier is null when no tier has this id; the status text is then cleared and the circle is
        // left untouched.
        final UnifiedTier tier = (UnifiedTier) unifiedTier.where().equalTo("UnifiedTierId", unifiedC.UnifiedTierId).findFirst();

        // If the view to be used is null, inflate one to be used
        if (view == null || view.findViewById(R.id.item_name) == null) {
            // Inflated through the hosting activity's base context, so the fragment must be
            // attached while rows are built. A recycled view without item_name is replaced as
            // well.
            LayoutInflater mInflater = (LayoutInflater) mParent.getActivity()
                    .getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.fragment_formulary_list_item, viewGroup, false);
        }
        final TextView tv = ((TextView) view.findViewById(R.id.item_name));
        // A null parent leaves the name from any earlier use of a recycled row.
        if (tv != null && parent != null) {
            tv.setTypeface(mFont.get(FontStyle.SEMIBOLD));
            tv.setText(parent.realmGet$Name());
        }
        final TextView tv2 = ((TextView) view.findViewById(R.id.item_status));
        if (tv2 != null && tier != null) {
            tv2.setTypeface(mFont.get(FontStyle.LIGHT));
            tv2.setText(tier.realmGet$Name());
        } else {
            tv2.setText(null);
        }
        final ImageView circle = (ImageView) view.findViewById(R.id.circle);
        if (circle != null && tier != null) {
            circle.getDrawable().setColorFilter(Color.parseColor(tier.getColor()), PorterDuff.Mode.MULTIPLY);
        }

        return view;
    }
}
