package app.sytalix.ui;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.sytalix.BinFragment;

import java.util.List;

import binder.ItemBinderHolder;
import binder.ItemBinderListener;
import app.filemanager.data.CategoryGroup;
import data.FileCategory;

public final class StorageTitleBinder implements ItemBinderListener {
    public final List items;
    public final BinFragment fragment;

    @Override
    public final void bind(ItemBinderHolder holder, int position) {
        // Only the group's first file decides the title; an empty fileList throws here. Not
        // favorite shows internal storage, favorite shows SD card.
        if (!((FileCategory) ((CategoryGroup) items.get(position)).fileList.get(0)).isFavorite) {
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
