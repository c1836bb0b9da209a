/*
 * Shows the apps that CleanViewModel reports as unused, lets the user select rows one at a time or
 * all at once, and starts an uninstall request for each selected app that is not a system app. A
 * load goes from loadUnusedApps into unusedAppsLiveData, whose observer clears the selection and
 * submits the new list. Row checks reach the view model through onAppChecked, and selectedLiveData
 * then turns the uninstall button on or off and retitles the toolbar. Any uninstall result reloads
 * the list. The host activity must be AppUnUsedActivity with a ToolbarLayoutBinding, because the
 * toolbar is reached by casting it.
 */
package com.dorratix.filemanager.ui.clean.appunused

import androidx.viewbinding.ViewBindings

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdSmallView
import com.melrovik.libads.NativeAdsManager
import com.dorratix.filemanager.ui.clean.CleanViewModel
import ui.binding.AppUnUsedBinding
import app.filemanager.data.MyApplicationInfo
import app.filemanager.util.disableItemAnimator
import app.filemanager.util.disableViewTree
import app.filemanager.util.enableViewTree
import app.filemanager.util.gone
import apps.AppOnListener
import settings.BaseFragment
import ui.binding.ToolbarLayoutBinding

class AppUnUsedFragment() : BaseFragment<AppUnUsedBinding>(), AppOnListener {

    /**
     * The ad view and manager are assigned before super is called, so the base implementation
     * finds both already set.
     */
    override fun initNativeAdmod() {
        admobNativeView = binding.nativeSmall
        admobNativeManager = NativeAdsManager(
            requireContext(),
            "YOUR_ADMOB_NATIVE_ID",
            "YOUR_ADMOB_NATIVE_SMALL_ID",
        )
        super.initNativeAdmod()
    }

    // A row was checked or unchecked
    override fun onAppChecked(item: MyApplicationInfo, isChecked: Boolean) {
        viewModel.toggleSelect(item, isChecked)
    }

    override fun initData() {}

    private val viewModel by viewModels<CleanViewModel>()

