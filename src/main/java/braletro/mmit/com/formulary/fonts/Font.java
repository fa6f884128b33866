/*
 * Contract for looking up typefaces by style and checking style support.
 */
package braletro.mmit.com.formulary.fonts;

import android.graphics.Typeface;

public interface Font {
    Typeface get(FontStyle style);
    String getName();
    boolean isAvailable(FontStyle style);
}
