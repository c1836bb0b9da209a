/*
 * Shows progress while the first selected app is uninstalled through the system uninstall screen.
 * onCreate seeds both size fields from one cache-size total over the selected packages.
 * onViewCreated fills the count and size texts and starts the uninstall. When the uninstall
 * reports success, the callback measures the total again and counts the size text down to it. It
 * then stores that measurement as the start for the next result.
 */
package com.dorratix.filemanager.ui.clean.appunused

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.filemanager.util.gone
import app.filemanager.util.show
import com.dorratix.filemanager.base.fragment.BaseFragment
import com.filemanager.systemfile.R
import com.dorratix.filemanager.custom.RadialProgressBar
import com.dorratix.filemanager.ui.clean.CleanActivity
import com.dorratix.filemanager.ui.clean.CleanViewModel
import com.dorratix.filemanager.utils.AppUtils
import databinding.ActivityCleanBinding
import ui.binding.UninstallingBinding
import file.util.FileUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class UninstallingFragment : BaseFragment<UninstallingBinding>() {
    /**
     * Size in bytes that the next countdown starts from; after each successful result it is
     * replaced by the new measurement.
     */
    var initialSize = 0L
    var remainingSize = 0L
    /**
     * Scoped to the activity, so the selection list is the one shared with the activity and its
     * other fragments.
     */
    private val viewModel: CleanViewModel by activityViewModels()

    /**
     * Computed once, on the first read in onCreate, so every later read returns that same figure
     * and not a fresh measurement.
     */
    private val totalSize by lazy {
        viewModel.selectedItems2.sumOf { item ->
            FileUtils.getAppCacheSize(
                requireActivity(),
                item.packageName
            )
        }
    }

    /**
     * Registered as a field initializer, which meets the rule that result launchers be registered
     * before the fragment is started. Any result code other than RESULT_OK leaves the texts and
     * sizes unchanged.
     */
    private val uninstallLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                remainingSize = viewModel.selectedItems2.sumOf { item ->
                    FileUtils.getAppCacheSize(
                        requireActivity(),
                        item.packageName
                    )
                }
                // The countdown runs in the view's lifecycle scope, so it suspends for 100 ms per
                // megabyte step without holding the main thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Integer division truncates to whole megabytes, e.g. 5,500,000 bytes gives
                    // 5,371 and then 5.
                    val initialProgress = initialSize / 1024 / 1024
                    val finalProgress = remainingSize / 1024 / 1024
                    // With 50 MB selected and 10 MB still measured, the remaining size is 10 MB
                    // and the loop runs 50 down to 10, 41 steps. A rise in size skips the
                    // countdown.
                    if (finalProgress > initialProgress) return@launch
                    // Only one package is sent to the uninstaller, so the count moves to 1.
                    binding.tvCount.text = String.format(
                        getString(R.string._s_of_s_apps_uninstalled), 1,
                        viewModel.selectedItems2.size
                    )

                    // Counts down from the old size to the new size in megabytes, 100 ms per step
                    for (currentProgress in initialProgress downTo finalProgress) {
                        binding.tvSize.text = AppUtils.formatFileSize(currentProgress * 1024 * 1024)
                        delay(100)
                    }
                }
                initialSize = remainingSize
            }
        }

    override fun initData() {}

    /**
     * Each id is set before its lookup, so the exception names the first view that is not found.
     * Three of the checked views are not kept in the binding.
     */
    override fun createBinding(): UninstallingBinding {
        val view = layoutInflater.inflate(R.layout.fragment_uninstalling, null, false)
        var id = R.id.clProgress
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clProgress) != null) {
            id = R.id.imageView10
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView10) != null) {
                id = R.id.progressBar
                if (ViewBindings.findChildViewById<RadialProgressBar>(view, R.id.progressBar) != null) {
                    id = R.id.tvCount
                    val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                    if (tvCount != null) {
                        id = R.id.tvSize
                        val tvSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvSize)
                        if (tvSize != null) {
                            return UninstallingBinding(view as ConstraintLayout, tvCount, tvSize)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields start at the same total, so the first countdown runs from the full selected
        // size.
        initialSize = totalSize
        remainingSize = totalSize
    }

    /**
     * Shows the activity's app bar again, which hideAppBar hides.
     */
    override fun onDestroy() {
        super.onDestroy()
        val app = (requireActivity() as CleanActivity).binding as ActivityCleanBinding
        app.appBar.show()
    }

    fun hideAppBar() {
        val app = (requireActivity() as CleanActivity).binding as ActivityCleanBinding
        app.appBar.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCount.text = String.format(
            getString(R.string._s_of_s_apps_uninstalled), 0,
            viewModel.selectedItems2.size
        )
        binding.tvSize.text = AppUtils.formatFileSize(totalSize)
        // Expects at least one selected item; on an empty list this index lookup throws.
        val packageName = viewModel.selectedItems2[0].packageName
        val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
        intent.data = Uri.parse("package:$packageName")
        // Asks the uninstaller to return a result code, which the launcher callback checks for
        // RESULT_OK.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        uninstallLauncher.launch(intent)
    }
}
