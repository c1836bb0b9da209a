/*
 * Fills a reused row view from one FileCategory on each bind call. Every shown field is set on
 * every call, so nothing from the item the view showed before stays on it.
 */
package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.extentions.ImageViewKt
import com.dorratix.filemanager.utils.AppUtils
import ui.binding.CategoryViewBinding

/**
 * A file row of a category list: thumbnail, name, size and date.
 */
class FileListViewHolder(@JvmField val binding: CategoryViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FileCategory) {
        binding.tvFileName.text = item.file.name
        // Size and date share one text, joined by a comma and a space.
        binding.tvSizeTime!!.text = AppUtils.formatFileSize(item.file.length()) + ", " +
            AppUtils.formatDate(item.file.lastModified(), itemView.context)
        binding.checkBox.isChecked = item.isNew
        binding.lottiePLaying.visibility = View.GONE
        ImageViewKt.loadThumbnailFile(binding.imgThumbnail as android.widget.ImageView, item)
    }
}
