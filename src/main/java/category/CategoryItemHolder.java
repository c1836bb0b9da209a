/*
 * Grid row holder that keeps its CategoryDateItemBinding, whose layout becomes the item view, and
 * the FileListAdapter that created it; padding is always 0.
 */
package category;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CategoryDateItemBinding;

public final class CategoryItemHolder extends RecyclerView.ViewHolder {
    public static final int padding;

    static {
        padding = 0;
    }

    public final FileListAdapter fragment;
    public final CategoryDateItemBinding binding;

    public CategoryItemHolder(FileListAdapter category, CategoryDateItemBinding binding) {
        super(binding.getLayout());
        this.fragment = category;
        this.binding = binding;
    }
}
