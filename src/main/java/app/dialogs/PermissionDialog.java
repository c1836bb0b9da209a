/*
 * DialogFragment that shows a message with an OK action. onCreateView configures the dialog
 * window, inflates dialog_permission, requires three text views and stores them in a
 * CategoryDateItemBinding field. onViewCreated then sizes the window, puts message into the
 * binding and sets the click listener. When the system recreates the fragment through the
 * no-argument constructor, onOk is null and onCreate turns off dialog display and dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.a.a.c_2;
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;

import ui.binding.CategoryDateItemBinding;

public final class PermissionDialog extends AppCompatDialogFragment {
   public static final int requestCode = 0;
   /**
    * Assigned in onCreateView and read in onViewCreated, so it stays null until the view has been
    * built.
    */
   public CategoryDateItemBinding binding;
   public final String message;
   public final Function0 onOk;

   public PermissionDialog(String message, Function0 onOk) {
      this.message = message;
      this.onOk = onOk;
   }

   /** The system's constructor when it rebuilds the dialog; the message and callback are gone. */
   public PermissionDialog() {
      this(null, null);
   }

   /** A dialog rebuilt by the system has no callback to run, so it closes. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.onOk == null) {
         setShowsDialog(false);
         dismiss();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // getDialog is read twice and null-checked each time, so both window steps are skipped when
      // the fragment has no dialog.
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         dialog.requestWindowFeature(1);
      }

      dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(17170445);
         }
      }

      // Inflated with a null parent and attachToRoot false; the root becomes the fragment's view
      // only through the return value.
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_permission, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = com.applovin.mediation.R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(layoutView, com.applovin.mediation.R.id.textView);
      if (textView != null) {
         id = R.id.tvDes;
         TextView tvDes = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvDes);
         if (tvDes != null) {
            id = R.id.tvOk;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tvOk);
            if (tvOk != null) {
               // The three views are passed along with 0 as the last argument, and the root is
               // read back through getLayout to be returned.
               this.binding = new CategoryDateItemBinding((ViewGroup) (ConstraintLayout) layoutView, (View) textView, tvDes, tvOk, 0);
               ConstraintLayout root = this.binding.getLayout();
               return root;
            }
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // the dialog takes 80% of the screen width
      int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.8);
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setLayout(width, -2);
         }
      }

      // message goes into tvDate; then a c_2 listener built with this fragment and 21 goes on
      // binding.layoutView, which is cast to TextView.
      this.binding.tvDate.setText(this.message);
      ((TextView) this.binding.layoutView).setOnClickListener(new c_2(this, 21));
   }
}
