/*
 * Factory object that builds a fresh HistoryAdapter on every invocation.
 */
package com.dorratix.filemanager.ui.search

import ui.search.adapter.HistoryAdapter

object HistoryAdapterCallback : () -> HistoryAdapter {
    override fun invoke() = HistoryAdapter()
}
