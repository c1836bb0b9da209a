/*
 * Shows a bottom sheet with three storage rows and reports which one was chosen. The constructor
 * stores the listener, the current type and that type's plain icon. onCreate highlights the
 * current row, gives each row a StorageOptionClickListener and shows the SD card row only when
 * more than one volume exists. A click updates selectedIconRes, re-highlights the row, sends 1, 2
 * or 3 to the listener and dismisses the dialog.
 */
package storagefilter;

import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;


import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.home.category.FileListFragment;
import com.dorratix.filemanager.utils.file.StorageVolumes;

import java.util.List;

import app.dialog.AppBottomSheetDialog;
import app.filemanager.util.FileUtils;
import ui.binding.DialogFilterByStorageBinding;

public final class FilterByStorageDialog extends AppBottomSheetDialog {
    /**
     * Receives 1 for internal, 2 for SD card or 3 for all files; the fragment passed to the
     * constructor fills this role.
     */
    public final OnStorageSelectedListener listener;
    /**
     * The filter already in use, in the same 1, 2, 3 codes; it sets both the starting icon and the
     * row highlighted in onCreate.
     */
    public final int storageType;
    /**
     * Left icon drawn on the highlighted row; it starts as the plain icon of the filter already in
     * use until an option is clicked.
     */
    public int selectedIconRes;

    public FilterByStorageDialog(FragmentActivity activity, FileListFragment filterStorageListener, int storageType) {
        super(activity);
        this.listener = filterStorageListener;
        this.storageType = storageType;
        // For example, storageType 2 gives ic_sd_card, and any value other than 1 or 2, including
        // 3, falls to ic_all_file.
        this.selectedIconRes = storageType == 1 ? R.drawable.ic_internal
                : storageType == 2 ? R.drawable.ic_sd_card : R.drawable.ic_all_file; // default
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_filter_by_storage, null, false);
        // missingId always holds the id of the view being looked up next, so a null lookup names
        // that view in the exception; for example, a found tvAllFiles and a null tvInternal report
        // tvInternal.
        int missingId = R.id.tvAllFiles;
        TextView tvAllFiles = (TextView) ViewBindings.findChildViewById(view, R.id.tvAllFiles);
        if (tvAllFiles != null) {
            missingId = R.id.tvInternal;
            TextView tvInternal = (TextView) ViewBindings.findChildViewById(view, R.id.tvInternal);
            if (tvInternal != null) {
                missingId = R.id.tvSdCard;
                TextView tvSdCard = (TextView) ViewBindings.findChildViewById(view, R.id.tvSdCard);
                if (tvSdCard != null) {
                    // The root view is cast to LinearLayoutCompat, so the layout's root element
                    // must be one.
                    return new DialogFilterByStorageBinding((LinearLayoutCompat) view, tvAllFiles, tvInternal, tvSdCard);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no default case, a storageType other than 1, 2 or 3 leaves every row unhighlighted.
        // The click listeners below use options 0, 1 and 2, which StorageOptionClickListener maps
        // back to types 1, 2 and 3.
        switch (storageType) {
            case 1:
                highlightSelected(((DialogFilterByStorageBinding) binding).tvInternal);
                break;
            case 2:
                highlightSelected(((DialogFilterByStorageBinding) binding).tvSdCard);
                break;
            case 3:
                highlightSelected(((DialogFilterByStorageBinding) binding).tvAllFiles);
                break;
        }
        ((DialogFilterByStorageBinding) binding).tvInternal.setOnClickListener(new StorageOptionClickListener(this, 0));
        ((DialogFilterByStorageBinding) binding).tvSdCard.setOnClickListener(new StorageOptionClickListener(this, 1));
        ((DialogFilterByStorageBinding) binding).tvAllFiles.setOnClickListener(new StorageOptionClickListener(this, 2));
        //here we check for when have single phone storage then hide sd_card option
        if (StorageVolumes.getVolumes().size() > 1) {
            ((DialogFilterByStorageBinding) binding).tvSdCard.setVisibility(View.VISIBLE);
        } else {
            FileUtils.hideView(((DialogFilterByStorageBinding) binding).tvSdCard);
        }
    }

    /**
     * Resets all three rows first, so only one row ends up colored and checked. The left icon
     * comes from selectedIconRes whatever view is passed, so callers must set that field to match
     * before calling.
     */
    public final void highlightSelected(TextView selectedView) {
        TextView[] allViews = new TextView[3];
        allViews[0] = ((DialogFilterByStorageBinding) binding).tvInternal;
        allViews[1] = ((DialogFilterByStorageBinding) binding).tvSdCard;
        allViews[2] = ((DialogFilterByStorageBinding) binding).tvAllFiles;
        for (TextView view : (List<TextView>) kotlin.collections.CollectionsKt.listOf(allViews)) {
            Context context = getContext();
            view.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        // Reset icons
        ((DialogFilterByStorageBinding) binding).tvInternal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_internal, 0, 0, 0);
        ((DialogFilterByStorageBinding) binding).tvSdCard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sd_card, 0, 0, 0);
        ((DialogFilterByStorageBinding) binding).tvAllFiles.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_all_file, 0, 0, 0);
        // Highlight selected
        Context context = getContext();
        // Compound drawables are given as left, top, right, bottom, with 0 meaning none, so the
        // selected row gets selectedIconRes on the left and the check mark on the right.
        selectedView.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
        selectedView.setCompoundDrawablesWithIntrinsicBounds(
                selectedIconRes,
                0,
                R.drawable.ic_check_selected,
                0
        );
    }
}
