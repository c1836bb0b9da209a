package app.font;

import android.graphics.Typeface;

import callbacks.FontCallback;

import com.facebook.appevents.h_2;

/**
 * Turns loader results into FontCallback calls and marks the TextAppearance resolved first, so a
 * later fetchFont reports at once.
 */
public final class
FontCallbackAdapter
        extends h_2 {
    public final TextAppearance   textAppearance;
    public final FontCallback callback  ;
    public
    FontCallbackAdapter(
            TextAppearance   textAppearance,
            FontCallback   callback) {
        super(0);
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final
    void
    x(int reason) {
        textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void y(Typeface font) {
        Typeface fontTypeface = font;
        // The loaded font is re-created with textStyle before it is stored and reported; false is
        // passed as the second argument.
        textAppearance.resolvedTypeface = Typeface.create(fontTypeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.resolvedTypeface, false);
    }
}
