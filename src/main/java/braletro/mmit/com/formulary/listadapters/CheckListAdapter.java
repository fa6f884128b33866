/*
 * Shows a caller-owned list of CheckList items as white rows, each with the item's name and a
 * check mark that is visible only when the item reports it is checked. Positions double as item
 * ids.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.model.CheckList;

/**
 * Used to show a list with checkmarks on the right to indicate an item is selected
 */
public class CheckListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, which is held rather than copied, so edits the caller
     * makes to that list show after notifyDataSetChanged.
     */
    ArrayList<CheckList> subjects = new ArrayList<CheckList>();
    Context mContext;


    public CheckListAdapter(ArrayList<CheckList> data, Context context) {
        subjects = data;
        mContext = context;

    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public CheckList getItem(int i) {
        return subjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if(v == null){
            v = LayoutInflater.from(mContext).inflate(R.layout.checkmark_list_item,viewGroup,false);
        }
        // Set on every bind, so a recycled row never keeps a background from an earlier use.
        v.setBackgroundColor(Color.WHITE);
        CheckList item = subjects.get(i);
        TextView name = (TextView) v.findViewById(R.id.name);
        name.setText(item.getName());
        // GONE removes the mark's space, unlike ChannelAdapter's INVISIBLE. Both branches set
        // visibility, so a recycled row's previous mark never carries over.
        View checkMark = v.findViewById(R.id.check_mark_view);
        if (item.isChecked()) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.GONE);
        }

        return v;
    }

}
