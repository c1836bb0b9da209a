/*
 * Holds an option row's binding, with its root cast to LinearLayoutCompat as the item view, and
 * the adapter that created it.
 */
package ui.search.adapter;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.MultiRootBinding;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final OptionAdapter adapter;
    public final MultiRootBinding binding;
    public static final int TYPE = 0;

    public OptionViewHolder(OptionAdapter adapter, MultiRootBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
