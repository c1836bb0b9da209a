/*
 * Generic base for fragments that have a view binding and carry the ads from BaseAdsFragment.
 * onCreateView gets the binding from the subclass, calls the three native ad init methods and
 * returns the binding root. onViewCreated then runs initViews before initData, so data loading
 * finds its views ready. Shared helpers show snackbars, navigate, open a Drive backup dialog and
 * set the action bar title.
 */
package com.dorratix.filemanager.base.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.filemanager.systemfile.R
import com.google.android.material.snackbar.Snackbar
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.dialogs.BackUpDriveDialog
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.filemanager.util.FileUtils

abstract class BaseFragment<VB : ViewBinding> : BaseAdsFragment() {

    lateinit var sharePreference: AppPreferences

    /**
     * Set in onCreateView. Reading binding while this is still null throws a NullPointerException.
     */
    var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    /**
     * Lazy, so the activity intent is read on first use, which must happen while the fragment is
     * attached. The value is false when the extra is absent.
     */
    protected val fromNotification : Boolean by lazy {
        requireActivity().intent.getBooleanExtra("from_notification", false)
    }

    var snackbar: Snackbar? = null

    /**
     * Create ViewBinding
     * */
    protected abstract fun createBinding(): VB

    protected open fun initViews() {}

    protected abstract fun initData()

    fun showSnackbar(message: String) {
        // Runs in the view lifecycle scope, so the snackbar work is dropped if that scope ends
        // before the work runs.
        viewLifecycleOwner.lifecycleScope.launch {
            snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).apply {
                setAction("Action", null)
                view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0072FF"))
            }
            val snackbarView = snackbar!!.view
            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView

            // Puts a white check icon to the left of the built-in snackbar text, spaced by the
            // snackbar_icon_padding dimension.
            val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)
            drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            textView.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding)

            snackbar!!.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Created first, so the ad setup and the returned root both come after a binding exists.
        this._binding = createBinding()
        initNativeAdmod()
        initNativeMax()
        initNativeMaxSmall()


        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    fun navigate(resId: Int) {
        val navController = findNavController()
        FileUtils.navigateToDestination(navController, resId, null)
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }


    fun showDialogBackUp(function : () -> Unit){
        BackUpDriveDialog(requireContext(), BackUpDriveCallback(function)).show()

    }

    fun setTitle2(title : String){
        (requireActivity() as AppCompatActivity).supportActionBar?.title = title
    }


    fun showMessage(message: String) {
        // A cancelState of 0 keeps the message. Any other value, such as 1, shows the canceled
        // string instead.
        val m = if(MediaStoreUtils.cancelState == 0) message else getString(R.string.canceled)
        showSnackbar(m)
    }
}
