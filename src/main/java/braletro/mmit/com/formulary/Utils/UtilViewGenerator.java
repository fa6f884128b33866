package braletro.mmit.com.formulary.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braletro.mmit.com.formulary.Interfaces.StarToggleListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.customViews.ToggleImageButton;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.model.Product;

/**
 *
 * Provides a set of helper methods for inflating views from layouts and applying general customizations.
 *
 */
public class UtilViewGenerator {
    /**
     * Inflates the empty view state which indicates that we don't have any data to the user at the moment.
     *
     * @param context
     *     The original context which is required to inflate the view.
     * @param convertView
     *     The current view to use. This is helpful when recycling old views which are no longer visible.
     * @param parent
     *     The parent to attach the view to.
     *
     * @return
     *     A view which holds the empty view state.
     */
    public static View getEmptyView(Context context, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view is reused only if it has no_results_view, so rows of another type cause
        // a fresh inflate. Passing false for attachToRoot lets the parent supply layout params
        // only, while the list attaches the view itself.
        if (convertView == null || (convertView.findViewById(R.id.no_results_view) == null)) {
            view = LayoutInflater.from(context).inflate(R.layout.empty_list_view, parent, false);
        }

        TextView mEmptyText = (TextView) view.findViewById(R.id.no_results_view);
        mEmptyText.setTypeface(new OpenSans(context).get(FontStyle.BOLD));

        return view;
    }

    /**
     * Inflates a list heading and fills it with the given title and optional collapsable text.
     *
     * @param context
     *     The original context which is required to inflate the view.
     * @param font
     *     The font to use.
     * @param text
     *     The title of the heading.
     *
     * @param convertView
     *     The current view to use. This is helpful when recycling old views which are no longer visible.
     * @param parent
     *     The parent to attach the view to.
     * @param collapsableText
     *     The secondary text to show; when null it is hidden.
     * @return
     *     A view which holds the heading.
     */
    public static View getHeader(Context context, Font font, String text, View convertView, ViewGroup parent, String collapsableText) {
        View view = convertView;

        // A recycled view without heading_text, for example a product row, is replaced by a
        // freshly inflated heading.
        if (convertView == null || (convertView.findViewById(R.id.heading_text) == null)) {
            view = LayoutInflater.from(context).inflate(R.layout.list_heading, parent, false);
        }

        TextView headingTitle = (TextView) view.findViewById(R.id.heading_text);

        if (headingTitle != null) {
            headingTitle.setText(text);
            headingTitle.setTypeface(font.get(FontStyle.REGULAR));

            TextView collapsableTv = (TextView) view.findViewById(R.id.collapsableText);

            // Visibility is set on both branches because a recycled heading may have been hidden
            // or shown for an earlier item.
            if(collapsableText!=null){
                collapsableTv.setVisibility(View.VISIBLE);
                collapsableTv.setText(collapsableText);
            }else {
                collapsableTv.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Inflates the /res/layout/fragment_products_list_item view and fills the data with what are sent via the argument list.
     *  @param context
     *     The original context which is required to inflate the view.
     * @param font
     *     The font to use.
     * @param product
     *     The object which contains the data about a product.
     * @param convertView
     *     The current view to use. This is helpful when recycling old views which are no longer visible.
     * @param parent
     *     The parent to attach the view to.
     * @param listener
     *     The callback to notify when the favorite state gets changed.
     */
    public static View getProductContentItem(Context context, Font font, final Product product, View convertView, ViewGroup parent, final StarToggleListener listener) {
        View view = convertView;

        // Only views that contain item_name are reused as product rows. Anything else is inflated
        // anew.
        if (convertView == null || (convertView.findViewById(R.id.item_name) == null)) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_products_list_item, parent, false);
        }

        TextView name = (TextView) view.findViewById(R.id.item_name);

        if (name != null) {
            name.setTypeface(font.get(FontStyle.REGULAR));

            // A null product leaves the text from a recycled row in place.
            if (product != null) {
                // Shows the description, or the drug name when the description is empty. UniqueSet
                // uses the same rule for its keys.
                if (product.realmGet$Drug().realmGet$Description().isEmpty())
                    name.setText(product.realmGet$Drug().realmGet$Name());
                else
                    name.setText(product.realmGet$Drug().realmGet$Description());
            }
        }

        ToggleImageButton starButton = (ToggleImageButton) view.findViewById(R.id.btn_star);

        if (starButton != null) {
            //noinspection ResourceType
            starButton.setFocusable(false);
            if (product != null) {
                starButton.setChecked(product.realmGet$isFavorite());
            }

            // A new listener is set on every bind, replacing the one for the product previously
            // shown in a recycled row. The checked state is read when the click is handled.
            starButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = ((ToggleImageButton) v).isChecked();

                    if (listener != null) {
                        // A null listener means star clicks are not reported.
                        listener.onStarToggled(product, isChecked);
                    }
                }
            });
        }

        return view;
    }
}
