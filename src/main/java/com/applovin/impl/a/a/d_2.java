/*
 * Runs one of two callbacks each time the observed view tree lays out, chosen by a; b, c and d are
 * passed on as arguments, cast to the types that case needs.
 */
package com.applovin.impl.a.a;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.ub_2;

public final class d_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which layout action this listener performs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(Object obj, Object obj2, Object obj3, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.a) {
            case 0:
                a_2.a((a_2) this.b, (View) this.c, (FrameLayout) this.d);
                return;
            // Every a other than 0 hands b, byte array c and watermark data d to ub_2.a.
            default:
                ub_2.a((ub_2) this.b, (byte[]) this.c, (WatermarkData) this.d);
                return;
        }
    }
}
