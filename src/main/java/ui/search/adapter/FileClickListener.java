/*
 * Click handler for one file row. It takes the holder's current adapter position, fetches that
 * FileCategory from the owning adapter, and passes item and position to the adapter's
 * FileListListener. The two branches differ only in which holder class they cast to.
 */
package ui.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.data.FileCategory;
import app.util.NullChecks;

import com.dorratix.filemanager.viewholder.GridFileViewHolder;

import holders.FileListViewHolder;

import listener.FileListListener;

/**
 * Mode 0 expects a FileListViewHolder and any other mode a GridFileViewHolder. A
 * mismatched holder throws ClassCastException on click.
 */
public final class FileClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;

    /**
     * FileListAdapter passes 0 for list rows and 1 for grid rows.
     */
    public final int mode;

    public final FileListAdapter owner;

    public FileClickListener(FileListAdapter owner, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A row being removed or updated has no position, and its tap is dropped.
        if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Any mode other than 0 takes the default, grid branch.
        switch (mode) {
            default: {
                FileListAdapter adapter = this.owner;
                RecyclerView.ViewHolder clickedHolder = this.holder;
                // A null owner or holder fails here, before the cast.
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedHolder, "$holder");
                GridFileViewHolder gridHolder = (GridFileViewHolder) clickedHolder;

                // Position is read at click time rather than bind time, so a row that has moved
                // since binding still reports its current item.
                FileCategory item = (FileCategory) adapter.getItem(gridHolder.getAbsoluteAdapterPosition());

                FileListListener listener = adapter.listener;
                NullChecks.checkValue(item, "itemClick");
                listener.onItemClick(item, gridHolder.getAbsoluteAdapterPosition());

                return;
            }

            case 0: {
                FileListAdapter adapter = this.owner;
                RecyclerView.ViewHolder clickedHolder = this.holder;
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedHolder, "$holder");
                FileListViewHolder listHolder = (FileListViewHolder) clickedHolder;

                FileCategory item = (FileCategory) adapter.getItem(listHolder.getAbsoluteAdapterPosition());

                FileListListener listener = adapter.listener;
                NullChecks.checkValue(item, "itemClick");
                listener.onItemClick(item, listHolder.getAbsoluteAdapterPosition());

                return;
            }
        }
    }
}
