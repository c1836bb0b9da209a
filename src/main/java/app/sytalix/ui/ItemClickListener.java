package app.sytalix.ui;

import android.view.View;

import app.filemanager.data.FileCategory;

public final class ItemClickListener implements View.OnClickListener {
    // Which adapter variant created the listener; every variant forwards the click the same way
    public final int type;
    public final SelectableFileAdapter adapter;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The item must be a FileCategory or the cast throws; the position is the one captured at
        // creation, not the holder's current one.
        adapter.listener.onItemClick((FileCategory) item, position);
    }

    public ItemClickListener(SelectableFileAdapter adapter, Object item, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
