package patternlock

import android.content.Context
import android.view.View
import com.dorratix.filemanager.widget.Lock9View

/**
 * One of the nine dots of a Lock9View; index runs from 1 to 9, row by row.
 */
class Cell(private val lockView: Lock9View, context: Context, val index: Int) : View(context) {

    private var highlighted = false

    val selected: Boolean
        get() = highlighted

    init {
        background = lockView.normalDrawable
    }

    /**
     * Shows the dot as picked or not; a dot picked only because it lies between two others
     * (isMiddle) does not vibrate.
     */
    fun select(selected: Boolean, isMiddle: Boolean) {
        if (highlighted == selected) return
        highlighted = selected
        background = if (selected) lockView.selectedDrawable ?: lockView.normalDrawable else lockView.normalDrawable
        if (selected && !isMiddle && lockView.vibrateOnTouch) {
            lockView.vibrator?.vibrate(lockView.vibrateDuration.toLong())
        }
    }
}
