/*
 * Plays one video file full screen and runs the actions around it. initData reads the path list
 * from the file named in the activity's intent and picks one entry. It then builds the ExoPlayer
 * and wires the toolbar and the numbered control buttons. It also observes the view model for
 * favourites, copy or move completion and progress. Copy, move and trash share
 * viewModel.moveTarget: each action stores its target before the work starts, and the copyCount
 * observer reads it to choose the message and decide whether to close. The player pauses in
 * onPause and is released in onDestroyView.
 */
package com.dorratix.filemanager.ui.previewvideo

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.dialogs.CreateFileDialog
import app.filemanager.data.FavoriteRoom
import app.filemanager.util.gone
import app.filemanager.util.resetLoadingView
import app.filemanager.util.show
import app.preview.HiltFragment
import app.preview.PlayerEventListener
import app.preview.PreviewDismissListener
import app.preview.PreviewVideoHandler
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import com.filemanager.systemfile.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import databinding.PreviewVideoBinding
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Full-screen video preview of one file of the list written by openPreview ("key_path" names the
 * list file, "key_pos" the entry), played with ExoPlayer.
 */
class PreviewVideoFragment : HiltFragment<PreviewVideoBinding>() {

    /**
     * Set once in initData; reading it before that throws, since it is lateinit.
     */
    lateinit var path: String
    var fileList: ArrayList<String> = ArrayList()
    var playbackSpeed = 1f
    var isShowingDialog = false
    var dialog: Dialog? = null
    /**
     * Non-null only between initData and onDestroyView, so handlers reach the player through ?.
     * and do nothing once the view is gone.
     */
    var controller: ExoPlayer? = null
    var popupMenu: PopupMenu? = null
    // The video menu has no ringtone action, so that item stays hidden.
    var hideRingtoneOption = true
    var isInSafeFolder = false
    var isFavorite = false
    var playbackFailed = false
    val viewModel: CategoryViewModel by viewModels()

