/*
 * Handles long presses on explorer rows. Every kind acts the same way: the adapter's listener gets
 * onItemLongClick only when the adapter is neither in selection mode nor read-only, and the press
 * is reported as handled either way.
 */
package app.explorer;

import android.view.View;

import app.filemanager.data.FileCategory;

import app.util.Checks;

import listener.FileListListener;

public final class ItemLongClickListener implements View.OnLongClickListener {

    /**
     * Only records which holder type created the listener; every branch runs the same guard.
     */
    public final int kind;

    public final StorageExplorerAdapter fragment;
    public final FileCategory item;
    public ItemLongClickListener(StorageExplorerAdapter fragment , FileCategory fileCategory , int kind){
        this.kind = kind;
        this.fragment = fragment;
        this.item = fileCategory;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind){
            case 0: {
                Checks.checkNotNullParameter(fragment , "this$0");
                if (!fragment.isSelectionMode && !fragment.readOnly) {
                    FileListListener listener = fragment.listener;
                    Checks.checkNotNullExpressionValue(item, "item");
                    listener.onItemLongClick(item);
                }
                // Returning true even when nothing was forwarded consumes the long press, so
                // Android does not also deliver a click for it.
                return true;
            }
            case 1: {
                int i = FolderViewHolder.DEFAULT_FLAG;
                Checks.checkNotNullParameter(fragment , "this$0");
                Checks.checkNotNullParameter(item , "$item");
                if (!fragment.isSelectionMode && !fragment.readOnly) {
                    fragment.listener.onItemLongClick(item);
                }
                return true;
            }
            default: {
                int i = FileViewHolder.DEFAULT_FLAG;
                Checks.checkNotNullParameter(fragment , "this$0");
                Checks.checkNotNullParameter(item , "$item");
                if (!fragment.isSelectionMode && !fragment.readOnly) {
                    fragment.listener.onItemLongClick(item);
                }
                return true;
            }
        }
    }
}
