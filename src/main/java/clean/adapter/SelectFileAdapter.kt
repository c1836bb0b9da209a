/*
 * Shows a selectable file list with date header rows, where each item is a FileCategoriesKey
 * wrapping either a DateSelectFile header or a FileCategory file. getItemViewType splits the two,
 * and mode picks list or grid holders for file rows. Binding copies whether the file is in
 * selectedItems into its isNew flag and checkbox. bindName and bindSelectionState refresh just the
 * name or the check state on an existing holder. showOriginal adds a label to the first file under
 * each date header.
 */
package clean.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import adapter.BaseListAdapter
import com.applovin.impl.adview.activity.b.m_2
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import dispatch.ClickDispatcher
import holders.FileListViewHolder
import callback.FileListListener
import selection.SelectableItemBinder
import ui.binding.CategoryDateItemBinding
import ui.binding.CategoryViewBinding

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SelectFileAdapter(
    @JvmField var mode: Int,
    fileOnListener: SelectFileCleanFragment
) : BaseListAdapter(), SelectableItemBinder {

    @JvmField
    val listener: FileListListener = fileOnListener
    /**
     * When true, a file row directly after a date header shows originalText, so only the first
     * file of each date group is marked.
     */
    var showOriginal = false

    /**
     * Returns 3 for date headers and 4 for file rows; an item that is not a FileCategoriesKey
     * fails the cast.
     */
    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)
        return if ((item as FileCategoriesKey).data is DateSelectFile) 3 else 4
    }

    /**
     * Type 4 is the same for list and grid rows, so file holders only match the mode they were
     * created under. Changing mode needs fresh holders, because binding casts according to the
     * current mode.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 3) {
            val inflater = LayoutInflater.from(viewGroup.context)
            val binding = CategoryDateItemBinding.inflate(inflater, viewGroup)
            return GeneratedEntryPoint(this, binding)
        }
        return if (mode == 1) {
            val listInflater = LayoutInflater.from(viewGroup.context)
            val listBinding = CategoryViewBinding.inflateList(listInflater, viewGroup)
            FileListViewHolder(listBinding)
        } else {
            val gridInflater = LayoutInflater.from(viewGroup.context)
            val gridBinding = CategoryViewBinding.inflateGrid(gridInflater, viewGroup)
            GridFileViewHolder(gridBinding)
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {
        val itemPosition = i
        val data = (getItem(itemPosition) as FileCategoriesKey).data
        val isDateSelectFile = data is DateSelectFile
        if (isDateSelectFile) {
            val headerHolder = h as GeneratedEntryPoint
            val dateItem = data as DateSelectFile
            val binding = headerHolder.binding
            val adapter = headerHolder.adapter
            binding.dateText.text = dateItem.label
            // Headers cannot be ticked themselves, so their checkbox is always hidden.
            binding.checkbox.visibility = View.GONE
            binding.container.setOnClickListener(m_2(binding, adapter, dateItem, 2))
            return
        }

        if (data is FileCategory) {
            if (mode == 1) {
                (h as FileListViewHolder).apply {
                    bind(data)
                    binding.apply {
                        checkBox.visibility = View.VISIBLE
                        // isNew is overwritten from selectedItems on every bind, so selectedItems
                        // is the source of truth and the flag only mirrors it.
                        with(data) { isNew = selectedItems.contains(this) }
                        checkBox.isChecked = data.isNew
                        imgAction?.visibility = View.GONE
                        // Example: with items [header, fileA, fileB], fileA at position 1 shows
                        // originalText and fileB at position 2 hides it.
                        if (showOriginal && i > 0) {
                            val prevItem = getItem(i - 1)
                            val prevData = (prevItem as FileCategoriesKey).data
                            val isOriginal = prevData is DateSelectFile
                            (originalText as View).visibility = if (isOriginal) View.VISIBLE else View.GONE
                        }
                    }
                    this.itemView.setOnClickListener(ClickDispatcher(8, this@SelectFileAdapter, this))
                }
            } else {
                (h as GridFileViewHolder).apply {
                    bind(data)
                    binding.apply {
                        checkBox.visibility = View.VISIBLE
                        with(data) { isNew = selectedItems.contains(this) }
                        checkBox.isChecked = data.isNew
                        if (showOriginal && i > 0) {
                            val prevItem = getItem(i - 1)
                            val prevData = (prevItem as FileCategoriesKey).data
                            val isOriginal = prevData is DateSelectFile
                            (originalText as View).visibility = if (isOriginal) View.VISIBLE else View.GONE
                        }
                    }
                    this.itemView.setOnClickListener(ClickDispatcher(9, this@SelectFileAdapter, this))
                }
            }
        }
    }

    /**
     * Updates only the file name on an already bound holder. The item must be a file row, since a
     * date header fails the FileCategory cast.
     */
    override fun bindName(o: Any, h: RecyclerView.ViewHolder) {
        val item = o as FileCategoriesKey
        if (mode == 1) {
            val listViewHolder = h as FileListViewHolder
            listViewHolder.binding.fileNameText.text = (item.data as FileCategory).file.name
            return
        }
        val gridFileViewHolder = h as GridFileViewHolder
        gridFileViewHolder.binding.fileNameText.text = (item.data as FileCategory).file.name
    }

    /**
     * Refreshes the checkbox and isNew without a full rebind; header items are skipped.
     */
    override fun bindSelectionState(
        o: Any,
        h: RecyclerView.ViewHolder
    ) {

        val item = o as FileCategoriesKey
        val data = item.data
        if (data is FileCategory) {
            if (mode == 1) {
                val listViewHolder = h as FileListViewHolder
                val isSelected = selectedItems.contains(data)
                data.isNew = isSelected
                listViewHolder.binding.checkBox.isChecked = isSelected
                return
            }
            val gridFileViewHolder = h as GridFileViewHolder
            val isSelected = selectedItems.contains(data)
            data.isNew = isSelected
            gridFileViewHolder.binding.checkBox.isChecked = isSelected

        }
    }

    /**
     * Headers give an empty title, and files give the first character of their name, so
     * "report.pdf" gives "r". An empty file name makes substring throw.
     */
    override fun getTitle(i: Int): String {
        val item = getItem(i)
        val fileCategoriesKey = item as FileCategoriesKey
        val data = fileCategoriesKey.data
        return when (data) {
            is DateSelectFile -> ""
            else -> {
                val fileCategory = data as FileCategory
                fileCategory.file.name.substring(0, 1)
            }
        }
    }

}
