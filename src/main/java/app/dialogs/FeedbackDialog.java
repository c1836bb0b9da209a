/*
 * Feedback dialog that inflates layout_feed_back, requires three child views and keeps the text
 * field and the send view in a FeedbackBinding. onCreate then attaches a c_2 listener, built with
 * this dialog and 16, to the send view.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.applovin.impl.a.a.c_2;
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.MainActivity;

import app.dialog.ViewBindingDialog;
import ui.binding.FeedbackBinding;

public final class FeedbackDialog extends ViewBindingDialog {
   public static final int requestCode = 0;

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.layout_feed_back, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.edtContent;
      EditText edtContent = (EditText) ViewBindings.findChildViewById(layoutView, R.id.edtContent);
      if (edtContent != null) {
         // This lookup uses the imageView id from com.applovin.mediation.R, not the app's own R
         // class; the image view is required but not stored in the binding.
         id = com.applovin.mediation.R.id.imageView;
         if ((AppCompatImageView) ViewBindings.findChildViewById(layoutView, com.applovin.mediation.R.id.imageView) != null) {
            id = R.id.imgSend;
            FrameLayout imgSend = (FrameLayout) ViewBindings.findChildViewById(layoutView, R.id.imgSend);
            if (imgSend != null) {
               // The root must be a LinearLayoutCompat; any missing view instead falls through to
               // the exception naming its resource.
               return new FeedbackBinding((LinearLayoutCompat) layoutView, edtContent, imgSend);
            }
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      // The listener is attached only after super.onCreate has run, and only then is this.binding
      // read.
      super.onCreate(bundle);

      ((FeedbackBinding) this.binding).imgSend.setOnClickListener(new c_2(this, 16));
   }

   public FeedbackDialog(MainActivity activity) {
      super(activity);
   }
}
