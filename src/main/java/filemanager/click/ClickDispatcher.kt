/*
 * Routes a row click to one of two adapters, chosen by mode. Mode 0 moves the single-selection
 * marker in a FileItemAdapter and reports the Language. Any other mode reports the clicked
 * FileCategory to the fragment, with its index counted among non-header rows only.
 */
package filemanager.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.DateSelectFile as CategoryHeader
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.filemanager.data.Language
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment
import filemanager.ui.adapter.FileSelectAdapter
import holders.FileListViewHolder

class ClickDispatcher(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val item: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val adapter = owner as FileItemAdapter
                val language = item as Language
                // Move the selection from the previously selected row to this one
                adapter.notifyItemChanged(adapter.selectedPosition)
                // The old row is refreshed before selectedPosition changes, and the new one after,
                // so both rows are redrawn.
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                adapter.onItemClick(language, position)
            }
            else -> {
                val adapter = owner as FileSelectAdapter
                val holder = item as FileListViewHolder
                val category = adapter.itemAt(position).data as FileCategory
                // Header entries above the clicked row are not counted in the category position
                var categoryPosition = holder.absoluteAdapterPosition
                // For example, a click at adapter position 5 with headers at 0 and 3 gives
                // categoryPosition 3. Entries at or after the clicked row are not counted.
                adapter.differ.currentList.forEachIndexed { index, entry ->
                    if (index < holder.absoluteAdapterPosition && (entry as FileCategoriesKey).data is CategoryHeader) {
                        categoryPosition--
                    }
                }
                (adapter.listener as SelectFileListFragment).selectCategory(category, categoryPosition)
            }
        }
    }
}
