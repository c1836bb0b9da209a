/*
 * Wraps a full-screen, transparent, non-cancelable Dialog that shows the ad-loading layout over
 * one activity. The constructor builds and configures the dialog once. show and hide then toggle
 * it, and each checks isShowing first, so calling either one twice in a row does nothing the
 * second time.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.filemanager.systemfile.R;

import app.util.Intrinsics;

public final class LoadingDialog {
    public final Activity activity;
    public Dialog dialog;

    public LoadingDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the dialog throws.
        this.dialog.requestWindowFeature(1);
        Dialog contentDialog = this.dialog;
        if (contentDialog != null) {
            contentDialog.setContentView(R.layout.dialog_loading_ads);
        }
        Dialog windowDialog = this.dialog;
        Window window = windowDialog != null ? windowDialog.getWindow() : null;
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // 17 is Gravity.CENTER (16 CENTER_VERTICAL plus 1 CENTER_HORIZONTAL); the edited
        // attributes take effect only when written back by setAttributes below.
        params.gravity = 17;
        Dialog cancelableDialog = this.dialog;
        if (cancelableDialog != null) {
            // Together with setCanceledOnTouchOutside(false), neither the back key nor outside
            // taps close the dialog, so it stays up until hide() is called.
            cancelableDialog.setCancelable(false);
        }
        Dialog touchDialog = this.dialog;
        if (touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        window.setAttributes(params);
        Dialog backgroundDialog = this.dialog;
        Window dialogWindow = backgroundDialog != null ? backgroundDialog.getWindow() : null;
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        Dialog layoutDialog = this.dialog;
        Window window2 = layoutDialog != null ? layoutDialog.getWindow() : null;
        Intrinsics.checkNotNull(window2);
        // -1 is MATCH_PARENT for both width and height, so the transparent window covers the whole
        // screen.
        window2.setLayout(-1, -1);
    }

    public final void hide() {
        Dialog current = this.dialog;
        if (current != null && current.isShowing()) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public final void show() {
        Dialog current = this.dialog;
        if (current != null && !current.isShowing()) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
