package binder

import androidx.recyclerview.widget.RecyclerView

/**
 * The parts of a file row that change with the name, selection mode, selection and favourites.
 */
interface SelectableItemBinder {
    fun bindTitle(data: Any, holder: RecyclerView.ViewHolder)
    fun bindMoreButton(data: Any, holder: RecyclerView.ViewHolder)
    fun bindCheckBox(data: Any, holder: RecyclerView.ViewHolder)
    fun bindStarIcon(data: Any, holder: RecyclerView.ViewHolder)
    fun getItemName(position: Int): String
}
