/*
 * Runs one deferred UI step chosen by kind: 0 passes the file held in a Ref to
 * RenameDialog.onRename, and any other value sets a RulerView from SpeedPreviewDialog's speed.
 */
package app.dialogs

import android.view.KeyEvent
import com.elsunhoty.rulerpicker.lib.RulerView
import kotlin.jvm.internal.Ref

/**
 * Runs one of two deferred view actions, selected by [kind].
 */
class ActionRunnable(private val target: KeyEvent.Callback, private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as RenameDialog
                val newFile = payload as Ref.ObjectRef<*>
                dialog.onRename(newFile.element)
            }
            else -> {
                val rulerView = target as RulerView
                val speedDialog = payload as SpeedPreviewDialog
                // Speed is scaled by ten and truncated, so 1.25 becomes 12.
                rulerView.setCurrentValue((speedDialog.speed * 10).toInt())
            }
        }
    }
}
