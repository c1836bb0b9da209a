/*
 * Keeps its own copy of the storage volumes. setItems replaces that copy wholesale and redraws
 * every row, and onBindViewHolder reads it by position to fill each card and set its tap handler.
 */
package holders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.utils.AppUtils
import com.filemanager.systemfile.R

/**
 * One card per storage volume on home: name, used of total, a usage bar. A tap hands the volume's
 * path to onClick.
 */
class StorageHomeAdapter(
    private val spanCount: Int,
    private val onClick: (String) -> Unit,
) : RecyclerView.Adapter<StorageHomeAdapter.StorageHomeHolder>() {
    /**
     * setItems copies the caller's elements into this list, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    private val items = ArrayList<StorageHome>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<StorageHome>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageHomeHolder =
        StorageHomeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_storage_home, parent, false))

    override fun onBindViewHolder(holder: StorageHomeHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Same rule as the explorer's title: emulated storage is the phone, anything else a card.
        val internal = item.path.isEmpty() || item.path.contains("storage/emulated")
        holder.name.text = context.getString(if (internal) R.string.internal_storage else R.string.sd_card)
        holder.icon.setImageResource(if (internal) R.drawable.phone_storage else R.drawable.sdcard_storage)
        holder.size.text = AppUtils.formatFileSize(item.capacityUsed) + " / " + AppUtils.formatFileSize(item.capacitySum)
        // Multiplying by 100 before dividing keeps whole-percent precision, and integer division
        // rounds down: 30 used of 64 total gives 3000 / 64 = 46. A total of 0 shows 0 instead of
        // dividing by zero.
        holder.progress.progress = if (item.capacitySum > 0) (item.capacityUsed * 100 / item.capacitySum).toInt() else 0
        // A new listener is set on each bind, capturing that bind's item, so a recycled holder
        // reports the path of the volume it shows now.
        holder.itemView.setOnClickListener { onClick(item.path) }
    }

    /**
     * Finds the four views once per holder. Because of the !!, a layout missing any of these ids
     * fails when the holder is created.
     */
    class StorageHomeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.imgStorage)!!
        val name: TextView = view.findViewById<TextView>(R.id.tvStorageName)!!
        val size: TextView = view.findViewById<TextView>(R.id.tvStorageSize)!!
        val progress: ProgressBar = view.findViewById<ProgressBar>(R.id.pbStorage)!!
    }
}
