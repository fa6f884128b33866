/*
 * Feeds a list of location rows, each a state or a region, into a list view and lets the user
 * toggle a favourite star on each row. getView inflates or reuses a row view, writes the row's
 * name in the OpenSans regular face, and picks the star drawable from the favourite flag of the
 * row's stateData or cbsaData, chosen by its is_state_reg text. A star click writes the flipped
 * flag through RealmUtils, then calls notifyDataSetChanged so the rows are drawn again from the
 * stored flag.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.fragments.LocationSearchFragment;

public class LocationSearchAdapter extends BaseAdapter {

    private Context mContext;


    /**
     * getCount treats a null list as zero rows.
     */
    public List<LocationSearchFragment.GenericLocation> adapterData;

    private Font mFont;

    public LocationSearchAdapter(Context context, List<LocationSearchFragment.GenericLocation> arrayList) {
        adapterData = arrayList;
        mContext = context;
        mFont = new OpenSans(context);
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's getData payload, not the GenericLocation wrapper itself.
        return adapterData.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot and not the location held there.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the name and star below are rewritten for the new
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_location_list_item, parent, false);
        }

        TextView nameView = convertView.findViewById(R.id.name);
        if (nameView != null) {
            nameView.setTypeface(mFont.get(FontStyle.REGULAR));
            nameView.setText(adapterData.get(position).getName());
        }         ImageView starred = convertView.findViewById(R.id.stars);
        // The is_state_reg text is compared ignoring case; a row that is neither "state" nor
        // "region" keeps whichever star drawable the recycled view last showed.
        if (adapterData.get(position).is_state_reg.equalsIgnoreCase("state")) {
            if (adapterData.get(position).stateData.realmGet$isFavourits()) {
                starred.setImageResource(R.drawable.ic_baseline_star_24);
            } else {
                starred.setImageResource(R.drawable.toggle_star);
            }
        }

        if (adapterData.get(position).is_state_reg.equalsIgnoreCase("region")) {
            if (adapterData.get(position).cbsaData.realmGet$isFavourits()) {
                starred.setImageResource(R.drawable.ic_baseline_star_24);
            } else {
                starred.setImageResource(R.drawable.toggle_star);
            }
        }


        // The listener captures position and reads the row again at click time, so it acts on
        // whatever stateData or cbsaData is stored there when tapped.
        starred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterData.get(position).is_state_reg.equalsIgnoreCase("state")) {
                    if (adapterData.get(position).stateData.realmGet$isFavourits()) {
                        RealmUtils.updateStateForFavorite(false,adapterData.get(position).stateData);
                    } else {
                        RealmUtils.updateStateForFavorite(true,adapterData.get(position).stateData);
                    }
                }else if (adapterData.get(position).is_state_reg.equalsIgnoreCase("region")) {
                    if (adapterData.get(position).cbsaData.realmGet$isFavourits()) {
                        RealmUtils.updateRegionForFavorite(false,adapterData.get(position).cbsaData);
                    } else {
                        RealmUtils.updateRegionForFavorite(true,adapterData.get(position).cbsaData);
                    }
                }
               // Redrawing makes getView read the updated flag back and swap the star drawable.
               notifyDataSetChanged();

            }
        });

        return convertView;
    }




}
