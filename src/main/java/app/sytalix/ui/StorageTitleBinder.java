/*
 * Names each storage tab of the bin screen. For a tab position it takes that group's first file
 * path, looks it up among the view model's trash entries by their path in the bin, and titles the
 * tab SD card or internal storage.
 */
package app.sytalix.ui;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.sytalix.BinFragment;

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.filemanager.data.BinRoom;
import app.filemanager.data.CategoryGroup;
import app.filemanager.data.FileCategory;

public final class StorageTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final List items;
    public final BinFragment fragment;

    @Override
    public final void onConfigureTab(TabLayout.Tab holder, int position) {
        // Only the group's first file decides the title; an empty fileList throws here. Its bin
        // entry says whether it came from the SD card.
        String path = ((FileCategory) ((CategoryGroup) items.get(position)).fileList.get(0)).file.getPath();
        boolean isSdCard = false;
        // The loop never breaks, so the last matching entry decides; with no match isSdCard stays
        // false and the tab reads internal storage.
        for (BinRoom bin : fragment.getViewModel().trashFiles) {
            if (bin.pathInBin.equals(path)) isSdCard = bin.isSdCard;
        }
        if (!isSdCard) {
            holder.setText(fragment.getString(R.string.internal_storage));
        } else {
            holder.setText(fragment.getString(R.string.sd_card));
        }
    }

    public StorageTitleBinder(List items, BinFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }
}
