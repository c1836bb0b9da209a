package com.dorratix.filemanager.ui.clean.appunused

// Applies the check state to every item and refreshes each row with a "checked" payload.
internal class AppUnUsedAdapterSetCheckAll(
    private val adapter: AppUnUsedAdapter,
    private val checked: Boolean,
) {
    operator fun invoke() = adapter.currentList.forEachIndexed { index, app ->
        app.isSystem = checked
        // The "checked" payload lets the adapter rebind only the check state instead of the whole
        // row.
        adapter.notifyItemChanged(index, "checked")
    }
}
