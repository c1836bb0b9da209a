/*
 * Lets the user set a pattern lock for the safe folder in two passes. The first drawing is held in
 * memory, and a second drawing must equal it. Only then are the lock type and pattern written to
 * shared preferences and the remember-password screen opened. createBinding builds the binding
 * from the inflated layout, and initViews wires the toolbar, back press and gesture listener.
 * Drawn patterns arrive through savePattern into handlePattern, and savedPattern and firstStep
 * carry state between the two passes.
 */
package com.dorratix.filemanager.ui.home.safefolder


import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.filemanager.util.gone
import app.safefolder.HiltSetPatternFragmentBase
import app.safefolder.PatternGestureListener
import app.utils.addBackPressCallback
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.widget.Lock9View
import ui.binding.PatternBinding
import com.bumptech.glide.d_2

class SetPatternFragment : HiltSetPatternFragmentBase<PatternBinding>() {

    /**
     * Holds the first drawing; it stays empty until handlePattern has run once.
     */
    private var savedPattern: String = ""
    /**
     * Set to false after the first drawing and never set back, so after a mismatch the next
     * drawing is compared with the same first pattern instead of starting over.
     */
    private var firstStep = true

    override fun createBinding(): PatternBinding {
        // Inflated without a parent, so the returned root is the layout's own top view, which is
        // later cast to RelativeLayout.
        val view = layoutInflater.inflate(R.layout.fragment_pattern_lock, null, false)
        // Every required child must be present, otherwise the missing one is reported by name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val patternView = (d_2.q(R.id.patternView, view) as Lock9View?) ?: throw missingView(R.id.patternView)
        val textView = (d_2.q(R.id.textview, view) as TextView?) ?: throw missingView(R.id.textview)
        val tvConnect = (d_2.q(R.id.tvConnect, view) as TextView?) ?: throw missingView(R.id.tvConnect)
        val tvError = (d_2.q(R.id.tvError, view) as TextView?) ?: throw missingView(R.id.tvError)
        // tvNext is required by the layout but not kept in the binding
        (d_2.q(R.id.tvNext, view) as TextView?) ?: throw missingView(R.id.tvNext)
        return PatternBinding(view as RelativeLayout, patternView, textView, tvConnect, tvError)
    }

    override fun initViews() {
        // The host must be a BaseStorageActivity, or this cast throws.
        val toolbar: Toolbar = (requireActivity() as BaseStorageActivity).getToolbar()
        toolbar.title = ""
        toolbar.menu.clear()
        toolbar.setNavigationOnClickListener { onExit() }
        // The back button and the toolbar navigation both go through onExit, so leaving behaves
        // the same either way.
        addBackPressCallback {
            onExit()
        }
        // When changing the lock, or when a password already exists, the prompt asks for the
        // current pattern and the connect hint is hidden.
        if ((requireActivity() as BaseStorageActivity).isChangeLock || (requireActivity() as BaseStorageActivity).isSafeFolderPasswordSet()) {
            binding.textView.text = getString(R.string.draw_current_pattern)
            binding.tvConnect.gone()
        }
        // The listener is given this fragment so that drawn patterns can be passed back to it.
        binding.patternView.gestureCallback = PatternGestureListener(this)
    }

    override fun initData() {}

    // The current pattern was drawn right while changing the lock: back to the lock choice
    fun onPatternVerified() {
        navigateUp()
    }

    fun onExit() {
        // If a password is already set and isRunning is false, the whole activity finishes.
        // Otherwise only this screen is popped and isRunning is reset to false.
        if ((requireActivity() as BaseStorageActivity).isSafeFolderPasswordSet() && !BaseStorageActivity.isRunning) {
            requireActivity().finish()
        } else {
            navigateUp()
            BaseStorageActivity.isRunning = false
        }
    }

    // The first drawing is stored, the second one has to match it
    fun handlePattern(pattern: String) {
        if (firstStep) {
            savedPattern = pattern
            binding.textView.text = getString(R.string.confirm_pattern)
            firstStep = false
        } else {
            if (savedPattern == pattern) {
                // The lock type and the pattern are written only after the two drawings match.
                sharePreference.putString2("type_pass_folder", "type_pattern")
                sharePreference.putString2("pass_safe_folder", savedPattern)
                navigate(R.id.action_setPatternFragment_to_rememberPasswordFragment)
            } else {
                // On a mismatch, the error text replaces the connect hint, and firstStep stays
                // false.
                binding.tvConnect.gone()
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.try_again_unlock_pattern_does_not_match)
            }
        }
    }

    companion object {
        // Lock9View hands a drawn pattern here when it is to be set rather than checked
        @JvmStatic
        fun savePattern(fragment: SetPatternFragment, code: String) {
            fragment.handlePattern(code)
        }
    }
}
