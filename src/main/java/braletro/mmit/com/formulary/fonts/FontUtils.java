package braletro.mmit.com.formulary.fonts;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

    /**
     * Sets the typeface on the view, if it is a TextView, and on every TextView below it.
     */
    public static void applyFontToChildren(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFontToChildren(group.getChildAt(i), typeface);
            }
        }
    }
}
