package filemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import adapter.BaseListAdapter
import com.applovin.impl.adview.activity.b.m_2
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import filemanager.click.ClickDispatcher
import holders.FileListViewHolder
import selection.SelectableListener as FileOnListener
import section.SelectableItemBinder
import ui.binding.CategoryDateItemBinding
import ui.binding.CategoryViewBinding

/**
 * A RecyclerView adapter for displaying files in various categories,
 * supporting selection functionality.
 *
 * @param viewMode The display mode (list or grid).
 * @param fileOnListener Listener for file interactions.
 */
class FileSelectAdapter(
    var viewMode: Int,
    fileOnListener: SelectFileListFragment
) : BaseListAdapter(), SelectableItemBinder {

    val fileListener: FileOnListener = fileOnListener
    val selectedFiles get() = selectedItems
    val filePathsFav get() = favorites
    val listener get() = fileListener

    fun itemAt(position: Int) = getItem(position) as FileCategoriesKey

    fun updateSelection(first: Int, last: Int, selected: List<Any>) = refreshSelected(first, last, selected)

    /**
     * Returns the first letter of the file name at the specified position.
     * If the item is a date header, returns an empty string.
     */
    override fun getSectionTitle(position: Int): String {
        // Every list item must be a FileCategoriesKey, or the cast throws ClassCastException.
        val item = getItem(position) as FileCategoriesKey
        // Date headers give no section letter. File names must not be empty, since substring(0, 1)
        // throws on an empty string.
        return when (val data = item.data) {
            is DateSelectFile -> ""
            else -> (data as FileCategory).file.name.substring(0, 1)
        }
    }

    /**
     * Updates the checkbox state for the item based on whether it's selected.
     */
    override fun bindSelection(item: Any, holder: RecyclerView.ViewHolder) {
        val categoriesKey = item as FileCategoriesKey
        when (val data = categoriesKey.data) {
            is DateSelectFile -> {
                val vh = holder as FileViewHolder
                val binding = vh.binding
                val checkbox = binding.checkbox as CheckBox
                // The header checkbox is checked only when every file in its date group is
                // selected.
                checkbox.isChecked = isGroupFullySelected(data.date)
            }
            is FileCategory -> {
                // viewMode 1 uses list holders and any other value uses grid holders. This must
                // match the holder type created in onCreateViewHolder.
                if (viewMode == 1) {
                    val vh = holder as FileListViewHolder
                    val checkbox = vh.binding.checkbox
                    // isNew is overwritten with the selection state on every bind, so it always
                    // mirrors selectedFiles.
                    data.isNew = selectedFiles.contains(data)
                    checkbox.isChecked = data.isNew
                } else {
                    val vh = holder as GridFileViewHolder
                    val checkbox = vh.binding.checkbox
                    data.isNew = selectedFiles.contains(data)
                    checkbox.isChecked = data.isNew
                }
            }
        }
    }

    /**
     * Determines the view type based on the item's data type:
     * 3 for date headers, 4 for files.
     */
    override fun getItemViewType(position: Int): Int {
        // These values must stay in step with onCreateViewHolder, which treats only 3 as a date
        // header.
        val item = getItem(position) as FileCategoriesKey
        return when (item.data) {
            is DateSelectFile -> 3
            else -> 4
        }
    }

    /**
     * Checks if all files with the given title are selected.
     *
     * @param value The title of the file group.
     * @return True if all files are selected, false otherwise.
     */
    fun isGroupFullySelected(value: String): Boolean {
        // This scans the whole currentList on each call. A group with no files returns true,
        // because all() on an empty list is true.
        val filesWithTitle = currentList
            .map { (it as FileCategoriesKey).data }
            .filterIsInstance<FileCategory>()
            .filter { it.titleGroup == value }
        return filesWithTitle.all { selectedFiles.contains(it) }
    }

    /**
     * Binds the view holder to the item at the specified position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as FileCategoriesKey
        when (val data = item.data) {
            is DateSelectFile -> {
                val vh = holder as FileViewHolder
                val binding = vh.binding
                val adapter = vh.owner
                binding.run {
                    tvDate.text = data.date
                    checkbox.visibility = View.VISIBLE
                    (checkbox as CheckBox).isChecked = adapter.isGroupFullySelected(data.date)
                    layoutView.setOnClickListener(
                        m_2(this, adapter, data, 9)
                    )
                }
            }
            is FileCategory -> {
                if (viewMode == 1) {
                    val vh = holder as FileListViewHolder
                    vh.bind(data)
                    vh.binding.apply {
                        // Configure checkbox visibility and state
                        checkbox.visibility = View.VISIBLE
                        data.isNew = selectedFiles.contains(data)
                        checkbox.isChecked = data.isNew

                        // Hide the more icon and show the star only for favourite paths
                        imgMore.visibility = View.GONE
                        // The star is shown only for paths in filePathsFav. Other rows have it
                        // hidden, so a reused view never keeps a stale star.
                        val containsInFav = filePathsFav.contains(data.file.path)
                        imgStar.visibility = if (containsInFav) View.VISIBLE else View.GONE
                    }

                    // Set click listener
                    vh.itemView.setOnClickListener(ClickDispatcher(this, position, vh, 1))
                } else {
                    val vh = holder as GridFileViewHolder
                    vh.bind(data)
                    vh.binding.apply {
                        checkbox.visibility = View.VISIBLE
                        data.isNew = selectedFiles.contains(data)
                        checkbox.isChecked = data.isNew
                    }
                    vh.itemView.setOnClickListener(
                        m_2(this, holder, vh, 8)
                    )
                }
            }
        }
    }

    /**
     * Creates a new view holder for the item at the specified position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewMode is read only when holders are created. After viewMode changes, existing holders
        // must be recreated, or the casts in the bind methods fail.
        return when (viewType) {
            3 -> {
                val binding = CategoryDateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                FileViewHolder(this, binding)
            }
            else -> {
                if (viewMode == 1) {
                    val binding = CategoryViewBinding.inflateList(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                    FileListViewHolder(binding)
                } else {
                    val binding = CategoryViewBinding.inflateGrid(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                    GridFileViewHolder(binding)
                }
            }
        }
    }
}
