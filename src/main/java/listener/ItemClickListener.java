package listener;

import android.view.View;

import filelist.FileListAdapter;

/**
 * Row click of a list adapter; kind 2 hands the row's item to FileListAdapter.onItemClick.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ItemClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            ((FileListAdapter) adapter).onItemClick.invoke(item);
        }
    }
}
