package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The rate dialog's buttons: mode 0 (five stars) opens the store page and remembers the rating,
 * mode 1 (later) only closes the dialog.
 */
public final class RateClickListener implements View.OnClickListener {
   public final RateDialog dialog;
   public final int mode;

   public RateClickListener(RateDialog dialog, int mode) {
      this.dialog = dialog;
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {
      if (this.mode == 0) {
         this.dialog.onRate.putBoolean("is_rated", true);
         this.dialog.dismiss();
         String packageName = this.dialog.activity.getPackageName();
         try {
            this.dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
         } catch (Exception e) {
            this.dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
         }
         return;
      }
      this.dialog.dismiss();
   }
}
