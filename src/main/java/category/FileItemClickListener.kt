/*
 * Handles taps on a file row of FileListAdapter, and kind picks the action. Kind 0 is set on a
 * list row's more button. It opens a popup menu whose layout depends on whether the file's path is
 * in the adapter's favorites, stores that menu in adapter.popupMenu and sends its item clicks to a
 * CategoryMenuItemClickListener. Any other kind passes the file to the adapter's fragment through
 * onItemClick, with the position counted among file rows only, so date headers are left out.
 */
package category

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.filemanager.systemfile.R
import holders.FileListViewHolder
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory

class FileItemClickListener(
    val adapter: FileListAdapter,
    val holder: RecyclerView.ViewHolder,
    val viewHolder: FileListViewHolder,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder is captured at bind time and its position is read at click time. NO_POSITION
        // means the row is being removed or is not yet laid out, so the click is dropped.
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        when (kind) {
            0 -> {
                // Get the file from the list
                val fileCategory =
                    (adapter.getItem((holder as FileListViewHolder).absoluteAdapterPosition) as FileCategoriesKey).data as FileCategory
                val filePath = fileCategory.file.path
                val position = viewHolder.absoluteAdapterPosition

                // Create a new PopupMenu and set theme
                val popupMenu = PopupMenu(view.context, view, R.style.MyPopupMenu)
                // This must come before the adapter.popupMenu reads below, because the property is
                // lateinit and throws if it is read before being set. It also leaves the adapter
                // holding the most recently opened menu.
                adapter.popupMenu = popupMenu // Lưu lại instance
                popupMenu.gravity = Gravity.END
                // Check if the file is a favorite and inflate the appropriate menu
                if (adapter.favorites.contains(filePath)) {
                    adapter.popupMenu.inflate(R.menu.more_file_category_favorite)
                } else {
                    adapter.popupMenu.inflate(R.menu.more_file_category_no_favorite)
                }

                // Icons are forced on only on API 29 (Q) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true)
                }

                // Show the menu, set the item click listener and show it again
                popupMenu.show()
                // The position passed here is the raw adapter position, which still counts date
                // headers, unlike the position built in the else branch.
                adapter.popupMenu.setOnMenuItemClickListener(
                    CategoryMenuItemClickListener(
                        fileCategory,
                        adapter,
                        position,
                        filePath,
                        0,
                    ),
                )
                adapter.popupMenu.show()
            }

            else -> {
                val fileCategory =
                    (adapter.getItem((holder as FileListViewHolder).absoluteAdapterPosition) as FileCategoriesKey).data as FileCategory
                // Turns the adapter position into an index among files by subtracting one for each
                // date header above the row. For [header, file, file, header, file], a tap at 4
                // has headers at 0 and 3 before it, giving 2.
                var position = viewHolder.absoluteAdapterPosition
                adapter.differ.currentList.forEachIndexed { index, item ->
                    val item = item as FileCategoriesKey
                    if (index < viewHolder.absoluteAdapterPosition) {
                        if (item.data is DateSelectFile) {
                            position--
                        }
                    }
                }
                adapter.fileOnListener.onItemClick(fileCategory, position)
            }
        }
    }
}
