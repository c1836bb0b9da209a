/*
 * Builds a confirmation dialog for deleting one or more files. createBinding inflates
 * dialog_delete_file and checks six child views in a fixed order. It wraps the root and four of
 * those views in a DeleteFileBinding, or throws with the resource name of the first view it could
 * not find. onCreate then reads that binding and picks singular or plural wording from fileCount.
 * It also gives the delete and cancel views an ErrorDialogClickListener each, with index 0 and 1
 * respectively.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.filemanager.systemfile.R;

import java.util.Arrays;

import app.dialog.ViewBindingDialog;
import ui.binding.DeleteFileBinding;

public final class DeleteFileDialog extends ViewBindingDialog {
   /**
    * Number of files the dialog refers to; onCreate only checks whether it exceeds 1 and puts its
    * value into the plural text.
    */
   public final int fileCount;
   public final Function0 callback;

   public DeleteFileDialog(int fileCount, Context context, Function0 callback) {
      super(context);
      this.fileCount = fileCount;
      this.callback = callback;
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_delete_file, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.edtFileName;
      // edtFileName and lottie are only checked for presence; neither one is kept in the binding.
      if ((TextView) ViewBindings.findChildViewById(layoutView, R.id.edtFileName) != null) {
         id = R.id.lottie;
         if ((LottieAnimationView) ViewBindings.findChildViewById(layoutView, R.id.lottie) != null) {
            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvCancel);
            if (tvCancel != null) {
               id = R.id.tvDelete;
               TextView tvDelete = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvDelete);
               if (tvDelete != null) {
                  id = R.id.tvError;
                  TextView tvError = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvError);
                  if (tvError != null) {
                     id = R.id.tvSize;
                     AppCompatTextView tvSize = (AppCompatTextView) ViewBindings.findChildViewById(layoutView, R.id.tvSize);
                     if (tvSize != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails with ClassCastException instead of the missing-view report below.
                        return new DeleteFileBinding((ConstraintLayout) layoutView, tvCancel, tvDelete, tvError, tvSize);
                     }
                  }
               }
            }
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setCancelable(true);
      DeleteFileBinding binding = (DeleteFileBinding) this.binding;
      binding.tvDelete.setOnClickListener(new ErrorDialogClickListener(this, 0));
      // A count of 1, 0 or below takes the singular text; for fileCount 3 the plural template is
      // formatted with the single argument 3.
      if (this.fileCount > 1) {
         TextView tvSize = binding.tvSize;
         String s = this.getContext().getString(R.string.delete_file_permanently);
         String text = String.format(s, Arrays.copyOf(new Object[]{Integer.valueOf(this.fileCount)}, 1));
         tvSize.setText(text);
      } else {
         binding.tvSize.setText(this.getContext().getString(R.string.delete_1_file_permanently));
      }
      binding.tvCancel.setOnClickListener(new ErrorDialogClickListener(this, 1));
   }
}
