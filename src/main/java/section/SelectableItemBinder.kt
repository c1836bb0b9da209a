package section

import androidx.recyclerview.widget.RecyclerView

/**
 * The parts of a select-file row that change without a full rebind: the fast-scroll section
 * letter and the checkbox state.
 */
interface SelectableItemBinder {
    fun getSectionTitle(position: Int): String
    fun bindSelection(item: Any, holder: RecyclerView.ViewHolder)
}
