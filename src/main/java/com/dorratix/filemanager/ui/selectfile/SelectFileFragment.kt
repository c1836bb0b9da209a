/*
 * Lets the user pick files in a tabbed pager and sends the chosen files to a nearby-share
 * activity. initViews sets the toolbar title and menu, makes llEvent visible and binds tvContinue
 * to a lambda that turns the view model's selectedItems into content URIs. onViewCreated builds
 * the pager adapter and observes groupsLiveData. Each emission resizes the adapter, switches to
 * the empty-state menu when there are no groups, and attaches the tabs again.
 */
package com.dorratix.filemanager.ui.selectfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.dorratix.filemanager.ui.selectfile.ThrottledClick as h_2
import com.filemanager.systemfile.R
import filemanager.ui.adapter.BaseHiltFragment
import filemanager.ui.adapter.FileNameBinder
import filemanager.ui.adapter.FragmentClickListener
import filemanager.ui.adapter.LiveDataObserver
import ui.binding.CategoryFragmentBinding
import init.SdkInitTask
import java.io.File
import app.sytalix.ui.BinPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator as o_2
import tabs.FragmentTabListener
import app.filemanager.util.FileUtils

class SelectFileFragment : BaseHiltFragment<CategoryFragmentBinding>() {

    /**
     * Scoped to the host activity, so any fragment of that activity that asks for
     * SelectFileViewModel gets this same instance and its selectedItems.
     */
    val viewModel: SelectFileViewModel by activityViewModels()


    /**
     * The JvmName is required because the getToolbar() function below would otherwise have the
     * same JVM signature as this property's getter.
     */
    @get:JvmName("toolbarView") val toolbar: Toolbar
        get() = binding.includeToolbarCategory.toolbar

    override fun initViews() {
        viewModel.apply {
            val toolbar = binding.includeToolbarCategory.toolbar
            // The title set here is replaced straight away by the string assignment on the next
            // lines, so select_file is what the user sees.
            setToolbarTitle(null)
            val toolbarTitle: String = getString(R.string.select_file)
            toolbar.title = toolbarTitle
            // The menu is cleared before inflating, so select_file_menu replaces any earlier items
            // instead of adding to them.
            toolbar.menu.clear()
            toolbar.inflateMenu(R.menu.select_file_menu)
            binding.llEvent.visibility = View.VISIBLE
            FileUtils.disableViewTree(binding.tvContinue, binding.tvContinue)


            h_2.F(
                binding.tvContinue,
            )
            {
                val context = requireContext()
                val DEFAULT_POSITION = 0
                val context_context = context
                val list_selectedList = selectedItems
                // The list is presized to the selection count, and each selected item adds exactly
                // its file, in selection order.
                val arrayList_file = ArrayList<File>(
                    list_selectedList.size
                )
                for (item_selectItem in list_selectedList) {
                    arrayList_file.add(item_selectItem.file)
                }
                val choiceTitle =
                    getString(R.string.nearby_share)
                val selectedFiles =
                    arrayList_file
                // Shares the selected files through Nearby Share
                if (e_2.f_3) {
                    val fileList = selectedFiles
                    // The bound is inclusive: 700 files are shared, while 701 go straight to the
                    // toast in the else branch.
                    if (fileList.size <= 700) {
                        // An exception from URI lookup, granting permission or starting the
                        // chooser ends in the same toast that an oversized selection gets.
                        try {
                            val arrayList_uris = ArrayList<Uri?>()
                            for (file in fileList) {
                                val uri = FileUtils.getFileUri(
                                    context_context,
                                    file
                                )
                                arrayList_uris.add(uri)
                                // Read access is granted to the receiving package before launch,
                                // so it can open every URI that is passed in EXTRA_STREAM.
                                context_context.grantUriPermission(
                                    "com.google.android.gms",
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            }
                            val intent = Intent("com.google.android.gms.SHARE_NEARBY")
                            intent.setType("*/*")
                            intent.setPackage("com.google.android.gms")
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList_uris)
                            context_context.startActivity(
                                Intent.createChooser(
                                    intent,
                                    choiceTitle
                                )
                            )
                            // Clearing the flag only after startActivity returns means a launch
                            // that throws leaves it set.
                            e_2.f_3 = false
                            val mainHandler = Handler(Looper.getMainLooper())
                            val SdkInitTask_6 = SdkInitTask(6)
                            mainHandler.postDelayed(SdkInitTask_6, 500)
                        } catch (e: Exception) {
                            Toast.makeText(
                                context_context,
                                R.string.select_fewer_files_to_share,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            context_context,
                            R.string.select_fewer_files_to_share,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
    fun getToolbar(): Toolbar = toolbar

    override fun initData() {
    }

    fun setToolbarTitle(title: String?) {
        val toolbar = binding.includeToolbarCategory.toolbar
        toolbar.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter =
            BinPagerAdapter(
                childFragmentManager,
                lifecycle, 4
            )
        binding.viewPager.setAdapter(adapter)


        binding.tabLayout.addOnTabSelectedListener(
            FragmentTabListener(
                this, 4
            )
        )
        viewModel.apply {
            val liveDataGroups_2 = groupsLiveData
            liveDataGroups_2.observe(
                viewLifecycleOwner,
                LiveDataObserver(DEFAULT_POSITION)
                { list_it ->
                    binding.llEmpty.visibility = if (list_it.isEmpty()) View.VISIBLE else View.GONE

                    if (list_it.isEmpty()) {
                        // The empty-state menu and its handler are installed only when the list is
                        // empty, and a later non-empty emission does not change them back.
                        binding.includeToolbarCategory.toolbar.menu.clear()
                        binding.includeToolbarCategory.toolbar.inflateMenu(R.menu.category_menu_empty)
                        toolbar.setOnMenuItemClickListener(
                            SelectFileMenuHandler(
                                this@SelectFileFragment,
                                2
                            )
                        )
                    }
                    // The item count must be updated before notifyDataSetChanged and attach,
                    // because TabLayoutMediator builds one tab per adapter item when it attaches.
                    adapter.itemCount = list_it.size
                    adapter.notifyDataSetChanged()
                    // A new mediator is attached on every emission, and FileNameBinder receives
                    // the current list to label the tabs.
                    o_2(
                        binding.tabLayout, binding.viewPager,
                        FileNameBinder(this@SelectFileFragment, list_it)
                    ).attach()
                }
            )
        }
        toolbar.setNavigationOnClickListener(
            FragmentClickListener(
                this,
                2
            )
        )
    }

    override fun createBinding(): CategoryFragmentBinding {
        // Inflates with no parent view, and the base class is expected to supply the result as the
        // root view.
        return CategoryFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    companion object {
        const val DEFAULT_POSITION = 0
        @JvmField val initMarker = 0
    }
}
