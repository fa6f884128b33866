/*
 * Renders each channel from a Realm collection as a row with its name in the regular OpenSans
 * face. A check mark shows only on the channel whose id equals the id given at construction. The
 * Realm base adapter supplies the count and the items from the collection passed to super.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.Channel;

/**
 * Shows a list of channels with a checkmark next to the selected one
 */
public class ChannelAdapter extends RealmBaseAdapter<Channel> {

    /**
     * Used only to get a layout inflater for new rows.
     */
    Context context;
    private Font mFont;
    /**
     * The channel id that gets the check mark; it is set only in the constructor, so changing the
     * selection means building a new adapter.
     */
    private int mCheckedId;

    public ChannelAdapter(Context context, OrderedRealmCollection<Channel> data,int checkedId) {
        super(data);
        this.context = context;
        mFont = new OpenSans(context);
        this.mCheckedId = checkedId;
    }

    /**
     * A recycled row is reused as is, and only its text and mark are rewritten. The name and mark
     * lookups allow a layout that lacks either view. Example: with checkedId 4, the row for
     * channel 4 shows the mark and every other row hides it as INVISIBLE, which keeps its space so
     * names stay aligned.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        /**
         * Inflate a view to be used
         */
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.checkmark_list_item, viewGroup, false);
        }
        Channel channel = getItem(position);
        TextView nameView = ((TextView) view.findViewById(R.id.name));
        if (nameView != null) {
            nameView.setTypeface(mFont.get(FontStyle.REGULAR));
            nameView.setText(channel.realmGet$Name());
        }

        View checkMark = view.findViewById(R.id.check_mark_view);
        if (checkMark != null) {
            checkMark.setVisibility(channel.realmGet$ChannelId() == mCheckedId ? View.VISIBLE : View.INVISIBLE);
        }

        return view;
    }
}
