/*
 * Click listener whose constructor int selects one of four actions on the LanriVelActivity it
 * holds: going back, hiding clSuggest, starting SelectFileActivity, or opening a chooser for an
 * implicit receive intent. Each case re-casts the same activity to the type its call needs.
 */
package lanrivel.ui;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.filemanager.util.FileUtilsKt;

import com.dorratix.filemanager.base.activities.BaseActivity;
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity;
import com.dorratix.filemanager.ui.selectfile.SelectFileActivity;

import ui.binding.LanriVelBinding;

public final class LanriVelClickListener implements View.OnClickListener {
    public final int type;
    public final LanriVelActivity activity;

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        switch (this.type) {
            case 0:
                ComponentActivity activity = (ComponentActivity) context;
                // These not-null checks throw if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            case 1:
                BaseActivity activity2 = (BaseActivity) context;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Stores false under suggest_nearby_share, then hides clSuggest by passing it to
                // animateOut with 300.
                activity2.getSharePreference().putBoolean("suggest_nearby_share", false);
                ViewBinding viewBinding = activity2.binding;
                // Throws if the activity's binding is still null.
                Intrinsics.checkNotNull(viewBinding);
                ConstraintLayout clSuggest = ((LanriVelBinding) viewBinding).clSuggest;
                Intrinsics.checkNotNullExpressionValue(clSuggest, "binding.clSuggest");
                FileUtilsKt.animateOut(300, clSuggest);
                return;
            case 2:
                Context context2 = context;
                Intrinsics.checkNotNullParameter(context2, "this$0");
                context2.startActivity(new Intent(context2, SelectFileActivity.class));
                return;
            // Any type other than 0 to 2 lands here.
            default:
                Context context3 = context;
                Intrinsics.checkNotNullParameter(context3, "this$0");
                // An implicit intent with a wildcard MIME type, wrapped in a chooser so the user
                // picks the app that handles it.
                Intent intent = new Intent("com.google.android.gms.RECEIVE_NEARBY");
                intent.setType("*/*");
                context3.startActivity(Intent.createChooser(intent, "title"));
                return;
        }
    }

    public LanriVelClickListener(LanriVelActivity lanriVelActivity, int i) {
        this.type = i;
        this.activity = lanriVelActivity;
    }
}
