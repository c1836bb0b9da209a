package selection

import androidx.recyclerview.widget.RecyclerView

/**
 * The parts of a select-file-clean row that change without a full rebind: the name, the checkbox
 * state and the fast-scroll title.
 */
interface SelectableItemBinder {
    fun bindName(o: Any, h: RecyclerView.ViewHolder)
    fun bindSelectionState(o: Any, h: RecyclerView.ViewHolder)
    fun getTitle(i: Int): String
}
