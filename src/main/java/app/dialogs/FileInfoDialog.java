/*
 * Shows details of one File: its name, a relative modification time, a formatted size and a
 * caller-given location text, with the OK view wired to a c_2 listener built with this dialog and
 * 19.
 */
package app.dialogs;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.a.a.c_2;
import com.dorratix.filemanager.utils.AppUtils;

import java.io.File;

import app.dialog.ViewBindingDialog;
import ui.binding.FileInfoDialogBinding;

public final class FileInfoDialog extends ViewBindingDialog {
   public static final int requestCode = 0;
   public final String displayName;
   public final File file;

   /**
    * displayName is shown as the location exactly as passed; it is not derived from file.
    */
   public FileInfoDialog(Context context, String displayName, File file) {
      super(context);
      this.file = file;
      this.displayName = displayName;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      FileInfoDialogBinding binding = (FileInfoDialogBinding) this.binding;
      binding.tvFileName.setText(this.file.getName());
      // For a path that does not exist, File.lastModified and File.length return 0, so these lines
      // format 0 rather than fail.
      binding.tvModified.setText(AppUtils.INSTANCE.getRelativeTime(this.file.lastModified()));
      binding.tvSize.setText(AppUtils.INSTANCE.formatFileSize(this.file.length()));
      binding.tvLocation.setText(this.displayName);
      binding.tvOk.setOnClickListener(new c_2(this, 19));
   }

   @Override
   public final ViewBinding createBinding() {
      FileInfoDialogBinding inflated = FileInfoDialogBinding.inflate(this.getLayoutInflater());
      return inflated;
   }
}
