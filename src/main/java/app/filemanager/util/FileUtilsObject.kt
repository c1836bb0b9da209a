/*
 * Each @JvmStatic member of this object is a one-line delegation to a top-level function or
 * extension. Java therefore sees plain static methods. The object holds no state and adds no
 * logic, so a change in behaviour belongs in the target function.
 */
package app.filemanager.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressDialogBinding
import java.io.File

/**
 * The view and file helpers of this package under the name callers reach them by
 * (FileUtils.x from Kotlin and Java alike).
 */
object FileUtils {
    /**
     * The package prefix matters. Inside this object an unqualified hide(binding) would resolve to
     * this member and call itself.
     */
    @JvmStatic fun hide(binding: ProgressDialogBinding) = app.filemanager.util.hide(binding)
    /**
     * Extension targets are called on their receiver. That call shape cannot match these
     * one-argument members, so no prefix is needed.
     */
    @JvmStatic fun show(view: View) = view.show()
    @JvmStatic fun hideView(view: View) = view.hideView()
    @JvmStatic fun showView(view: View) = view.showView()
    @JvmStatic fun animateOut(duration: Int, group: ViewGroup) = app.filemanager.util.animateOut(duration, group)
    /**
     * This goes to the FileUtils in file.util, not to this object. The full name keeps the two
     * apart.
     */
    @JvmStatic fun getParentPath(path: String): String = file.util.FileUtils.getParentPath(path)
    @JvmStatic fun setViewModeIcon(item: MenuItem, context: Context, viewMode: Int) = app.filemanager.util.setViewModeIcon(item, context, viewMode)
    @JvmStatic fun setImageTint(imageView: ImageView, color: Int) = app.filemanager.util.setImageTint(imageView, color)
    @JvmStatic fun setBackgroundTint(color: Int, view: View) = app.filemanager.util.setBackgroundTint(color, view)
    @JvmStatic fun enableViewTree(v: View, view: View) = app.filemanager.util.enableViewTree(v, view)
    @JvmStatic fun disableViewTree(v: View, view: View) = app.filemanager.util.disableViewTree(v, view)
    @JvmStatic fun disableViewTreeGray(v: View, view: View) = app.filemanager.util.disableViewTreeGray(v, view)
    /**
     * Arguments are reordered: layout becomes the extension's receiver, and the rest pass through
     * unchanged.
     */
    @JvmStatic fun showSnackbar(layout: ConstraintLayout, rootLayout: ConstraintLayout, message: String, actionText: String?, action: (View) -> Unit) =
        layout.showSnackbar(rootLayout, message, actionText, action)
    @JvmStatic fun wrapWithThemeOverlay(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context =
        app.filemanager.util.wrapWithThemeOverlay(context, set, defStyleAttr, defStyleRes)
    @JvmStatic fun disableItemAnimator(rv: RecyclerView) = rv.disableItemAnimator()
    @JvmStatic fun getFileUri(context: Context, file: File): Uri = app.filemanager.util.getFileUri(context, file)
    @JvmStatic fun getFirstVisiblePosition(rv: RecyclerView): Int = app.filemanager.util.getFirstVisiblePosition(rv)
    @JvmStatic fun getLastVisiblePosition(rv: RecyclerView): Int = app.filemanager.util.getLastVisiblePosition(rv)
    @JvmStatic fun resetLoadingView(binding: ProgressDialogBinding) = app.filemanager.util.resetLoadingView(binding)
    /**
     * Forwards to navigateSafely under a different name, passing a possibly null args bundle
     * through as is.
     */
    @JvmStatic fun navigateToDestination(controller: androidx.navigation.NavController, actionId: Int, args: Bundle?) =
        navigateSafely(controller, actionId, args)
    @JvmStatic fun <T> singletonList2(element: T): List<T> = singletonListOf(element)
}

/**
 * The alias is a second name for this same object, not a separate type, so both names reach the
 * same members.
 */
typealias ViewUtils = FileUtils
