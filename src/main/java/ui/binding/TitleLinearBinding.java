/*
 * Holds a LinearLayoutCompat root and one TextView given by the caller. getRoot returns that root
 * to satisfy the ViewBinding interface.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class TitleLinearBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final TextView textView;

  public TitleLinearBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
