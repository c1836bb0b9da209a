/*
 * Pairs a LinearLayoutCompat root with one TextView. The constructor takes both views ready-made,
 * and getRoot returns the root as the binding's View.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LabelLinearBinding implements ViewBinding {
   public final LinearLayoutCompat rootView;

   public final TextView textView;

   public LabelLinearBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return rootView;
   }
}
