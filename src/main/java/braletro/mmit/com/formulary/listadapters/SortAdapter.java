/*
 * Lists every SortType constant in declaration order, each row with its name and a check mark
 * shown only where the constant's id equals the id given at construction.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.SortType;

public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private Font mFont;
    /**
     * Fixed at construction, so showing a different selection needs a new adapter.
     */
    private int mSelectedSortId;

    public SortAdapter(Context context, int pSelectedSortId) {
        mContext = context;
        mFont = new OpenSans(mContext);
        mSelectedSortId = pSelectedSortId;
    }

    private SortType[] getData() {
        // values() returns a new array on every call, so getCount and getItem each build one.
        return SortType.values();
    }

    @Override
    public int getCount() {
        return getData().length;
    }

    @Override
    public Object getItem(int position) {
        return getData()[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated only when none is given.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.checkmark_list_item, parent, false);
        SortType sort = (SortType) getItem(position);
        TextView nameTitle = (TextView) convertView.findViewById(R.id.name);
        if (nameTitle != null) {
            nameTitle.setTypeface(mFont.get(FontStyle.REGULAR));
            nameTitle.setText(sort.getNameResource());
        }
        View checkMark = convertView.findViewById(R.id.check_mark_view);
        if (checkMark != null)
            checkMark.setVisibility(sort.id == mSelectedSortId ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
