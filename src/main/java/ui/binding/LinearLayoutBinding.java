/*
 * Wraps only a LinearLayoutCompat root, together with a variant number given by the caller.
 * getRootLayout returns rootView for every variant, and getRoot returns the same view through
 * getRootLayout, so variant never changes which view is handed out.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLayoutBinding implements ViewBinding {
  // Layout variant given by the caller; every variant uses the same root.
  public final int variant;

  public final LinearLayoutCompat rootView;

  public LinearLayoutBinding(@NonNull LinearLayoutCompat rootView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @NonNull
  public final LinearLayoutCompat getRootLayout() {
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
