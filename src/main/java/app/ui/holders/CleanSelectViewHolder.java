/*
 * Holds a ToolbarIncludeBinding for one selectable row. The binding's root, cast to FrameLayout,
 * becomes the item view that CleanAdapter fills with a thumbnail.
 */
package app.ui.holders;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ToolbarIncludeBinding;

public final class CleanSelectViewHolder extends RecyclerView.ViewHolder {

    public final ToolbarIncludeBinding binding;

    public CleanSelectViewHolder(ToolbarIncludeBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
