/*
 * A text view that applies a line height from its own attributes or, failing that, from its text
 * appearance, controlled by a theme flag that defaults to true. The constructor resolves the line
 * height from the XML attributes and falls back to the appearance's style. setTextAppearance
 * repeats the appearance lookup whenever the appearance changes later. resolveDimension is the
 * shared lookup and also follows theme-attribute references.
 */
package app.ui;

import app.filemanager.util.FileUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.common.ThemeAttributes;
import app.social.upload.AuthUtils;

import com.filemanager.systemfile.R;

public final class LineHeightTextView extends AppCompatTextView {
   // 16842884 is android.R.attr.textViewStyle
   public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(FileUtils.wrapWithThemeOverlay(context, attrs, 16842884, 0), attrs, 16842884);
      // super received the wrapped context, so getContext returns it; the theme lookups below use
      // it rather than the raw argument.
      Context themedContext = this.getContext();
      // The flag defaults to true when the theme does not define the attribute.
      if(ThemeAttributes.resolveBoolean(themedContext, true, R.attr.textAppearanceLineHeightEnabled)) {
         Resources.Theme theme = themedContext.getTheme();
         TypedArray attributes = theme.obtainStyledAttributes(attrs, AuthUtils.textAppearanceLineAttrs, 16842884, 0);
         // Indices 1 and 2 of the attribute set are tried in order; -1 means neither held a
         // dimension.
         int lineHeight = resolveDimension(themedContext, attributes, new int[]{1, 2});
         // recycle returns the TypedArray to the framework pool and must come after every read
         // from it.
         attributes.recycle();
         boolean hasLineHeight;
         if(lineHeight != -1) {
            hasLineHeight = true;
         } else {
            hasLineHeight = false;
         }

         // Without an explicit line height, fall back to the one of the text appearance.
         if(!hasLineHeight) {
            TypedArray appearanceAttributes = theme.obtainStyledAttributes(attrs, AuthUtils.textAppearanceLineAttrs, 16842884, 0);
            // Index 0 of the same attribute set holds the text appearance style; -1 means none was
            // set, so nothing is applied.
            int appearanceId = appearanceAttributes.getResourceId(0, -1);
            appearanceAttributes.recycle();
            if(appearanceId != -1) {
               this.applyTextAppearanceLineHeight(appearanceId, theme);
            }

         }
      }
   }

   // Returns the first non-negative dimension among the given indices, resolving theme references.
   public static int resolveDimension(@NonNull Context context, @NonNull TypedArray attributes, int... indices) {
      int index = 0;

      int resolved;
      int value;
      // The loop stops at the first value of 0 or more, so 0 counts as found. With indices {1, 2},
      // an unset index 1 yields -1 and index 2 at 24 px yields 24. Returns -1 if nothing matches
      // or indices is empty.
      for(resolved = -1; index < indices.length && resolved < 0; resolved = value) {
         int attributeIndex = indices[index];
         TypedValue typedValue = new TypedValue();
         // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value refers to a theme attribute, so it is
         // looked up in the context theme instead of being read directly.
         if(attributes.getValue(attributeIndex, typedValue) && typedValue.type == 2) {
            TypedArray referenced = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            value = referenced.getDimensionPixelSize(0, -1);
            referenced.recycle();
         } else {
            value = attributes.getDimensionPixelSize(attributeIndex, -1);
         }

         ++index;
      }

      return resolved;
   }

   public final void applyTextAppearanceLineHeight(int appearanceId, @NonNull Resources.Theme theme) {
      TypedArray attributes = theme.obtainStyledAttributes(appearanceId, AuthUtils.lineSpacingAttrs);
      int lineHeight = resolveDimension(this.getContext(), attributes, new int[]{1, 2});
      attributes.recycle();
      // A negative result means the style gives no line height, so the current one is kept.
      if(lineHeight >= 0) {
         this.setLineHeight(lineHeight);
      }

   }

   @Override
   public final void setTextAppearance(@NonNull Context context, int appearanceId) {
      // The appearance is applied first, and the line height from the same style is then set on
      // top of it.
      super.setTextAppearance(context, appearanceId);
      // Reads the flag from the passed context, not from the view's own context.
      if(ThemeAttributes.resolveBoolean(context, true, R.attr.textAppearanceLineHeightEnabled)) {
         this.applyTextAppearanceLineHeight(appearanceId, context.getTheme());
      }

   }
}