    /** Receives the folder picked for a copy or move. */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PreviewVideoHandler(this, 0))

    override fun createBinding(): PreviewVideoBinding {
        return PreviewVideoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val intent = requireActivity().intent
        isInSafeFolder = intent.getBooleanExtra("is_safe", false)
        // A missing "key_path" extra throws at the !!. Each line of the named file is one path. A
        // missing "key_pos" falls back to 0, the first line, and a position past the last line
        // throws IndexOutOfBoundsException.
        fileList = ArrayList(File(intent.getStringExtra("key_path")!!).readLines())
        path = fileList[intent.getIntExtra("key_pos", 0)]

        val activity = requireActivity() as PreviewVideoActivity
        activity.toolbar.menu.findItem(R.id.favorite)?.isVisible = !isInSafeFolder
        activity.toolbar.setOnMenuItemClickListener(PreviewVideoHandler(this, 0))

        val player = ExoPlayer.Builder(requireContext()).build()
        controller = player
        binding.playerView.player = player
        player.addListener(PlayerEventListener(this))
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        // prepare followed by playWhenReady = true starts playback as soon as enough is buffered,
        // with no extra tap.
        player.prepare()
        player.playWhenReady = true

        dialog = CreateFileDialog(requireContext(), File(path)).also {
            it.setOnDismissListener(PreviewDismissListener(this, 0))
        }
        // All eight controls share one listener class, told apart by the numbers 1 to 8.
        binding.tvSpeed.setOnClickListener(PreviewVideoClickListener(this, 1))
        binding.tvShare.setOnClickListener(PreviewVideoClickListener(this, 2))
        binding.tvProperties.setOnClickListener(PreviewVideoClickListener(this, 3))
        binding.tvDelete.setOnClickListener(PreviewVideoClickListener(this, 4))
        binding.tvRewind.setOnClickListener(PreviewVideoClickListener(this, 5))
        binding.tvForward.setOnClickListener(PreviewVideoClickListener(this, 6))
        binding.playPauseButton.setOnClickListener(PreviewVideoClickListener(this, 7))
        binding.playerView.setOnClickListener(PreviewVideoClickListener(this, 8))

        viewModel.favoriteItems.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // Membership is tested with equals, so the star fills only when the list holds an
                // entry equal to a FavoriteRoom built from this exact path.
                isFavorite = data.contains(FavoriteRoom(path) as Any)
                activity.toolbar.menu.findItem(R.id.favorite)?.icon = ContextCompat.getDrawable(
                    requireContext(), if (isFavorite) R.drawable.ic_star_fill else R.drawable.ic_star
                )
            }
        }
        viewModel.copyCount.observe(viewLifecycleOwner) {
            // One file is handled at a time, so a positive count means it is done.
            if (it > 0) {
                // With no moveTarget, isMove is not true, so the copied message is shown and the
                // preview stays open.
                val moveTarget = viewModel.moveTarget
                if (moveTarget?.isMove == true) {
                    showMessage(getString(R.string.s_file_moved).format(1))
                } else {
                    showMessage(getString(R.string.s_file_copied).format(1))
                }
                MediaStoreUtils.cachedPath = null
                activity.loadingMoveLayout.root.gone()
                activity.eventKey = "reload_file"
                // The file left its place: to the bin or into the safe folder.
                if (moveTarget?.isMoveToTrash == true || moveTarget?.isMoveToPrivate == true) {
                    // The file is no longer at path, so the preview closes instead of showing a
                    // missing file.
                    activity.finish()
                }
            }
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            activity.loadingMoveLayout.progressLoading.progress = it
        }
        activity.loadingMoveLayout.tvCancel.setOnClickListener {
            // The overlay is hidden only in reload's callback, not at the moment of the tap.
            viewModel.reload { activity.loadingMoveLayout.root.gone() }
        }
    }

    /** Applies a speed picked on the ruler. */
    fun applySpeed(speed: Float) {
        // The speed is kept even when controller is null; in that case only the field changes.
        playbackSpeed = speed
        controller?.setPlaybackSpeed(speed)
    }

    /** Moves the file to the bin; the preview closes when the move is done. */
    fun moveToTrash() {
        val activity = requireActivity() as PreviewVideoActivity
        // Any copy or move still running is cancelled before its overlay is reset for this one.
        viewModel.currentJob?.cancel()
        resetLoadingView(activity.loadingMoveLayout)
        activity.loadingMoveLayout.tvSizeCopy.text =
            getString(R.string.moving_s_files_to_trash).format("1")
        // This builds an empty storage path and a one-path list, with the third argument (isMove)
        // and the fifth (isMoveToTrash) set to true. Traced through the copyCount observer, this
        // shows the moved message and then finishes the activity.
        val moveTo = MoveTo("", listOf(path), true, false, true, 0)
        // The target is stored before the call, so the observer already sees it when the count
        // arrives.
        viewModel.moveTarget = moveTo
        viewModel.moveToTrash(requireContext(), moveTo)
    }

    /** Shows or hides the control rows under the video. */
    fun handleControlClick() {
        val controls = binding.root.findViewById<View>(R.id.llVideoControls)!!
        val actions = binding.root.findViewById<View>(R.id.llVideoActions)!!
        // Both rows follow the visibility of the controls row, so they always show or hide
        // together.
        if (controls.visibility == View.VISIBLE) {
            controls.gone()
            actions.gone()
        } else {
            controls.show()
            actions.show()
        }
    }

    /** Plays when paused and pauses when playing. */
    fun handleToggleClick() {
        val player = controller ?: return
        // isPlaying is false while paused, buffering or ended, so a tap in any of those states
        // asks to play.
        player.playWhenReady = !player.isPlaying
    }

    /** Shows a copy/move progress message: the file count, then the destination. */
    fun showMessage(messageRes: Int, targetPath: String) {
        val activity = requireActivity() as PreviewVideoActivity
        viewModel.currentJob?.cancel()
        resetLoadingView(activity.loadingMoveLayout)
        activity.loadingMoveLayout.tvSizeCopy.text =
            getString(messageRes).format(viewModel.moveTarget?.listPath?.size.toString(), targetPath)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback and sound whenever the fragment leaves the foreground.
        controller?.pause()
    }

    override fun onStop() {
        super.onStop()
        // A safe-folder video closes when left, and the lock is asked for again.
        if (isInSafeFolder && !requireActivity().isFinishing) {
            requireActivity().finish()
            EventBus.getDefault().post("show_lock_safe_preview")
            // This remembers which file was open so the safe folder can tell which video the lock
            // prompt belongs to.
            SafeFolderListFileFragment.pendingPath = path
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view; nulling it turns any later controller?. call into
        // a no-op.
        controller?.release()
        controller = null
    }

    companion object {
        const val STATE_FLAG = 0
    }
}
