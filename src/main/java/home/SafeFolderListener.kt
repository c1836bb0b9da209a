package home

import android.view.View
import com.dorratix.filemanager.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * Shows or hides the safe-folder card on home. The flag is shared with the other listener, so
 * either control flips the same state, and it is saved under is_show_safe_folder_home.
 */
class SafeFolderListener(private val isShow: Ref.BooleanRef, private val fragment: HomeFragment) : View.OnClickListener {
    constructor(fragment: HomeFragment, isShow: Ref.BooleanRef) : this(isShow, fragment)

    override fun onClick(view: View) {
        isShow.element = !isShow.element
        fragment.sharePreference.putBoolean("is_show_safe_folder_home", isShow.element)
        fragment.binding.llSafeFolder.visibility = if (isShow.element) View.VISIBLE else View.GONE
    }
}
