package apps

import androidx.recyclerview.widget.RecyclerView
import ui.binding.AppManagerItemBinding

/**
 * An app row of a plain app list; the adapter fills its views.
 */
class AppViewHolder(@JvmField val binding: AppManagerItemBinding) : RecyclerView.ViewHolder(binding.root)
