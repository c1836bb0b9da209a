/*
 * Holds one category-date row for FileSelectAdapter: the row's binding and the adapter that
 * created it.
 */
package filemanager.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CategoryDateItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constant view type 0 for this kind of row.
     */
    public static final int VIEW_TYPE = 0;

    public final CategoryDateItemBinding binding;
    public final FileSelectAdapter owner;

    public FileViewHolder(FileSelectAdapter fileSelectAdapter, CategoryDateItemBinding itemBinding) {
        // The binding's root layout becomes the item view that RecyclerView recycles.
        super(itemBinding.getLayout());
        owner = fileSelectAdapter;
        binding = itemBinding;
    }

}
