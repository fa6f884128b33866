/*
 * Fills a legend grid from summary coverages. Each cell shows the tier name and percentage beside
 * a circle tinted with the tier's colour, and the tier is looked up in Realm by id on every bind.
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

import java.util.ArrayList;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.model.SummaryCoverage;
import braletro.mmit.com.formulary.model.UnifiedTier;

/**
 * Holds the caller's list without copying; count and items come straight from it, and each item's
 * id is its position.
 */
public class LegendAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<SummaryCoverage> data;

    public LegendAdapter(Context context, ArrayList<SummaryCoverage> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SummaryCoverage getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // Only a null view is inflated; a recycled cell is taken to be a legend cell that has
        // legendText and legendCircle.
        if(view == null){
            v = LayoutInflater.from(mContext).inflate(R.layout.legend_grid_item, viewGroup, false);
        }
        SummaryCoverage coverage = data.get(i);
        // A tier named "Preferred" at 40 shows "Preferred - 40%". A tier not stored locally shows
        // its percentage alone, in grey, as its slice of the chart.
        UnifiedTier unifiedTier = RealmUtils.getRealmObjects(UnifiedTier.class).where()
                .equalTo("UnifiedTierId", coverage.getUnifiedTierId())
                .findFirst();
        ((TextView) v.findViewById(R.id.legendText)).setText((unifiedTier == null ? "" : unifiedTier.realmGet$Name()) + " - " + coverage.getPercentage() + "%");
        ImageView circleView = (ImageView) v.findViewById(R.id.legendCircle);
        // MULTIPLY tints the circle's drawable with the colour parsed from the tier's colour
        // string.
        circleView.getDrawable().setColorFilter(unifiedTier == null ? Color.GRAY : Color.parseColor(unifiedTier.getColor()), PorterDuff.Mode.MULTIPLY);

        return v;
    }
}
