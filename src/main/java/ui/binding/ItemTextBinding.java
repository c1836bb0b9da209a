/*
 * Wraps a text row's ConstraintLayout root with an icon and two text views, and records a variant
 * chosen by the caller. Both root getters return the same rootView whatever the variant holds.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
  // Layout variant given by the caller; every variant uses the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final ImageView icon;

  /**
   * Holds a TextView, not a layout, as the constructor's parameter type requires.
   */
  public final TextView includeLayout;

  public final TextView textView;

  /**
   * Takes views already found elsewhere; nothing is checked for null here.
   */
  public ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                         @NonNull TextView includeLayout, @NonNull TextView textView,
                         int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.icon = icon;
    this.includeLayout = includeLayout;
    this.textView = textView;
  }

  /**
   * Both branches return rootView, so any variant value gives the same root.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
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
      default:
        return getRootLayout();
    }
  }
}
