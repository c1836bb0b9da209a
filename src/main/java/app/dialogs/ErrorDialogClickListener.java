/*
 * Click listener for a DeleteFileDialog, chosen by index. Index 0 hides the dialog's error view,
 * dismisses the dialog and then calls its callback. Any other index only dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.filemanager.util.FileUtils;
import ui.binding.DeleteFileBinding;

public
final
class   ErrorDialogClickListener implements View.OnClickListener {
    public final
    DeleteFileDialog owner  ;
	public final int
        index  ;

    @Override
    public
     void
    onClick   (             View view) {
            switch          (this.index) {
    case 0:
            final    DeleteFileDialog dialog  = owner;

        final androidx.viewbinding.ViewBinding binding =
                            dialog.binding;

             // Assumes the dialog's binding is a DeleteFileBinding. The error text is hidden
             // before the dialog closes.
             TextView tvError;tvError= ((((DeleteFileBinding)binding).tvError));

        FileUtils.hideView(tvError);

        // callback runs after dismiss, so whatever it does happens after the dialog has been told
        // to close.
        dialog.dismiss   (        );dialog.callback.invoke();

        break;default :
        final Dialog owner =this.owner; owner.dismiss();
    }}

    public ErrorDialogClickListener( DeleteFileDialog owner  , int index   ) {
        this.owner=owner;this.index=index         ;}}