    @Suppress("ObjectLiteralToLambda")
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            viewModel.loadUnusedApps()
        }
    })

    override fun createBinding(): AppUnUsedBinding {
        // Inflated with no parent, and the root is later cast to ConstraintLayout, so the layout's
        // root must be that type.
        val view = layoutInflater.inflate(R.layout.fragment_app_un_used, null, false)

        // Looks up a child view, failing on the first one missing from the layout
        fun <T : View> requireChild(id: Int): T {
            val child: T? = ViewBindings.findChildViewById<T>(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }

        val checkboxAll = requireChild<CheckBox>(R.id.checkboxAll)
        val frEmpty = requireChild<FrameLayout>(R.id.frEmpty)
        val llEvent = requireChild<LinearLayoutCompat>(R.id.llEvent)
        val llUninstall = requireChild<LinearLayout>(R.id.llUninstall)
        val nativeSmall = requireChild<NativeAdSmallView>(R.id.nativeSmall)
        val progress = requireChild<ProgressBar>(R.id.progress)
        val rcvApp = requireChild<RecyclerView>(R.id.rcvApp)
        val rlCheckAll = requireChild<ConstraintLayout>(R.id.rlCheckAll)
        val swipeRefreshLayout = requireChild<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // tvGroup is only checked for presence, because the binding does not hold it.
        requireChild<TextView>(R.id.tvGroup)
        return AppUnUsedBinding(
            view as ConstraintLayout,
            checkboxAll,
            frEmpty,
            llEvent,
            llUninstall,
            nativeSmall,
            progress,
            rcvApp,
            rlCheckAll,
            swipeRefreshLayout,
        )
    }

    /**
     * Lazy because requireContext needs the fragment to be attached, and the adapter is first used
     * in initViews.
     */
    private val adapter by lazy {
        AppUnUsedAdapter(requireContext(), this)
    }

    override fun initViews() {
        viewModel.loadUnusedApps()
        binding.rcvApp.setHasFixedSize(false)
        binding.rcvApp.disableItemAnimator()
        binding.rcvApp.adapter = adapter
        // The action area starts disabled and is not re-enabled in this class, though the observer
        // below still controls its visibility.
        disableViewTree(binding.llEvent, binding.llEvent)
        viewModel.unusedAppsLiveData.observe(viewLifecycleOwner) { unusedApps ->
            binding.progress.gone()
            binding.swipeRefreshLayout.isRefreshing = false
            // Each new list drops the old selection and republishes it, so no selection made on an
            // earlier list is kept. Publishing the same set instance still notifies observers,
            // because LiveData dispatches on every setValue.
            viewModel.selectedItems2.clear()
            viewModel.selectedLiveData.value = viewModel.selectedItems2
            adapter.submitList(unusedApps)
            adapter.setCheckAll(false)
            binding.checkboxAll.isChecked = false
            binding.frEmpty.visibility = if (unusedApps.isEmpty()) View.VISIBLE else View.GONE
            binding.rlCheckAll.visibility = if (unusedApps.isNotEmpty()) View.VISIBLE else View.GONE
            binding.llEvent.visibility = if (unusedApps.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.selectedLiveData.observe(viewLifecycleOwner) {
            // Uninstall can be tapped only while at least one app is selected.
            if (it.isNotEmpty()) enableViewTree(binding.llUninstall, binding.llUninstall)
            else disableViewTree(binding.llUninstall, binding.llUninstall)
            updateToolbar()
        }
        binding.rlCheckAll.setOnClickListener {
            // The new state is the opposite of the box before it flips. For example, if the box is
            // unchecked, every row is set to checked and reported to the view model, and then the
            // box shows checked.
            AppUnUsedAdapterSetCheckAll(adapter, !binding.checkboxAll.isChecked)()
            binding.checkboxAll.isChecked = !binding.checkboxAll.isChecked
        }
        binding.llUninstall.setOnClickListener {
            // Each selected app gets its own delete intent, so three selected user apps start
            // three uninstall requests. Apps with FLAG_SYSTEM set are skipped.
            var first: String? = null
            viewModel.selectedItems2.forEach {
                val isSystemApp = (requireContext().packageManager.getApplicationInfo(it.packageName, 0).flags and ApplicationInfo.FLAG_SYSTEM) != 0
                if (isSystemApp) {
                    return@forEach
                }
                first = it.packageName
                val intent = Intent(Intent.ACTION_DELETE).setData("package:$first".toUri())
                resultLauncher.launch(intent)
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadUnusedApps()
        }
        // This cast fails if the fragment is hosted by any other activity.
        val parent = requireActivity() as AppUnUsedActivity
        updateToolbar()
        (parent.binding as ToolbarLayoutBinding).toolbar.setNavigationOnClickListener {
            // While something is selected, the navigation button acts as cancel: it clears the
            // selection, unchecks every row and the select-all box, redraws the list and
            // republishes the selection. With nothing selected it goes back.
            if (viewModel.selectedItems2.isNotEmpty()) {
                viewModel.selectedItems2.clear()
                updateToolbar()
                adapter.setCheckAll(false)
                binding.checkboxAll.isChecked = false
                adapter.notifyDataSetChanged()
                viewModel.selectedLiveData.value = viewModel.selectedItems2
            } else {
                parent.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * With a selection of 3, the title becomes "3" followed by a space and the selected string,
     * with the cancel icon. With no selection, it shows the back icon and the unused-apps title.
     * The fragment must be attached, because the method calls requireActivity.
     */
    fun updateToolbar() {
        if (viewModel.selectedItems2.isNotEmpty()) {
            ((requireActivity() as AppUnUsedActivity)
                .binding as ToolbarLayoutBinding).toolbar.run {
                    setNavigationIcon(R.drawable.ic_cancel)
                    title = viewModel.selectedItems2.size.toString() + " " + getString(R.string.selected)
                }
        } else {
            ((requireActivity() as AppUnUsedActivity)
                .binding as ToolbarLayoutBinding).toolbar.run {
                    setNavigationIcon(R.drawable.ic_back)
                    title = (requireActivity() as AppUnUsedActivity).getString(R.string.unused_apps)
                }
        }
    }
}
