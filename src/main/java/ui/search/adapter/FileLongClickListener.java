/*
 * Long-press handler for one file row. It fetches the FileCategory at the holder's current
 * position from the owning adapter and passes it to the adapter listener's onItemLongClick. Mode 0
 * casts the holder to the list class and any other mode to the grid class.
 */
package ui.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.data.FileCategory;
import app.util.NullChecks;

import com.dorratix.filemanager.viewholder.GridFileViewHolder;

import holders.FileListViewHolder;

import listener.FileListListener;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter owner;

    public final RecyclerView.ViewHolder holder;

    /**
     * FileListAdapter binds list rows with 0 and grid rows with 1, and a holder of the wrong class
     * fails the cast.
     */
    public final int mode;

    public FileLongClickListener(FileListAdapter owner, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            // Returns true even for a row with no position, so the press counts as handled and no
            // plain click follows.
            return true;
        }
        switch (mode) {
            default: {
                FileListAdapter adapter = owner;
                RecyclerView.ViewHolder clickedHolder = holder;
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedHolder, "$holder");
                GridFileViewHolder gridHolder = (GridFileViewHolder) clickedHolder;
                FileCategory item = (FileCategory) adapter.getItem(gridHolder.getAbsoluteAdapterPosition());
                FileListListener listener = adapter.listener;
                NullChecks.checkValue(item, "itemClick");
                // Unlike the click path, this passes only the item and not its position.
                listener.onItemLongClick(item);
                return true;
            }

            case 0: {
                FileListAdapter adapter = owner;
                RecyclerView.ViewHolder clickedHolder = holder;
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedHolder, "$holder");
                FileListViewHolder listHolder = (FileListViewHolder) clickedHolder;
                FileCategory item = (FileCategory) adapter.getItem(listHolder.getAbsoluteAdapterPosition());

                FileListListener listener = adapter.listener;
                NullChecks.checkValue(item, "itemClick");
                listener.onItemLongClick(item);
                return true;
            }
        }
    }
}
