package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.applovin.impl.listeners.c_2;
import com.bumptech.glide.d_2;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.MainActivity;

import app.dialog.ViewBindingDialog;
import ui.binding.FeedbackBinding;

/**
 * Feedback form with a text field and a send button.
 */
public final class FeedbackDialog extends ViewBindingDialog {
   public static final int requestCode = 0;

   @Override
   public final f2.a_2 createBinding() {
      // Inflated without a parent, so the root view becomes the binding's root.
      final View layoutView = this.getLayoutInflater().inflate(R.layout.layout_feed_back, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.edtContent;
      EditText edtContent = (EditText) d_2.q(R.id.edtContent, layoutView);
      if (edtContent != null) {
         // This image view is required to exist but is not stored in the binding. Its id comes
         // from another library's resource class.
         id = com.applovin.mediation.R.id.imageView;
         if ((AppCompatImageView) d_2.q(com.applovin.mediation.R.id.imageView, layoutView) != null) {
            id = R.id.imgSend;
            FrameLayout imgSend = (FrameLayout) d_2.q(R.id.imgSend, layoutView);
            if (imgSend != null) {
               return new FeedbackBinding((LinearLayoutCompat) layoutView, edtContent, imgSend);
            }
         }
      }

      // Names the first view in lookup order that returned null.
      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      ((FeedbackBinding) this.binding).imgSend.setOnClickListener(new c_2(this, 16));
   }

   public FeedbackDialog(MainActivity activity) {
      super(activity);
   }
}
