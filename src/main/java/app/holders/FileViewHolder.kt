package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.utils.AppUtils
import ui.binding.CategoryViewBinding

/**
 * A file row (list layout): the name in tvFileName and the size in tvOriginal (the list variant of
 * CategoryViewBinding has no tvDuration).
 */
class FileViewHolder(val binding: CategoryViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FileCategory) {
        binding.tvFileName.text = item.file.name
        binding.tvOriginal.text = AppUtils.formatFileSize(item.file.length())
        binding.imgStar.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
