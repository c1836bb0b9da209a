/*
 * Rename dialog for one File. The constructor derives the extension from the name. createBinding
 * requires five views from dialog_rename and keeps four of them in a RenameDialogBinding. onCreate
 * prefills the edit field, moves the cursor to the end, hides the error on each edit and wires OK
 * and Cancel to RenameDialogClickListener with indexes 0 and 1. showError puts a message into
 * tvError, and the text watcher hides it again on the next edit.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.dialog.RenameDialogClickListener;

import app.filemanager.util.FileUtils;
import app.dialog.ViewBindingDialog;
import ui.binding.RenameDialogBinding;

import java.io.File;
import com.bumptech.glide.d_2;

public final class RenameDialog extends ViewBindingDialog {
   public final File file;
   public final String extension;
   public final Function1 onRename;
   public static final int requestCode = 0;

   public RenameDialog(Context context, File oldFile, Function1 onRename) {
      super(context);
      this.file = oldFile;
      this.onRename = onRename;
      // text after the last dot of the file name, empty when there is none
      String path = this.file.getName();
      // For example, report.pdf yields pdf.
      int dotIndex = path.lastIndexOf(".");
      // For a leading-dot name such as .bashrc, lastIndexOf gives 0, so bashrc counts as the
      // extension. archive.tar.gz gives gz, and a trailing dot, as in notes., gives an empty
      // extension.
      if (dotIndex < 0) {
         path = "";
      } else {
         path = path.substring(dotIndex + 1);
      }

      this.extension = path;
   }

   @Override
   public final ViewBinding createBinding() {
      final View layoutView = this.getLayoutInflater().inflate(R.layout.dialog_rename, null, false);

      // id follows the view being looked up so a missing one can be reported
      int id = R.id.edtFileName;
      AppCompatEditText edtFileName = (AppCompatEditText) d_2.q(R.id.edtFileName, layoutView);
      if (edtFileName != null) {
         id = com.applovin.mediation.R.id.textView;
         if ((AppCompatTextView) d_2.q(com.applovin.mediation.R.id.textView, layoutView) != null) {
            id = R.id.tvCancel;
            TextView tvCancel = (TextView) d_2.q(R.id.tvCancel, layoutView);
            if (tvCancel != null) {
               id = R.id.tvError;
               TextView tvError = (TextView) d_2.q(R.id.tvError, layoutView);
               if (tvError != null) {
                  id = R.id.tvOk;
                  TextView tvOk = (TextView) d_2.q(R.id.tvOk, layoutView);
                  if (tvOk != null) {
                     ConstraintLayout rootView = (ConstraintLayout) layoutView;
                     // Arguments go in the order cancel, error, ok, edit field, root; the textView
                     // found above is required but not kept.
                     return new RenameDialogBinding(tvCancel, tvError, tvOk, edtFileName, rootView);
                  }
               }
            }
         }
      }

      String missingId = layoutView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * The error view is passed to FileUtils.showView before its text is set; res must be a string
    * resource id, and getText keeps any styling of that resource.
    */
   public final void showError(int res) {
      TextView tvError = ((RenameDialogBinding) this.binding).tvError;
      FileUtils.showView(tvError);
      ((RenameDialogBinding) this.binding).tvError.setText(this.getContext().getText(res));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setCancelable(true);
      RenameDialogBinding binding = (RenameDialogBinding) this.binding;
      // Directories keep their full name with any dots, so my.folder stays my.folder.
      if (this.file.isDirectory()) {
         binding.edtFileName.setText(this.file.getName());
      } else {
         // files show their name without the extension
         TextView nameView = binding.edtFileName;
         String name = this.file.getName();
         int dotIndex = name.lastIndexOf(".");
         // The test is dotIndex > 0, so .bashrc keeps its whole name here even though the
         // constructor takes bashrc as its extension; archive.tar.gz shows as archive.tar.
         if (dotIndex > 0) {
            name = name.substring(0, dotIndex);
         }

         nameView.setText(name);
      }

      // Places the cursor after the last character, at 6 for report, so typing appends to the
      // prefilled name.
      binding.edtFileName.setSelection(String.valueOf(binding.edtFileName.getText()).length());
      TextView edtFileName = binding.edtFileName;
      // Registered after the text is prefilled, so filling the name does not trigger this
      // listener.
      // Typing clears the error shown for the previous attempt.
      edtFileName.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            FileUtils.hideView(((RenameDialogBinding) RenameDialog.this.binding).tvError);
         }
      });
      // OK gets index 0 and Cancel index 1; both listeners receive this dialog.
      binding.tvOk.setOnClickListener(new RenameDialogClickListener(this, 0));
      binding.tvCancel.setOnClickListener(new RenameDialogClickListener(this, 1));
   }
}
