// Stand-in for material-components under its R8 name: MaterialAttributes.resolveBoolean, with the
// default value before the attribute.
package app.common;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    public static boolean resolveBoolean(Context context, boolean defaultValue, int attributeResId) {
        return MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue);
    }
}
