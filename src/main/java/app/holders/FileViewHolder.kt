package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.utils.AppUtils
import ui.binding.CategoryViewBinding

/**
 * A file row (list layout). In the list variant of CategoryViewBinding the name sits in tvDuration
 * and the size/time line in tvOriginal.
 */
class FileViewHolder(val binding: CategoryViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FileCategory) {
        binding.tvDuration.text = item.file.name
        binding.tvOriginal.text = AppUtils.formatFileSize(item.file.length())
        binding.imgStar.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
