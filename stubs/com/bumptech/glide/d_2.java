// Stand-in for an R8-shrunk name: the app's view-binding code calls
// androidx.viewbinding.ViewBindings.findChildViewById as com.bumptech.glide.d_2.q (and c_2.n).
package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class d_2 {
    private d_2() {}

    public static View q(int id, View rootView) { return ViewBindings.findChildViewById(rootView, id); }
}
