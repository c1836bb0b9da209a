/*
 * Holds a history row's binding, with its root layout as the item view, and the adapter that
 * binding uses to wire click listeners.
 */
package ui.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ThumbnailItemBinding;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;

    public final ThumbnailItemBinding binding;

    public HistoryViewHolder(HistoryAdapter adapter, ThumbnailItemBinding binding) {
        super(binding.getRootLayout());
        this.adapter = adapter;
        this.binding = binding;
    }
}
