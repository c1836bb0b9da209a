/*
 * Holds one list-mode row: the inflated explorer item binding plus the adapter whose selection,
 * favorites and listener the row's click handlers read.
 */
package app.explorer;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ExplorerItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final ExplorerItemBinding binding;
    public final StorageExplorerAdapter fragment;

    public static final int DEFAULT_FLAG = 0;
    public FileViewHolder(StorageExplorerAdapter fragment , ExplorerItemBinding binding){
        super(binding.getRoot());
        this.fragment = fragment;
        this.binding = binding;
    }
}
