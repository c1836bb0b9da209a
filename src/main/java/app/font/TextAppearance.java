/*
 * Reads a text appearance style into fields and applies them to a TextPaint: typeface, color,
 * shadow, size and letter spacing. A typeface is found in one of three ways: a cached font, a
 * fallback built from the family name or family type, or a load through ResourcesCompat whose
 * result returns through FontCallbackAdapter. fontResolved and resolvedTypeface are shared by all
 * three, and once fontResolved is true, resolveTypeface returns the stored typeface and fetchFont
 * reports it at once. applyToPaint sets a typeface straight away, possibly a fallback, and a later
 * load updates the paint through PaintFontCallback.
 */
package app.font;

import app.social.upload.AuthUtils;
import app.sort.StringBuilderFactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextAppearance {
    /**
     * Set once any typeface path has finished, whether it succeeded or failed; nothing sets it
     * back to false.
     */
    public       boolean fontResolved = false;
    public ColorStateList textColor;
    public final ColorStateList shadowColor   	;
    /**
     * Null until ensureTypeface, resolveTypeface or FontCallbackAdapter fills it.
     */
    public Typeface resolvedTypeface;
    public final String fontFamilyName;
    public final float shadowDx    ;
    public final float shadowDy    ;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public final int textStyle;
    /**
     * 1 means sans serif, 2 serif, 3 monospace, and any other value the default family, as mapped
     * in ensureTypeface.
     */
    public final int fontFamilyType;
    /**
     * The font resource id, or 0 when there is none. With 0, fetchFont skips loading entirely.
     */
    public final int fontId        ;
    /**
     * In pixels, as returned by getDimension, and 0 when the style sets no size.
     */
    public float textSize   ;

    public
    TextAppearance(
            Context   context,
            int         id    ) {
        // The indexes below are positions in AuthUtils.textAppearanceAttrs, so they must follow
        // that array's order.
        TypedArray   typedArray1 = context.obtainStyledAttributes(id, AuthUtils.textAppearanceAttrs);
        textSize = typedArray1.getDimension(0, 0.0f);

        textColor =     MaterialResources.getColorStateList(context, typedArray1, 3);

        MaterialResources.getColorStateList(context, typedArray1, 4);

        MaterialResources.getColorStateList(context, typedArray1, 5);

        textStyle = typedArray1.getInt(2, 0);
        // Defaults to 1, sans serif, when the style leaves it unset.
        fontFamilyType = typedArray1.getInt(1, 1);

        // The font attribute is read from index 12 when present, otherwise from index 10.
        int n = 12;
        if (!typedArray1.hasValue(12)) {
            n = 10;
        }

        // getResourceId returns 0 when the attribute is not a resource reference, while getString
        // still yields the name that ensureTypeface uses.
        fontId = typedArray1.getResourceId(n, 0);
        fontFamilyName = typedArray1.getString(n);
        typedArray1.getBoolean(14, false);
        shadowColor = MaterialResources.getColorStateList(context, typedArray1, 6);
        shadowDx = typedArray1.getFloat(7, 0.0f);
        shadowDy = typedArray1.getFloat(8, 0.0f);
        shadowRadius = typedArray1.getFloat(9, 0.0f);

        // The first array is recycled before the second is obtained, and none of its values are
        // read afterwards.
        typedArray1.recycle();
        TypedArray typedArray2 = context.obtainStyledAttributes(id, AuthUtils.lineSpacingAttrs);
        // hasLetterSpacing tells an unset value apart from an explicit 0, so only styles that
        // declare letter spacing change the paint.
        hasLetterSpacing = typedArray2.hasValue(0);
        this.letterSpacing = typedArray2.getFloat(0, 0.0f);
        typedArray2.recycle();
    }

    /**
     * Builds a fallback only when nothing is stored yet. It tries fontFamilyName first and then
     * fontFamilyType, and always applies textStyle.
     */
    public
    void
    ensureTypeface() {
        if      (resolvedTypeface == null && fontFamilyName != null) {
            resolvedTypeface = Typeface.create(fontFamilyName, textStyle);
        }
        if      (resolvedTypeface == null) {
                 switch (fontFamilyType) {
                     case 1:
                         resolvedTypeface =  Typeface.SANS_SERIF;break;
                     case 2:
                         resolvedTypeface =  Typeface.SERIF     ;break;
                     case 3:
                         resolvedTypeface =  Typeface.MONOSPACE ;break;
                     default:
                         resolvedTypeface =  Typeface.DEFAULT   ;break;
                 }
                 // Applies textStyle to the chosen family; for example, type 3 with style 1 gives
                 // bold monospace.
                 resolvedTypeface = Typeface.create(resolvedTypeface, textStyle);
        }
    }

    /**
     * Synchronous path. Once resolved it returns the stored typeface; otherwise it tries to load
     * fontId directly, falls back through ensureTypeface, and marks the result resolved whatever
     * happened.
     */
    public
    Typeface
    resolveTypeface(Context   context) {
        if  (fontResolved) {
            return resolvedTypeface;
        }
        if  (!context.isRestricted()) {
            try {
                // If the load throws, resolvedTypeface is left as it was, possibly null, and
                // ensureTypeface below fills it in.
                resolvedTypeface = ResourcesCompat.getFont(context, fontId, new TypedValue(), 0, null);
                if (resolvedTypeface != null) {
            resolvedTypeface =        Typeface.create(resolvedTypeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e1 ) {
            } catch (Exception e2) {
                // Other exceptions are logged with the family name, while the two expected kinds
                // above are dropped without a log.
                Log.d("TextAppearance", StringBuilderFactory.create("Error loading font ")
                                                            .append(fontFamilyName).toString(), e2);
            }
        }
        ensureTypeface();
        // Marked even when only the fallback was found, so later calls skip loading.
        fontResolved = true;
        return resolvedTypeface;
    }

    /**
     * Asynchronous path. It reports a typeface through callback either at once, with true as the
     * second argument, or later through FontCallbackAdapter.
     */
    public
    void
    fetchFont(
            Context    context,
            TextAppearanceFontCallback    callback) {
       // A cached font is resolved synchronously; otherwise a fallback is put in place so
       // resolvedTypeface can be used while loading.
       if (isFontCached (   context)) {
                             resolveTypeface(context);
       } else {ensureTypeface();}
        final int fontId = this.fontId;
        // With no font resource there is nothing to load, so the fallback becomes the final
        // typeface.
        if (fontId == 0) {fontResolved = true;}
        if (fontResolved) {callback.onFontRetrieved(resolvedTypeface, true);}
        else {
            try {
                   ResourcesCompat.FontCallback requestCallback = (new FontCallbackAdapter(this, callback));
                          if  (context.isRestricted()) {
                // A restricted context cannot load the font, so failure -4 is posted through the
                // adapter, which also marks the appearance resolved.
                requestCallback.callbackFailAsync(     -4, null);
                }else       {ResourcesCompat.getFont(context, fontId, new TypedValue(), 0, requestCallback);
                }
            } catch        (Resources.NotFoundException notFoundException) {
                // A missing resource is reported as reason 1 and marked resolved, so later calls
                // stop retrying.
                fontResolved = true;
                callback.onFontRetrievalFailed(1);
            } catch        (Exception e) {
                Log.d("TextAppearance", StringBuilderFactory.create("Error loading font ").append(fontFamilyName).toString(), e);
                fontResolved = true;
                // Any other error is logged and reported as -3, and it also ends further attempts.
                callback.onFontRetrievalFailed(-3);
            }
        }
    }

    /**
     * Asks only the font cache; only a typeface returned at once counts. Always false for fontId 0
     * or a restricted context.
     */
    public
    boolean
    isFontCached(Context   context) {
        Typeface typeface = null;
        if  (fontId != 0) {
                                if  (!context.isRestricted()) {
            typeface = ResourcesCompat.getCachedFont(context, fontId);
			}
        }
        return typeface != null;
    }

    /**
     * Sets the typeface first, then picks the text and shadow colors for the paint's current
     * drawableState.
     */
    public
    void
    applyToPaint( Context    context  , TextPaint   textPaint                         ,
                TextAppearanceFontCallback   callback   ) {
        applyTextAppearance(context, textPaint, callback );
        final ColorStateList	textColor1 = textColor;
        // When the style has no text color, the fixed fallback value is used instead of a state
        // lookup.
        textPaint.setColor(textColor1 != null
                ? textColor1.getColorForState(textPaint.drawableState, textColor1.getDefaultColor())
                : -16777216);
        final ColorStateList shadowColor1 = shadowColor;
        // Without a shadow color the color is 0, which has zero alpha, so the shadow layer draws
        // nothing visible.
        textPaint.setShadowLayer(
        shadowRadius,
            shadowDx,
            shadowDy,
        	shadowColor1 != null
                    ? shadowColor1.getColorForState(textPaint.drawableState,   shadowColor1.getDefaultColor())
                    : 0);
    }

    public
    void
    applyTextAppearance(
Context   context,
           TextPaint   paint   ,
           TextAppearanceFontCallback   callback) {
       // When the font is cached, the final typeface is applied now. Otherwise the fallback is
       // applied now, and PaintFontCallback applies the loaded font once fetchFont delivers it.
       if (     isFontCached(context)) {
           applyTypefaceToPaint(context, paint, resolveTypeface(context));
       } else {
                                  ensureTypeface(                          );
                                  applyTypefaceToPaint(context, paint, resolvedTypeface);
                                   fetchFont(context, new PaintFontCallback(this,context, paint, callback));
       }
    }

    public
    void
    applyTypefaceToPaint(
           Context    context ,
            TextPaint    paint ,
            Typeface  typeface) {
        // The adjusted typeface is used when the system sets a weight adjustment, and null keeps
        // the typeface passed in.
        final Typeface typeface1 = FontWeightUtils.applyFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (typeface1 != null) {
            typeface = typeface1;
        }
        paint.setTypeface(typeface);
        // Fake the requested style bits that the typeface itself does not provide.
        final int i              = (textStyle & ~typeface.getStyle());
        // For example, textStyle 3 (bold italic) on a typeface whose style is 1 leaves only bit 2,
        // so there is no fake bold, but the text gets a -0.25 skew.
        paint.setFakeBoldText( (i & 0x1) != 0);
        paint.setTextSkewX((i & 0x2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(textSize);
        // Without this check, a style that omits letter spacing would overwrite the paint's
        // existing value with 0.
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }}
