package clean.adapter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CategoryDateItemBinding

/**
 * Holder of a date header row in the select-file-clean list.
 */
class GeneratedEntryPoint(
    @JvmField val adapter: SelectFileAdapter,
    @JvmField val binding: CategoryDateItemBinding
) : RecyclerView.ViewHolder(binding.root)
