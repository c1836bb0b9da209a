package adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** AsyncListDiffer whose `items` always reads the current list (the search adapters use it). */
class ItemsListDiffer(adapter: RecyclerView.Adapter<*>, diff: DiffUtil.ItemCallback<Any>) :
    AsyncListDiffer<Any>(adapter, diff) {

    @JvmField
    val items: List<Any> = object : AbstractList<Any>() {
        override val size: Int
            get() = currentList.size

        override fun get(index: Int): Any = currentList[index]
    }
}
