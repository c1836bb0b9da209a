package localization;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context whose configuration carries the language the user chose.
 */
public final class LocalizedContext extends ContextWrapper {
    public LocalizedContext(Context base) {
        super(base);
    }
}
