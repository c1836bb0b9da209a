/*
 * Wraps a TextAppearanceFontCallback so that a font delivered later is first applied to a given
 * TextPaint through the TextAppearance and then forwarded unchanged.
 * TextAppearance.applyTextAppearance creates it when the font is not yet cached.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class
PaintFontCallback  extends TextAppearanceFontCallback {
    public final TextAppearance textAppearance;
    public final Context context   ;
    public final TextPaint paint   ;
    public final TextAppearanceFontCallback callback;

    public
    PaintFontCallback(TextAppearance   textAppearance,
                     Context   context,
                     TextPaint   textPaint,
                     TextAppearanceFontCallback   target) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = target;
    }

    @Override
    public final
    void
    onFontRetrievalFailed(int  retrievalCode) {
        // Failure leaves the paint with the typeface it already has and is only forwarded.
        callback.onFontRetrievalFailed(retrievalCode);
    }

    @Override
    public final
    void
    onFontRetrieved(
            Typeface typeface,
            boolean  asynchronously) {
           // Applying before forwarding means the target sees a paint already updated with weight
           // adjustment, fake style, size and letter spacing.
           textAppearance.applyTypefaceToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, asynchronously);
    }
}
