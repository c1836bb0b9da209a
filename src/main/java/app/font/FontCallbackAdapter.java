/*
 * Adapter that TextAppearance.fetchFont hands to ResourcesCompat.getFont. It records the outcome
 * on the shared TextAppearance and forwards it to a material TextAppearanceFontCallback.
 */
package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Turns loader results into TextAppearanceFontCallback calls and marks the TextAppearance resolved
 * first, so a later fetchFont reports at once.
 */
public final class
FontCallbackAdapter
        extends ResourcesCompat.FontCallback {
    public final TextAppearance   textAppearance;
    public final TextAppearanceFontCallback callback  ;
    public
    FontCallbackAdapter(
            TextAppearance   textAppearance,
            TextAppearanceFontCallback   callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final
    void
    onFontRetrievalFailed(int reason) {
        // A failure still counts as resolved, so resolvedTypeface keeps the fallback that
        // fetchFont set through ensureTypeface, and later fetchFont calls report that fallback at
        // once.
        textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface font) {
        Typeface fontTypeface = font;
        // The loaded font is created again with textStyle so the style's bold or italic applies.
        // It is then reported with false, where the immediate path in fetchFont passes true.
        textAppearance.resolvedTypeface = Typeface.create(fontTypeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.resolvedTypeface, false);
    }
}
