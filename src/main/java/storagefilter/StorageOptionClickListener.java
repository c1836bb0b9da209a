/*
 * Handles a click on one storage row of FilterByStorageDialog: option 0 is internal, 1 is the SD
 * card, and any other value means all files.
 */
package storagefilter;

import android.view.View;

import com.filemanager.systemfile.R;

import ui.binding.DialogFilterByStorageBinding;

//its used in FilterByStorageDialog
public final class StorageOptionClickListener implements View.OnClickListener {
    /**
     * onCreate passes 0, 1 or 2; any value besides 0 and 1 takes the all-files branch.
     */
    public final int option;
    public final FilterByStorageDialog dialog;

    @Override
    public final void onClick(View view) {
        // selectedIconRes is set before highlightSelected because that method reads it. The
        // listener then gets the option plus one (for example, 0 gives 1), and the dialog is
        // dismissed last.
        switch (option) {
            case 0: {
                dialog.selectedIconRes = R.drawable.ic_internal_select;
                dialog.highlightSelected(((DialogFilterByStorageBinding) dialog.binding).tvInternal);
                dialog.listener.onStorageSelected(1); // Internal Storage
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.selectedIconRes = R.drawable.ic_sd_card_select;
                dialog.highlightSelected(((DialogFilterByStorageBinding) dialog.binding).tvSdCard);
                dialog.listener.onStorageSelected(2); // SD Card
                dialog.dismiss();
                return;
            }
            default: {
                dialog.selectedIconRes = R.drawable.ic_all_file_select;
                dialog.highlightSelected(((DialogFilterByStorageBinding) dialog.binding).tvAllFiles);
                dialog.listener.onStorageSelected(3); // All Files
                dialog.dismiss();
                return;
            }
        }
    }

    public StorageOptionClickListener(FilterByStorageDialog dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }
}
