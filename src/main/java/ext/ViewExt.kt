package ext

import androidx.recyclerview.widget.RecyclerView
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.resetLoadingView
import ui.binding.ProgressDialogBinding

/** Shows the copy/move progress overlay, reset to 0 %. */
fun ProgressDialogBinding.show() {
    resetLoadingView(this)
    root.visibility = android.view.View.VISIBLE
}

/** A result list whose rows are redrawn in place, without the change animation. */
fun RecyclerView.initRecycler() {
    disableItemAnimator()
}
