/*
 * Binds the cards of the clean screen from one untyped item list, whose element class depends on
 * type. submitList replaces the list and redraws every card. onBindViewHolder casts each element
 * to CleanSelect or StorageClean and wires a click that passes either the item's CleanSelectEnum
 * or its position to onClick, so T must match the type chosen at construction.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.CleanSelect
import app.filemanager.data.StorageClean
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.LStorageVolume
import com.filemanager.systemfile.R

/**
 * The cards of the clean screen. Type 0: one card per scan result (CleanSelect), a click hands
 * over its CleanSelectEnum. Type 1: one card per storage volume (StorageClean), a click hands over
 * the volume's position.
 */
class CleanAdapter<T>(private val type: Int, private val onClick: (T) -> Unit) :
    RecyclerView.Adapter<CleanAdapter.CardHolder>() {

    /**
     * The !! makes holder creation fail at once if item_clean_card lacks any of these four ids.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)!!
        val tvSize: TextView = view.findViewById(R.id.tvSize)!!
        val tvCount: TextView = view.findViewById(R.id.tvCount)!!
        val progress: ProgressBar = view.findViewById(R.id.progress)!!
    }

    private var items: List<Any> = emptyList()

    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_clean_card, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val context = holder.itemView.context
        if (type == 0) {
            // A list element of any other class throws ClassCastException here.
            val result = items[position] as CleanSelect
            holder.tvTitle.text = context.getString(result.cleanSelectEnum.title)
            holder.tvSize.text = result.size
            holder.tvCount.text = result.count
            // Scan-result cards have no fill level to show.
            holder.progress.visibility = View.GONE
            holder.itemView.setOnClickListener { onClick(result.cleanSelectEnum as T) }
        } else {
            val storage = items[position] as StorageClean
            holder.tvTitle.text = context.getString(
                if (storage.type == LStorageVolume.Type.EXTERNAL) R.string.sd_card else R.string.internal_storage
            )
            holder.tvSize.text = AppUtils.formatFileSize(storage.capacityUsed)
            holder.tvCount.text = context.getString(R.string.s_total, AppUtils.formatFileSize(storage.capacitySum))
            holder.progress.visibility = View.VISIBLE
            holder.progress.max = 100
            // This is the percent of capacity used, truncated: 30 GB used of 120 GB gives 25, and
            // 1 of 3 gives 33. A zero or negative total shows 0 instead of dividing by zero.
            holder.progress.progress = if (storage.capacitySum > 0) (storage.capacityUsed * 100 / storage.capacitySum).toInt() else 0
            holder.itemView.setOnClickListener { onClick(position as T) }
        }
    }
}
