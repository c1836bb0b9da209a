package com.dorratix.filemanager.ui.sytalix

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.filemanager.util.disableViewTree
import app.filemanager.util.disableViewTreeGray
import app.filemanager.util.gone
import app.filemanager.util.show
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import app.sytalix.ui.BinPagerAdapter
import app.sytalix.ui.HiltBaseFragment
import app.filemanager.data.Restore
import ui.binding.CategoryPagerBinding
import java.io.File

/**
 * Hosted only in BinActivity: several paths cast requireActivity() to it, and any other host
 * throws ClassCastException.
 */
class BinFragment : HiltBaseFragment<CategoryPagerBinding>() {

    /**
     * Scoped to the activity, so the actions and observers that reach through this fragment share
     * one selection and one pending job.
     */
    val viewModel: BinViewModel by activityViewModels()
    /**
     * Null until RecoverAction fills it with the entries it hands to restore().
     */
    var selectedItems: ArrayList<Restore>? = null

    override fun createBinding(): CategoryPagerBinding =
        CategoryPagerBinding.inflate(layoutInflater)

    /**
     * Initializes UI components and state.
     *
     * - Sets toolbar title and inflates menu.
     * - Sets the header label to "All Items" and shows its checkbox.
     * - Registers click listeners for the restore and delete buttons.
     */
    override fun initData() {
        setToolbarTitle(getString(R.string.bin))
        // Cleared first so calling initData again does not stack a second copy of the menu items.
        (binding.toolbarInclude.toolbar as Toolbar).menu.clear()
        (binding.toolbarInclude.toolbar as Toolbar).inflateMenu(R.menu.bin_menu)

        disableViewTreeGray(binding.llRestore, binding.llRestore)
        disableViewTree(binding.llDelete, binding.llDelete)

        binding.categoryDate.tvDate.text = getString(R.string.all_items)
        binding.categoryDate.checkbox.show()

        // Action codes: 0 recover, 1 delete permanently, 2 toolbar navigation.
        binding.llRestore.setOnClickListener(BinFragmentClickListener(this, 0))
        binding.llDelete.setOnClickListener(BinFragmentClickListener(this, 1))
    }


    fun getToolbar(): Toolbar {
        return (binding.toolbarInclude.toolbar as Toolbar)
    }

    fun loadTrashFiles() {
        viewModel.loadListFileBin(File(App.binFolderPath))
    }

    fun setToolbarTitle(title: String) {
        (binding.toolbarInclude.toolbar as Toolbar).title = title
    }

    /**
     * Called when the fragment is first created.
     *
     * - Loads the trash files.
     * - Called before `onViewCreated()` and initializes data before UI is rendered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated avoids reloading each time the view is
        // rebuilt; the LiveData observer re-delivers the latest list to the new view.
        loadTrashFiles()
    }

    /**
     * Called after the view has been created.
     *
     * - Hides the activity's app bar.
     * - Sets up ViewPager2 with the bin pager adapter.
     * - Observes LiveData for:
     *   - Trash file list
     *   - Progress updates
     * - Sets the toolbar navigation click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayoutPager =
            (requireActivity() as BinActivity).binding.appBar

        appBarLayoutPager.gone()

        // The child fragment manager and this fragment's lifecycle make the pages belong to this
        // fragment, not to the activity.
        val adapter = BinPagerAdapter(childFragmentManager, lifecycle, 0)
        binding.viewPager.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and do not pile up when it is recreated.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer(BinDataObserver(this, adapter)))

        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer(BinProgressObserver(this)))

        getToolbar().setNavigationOnClickListener(BinFragmentClickListener(this, 2))
    }


    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
