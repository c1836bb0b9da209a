/*
 * Wraps a thumbnail item: a ConstraintLayout root, two images and a text label, plus a variant
 * number chosen by the caller. No lookup or inflation happens here; the constructor only stores
 * what it is given.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailItemBinding implements ViewBinding {
  // Layout variant given by the caller; every variant uses the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView textLabel;

  public ThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
                              @NonNull ImageView secondImage, @NonNull TextView textLabel,
                              int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textLabel = textLabel;
  }

  /**
   * Cases 0 and 1 and the default all return rootView, so the variant has no effect on the root
   * that getRoot hands out.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }
}
