/*
 * Applies the system font-weight adjustment from a Configuration to a typeface. Returns null
 * whenever there is nothing to change, and callers keep their own typeface in that case.
 */
package app.font;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.math.MathUtils;

public abstract class
FontWeightUtils {
    public static
    Typeface
    applyFontWeightAdjustment(
            Configuration configuration,
            Typeface        typeface     ) {
                Typeface adjusted = null;
                // Configuration.fontWeightAdjustment exists only from Android 12 (API 31), so
                // older versions return null.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
        } else {
                    int     fontWeightAdjustment;
                    fontWeightAdjustment   = configuration.fontWeightAdjustment;
                // Integer.MAX_VALUE is the undefined marker of Configuration, and 0 means no
                // change; both leave the result null, as does a null typeface.
                if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 ) {
            if (        typeface != null) {
            // The weight is kept within 1..1000. For example, 700 plus 400 gives 1100, which is
            // clamped to 1000, while 400 plus 300 stays 700.
            final int weight = MathUtils.clamp((typeface).getWeight() + configuration.fontWeightAdjustment, 1, 1000);
						 adjusted = Typeface  .create
                                (typeface ,   weight   , typeface.isItalic());
    }   }   }

                      return adjusted;
    }
}
