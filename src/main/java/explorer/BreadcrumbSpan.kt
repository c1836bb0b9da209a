package explorer

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerFragment

/**
 * One breadcrumb segment. segments[0] is the volume root's label, the rest are folder names under
 * it, so a tap on segment index opens pathStorage joined with segments 1..index.
 */
class BreadcrumbSpan(
    private val index: Int,
    private val segments: List<String>,
    private val name: String,
    private val fragment: StorageExplorerFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val root = fragment.viewModel.pathStorage
        val sub = segments.subList(1, index + 1).joinToString("/") { it.trim() }
        val path = if (sub.isEmpty()) root else "$root/$sub"
        if (path != fragment.viewModel.path) {
            fragment.openFolder(path)
        }
    }

    // Keeps the colours set on the breadcrumb text instead of the link colour.
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
