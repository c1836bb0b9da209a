/*
 * Shows a swipeable preview of images whose paths come from a text file named in the launching
 * intent, and runs share, properties, trash, wallpaper, move, copy, safe-folder and backup actions
 * on the image at the current page. The fragment reads its list and start index in onViewCreated,
 * binds a PreviewPagerAdapter, and passes itself to PreviewPageCallback and PreviewActionHandler.
 * handleMenuItem stores a MoveTo in the shared CategoryViewModel before opening a picker, and the
 * copyCount observer later reads that same moveTarget to report the result and rebuild the pager.
 * The host must be a PreviewImageActivity, since its toolbar and loading layout are cast and used
 * directly.
 */
package com.dorratix.filemanager.ui.previewimage

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dialogs.BackUpDriveDialog
import app.dialogs.CreateFileDialog
import app.dialogs.MoveToTrashDialog
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.Restore
import app.utils.addBackPressCallback
import com.filemanager.systemfile.R
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.enums.ConfirmEnum
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.SafeFolderRoom
import app.filemanager.util.gone
import app.filemanager.util.resetLoadingView
import app.filemanager.util.setViewEnabledAlpha
import file.util.FileUtils.openWithChooser
import filemanager.preview.BaseFragment
import filemanager.preview.PreviewActionHandler
import filemanager.preview.PreviewPageCallback
import filemanager.preview.PreviewPagerAdapter
import java.io.File
import kotlinx.coroutines.launch
import math.MathUtils
import org.greenrobot.eventbus.EventBus
import ui.binding.FragmentPreviewImageBinding
import ui.dialog.ConfirmDialog

class PreviewImageFragment : BaseFragment<FragmentPreviewImageBinding>() {
    /**
     * Filled in onViewCreated with one entry per line of the listed file, and may be edited in
     * place after a move.
     */
    lateinit var pathList: MutableList<String>
    /**
     * The single file every button and menu action works on. It starts as
     * pathList[currentPosition] and is replaced when a move reports a new location.
     */
    lateinit var path: String
    /**
     * Exposed as a plain field, so Java callers read and write it without accessors.
     */
    @JvmField
    var currentPosition = 0
    var popupMenu: PopupMenu? = null
    /**
     * Recomputed each time favoriteItems emits, then shown through updateFavoriteIcon.
     */
    var isFavorite = false
    /**
     * Read from the "is_safe" extra. When true, the favorite item is hidden and onStop closes the
     * screen.
     */
    var isSafe: Boolean = false
    val viewModel: CategoryViewModel by viewModels()

    override fun createBinding(): FragmentPreviewImageBinding {
        return FragmentPreviewImageBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        isSafe = requireActivity().intent.getBooleanExtra("is_safe", false)
        binding.tvDelete.setViewEnabledAlpha(true)
        binding.tvShare.setViewEnabledAlpha(true)
        (requireActivity() as PreviewImageActivity).toolbar.menu.findItem(R.id.favorite).isVisible = !isSafe
        (requireActivity() as PreviewImageActivity).toolbar.setOnMenuItemClickListener(PreviewActionHandler(this))
        // Back press finishes the whole activity instead of popping the fragment.
        addBackPressCallback {
            requireActivity().finish()
        }
    }

    /**
     * Rebuilds the adapter from the current pathList, so a path replaced after a move shows up,
     * and returns to currentPosition.
     */
    fun setupPager() {
        binding.viewPager.apply {
            adapter = PreviewPagerAdapter(requireContext(), pathList)
            currentItem = currentPosition
        }
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. Results go to a PreviewActionHandler.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewActionHandler(this))

