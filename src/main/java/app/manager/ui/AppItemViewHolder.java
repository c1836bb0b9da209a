/*
 * Holds one app-list row for the RecyclerView, along with its binding and the adapter that created
 * it.
 */
package app.manager.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.AppManagerItemBinding;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final AppListAdapter adapter;
    public final AppManagerItemBinding binding;

    public AppItemViewHolder(AppListAdapter appListAdapter, AppManagerItemBinding appManagerItemBinding) {
        // RecyclerView needs the row's root view, and the binding is kept so the row's child views
        // stay reachable without a lookup.
        super(appManagerItemBinding.getLayoutRoot());
        this.adapter = appListAdapter;
        this.binding = appManagerItemBinding;
    }
}
