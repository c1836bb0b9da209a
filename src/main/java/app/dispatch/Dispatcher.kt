/*
 * Runs one of a fixed set of calls chosen by an integer, so a single Runnable class can carry any
 * of them to whatever executes it. The caller supplies the selector, a target and an argument.
 * run() casts both to the types its branch needs and passes them to one function. Results leave
 * only through side effects, such as the reference written by the bitmap branch.
 */
package app.dispatch

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebView

import com.inmobi.media.ae
import com.inmobi.media.c1_2
import com.inmobi.media.e2_2
import com.inmobi.media.ec_2
import com.inmobi.media.g2_2
import com.inmobi.media.gc_2
import com.inmobi.media.h8_2
import com.inmobi.media.k2_2
import com.inmobi.media.l5_2
import com.inmobi.media.m2_2
import com.inmobi.media.n7_2
import com.inmobi.media.n8_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.q2_2
import com.inmobi.media.r6_2
import com.inmobi.media.t9_2
import com.inmobi.media.u0
import com.inmobi.media.u6_2
import com.inmobi.media.ub_2
import com.inmobi.media.v8_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import com.inmobi.media.ye_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader

import de.d0_2

import he.m_2

import media.BitmapLoader
import filemanager.prefs.b_2

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * All three values are fixed at construction. type must match the runtime classes of target and
 * arg, because nothing checks them before run().
 */
class Dispatcher(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {

    override fun run() {
        // A target or arg of the wrong class throws ClassCastException here, on whichever thread
        // runs this Runnable. Any type outside 0 to 28, including negatives, falls through to the
        // last branch.
        when (type) {
            0 -> com.inmobi.ads.controllers.e_2.k(target as com.inmobi.ads.controllers.e_2, arg as String)
            1 -> ae.a(target as ae, arg)
            2 -> c1_2.b(target as com.inmobi.media.g_2, arg as String)
            3 -> ec_2.a(target as ec_2, arg as gc_2)
            4 -> h8_2.a(target as e2_2, arg as h8_2)
            5 -> m2_2.a(target as k2_2, arg as l5_2)
            6 -> n7_2.a(target as n7_2, arg as Context)
            7 -> n8_2.a(target as n8_2, arg as ye_2)
            8 -> q2_2.a(target as q2_2, arg as ViewGroup)
            9 -> r6_2.a(target as r6_2, arg as t9_2)
            10 -> u0.a(target as u0, arg as ApplicationExitInfo)
            11 -> u6_2.a(target as u6_2, arg as g2_2)
            12 -> ub_2.a(target as ub_2, arg as String)
            // Only arg is cast in this branch; target is passed through as Any.
            13 -> v8_2.a(target, arg as v8_2)
            // Branches 14 to 16 reach three different overloads of the same function, each chosen
            // by the type that target is cast to.
            14 -> w3_2.a(target as Map<*, *>, arg as Context)
            15 -> w3_2.a(target as Int, arg as Context)
            16 -> w3_2.a(target as WindowInsets, arg as Context)
            17 -> x9_2.a(target as n9_2, arg as o9_2)
            18 -> com.inmobi.media.y0_2.c.a(target as Context, arg as com.inmobi.media.y0_2.c)
            19 -> InMobiSdk.c(target as SdkInitializationListener, arg as String)
            // The loaded result is written into the shared ObjectRef, so the code that built this
            // Runnable can read r.element only after run() has returned.
            20 -> { val r = target as Ref.ObjectRef<Any?>; val p = arg as String; r.element = BitmapLoader.loadBitmap(p) }
            21 -> VungleInitializer.b(target as d0_2, arg as VungleError)
            22 -> VungleInitializer.c(target as VungleInitializer, arg as d0_2)
            23 -> BaseAdLoader.a(target as BaseAdLoader, arg as je.a_2)
            24 -> je.d_2.b(target as BaseAdLoader, arg as m_2)
            25 -> me.l_2.b(target as me.l_2, arg as String)
            26 -> b_2.a(target as b_2, arg as Serializable)
            27 -> qe.b_2.a(target as qe.b_2, arg as n0.a_2)
            28 -> com.vungle.ads.internal.session.a_2.b(target as com.vungle.ads.internal.session.a_2, arg as String)
            else -> xe.i_2.b(target as xe.i_2, arg as WebView)
        }
    }
}
