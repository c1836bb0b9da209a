/*
 * Lets the user pick a PIN or a pattern lock inside a BaseStorageActivity. createBinding builds
 * the binding by hand. initViews then reads that binding, clears the activity's shared toolbar and
 * routes clicks to ChooseLockActionListener instances told apart by an integer code.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.view.View


import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import ui.binding.FragmentChooseLockBinding
import app.safefolder.ChooseLockActionListener
import app.safefolder.HiltChooseLockFragmentBase
import app.utils.addBackPressCallback

class ChooseLockFragment : HiltChooseLockFragmentBase<FragmentChooseLockBinding>() {
    // Binds the views by hand and reports the first one that is missing.
    override fun createBinding(): FragmentChooseLockBinding {
        // Inflated without a parent, so the layout's root itself is returned and later cast to
        // LinearLayoutCompat.
        val view = layoutInflater.inflate(R.layout.fragment_choose_lock, null, false)
        // Advanced just before each lookup so the thrown error names the view that was actually
        // missing.
        var missingId = R.id.tvPattern
        val tvPattern = com.bumptech.glide.d_2.q(R.id.tvPattern, view) as TextView?
        if (tvPattern != null) {
            missingId = R.id.tvPin
            val tvPin = com.bumptech.glide.d_2.q(R.id.tvPin, view) as TextView?
            if (tvPin != null) {
                return FragmentChooseLockBinding(view as LinearLayoutCompat, tvPattern, tvPin)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val toolbar = (requireActivity() as BaseStorageActivity).toolbar
        toolbar.title = ""
        toolbar.menu.clear()
        toolbar.setNavigationOnClickListener(ChooseLockActionListener(this, 0))

        val toolbarHelper = (requireActivity() as BaseStorageActivity)
        toolbarHelper.toolbar.setNavigationOnClickListener(ChooseLockActionListener(this, 1))


        // Back press finishes the whole activity, not just this fragment.
        addBackPressCallback {
            requireActivity().finish()
        }
        // Code 2 goes to the PIN option and code 3 to the pattern option.
        binding!!.tvPin.setOnClickListener(ChooseLockActionListener(this, 2))
        binding!!.tvPattern.setOnClickListener(ChooseLockActionListener(this, 3))
    }

    override fun initData() {}

    companion object {
        const val requestCode = 0
    }
}
