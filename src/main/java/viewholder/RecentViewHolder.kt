package viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CategoryDateItemBinding

/**
 * A recent-file cell on the home screen: thumbnail (checkbox slot), name (tvDate slot) and
 * relative time (layoutView slot), as RecentAdapter builds it.
 */
class RecentViewHolder(@JvmField val binding: CategoryDateItemBinding) : RecyclerView.ViewHolder(binding.root)
