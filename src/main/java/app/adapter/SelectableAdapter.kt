package app.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows can be picked. isMultiple is the multi-select mode; a rebind carrying a
 * payload refreshes only the check state ("checked"), or the mode's decorations and the check
 * state (anything else: the mode follows a new selection, which may land after a row's "checked").
 */
abstract class SelectableAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    var isMultiple = false

    abstract fun updateVisibility(item: Any, holder: RecyclerView.ViewHolder)

    abstract fun updateCheckState(item: Any, holder: RecyclerView.ViewHolder)

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (!payloads.all { it == "checked" }) updateVisibility(getItem(position), holder)
            updateCheckState(getItem(position), holder)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
