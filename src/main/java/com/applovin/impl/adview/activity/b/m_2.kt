/*
 * A single click listener that routes each click to one of several handlers by the integer `a`,
 * casting `b`, `c` and `d` to whatever types that branch expects. Date-header branches flip a
 * checkbox and select or clear every file in that date group. Item branches turn an adapter
 * position into an index counted among files only, or open a per-file popup menu. One branch
 * toggles a search category and runs the search again. The code that builds the listener must pair
 * `a` with matching objects, or the first cast in the branch throws a ClassCastException.
 */
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CategoryDateItemBinding
import ui.binding.SearchFragmentBinding
import app.sytalix.ui.SelectableFileAdapter
import category.CategoryMenuItemClickListener
import category.FileListAdapter as CategoryFileListAdapter
import com.applovin.impl.sdk.n_2
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.search.SearchFileActivity
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import app.explorer.StorageExplorerAdapter as FavoriteListFragment
import clean.adapter.SelectFileAdapter as FileGroupAdapter
import holders.FileListViewHolder
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.filemanager.data.TextOptionSearch
import ui.search.adapter.FileListAdapter as SearchFileListAdapter
import ui.search.adapter.OptionAdapter
import filemanager.ui.adapter.FileSelectAdapter

/**
 * The three untyped fields hold whatever the chosen branch needs, and `a` picks the branch; a
 * mismatched combination fails only when the view is clicked.
 */
