/*
 * Forwards a long press on a file row to the adapter's fragment through onItemLongClick. Kind 0 is
 * used for list holders and any other kind for grid holders, which matches the cast applied to the
 * holder.
 */
package category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import holders.FileListViewHolder
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory

class FileItemLongClickListener(
    val adapter: FileListAdapter,
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Every path returns true, including this early exit, so the press is always marked as
        // consumed and no ordinary click follows it.
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return true

        when (kind) {
            0 -> {
                val fileCategory =
                    (adapter.getItem((holder as FileListViewHolder).absoluteAdapterPosition) as FileCategoriesKey).data as FileCategory
                adapter.fileOnListener.onItemLongClick(fileCategory)
            }

            else -> {
                val fileCategory =
                    (adapter.getItem((holder as GridFileViewHolder).absoluteAdapterPosition) as FileCategoriesKey).data as FileCategory
                adapter.fileOnListener.onItemLongClick(fileCategory)
            }
        }
        return true
    }

}
