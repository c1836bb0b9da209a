/*
 * A font callback that, unless ignoreChanges is set, passes a typeface to the text helper held by
 * a TextHolder, and calls h(false) on it when j returns true for that typeface. On success the
 * loaded font is passed; on failure the typeface given at construction is passed instead.
 */
package app.font;

import android.graphics.Typeface;

import callbacks.FontCallback;

import holders.TextHolder;

public final class
MaterialFontCallback
        extends FontCallback {
    public final
    Typeface
    typeface;
    public final
    TextHolder
    materialHolder;
    /**
     * Mutable and false by default; while it is true, both callbacks return without touching the
     * helper.
     */
    public
    boolean
    ignoreChanges;

    public
    MaterialFontCallback(
            TextHolder   materialHolder,
            Typeface  typeface
                ) {
        this.typeface  = typeface;
        this.materialHolder = materialHolder;
    }

    @Override
    public final
    void
    onFontRetrievalFailed(int reason) {
        // Failure falls back to the typeface supplied at construction, and the failure reason is
        // not used.
        final Typeface typeface = this.typeface;
        if (!ignoreChanges) {
            final com.google.android.material.internal.b_2 textHelper =
                    (com.google.android.material.internal.b_2) materialHolder.textHelper;
            if (textHelper.j(typeface)) {
                textHelper.h(false);
            }
        }
    }

    @Override
    public final
    void
    onFontRetrieved(
              Typeface  font ,
            boolean  isCached) {
        if (!ignoreChanges) {
            final com.google.android.material.internal.b_2 textHelper =
                    (com.google.android.material.internal.b_2) materialHolder.textHelper;
            if (textHelper.j(font)) {
                   textHelper.h(false);
            }
        }
    }
}