class m_2(
    val b: Any,
    val c: Any,
    val d: Any,
    val a: Int
) : View.OnClickListener {
    /**
     * Holder positions are read when the click happens, not when the listener is built, so they
     * match the adapter's current layout.
     */
    override fun onClick(view: View) {
        when (a) {
            0 -> {
                // Branch 0 passes the view and all three objects straight to `d_2.v`.
                d_2.v(b as d_2, c as Activity, d as n_2, view)
            }

            1 -> {
                val binding = b as CategoryDateItemBinding
                val adapter = c as SelectableFileAdapter
                val adapterItem = d as DateSelectFile
                // The checkbox is flipped in code, and its new state then decides whether the
                // whole group is selected or cleared.
                val newState = !(binding.checkbox as CheckBox).isChecked
                (binding.checkbox as CheckBox).setChecked(newState)
                // Every list entry is cast to FileCategoriesKey, so unwrapping gives a mix of date
                // headers and files.
                val allData =
                    adapter.currentList
                        .map { item -> (item as FileCategoriesKey).data }
                // A header dated X keeps only the files whose `titleGroup` equals X;
                // filterIsInstance drops the headers, so a group holding three such files yields
                // exactly those three.
                val filesInSameGroup = allData
                    .filterIsInstance<FileCategory>()
                    .filter { it.titleGroup == adapterItem.date }
                // One callback carries the whole group and the new state, so all of its files
                // change together.
                adapter.listener.onSelectionChanged(filesInSameGroup, (binding.checkbox as CheckBox).isChecked)
            }

            // Same steps as branch 1, but the adapter is a FileGroupAdapter.
            2 -> {
                val binding = b as CategoryDateItemBinding
                val adapter = c as FileGroupAdapter
                val adapterItem = d as DateSelectFile
                val newState = !(binding.checkbox as CheckBox).isChecked
                (binding.checkbox as CheckBox).setChecked(newState)
                val allData =
                    adapter.currentList
                        .map { item -> (item as FileCategoriesKey).data }
                val filesInSameGroup = allData
                    .filterIsInstance<FileCategory>()
                    .filter { it.titleGroup == adapterItem.date }
                adapter.listener.onSelectionChanged(filesInSameGroup, (binding.checkbox as CheckBox).isChecked)
            }

            3 -> {
                val adapter = b as CategoryFileListAdapter
                val holderc = c as GridFileViewHolder
                val holderb = d as GridFileViewHolder
                // A holder that is unbound or being removed reports NO_POSITION; returning here
                // avoids calling `getItem(-1)`.
                if (holderc.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val data = (adapter.getItem(holderc.absoluteAdapterPosition) as FileCategoriesKey).data

                // The count starts at the adapter position and drops by one for each header before
                // it; with [header, file, file, header, file] and position 4, the headers at 0 and
                // 3 give index 2, the third file.
                var currentIndexInList = holderb.absoluteAdapterPosition

                // Date headers above the item do not count toward its index among the files
                adapter.currentList.forEachIndexed { index, item ->
                    if (index < holderb.absoluteAdapterPosition) {
                        if ((item as FileCategoriesKey).data is DateSelectFile) currentIndexInList--
                    }
                }

                // The listener gets the file and its index among files only, not its raw adapter
                // position.
                adapter.fileOnListener.onItemClick(data as FileCategory, currentIndexInList)
            }

            4 -> {
                val adapter = b as CategoryFileListAdapter
                val holdera = c as CategoryDateItemBinding
                val holderb = d as DateSelectFile
                // A header click does nothing unless the adapter is in selection mode.
                if (adapter.isSelectionMode) {

                    val newState = !(holdera.checkbox as CheckBox).isChecked
                    (holdera.checkbox as CheckBox).setChecked(newState)
                    val allData =
                        adapter.currentList
                            .map { item -> (item as FileCategoriesKey).data }
                    val filesInSameGroup = allData
                        .filterIsInstance<FileCategory>()
                        .filter { it.titleGroup == holderb.date }
                    // The selection callback gets the date group's files and the flipped checkbox
                    // state.
                    adapter.fileOnListener.onSelectionChanged(filesInSameGroup, (holdera.checkbox as CheckBox).isChecked)

                }
            }

            5 -> {
                // The local name follows the import alias; the object is a StorageExplorerAdapter.
                val favoriteListFragment = b as FavoriteListFragment
                val holderb = c as RecyclerView.ViewHolder
                val holderr = d as RecyclerView.ViewHolder
                // Same NO_POSITION guard as in branch 3, so `getItem` is never given -1.
                if (holderb.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val item = favoriteListFragment.getItem(holderb.absoluteAdapterPosition) as FileCategory
                val path = item.file.path

                val currentPosition = holderr.absoluteAdapterPosition

                // A new popup is stored on the adapter, replacing any earlier reference, so the
                // adapter keeps a handle to the menu now open.
                favoriteListFragment.popupMenu =
                    PopupMenu(view.context, view, R.style.MyPopupMenu)
                favoriteListFragment.popupMenu!!.gravity = Gravity.END
                // `safeFolderMode` chooses which menu resource fills the popup.
                if (favoriteListFragment.safeFolderMode) {
                    favoriteListFragment.popupMenu!!.inflate(R.menu.more_item_safe_folder)
                } else {
                    favoriteListFragment.popupMenu!!.inflate(R.menu.more_item_favorite)
                }

                // `setForceShowIcon` is only available from API level 29.
                if (Build.VERSION.SDK_INT >= 29) {
                    favoriteListFragment.popupMenu!!.setForceShowIcon(true)
                }

                favoriteListFragment.popupMenu!!.show()
                // The handler keeps the item, its path and the position read at click time; the
                // trailing integer is 1 here and 3 in branch 7.
                favoriteListFragment.popupMenu!!.setOnMenuItemClickListener(
                    CategoryMenuItemClickListener(
                        favoriteListFragment,
                        currentPosition,
                        item,
                        path,
                        1
                    )
                )
                favoriteListFragment.popupMenu!!.show()
            }

            6 -> {
                val option = b as TextOptionSearch
                val viewq = c as View
                val adapter = d as OptionAdapter
                // The option's checked flag is toggled, and the view's selected state is set to
                // match it.
                option.isChecked = !option.isChecked
                viewq.isSelected = option.isChecked
                // The option adapter's listener is taken to be the SearchFileActivity, whose
                // binding and view model are used next.
                val ac = adapter.listener as SearchFileActivity
                val binding = ac.binding as SearchFragmentBinding
                // The progress bar is shown and the search field loses focus before the new search
                // starts.
                binding.progressBar.visibility = View.VISIBLE
                (ac.binding as SearchFragmentBinding).searchView.clearFocus()

                // The set works as a toggle: a category already in it is removed, and one not in
                // it is added.
                with(ac.viewModel.selectedCategories) {
                    if (option.optionSearchEnum in this) {
                        this.remove(option.optionSearchEnum)
                    } else {
                        this.add(option.optionSearchEnum)
                    }
                }
                // A null keyword is replaced by an empty string, so the search still runs.
                ac.viewModel.search(ac.viewModel.keyword.value ?: "")
                ac.selectCategoryOption(option)
            }

            7 -> {
                val adapter = b as SearchFileListAdapter
                val holders = c as FileListViewHolder
                val holder = d as FileListViewHolder
                // Guards against NO_POSITION before reading the item.
                if (holders.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.getItem(holders.absoluteAdapterPosition) as FileCategory
                val path = item.file.path

                val currentPosition = holder.absoluteAdapterPosition

                adapter.popupMenu =
                    PopupMenu(view.context, view, R.style.MyPopupMenu)
                adapter.popupMenu!!.gravity = Gravity.END
                // The menu variant depends on whether the file's path is in `favoritePaths`.
                if (adapter.favoritePaths.contains(path)) {
                    adapter.popupMenu!!.inflate(R.menu.more_file_category_favorite)
                } else {
                    adapter.popupMenu!!.inflate(R.menu.more_file_category_no_favorite)
                }

                if (Build.VERSION.SDK_INT >= 29) {
                    adapter.popupMenu!!.setForceShowIcon(true)
                }

                adapter.popupMenu!!.show()
                // Here the item comes before the adapter in the arguments, while branch 5 passes
                // the adapter first.
                adapter.popupMenu!!.setOnMenuItemClickListener(
                    CategoryMenuItemClickListener(
                        item,
                        adapter,
                        currentPosition,
                        path,
                        3
                    )
                )
                adapter.popupMenu!!.show()
            }

            8 -> {
                val adapter = b as FileSelectAdapter
                val holderc = c as GridFileViewHolder
                val holderb = d as GridFileViewHolder
                if (holderc.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val data = (adapter.getItem(holderc.absoluteAdapterPosition) as FileCategoriesKey).data

                // Same header-skipping index as branch 3, but the result goes to
                // SelectFileListFragment.toggleSelection.
                var currentIndexInList = holderb.absoluteAdapterPosition

                // Date headers above the item do not count toward its index among the files
                adapter.currentList.forEachIndexed { index, item ->
                    if (index < holderb.absoluteAdapterPosition) {
                        if ((item as FileCategoriesKey).data is DateSelectFile) currentIndexInList--
                    }
                }

                (adapter.listener as SelectFileListFragment).toggleSelection(data as FileCategory, currentIndexInList)
            }

            else -> {
                // Any value of `a` other than 0 to 8 reaches this branch; it changes the
                // fragment's view model directly instead of calling an adapter callback.
                val binding = b as CategoryDateItemBinding
                val adapter = c as FileSelectAdapter
                val adapterItem = d as DateSelectFile
                val newState = !(binding.checkbox as CheckBox).isChecked
                (binding.checkbox as CheckBox).setChecked(newState)
                val allData =
                    adapter.currentList
                        .map { item -> (item as FileCategoriesKey).data }
                val filesInSameGroup = allData
                    .filterIsInstance<FileCategory>()
                    .filter { it.titleGroup == adapterItem.date }
                // `set` holds the checkbox state after the flip.
                val set = (binding.checkbox as CheckBox).isChecked
                val fragment = adapter.listener as SelectFileListFragment
                if (set) {
                    fragment.viewModel.apply {
                        // Only files not already selected are added, so no file appears twice; a
                        // group of three with one already selected adds two.
                        val newItems =
                            filesInSameGroup.toMutableList().filter { it !in selectedItems }
                        selectedItems.addAll(newItems)
                        // The LiveData is given `selectedItems` again after the change, so its
                        // observers are notified.
                        selectionLiveData.value = selectedItems
                    }
                } else {
                    fragment.viewModel.apply {
                        // Every file in this group is removed from the selection, while selected
                        // files from other groups stay.
                        filesInSameGroup.toMutableList().forEach {
                            if (it in this.selectedItems) {
                                this.selectedItems.remove(it)
                            }
                        }
                        // The LiveData is given the selection again after the removals, so its
                        // observers see the change.
                        this.selectionLiveData.value = this.selectedItems
                    }

                }

            }
        }
    }

}
