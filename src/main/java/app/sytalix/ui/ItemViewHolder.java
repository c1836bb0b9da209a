/*
 * Holds one row of a SelectableFileAdapter list: the root view of a CategoryDateItemBinding, the
 * binding itself and the owning adapter. TYPE_ITEM is fixed at 0.
 */
package app.sytalix.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CategoryDateItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ITEM;
    public final SelectableFileAdapter adapter;
    public final CategoryDateItemBinding binding;

    static {
        TYPE_ITEM = 0;
    }

    public ItemViewHolder(SelectableFileAdapter adapter, CategoryDateItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
