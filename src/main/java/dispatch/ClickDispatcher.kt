package dispatch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import clean.adapter.SelectFileAdapter

/**
 * Click on a file row of the select-file-clean list (kind 8 list row, 9 grid cell): the row's file
 * is checked or unchecked.
 */
class ClickDispatcher(
    private val kind: Int,
    private val adapter: SelectFileAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.absoluteAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = (adapter.getItem(position) as FileCategoriesKey).data as FileCategory
        adapter.listener.onItemChecked(item, position)
    }
}