    override fun onStop() {
        super.onStop()
        // A safe folder preview is closed when left and the lock is asked for again
        if (isSafe && !requireActivity().isFinishing) {
            // The isFinishing check stops this from running again while the activity is already
            // closing.
            requireActivity().finish()
            EventBus.getDefault().post("show_lock_safe_preview")
            SafeFolderListFileFragment.pendingPath = path
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "key_path" extra names a text file that holds one image path per line. If the extra
        // is missing, the !! throws.
        pathList = requireActivity()
            .intent
            .getStringExtra("key_path")
            ?.let { path -> File(path).readLines().toMutableList() }!!
        // "key_pos" falls back to 0. pathList must be non-empty and the index in range, or the
        // lookup below throws.
        currentPosition = requireActivity()
            .intent
            .getIntExtra("key_pos", DEFAULT_VALUE)
        path = pathList[currentPosition]
        viewModel.favoriteItems.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                if (pathList.isNotEmpty()) {
                    // Membership is tested with a FavoriteRoom built from the current path, so the
                    // result depends on FavoriteRoom's equality.
                    isFavorite = data.contains(FavoriteRoom(path))
                    updateFavoriteIcon()
                }
            }
        })
        binding.viewPager.apply {
            if (pathList.isNotEmpty()) {
                adapter = PreviewPagerAdapter(requireContext(), pathList)
                currentItem = currentPosition
                addOnPageChangeListener(PreviewPageCallback(this@PreviewImageFragment))
            }
        }

        // A count above 0 means a move or copy has finished. The message is always formatted with
        // 1, because only the current file is sent.
        viewModel.copyCount.observe(viewLifecycleOwner, Observer { data ->
            if (data > DEFAULT_VALUE) {
                val moveTo = viewModel.moveTarget
                if (moveTo?.isMove == true) {
                    showMessage(getString(R.string.s_file_moved).format(1))
                    // After a move, cachedPath holds the new location. Both the list entry and
                    // path are updated so the rebuilt pager and later actions use it.
                    MediaStoreUtils.cachedPath?.let {
                        pathList[currentPosition] = it
                        path = it
                    }
                } else {
                    showMessage(getString(R.string.s_file_copied).format(1))
                }
                // Cleared so a later operation cannot reuse a stale location.
                MediaStoreUtils.cachedPath = null
                (requireActivity() as PreviewImageActivity).loadingMoveLayout.root.gone()
                (requireActivity() as PreviewImageActivity).cacheKey = "reload_file"
                setupPager()
                // After a move to trash or to private storage, the activity is finished instead of
                // staying on the rebuilt pager.
                if (viewModel.moveTarget?.isMoveToTrash == true) {
                    requireActivity().finish()
                } else if (viewModel.moveTarget?.isMoveToPrivate == true) {
                    requireActivity().finish()
                }
            }
        })

        viewModel.progressLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { progress ->
            (requireActivity() as PreviewImageActivity).loadingMoveLayout.progressLoading.progress = progress
        })

        (requireActivity() as PreviewImageActivity).loadingMoveLayout.tvCancel.setOnClickListener {
            // Cancel asks the view model to reload, and the loading overlay is hidden only in its
            // callback.
            viewModel.reload {
                (requireActivity() as PreviewImageActivity).loadingMoveLayout.root.gone()
            }
        }
        binding.tvShare.setOnClickListener {
            // Only the image on the current page is shared.
            share.ShareUtils.shareFiles(requireContext(), getString(R.string.share_file), listOf(File(path)))
        }
        binding.tvProperties.setOnClickListener {
            CreateFileDialog(requireContext(), File(path)).show()
        }
        binding.tvDelete.setOnClickListener {
            // The confirm callback stores the MoveTo in moveTarget before calling moveToTrash, so
            // the copyCount observer can read its isMoveToTrash flag later.
            MoveToTrashDialog(1, requireContext()) {
                val moveTo = MoveTo(
                    "",
                    listOf(path),
                    true,
                    false, true, 0
                )
                viewModel.moveTarget = moveTo
                viewModel.moveToTrash(requireContext(), moveTo)
            }.show()
        }
        binding.tvWallpaper.setOnClickListener {
            MathUtils.showDialog(ConfirmDialog(ConfirmEnum.WALL_PAPER) {
                // Runs in lifecycleScope, so the work is tied to the fragment's lifecycle. The
                // progress bar is shown before setWallpaper and hidden after it.
                lifecycleScope.launch {
                    binding.progressBar.visibility = View.VISIBLE
                    AppUtils.setWallpaper(requireContext(), path)
                    binding.progressBar.gone()
                }
            }, this)
        }
    }

    fun updateFavoriteIcon() {
        // Takes the first menu item as the favorite entry, so the menu order must keep it at index
        // 0.
        val menuItem = (requireActivity() as PreviewImageActivity).toolbar.menu.getItem(0)

        val iconResId = if (isFavorite) {
            R.drawable.ic_star_fill
        } else {
            R.drawable.ic_star
        }
        menuItem.icon = ContextCompat.getDrawable(requireContext(), iconResId)
    }

    /**
     * Cancels any running job and resets the loading view. It then formats the message with the
     * number of paths in moveTarget and the destination. With no moveTarget, the count text is
     * "null".
     */
    fun showMoveResult(messageRes: Int, targetPath: String) {
        val activity = requireActivity() as PreviewImageActivity
        viewModel.currentJob?.cancel()
        resetLoadingView(activity.loadingMoveLayout)
        activity.loadingMoveLayout.tvSizeCopy.text =
            activity.getString(messageRes).format(viewModel.moveTarget?.listPath?.size.toString(), targetPath)
    }

    companion object {
        /**
         * Used both as the default start index and as the copyCount threshold.
         */
        private const val DEFAULT_VALUE = 0

        /**
         * Returns true for the ids it handles and false otherwise, so the caller can let other
         * handling take the item.
         */
        fun handleMenuItem(fragment: PreviewImageFragment, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.open_with -> {
                    fragment.requireContext().openWithChooser(fragment.path)
                }

                R.id.move_to -> {
                    // The boolean is true here and false for copy_to below. The callback's MoveTo
                    // is saved before the picker opens at its storagePath, so the result handler
                    // can find it.
                    fragment.viewModel.moveTo(fragment.requireContext(), true, fragment.path) {
                        fragment.viewModel.moveTarget = it
                        BaseStorageActivity.launchMoveTo(
                            fragment.requireContext(),
                            fragment.activityLauncher,
                            it.storagePath,
                            CategoryEnum.EXPLORER
                        )
                    }
                }

                R.id.move_to_safe_folder -> {
                    // Only records the request and opens the SAFE_FOLDER category. The move itself
                    // happens after the launched activity returns.
                    fragment.viewModel.moveTarget = MoveTo(
                        "", listOf(fragment.path), true, true
                    )

                    BaseStorageActivity.launchCategory(
                        fragment.requireContext(),
                        fragment.activityLauncher,
                        CategoryEnum.SAFE_FOLDER
                    )
                }

                R.id.move_out_of_safe_folder -> {
                    val moveTo = MoveTo(
                        "", listOf(fragment.path), true, true
                    )

                    fragment.viewModel.moveTarget = moveTo
                    (fragment.requireActivity() as PreviewImageActivity).let { prevActivity ->
                        fragment.viewModel.currentJob?.cancel()
                        // The overlay text is "recovering" with the count of listed paths, which
                        // is 1 here.
                        resetLoadingView(prevActivity.loadingMoveLayout)
                        prevActivity.loadingMoveLayout.tvSizeCopy.text =
                            prevActivity.getString(
                                R.string.recovering_s_files
                            ).format(
                                moveTo.listPath.size.toString()
                            )
                        // Builds a Restore pair for every safe item whose pathInSafe matches. For
                        // example, an item with pathInSafe equal to path yields
                        // Restore(File(pathInSafe), File(folderPathReal)). Each entry of safeItems
                        // is cast to SafeFolderRoom, so any other type throws.
                        fragment.viewModel.restore(
                            fragment.requireActivity(),
                            fragment.viewModel.safeItems.map { it as SafeFolderRoom }.filter { list -> list.pathInSafe in moveTo.listPath }
                                .map { item ->
                                    Restore(
                                        File(item.pathInSafe),
                                        File(item.folderPathReal)
                                    )
                                }, false
                        )
                    }
                }

                R.id.back_up_to_google_drive -> {
                    // Uploads only after the dialog's confirm callback runs.
                    BackUpDriveDialog(fragment.requireContext()) {
                        share.ShareUtils.backUpToDrive(fragment.requireContext(), listOf(File(fragment.path)))
                    }.show()
                }

                R.id.copy_to -> {
                    fragment.viewModel.moveTo(fragment.requireContext(), false, fragment.path) {
                        fragment.viewModel.moveTarget = it
                        BaseStorageActivity.launchMoveTo(
                            fragment.requireContext(),
                            fragment.activityLauncher,
                            it.storagePath,
                            CategoryEnum.EXPLORER
                        )
                    }
                }

                else -> return false
            }
            // Reached by every handled id, including those whose work continues asynchronously.
            return true
        }
    }
}
