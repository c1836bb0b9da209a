package clean.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanFragment

/**
 * In the two-column grid, date headers take the whole row and files one cell.
 */
class FileSpanSizeLookup(private val fragment: SelectFileCleanFragment, private val kind: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.getItem(position) as FileCategoriesKey
        return if (item.data is DateSelectFile) 2 else 1
    }
}
