package com.dorratix.filemanager.ui.clean.appunused

import app.filemanager.data.MyApplicationInfo

// Applies the check state to every item, reports it, and refreshes each row with a "checked"
// payload.
internal class AppUnUsedAdapterSetCheckAll(
    private val adapter: AppUnUsedAdapter,
    private val checked: Boolean,
) {
    operator fun invoke() = adapter.currentList.forEachIndexed { index, app ->
        (app as MyApplicationInfo).isSystem = checked
        adapter.appOnListener.onAppChecked(app, checked)
        // The "checked" payload lets the adapter rebind only the check state instead of the whole
        // row.
        adapter.notifyItemChanged(index, "checked")
    }
}
