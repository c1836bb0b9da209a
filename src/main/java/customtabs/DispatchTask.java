/*
 * One Runnable class that carries several unrelated deferred calls. Each instance holds a target,
 * an extras object and one int, and run() casts them according to type and calls the matching
 * callback or static helper. The two constructors differ only in parameter order; the type code is
 * last in both. The casts are not checked until run(), so a mismatched type code shows up there as
 * ClassCastException.
 */
package customtabs;

import android.os.Bundle;
import android.util.Pair;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.p1;
import com.inmobi.media.ub_2;

import g7.q1_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
    // Selects which of the bundled tasks run() performs
    public final int type;
    public final Object $extras;
    /**
     * Holds the int argument for every case, not only for the scroll case of type 0.
     */
    public final int $minScrollY;
    public final Object target;

    public DispatchTask(Object target, int i, Object extras, int i2) {
        this.type = i2;
        this.target = target;
        this.$minScrollY = i;
        this.$extras = extras;
    }

    public DispatchTask(Object target, Object extras, int i, int i2) {
        this.type = i2;
        this.target = target;
        this.$extras = extras;
        this.$minScrollY = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((o.u) this.target).onGreatestScrollPercentageIncreased(this.$minScrollY, (Bundle) this.$extras);
                return;
            case 1:
                // Types 1 to 5 pass the target, the extras and the int straight to static helpers
                // of the bundled ad and media libraries.
                com.applovin.exoplayer2.d.g_2.a_2.b((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.$extras, this.$minScrollY);
                return;
            case 2:
                com.applovin.exoplayer2.l.p.b((CopyOnWriteArraySet) this.target, this.$minScrollY,
                        (com.applovin.exoplayer2.l.p.a_2) this.$extras);
                return;
            case 3:
                AppLovinPostbackListener appLovinPostbackListener = (AppLovinPostbackListener) this.target;
                com.applovin.impl.sdk.utils.m_2.A(appLovinPostbackListener, (String) this.$extras, this.$minScrollY);
                return;
            case 4:
                com.applovin.impl.sdk.utils.m_2.s((AppLovinAdRewardListener) this.target, (AppLovinAd) this.$extras, this.$minScrollY);
                return;
            case 5:
                MaxAdPlacer.c((MaxAdPlacer) this.target, this.$minScrollY, (Collection) this.$extras);
                return;
            case 6:
                // Type 6 expects a Pair with an Integer first and an e8.t_2 second; unboxing a
                // null first throws NullPointerException.
                d4.b_2 source = (d4.b_2) this.target;
                Pair pair = (Pair) this.$extras;
                int value = this.$minScrollY;
                h7.a_2 listener = ((q1_2) source.b).h;
                int intValue = (Integer) pair.first;
                e8.t_2 second = (e8.t_2) pair.second;
                ((h7.o_2) listener).N(intValue, second, value);
                return;
            case 7:
                k7.i_2 entry = (k7.i_2) this.target;
                k7.j_2 receiver = (k7.j_2) this.$extras;
                int count = this.$minScrollY;
                int index = entry.a;
                receiver.v();
                receiver.N(entry.a, entry.b, count);
                return;
            case 8:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                int eventFlag = this.$minScrollY;
                t8.i_2 event = (t8.i_2) this.$extras;
                // Iterates over a snapshot of the CopyOnWriteArraySet, so holders added or removed
                // during dispatch do not disturb the loop.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    t8.k_2 holder = (t8.k_2) it.next();
                    if (!holder.d) {
                        // Holders with d set are skipped. For the rest, -1 means no int is passed
                        // to b; then c is set and the event is invoked with a.
                        if (eventFlag != -1) {
                            holder.b.a(eventFlag);
                        }
                        holder.c = true;
                        event.invoke(holder.a);
                    }
                }
                return;
            default:
                // Any type outside 0 to 8 lands here.
                p1.a((p1) this.target, (ub_2) this.$extras, this.$minScrollY);
                return;
        }
    }
}
