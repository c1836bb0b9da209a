package viewholders

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CategoryViewBinding

/**
 * A file row of a list-mode file list; the adapter fills the row's views.
 */
class ListFileViewHolder(val binding: CategoryViewBinding) : RecyclerView.ViewHolder(binding.root)
