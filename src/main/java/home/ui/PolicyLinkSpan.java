/*
 * ClickableSpan tied to a HomeFragment. Tapping the spanned text sends a VIEW intent for a fixed
 * policy address through the fragment's context.
 */
package home.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorratix.filemanager.ui.home.HomeFragment;
import com.dorratix.filemanager.utils.AppUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyLinkSpan extends ClickableSpan {
    public final HomeFragment fragment;

    public PolicyLinkSpan(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // Opens the privacy policy page in a browser.
    @Override
    public final void onClick(View view) {
        // The widget is checked for null but not otherwise used.
        Intrinsics.checkNotNullParameter(view, "widget");
        Map map = AppUtils.dateCache;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the span is tapped.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new intent is built from the constant address on every tap, so nothing is cached
        // between clicks.
        requireContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/home")));
    }
}
