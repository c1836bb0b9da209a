package extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressDialogBinding

/** The progress overlay back at 0 %, its cancel button clickable. */
fun ProgressDialogBinding.resetLoadingView() = app.filemanager.util.resetLoadingView(this)

/** Hides the progress overlay. */
fun ProgressDialogBinding.hide() = app.filemanager.util.hide(this)

fun RecyclerView.getFirstVisiblePosition(): Int = app.filemanager.util.getFirstVisiblePosition(this)

fun RecyclerView.getLastVisiblePosition(): Int = app.filemanager.util.getLastVisiblePosition(this)

fun View.hideView() {
    visibility = View.GONE
}
