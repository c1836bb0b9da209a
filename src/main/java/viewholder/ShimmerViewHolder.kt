package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A placeholder or "more" cell of the recent files row; nothing is bound into it.
 */
class ShimmerViewHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
