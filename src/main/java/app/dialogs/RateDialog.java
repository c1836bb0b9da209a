/*
 * Rate prompt that neither cancel nor the back key closes. createBinding inflates
 * dialog_rate_setting, requires an image view and two text views, and keeps the two text views in
 * a RateBinding. onCreate turns off cancelling and gives the rate-five-stars view a
 * RateClickListener with index 0 and the later view one with index 1.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.MainActivity;

import app.dialog.ViewBindingDialog;
import preferences.AppPreferences;
import ui.binding.RateBinding;

public final class RateDialog extends ViewBindingDialog {
   public final MainActivity activity;
   public final boolean canDismiss = false;
   public final AppPreferences onRate;
   public static final int requestCode = 0;

   /**
    * The activity serves as the context passed to super and is also kept in the activity field.
    */
   public RateDialog(MainActivity activity, AppPreferences onRate) {
      super(activity);
      this.activity = activity;
      this.onRate = onRate;
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_rate_setting, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = com.applovin.mediation.R.id.imageView;
      // The image view id comes from com.applovin.mediation.R; the view is required but not
      // stored.
      if ((AppCompatImageView) ViewBindings.findChildViewById(layoutView, com.applovin.mediation.R.id.imageView) != null) {
         id = R.id.tvLater;
         TextView tvLater = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvLater);
         if (tvLater != null) {
            id = R.id.tvRate5Star;
            TextView tvRate5Star = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvRate5Star);
            if (tvRate5Star != null) {
               // The root must be a LinearLayoutCompat for this cast to succeed.
               return new RateBinding((LinearLayoutCompat) layoutView, tvLater, tvRate5Star);
            }
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // setCancelable(false) stops back presses and outside touches from cancelling; the empty
      // onBackPressed below also keeps back from reaching the default handling.
      this.setCancelable(false);
      RateBinding binding = (RateBinding) this.binding;
      binding.tvRate5Star.setOnClickListener(new RateClickListener(this, 0));
      RateBinding laterBinding = (RateBinding) this.binding;
      laterBinding.tvLater.setOnClickListener(new RateClickListener(this, 1));
   }

   // back presses are ignored so the dialog stays open
   @Override
   public final void onBackPressed() {
   }
}
