/*
 * Supplies Open Sans typefaces from the app's assets, one per FontStyle. Each file is loaded the
 * first time its style is requested and cached in a field, so later calls on the same instance
 * reuse that Typeface.
 */
package braletro.mmit.com.formulary.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class OpenSans implements Font {
    private Context mContext;
    /**
     * Each field stays null until its getter first loads it.
     */
    private Typeface openSansReg,openSansBold,openSansSemiBold,openSansLight,openSansExtraBold;

    public OpenSans(Context context) {
        mContext = context;
    }

    @Override
    public Typeface get(FontStyle style) {
        // REGULAR, and any style without its own case, falls through to the regular weight.
        switch (style) {
            case LIGHT:
                return getLight();
            case SEMIBOLD:
                return getSemiBold();
            case BOLD:
                return getBold();
            case EXTRABOLD:
                return getExtraBold();
            default:
                return getReg();
        }
    }

    private Typeface getReg() {
        // A null field means not yet loaded, so the asset is read once and then reused.
        if (openSansReg == null)
            openSansReg = Typeface.createFromAsset(mContext.getAssets(), "fonts/open_sans/OpenSans-Regular.ttf");

        return openSansReg;
    }
    private Typeface getBold() {
        if (openSansBold == null)
            openSansBold = Typeface.createFromAsset(mContext.getAssets(),"fonts/open_sans/OpenSans-Bold.ttf");

        return openSansBold;
    }
    private Typeface getSemiBold() {
        if (openSansSemiBold == null)
            openSansSemiBold = Typeface.createFromAsset(mContext.getAssets(),"fonts/open_sans/OpenSans-Semibold.ttf");

        return openSansSemiBold;
    }

    private Typeface getLight() {
        if (openSansLight == null)
            openSansLight = Typeface.createFromAsset(mContext.getAssets(),"fonts/open_sans/OpenSans-Light.ttf");

        return openSansLight;
    }
    private Typeface getExtraBold() {
        if (openSansExtraBold== null)
            openSansExtraBold = Typeface.createFromAsset(mContext.getAssets(),"fonts/open_sans/OpenSans-ExtraBold.ttf");

        return openSansExtraBold;
    }

    @Override
    public String getName() {
        return "OpenSans";
    }

    @Override
    public boolean isAvailable(FontStyle style) {
        // Returns true for every style, because get maps each one to an asset file.
        return true;
    }
}
