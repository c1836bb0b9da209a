/*
 * Holds a DetailItemBinding for one RecyclerView row, and makes the binding's root layout the
 * row's item view.
 */
package app.ui.holders;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.DetailItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final DetailItemBinding binding;

    public BindingViewHolder(DetailItemBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }
}
