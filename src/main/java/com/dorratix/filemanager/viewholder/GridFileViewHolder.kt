package com.dorratix.filemanager.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.extentions.ImageViewKt
import ui.binding.CategoryViewBinding

/**
 * A file cell of a grid list. item.isNew is the selection and item.isSelected the favourite
 * mark, both worked out by the adapter before bind.
 */
class GridFileViewHolder(@JvmField val binding: CategoryViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FileCategory) {
        binding.tvFileName.text = item.file.name
        binding.checkBox.isChecked = item.isNew
        binding.imgStar.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        ImageViewKt.loadThumbnailFile(binding.imgThumbnail as ImageView, item)
    }
}
