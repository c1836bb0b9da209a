// Stand-in for an R8-shrunk name: the same ViewBindings.findChildViewById, called as c_2.n.
package com.bumptech.glide;

import android.view.View;

public final class c_2 {
    private c_2() {}

    public static View n(int id, View rootView) { return d_2.q(id, rootView); }
}
