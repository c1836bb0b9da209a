/*
 * Row callbacks from search results to their screen: one item picked, selection changed (with an
 * all-selected flag), details, removal, deletion, unfavouriting, Drive backup, and sort order.
 */
package com.dorratix.filemanager.ui.search.adapter

import app.filemanager.data.FileCategory

/** The search screen's own row actions, beside listener.FileListListener. */
interface FileItemListener {
    fun onItemSelect(item: FileCategory)
    fun onSelectionChanged(list: MutableList<FileCategory>, isAll: Boolean)
    fun onItemDetails(item: FileCategory)
    fun onItemRemove(item: FileCategory)
    fun onDeleteItem(item: FileCategory)
    fun removeFromFavorite(path: String)
    fun backUpDrive(path: String)
    fun sort(sort: Int)
}
