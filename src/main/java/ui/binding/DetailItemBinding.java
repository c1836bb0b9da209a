/*
 * Holds a detail row's root, a leading line view, a title, a value text and a trailing view,
 * together with an int variant taken from the caller. The two constructors fill the same fields.
 * They differ only in the type accepted for the trailing view, a TextView or an
 * AppCompatImageView, and both store it in moreImg as a plain View. There is no inflate method, so
 * callers pass in views they already hold.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailItemBinding implements ViewBinding {
   // Layout variant given by the caller; every variant uses the same root.
   public final int variant;

   public final ConstraintLayout rootView;

   public final View lineStart;

   /**
    * Typed as View because it holds a TextView or an AppCompatImageView, depending on which
    * constructor built the binding. Cast it only once that is known.
    */
   public final View moreImg;

   public final TextView title;

   public final TextView valueTxtView;

   /**
    * Stores the TextView in moreImg. The variant is kept as given, with no range check.
    */
   public DetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineStart, @NonNull TextView title, @NonNull TextView valueTxtView, @NonNull TextView moreText, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.lineStart = lineStart;
      this.title = title;
      this.valueTxtView = valueTxtView;
      this.moreImg = moreText;
   }

   /**
    * Every case returns rootView, so any variant, including values outside 0 to 3, gives the same
    * root.
    */
   @NonNull
   public final ConstraintLayout getRootLayout() {
      switch (variant) {
         case 0:
            return rootView;
         case 1:
            return rootView;
         case 2:
            return rootView;
         case 3:
            return rootView;
         default:
            return rootView;
      }
   }

   @NonNull
   @Override
   public final View getRoot() {
      switch (variant) {
         case 0:
            return getRootLayout();
         case 1:
            return getRootLayout();
         case 2:
            return getRootLayout();
         case 3:
            return getRootLayout();
         default:
            return getRootLayout();
      }
   }

   public DetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineStart, @NonNull AppCompatImageView moreImg, @NonNull TextView title, @NonNull TextView valueTxtView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.lineStart = lineStart;
      this.moreImg = moreImg;
      this.title = title;
      this.valueTxtView = valueTxtView;
   }
}
