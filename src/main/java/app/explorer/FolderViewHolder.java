/*
 * Holds one grid-mode folder cell: its folder binding, whose tvDate view shows the folder name,
 * plus the adapter that the cell's listeners read state from.
 */
package app.explorer;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CategoryDateItemBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final  CategoryDateItemBinding binding;
    public final StorageExplorerAdapter fragment;
    public static final int DEFAULT_FLAG = 0;
    public FolderViewHolder(StorageExplorerAdapter fragment , CategoryDateItemBinding binding){
        super(binding.getLayout());
        this.fragment = fragment;
        this.binding = binding;
    }

}
