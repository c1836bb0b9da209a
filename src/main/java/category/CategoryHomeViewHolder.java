/*
 * Row holder for the home category list; it keeps the MultiRootBinding and uses its root, which
 * must be a LinearLayout, as the row view.
 */
package category;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.MultiRootBinding;

public final class CategoryHomeViewHolder extends RecyclerView.ViewHolder {
    public final MultiRootBinding binding;

    public CategoryHomeViewHolder(MultiRootBinding multiRootBinding) {
        super((LinearLayout) multiRootBinding.root);
        this.binding = multiRootBinding;
    }
}
