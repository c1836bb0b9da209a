package storage;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemTextBinding;

/**
 * Row of item_inner_storage_home: icon is the colour dot, includeLayout the size, textView the
 * category name.
 */
public final class StorageHomeViewHolder extends RecyclerView.ViewHolder {

    public final ItemTextBinding binding;

    public StorageHomeViewHolder(ItemTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
