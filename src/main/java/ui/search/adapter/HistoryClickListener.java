/*
 * Click handler bound to one history string. Mode 0 passes the string to the adapter's onItemClick
 * and any other mode to onCloseClick. The callback is read from the adapter at click time, and a
 * null one makes the click do nothing.
 */
package ui.search.adapter;

import android.view.View;

import app.util.NullChecks;

import callbacks.ArgCallback;

public final class HistoryClickListener implements View.OnClickListener {

    public final String item;

    public final int mode;

    public final HistoryAdapter owner;

    /**
     * HistoryAdapter creates two on every bind: mode 0 for the row and mode 1 for its close image.
     */
    public HistoryClickListener(HistoryAdapter owner, String item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            default: {
                HistoryAdapter adapter = owner;
                String clickedItem = item;
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedItem, "$item");
                ArgCallback onClose = adapter.onCloseClick;
                if (onClose != null) {
                    onClose.invoke(clickedItem);
                }

                return;
            }

            case 0: {
                HistoryAdapter adapter = owner;
                String clickedItem = item;
                NullChecks.checkParameter(adapter, "this$0");
                NullChecks.checkParameter(clickedItem, "$item");
                ArgCallback onClick = adapter.onItemClick;
                if (onClick != null) {
                    onClick.invoke(clickedItem);
                }

                return;
            }
        }
    }
}
