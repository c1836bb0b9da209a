/*
 * Bottom sheet with a RulerView for choosing a speed value. The constructor configures the window,
 * makes the sheet cancelable and sets its state. createBinding requires textView5 and viewRuler
 * from dialog_speed_preview and keeps the ruler in a RulerBinding. onCreate posts an
 * ActionRunnable for the ruler and registers a SpeedRulerListener that forwards user changes to
 * onSpeedSelect.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsunhoty.rulerpicker.lib.RulerView;
import com.filemanager.systemfile.R;

import app.dialog.AppBottomSheetDialog;
import ui.binding.RulerBinding;

public final class SpeedPreviewDialog extends AppBottomSheetDialog {
   public final kotlin.jvm.functions.Function1<Float, kotlin.Unit> onSpeedSelect;
   public final float speed;
   public static final int requestCode = 0;

   public SpeedPreviewDialog(Context context, kotlin.jvm.functions.Function1<Float, kotlin.Unit> onSpeedSelect, float speed) {
      super(context);
      this.onSpeedSelect = onSpeedSelect;
      this.speed = speed;
      this.requestWindowFeature(1);
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(17170445);
      }

      Window layoutWindow = this.getWindow();
      if (layoutWindow != null) {
         layoutWindow.setLayout(-1, -2);
      }

      this.setCancelable(true);
      // behavior is fetched through getBehavior when it is still null, so setState below has an
      // object to act on.
      if (this.behavior == null) {
         this.behavior = this.getBehavior();
      }

      this.behavior.setState(3);
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_speed_preview, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.textView5;
      if ((TextView) ViewBindings.findChildViewById(layoutView, R.id.textView5) != null) {
         id = R.id.viewRuler;
         RulerView viewRuler = (RulerView) ViewBindings.findChildViewById(layoutView, R.id.viewRuler);
         if (viewRuler != null) {
            return new RulerBinding((ConstraintLayout) layoutView, viewRuler);
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      RulerView ruler = ((RulerBinding) this.binding).rulerView;
      // Posting puts the runnable on the ruler's queue, so it runs after onCreate returns, and it
      // is given the ruler, this dialog and 1.
      ruler.post(new ActionRunnable(ruler, this, 1));
      // Only changes made by the user with values above 0 reach onSpeedSelect, divided by 10, so a
      // ruler value of 5 sends 0.5f.
      ruler.setOnRulerEvent(new SpeedRulerListener(ruler, this));
   }
}
