package adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the file lists: the rows (through differ), the selected rows, the favourite paths and
 * whether selection mode is on. The refresh calls rebind only the rows from first to last, the
 * ones on screen.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val differ: ItemsListDiffer = ItemsListDiffer(this, DIFF)

    @JvmField
    var selectedItems: List<Any> = ArrayList()

    @JvmField
    var favorites: List<String> = ArrayList()
    val favoritePaths: List<String> get() = favorites

    @JvmField
    var isSelectionMode: Boolean = false

    val currentList: List<Any>
        get() = differ.currentList

    fun getItem(position: Int): Any? = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size

    fun submitList(list: List<Any>?) {
        differ.submitList(list?.let { ArrayList(it) })
    }

    /**
     * Like submitList, but the rows may hold nulls (placeholder cells).
     */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: List<Any?>?) {
        differ.submitList(items?.let { ArrayList(it) } as List<Any>?)
    }

    fun refreshFavorites(first: Int, last: Int, favorites: List<String>) {
        this.favorites = favorites
        notifyRange(first, last)
    }

    fun refreshSelected(first: Int, last: Int, selected: List<Any>) {
        selectedItems = selected
        notifyRange(first, last)
    }

    fun setDecoration(first: Int, last: Int, selectionMode: Boolean) {
        isSelectionMode = selectionMode
        notifyRange(first, last)
    }

    // A position of -1 (nothing laid out yet) rebinds everything.
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyRange(first: Int, last: Int) {
        if (first < 0 || last < first) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(first, last - first + 1)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
