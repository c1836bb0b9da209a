/*
 * Shows a screen with a single OK button inside a BaseStorageActivity. createBinding builds the
 * binding by hand and throws if tvOk is absent. initViews then wires the toolbar's navigation and
 * the OK button to RememberPasswordClickListener with codes 0 and 1, and makes back press finish
 * the activity.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.view.View


import android.widget.RelativeLayout
import android.widget.TextView
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import databinding.FragmentRememberPasswordBinding
import app.safefolder.HiltRememberPasswordFragmentBase
import app.safefolder.RememberPasswordClickListener
import app.utils.addBackPressCallback
import app.filemanager.util.setBackgroundTint

class RememberPasswordFragment : HiltRememberPasswordFragmentBase<FragmentRememberPasswordBinding>() {

    // Binds the views by hand and reports the view that is missing.
    override fun createBinding(): FragmentRememberPasswordBinding {
        val view = layoutInflater.inflate(R.layout.fragment_remember_password, null, false)
        val tvOk = com.bumptech.glide.d_2.q(R.id.tvOk, view) as TextView?
        if (tvOk == null) {
            val resourceName = view.resources.getResourceName(R.id.tvOk)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout's top view to be a RelativeLayout.
        return FragmentRememberPasswordBinding(view as RelativeLayout, tvOk)
    }

    override fun initViews() {
        val toolbarHelper = (requireActivity() as BaseStorageActivity)
        toolbarHelper.toolbar.run{
            // The labelled this is needed because inside run the plain this is the toolbar, not
            // the fragment.
            setNavigationOnClickListener(RememberPasswordClickListener(this@RememberPasswordFragment, 0))
        }

        addBackPressCallback {
            requireActivity().finish()
        }
        binding!!.tvOk.let { view ->
            setBackgroundTint(R.color.primaryColor, view)
            view.setOnClickListener(RememberPasswordClickListener(this, 1))
        }
    }

    override fun initData() {}

    companion object {
        const val requestCode = 0
    }
}
