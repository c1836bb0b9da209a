/*
 * Runs the audio player screen and drives a shared media session through the PlayerConnection
 * singleton. onCreate builds the play list from a file named in the intent or from the session
 * queue. It stores the list and the current path in companion fields that other classes read, and
 * it registers itself as PlayerConnection's fragmentRef. It starts playback only when the path
 * changed. initData and onViewCreated wire the views, observers and click listeners. File actions
 * store a MoveTo in CategoryViewModel before a picker opens. moveLauncher then starts copyAndMove,
 * and the copyCount observer closes the overlay. Safe mode hides extra actions, turns off the
 * notification and stops playback when the screen stops or is destroyed.
 */
package com.dorratix.filemanager.ui.playeraudio

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.filemanager.systemfile.R
import com.dorratix.filemanager.App
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.model.MoveTo
import com.dorratix.filemanager.service.BackgroundAudioService
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.Restore
import app.filemanager.data.SafeFolderRoom
import ui.binding.PlayAudioBinding
import math.MathUtils
import app.dialogs.BackUpDriveDialog
import app.dialogs.PermissionDialog
import org.greenrobot.eventbus.EventBus
import app.utils.addBackPressCallback
import app.utils.showToast
import file.util.FileUtils
import file.util.FileUtils.openWithChooser
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import listener.ActionClickListener
import app.player.HiltAudioFragmentBase
import app.player.PlayerConnection
import app.player.SeekBarListener
import app.player.ThumbnailCallback
import app.player.ThumbnailRotateRunnable
import anim.FadeAnimatorListener
import app.player.VolumeTouchListener
import app.capture.MultiTaskRunnable
import transform.BlurImageTransformation
import app.filemanager.util.gone
import app.filemanager.util.resetLoadingView
import app.filemanager.util.setViewEnabledAlpha

/**
 * Player screen whose binding, lifecycle hooks and helpers such as sharePreference, setTitle2 and
 * showMessage come from HiltAudioFragmentBase.
 */
class PlayAudioFragment : HiltAudioFragmentBase<PlayAudioBinding>() {

    /**
     * True when onCreate found a different track from the one already current, so playback must be
     * restarted.
     */
    var pathChanged = false
    var favorite = false
    var safeMode = false
    /**
     * Holds the favorites, safe-folder items, move target and move jobs used by the menu actions.
     */
    val viewModel by viewModels<CategoryViewModel>()
    lateinit var audioManager: AudioManager
    var popupMenu: PopupMenu? = null
    /**
     * Handle of the position-polling coroutine, kept so that a new poll or a stop can cancel the
     * old one.
     */
    var timeSeekbarJob: Job? = null
    /**
     * Static state that outlives each fragment instance and is read by other classes, for example
     * MoveTrashCallback reading currentPath.
     */
    companion object {
        /**
         * Play list of absolute file paths, indexed by currentPosition.
         */
        @JvmField
        var pathList: ArrayList<String>? = null
        /**
         * Path of the track being played; null until the first onCreate, and reset to null after a
         * safe-mode screen is destroyed.
         */
        @JvmField
        var currentPath: String? = null
        /**
         * Observable copy of currentPath for listeners outside this fragment.
         */
        @JvmField
        var currentPathHolder = MutableLiveData<String?>()
        @JvmField
        var streamType = AudioManager.STREAM_MUSIC
        /**
         * 0 means repeat all, 1 means shuffle, and any other value means repeat one, matching the
         * icons chosen in initData.
         */
        @JvmField
        var loopMode = 0
        /**
         * Index into pathList; it survives between screens and is the default when the intent has
         * no "key_pos".
         */
        @JvmField
        var currentPosition = 0
    }

    override fun createBinding(): PlayAudioBinding {
        val binding = PlayAudioBinding.bind(layoutInflater.inflate(R.layout.fragment_player_audio, null, false))
        return binding
    }

    override fun initData() {
        safeMode = requireActivity().intent.getBooleanExtra("is_safe", false)
        // Restores the last loop mode saved under "loop_audio", defaulting to 0.
        loopMode = sharePreference.getInt(0, "loop_audio")
        // Safe mode stops playback here, then plays; onStop and onDestroy stop it again.
        if (safeMode)  {
            PlayerConnection.instance?.stopPlayback()
            PlayerConnection.instance?.mediaController?.transportControls?.play()
        }
        // Stays true for the service after this screen closes, until a screen in normal mode sets
        // it back to false.
        BackgroundAudioService.notificationDisabled = safeMode
        // Example: a stored 2 falls to else and shows the repeat-one icon.
        when (loopMode) {
            0 -> binding.imgToggle.setImageResource(R.drawable.ic_repeat_audio)
            1 -> binding.imgToggle.setImageResource(R.drawable.ic_audio_random)
            else -> binding.imgToggle.setImageResource(R.drawable.ic_repeat_one)
        }
        updateBackground()
        binding.tvFileName.isSelected = true
        binding.tvDelete.setViewEnabledAlpha(true)
        binding.tvShare.setViewEnabledAlpha(true)
        binding.tvFileName.apply {
            visibility = View.VISIBLE
            text = File(getCurrentPathItem()).name
        }
        binding.tvSetAsRingtone.apply {
            visibility = if (safeMode) View.GONE else View.VISIBLE
        }

        setTitle2(getString(R.string.audio))
        initClickListeners()
        // With one track there is nothing to skip to, so the next button is shown disabled; this
        // relies on onCreate having filled pathList.
        if (pathList!!.size == 1) {
            binding.imgNext.setViewEnabledAlpha(false)
        }
    }

    /**
     * Finishes the host activity. A screen opened from the notification with no other app activity
     * behind it first launches MainActivity, so the user lands in the app instead of leaving it.
     */
    fun backToMainOrFinish() {
        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Another activity in one of the app's tasks means there is somewhere to go back to
        val hasBackStack = activityManager.appTasks.any { it.taskInfo.numActivities > 1 }
        if (!hasBackStack) {
            val hasStartActivity = activity?.intent?.getBooleanExtra("from_notification", false) == true
            if (hasStartActivity) {
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
        }
        activity?.finish()
    }

    /**
     * Returns the path at currentPosition, falling back to the first path when the index is out of
     * range. An empty list makes the fallback throw as well, so callers need at least one path.
     */
    fun getCurrentPathItem(): String {
        return try {
            pathList!![currentPosition]
        } catch (e: Exception) {
            e.printStackTrace()
            pathList!![0]
        }
    }

    fun initTimeSeekbar() {
        // Cancels any earlier loop, so repeated calls never leave two pollers writing to the seek
        // bar.
        timeSeekbarJob?.cancel()
        // Polls the playback position once a second while the view is alive
        timeSeekbarJob = lifecycleScope.launch {
            while (true) {
                val playbackPosition = PlayerConnection.instance?.mediaController?.playbackState
                Log.d("TAG12345", "initTimeSeekbar: ${playbackPosition!!.position.toInt()}")
                // PlaybackStateCompat.position is in milliseconds, so the progress uses the same
                // unit.
                binding.seekbar.progress = playbackPosition.position.toInt()
                delay(1000)
            }
        }
    }

    fun initClickListeners() {
        binding.apply {
            // Safe mode hides favorite, more, queue and loop controls, leaving only playback and
            // the basic actions.
            imgStar.visibility = if (safeMode) View.GONE else View.VISIBLE
            imgMore.visibility = if (safeMode) View.GONE else View.VISIBLE
            imgQueue.visibility = if (safeMode) View.GONE else View.VISIBLE
            imgToggle.visibility = if (safeMode) View.GONE else View.VISIBLE
            // Each view gets its own PlayAudioClickListener with a distinct index that selects the
            // action.
            imgStar.setOnClickListener(PlayAudioClickListener(this@PlayAudioFragment, 0))
            imgMore.setOnClickListener(PlayAudioClickListener(this@PlayAudioFragment, 1))
            imgBack.setOnClickListener(PlayAudioClickListener(this@PlayAudioFragment, 2))
        }
    }

    fun updateBackground() {
        // requireContext and the binding are only valid while attached, so a late call from a
        // player callback is ignored.
        if (!isAdded) return
        ThumbnailRotateRunnable(this).run()
        // Loads the file's icon or cover when getFileIcon finds one, and otherwise loads the path
        // itself.
        val fragment = currentPath?.let { FileUtils.getFileIcon(it) } ?: currentPath
        Glide.with(requireContext())
            .load(fragment)
            .placeholder(R.drawable.bg_play_audio)
            .listener(ThumbnailCallback(this))
            .into(binding.imgThumbnail)

        // A second load of the same model goes through a blur transformation with full disk
        // caching for the backdrop.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val requestManager = Glide.with(requireContext())
        requestManager.applyDefaultRequestOptions(options)
        requestManager.load(fragment)
            .apply(RequestOptions().transform(BlurImageTransformation()))
            .placeholder(R.drawable.bg_play_audio)
            .into(binding.fadeImageView)
        // The backdrop starts transparent and fades in over 300 ms; FadeAnimatorListener receives
        // the same model when the animation events fire.
        binding.fadeImageView.alpha = 0f
        binding.fadeImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.fadeImageView.animate().alpha(1f).setDuration(300L)
            .setListener(FadeAnimatorListener(this, fragment))
    }

    /**
     * Refreshes every per-track view after currentPath changes. It resets progress, recomputes the
     * favorite flag from the view model, and sets the seek bar maximum and total time from the
     * file's duration.
     */
    fun updateUi() {
        binding.seekbar.progress = 0
        favorite = viewModel.favorites.contains(FavoriteRoom(currentPath!!))
        binding.tvFileName.text = File(currentPath!!).name
        updateBackground()
        updateFavoriteIcon()
        binding.seekbar.max = FileUtils.getMediaDuration(currentPath!!).toInt()
        binding.tvSum.text = FileUtils.formatDuration(FileUtils.getMediaDuration(currentPath!!))
    }

    /**
     * The session stopped: the position poll ends with it.
     */
    fun onPlaybackStopped() {
        timeSeekbarJob?.cancel()
    }

    fun updateFavoriteIcon() {
        // Same attachment guard as updateBackground, because requireContext would throw once
        // detached.
        if (!isAdded) return
        if (favorite) {
            binding.imgStar.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_fill)
            )
        } else {
            binding.imgStar.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_white)
            )
        }
    }

    /**
     * Cancels any running job and reuses the activity's loading overlay for a new operation. The
     * title resource is filled first with the number of paths in the move target and then with
     * moveTo. Example: one path moving to "/sdcard/Music" formats the title with "1" and
     * "/sdcard/Music".
     */
    fun showMoveProgress(title: Int, moveTo: String) {
        val activity = requireActivity() as PlayerAudioActivity
        viewModel.currentJob?.cancel()
        resetLoadingView(activity.loadingMoveLayout)

        activity.loadingMoveLayout.tvSizeCopy.text = String.format(
            activity.getString(title),
            viewModel.moveTarget?.listPath?.size.toString(),
            moveTo
        )
    }

    /**
     * Handles the more-menu actions for the current file and returns true only for the ids listed
     * here, leaving any other item unhandled.
     */
    fun onPopupMenuItemClick(item: MenuItem): Boolean {
        var retValue = false
        when (item.itemId) {
            R.id.set_as_ringtone -> {
                // Setting a ringtone needs the write-settings permission. Without it, a dialog
                // leads through RequestWriteSettingsCallback to requestWriteSettings, and
                // writeSettingsLauncher retries once the user returns.
                if (Settings.System.canWrite(requireContext())) {
                    val file = File(currentPath!!)
                    if (AppUtils.setRingtone(requireContext(), file)) {
                        showToast(R.string.successful_ringtone_setting)
                    } else {
                        showToast(R.string.the_file_does_not_support_setting_ringtones)
                    }
                } else {
                    MathUtils.showDialog(
                        PermissionDialog(
                            getString(R.string.to_continue_and_set_ringtone_allow_files_to_modify_system_settings),
                            RequestWriteSettingsCallback(this)
                        ),
                        this
                    )
                }
                retValue = true
            }
            R.id.back_up_to_google_drive -> {
                BackUpDriveDialog(requireContext()) {
                    share.ShareUtils.backUpToDrive(requireContext(), listOf(File(currentPath!!)))
                }.show()
                retValue = true
            }
            R.id.copy_to -> {
                // Copy and move differ only in the flag passed to viewModel.moveTo. Its callback
                // stores the target and opens the storage picker, whose result moveLauncher turns
                // into copyAndMove.
                viewModel.moveTo(requireActivity(), false, currentPath!!) { moveTarget ->
                    viewModel.moveTarget = moveTarget
                    BaseStorageActivity.launchMoveTo(
                        requireContext(),
                        moveLauncher,
                        moveTarget.storagePath,
                        CategoryEnum.EXPLORER
                    )
                }
                retValue = true
            }
            R.id.move_to_safe_folder -> {
                // No picker path is needed here: moveLauncher sends targets marked isMoveToPrivate
                // to App.safeFolderPath.
                viewModel.moveTarget = MoveTo("", listOf(currentPath!!), true, true)
                BaseStorageActivity.launchCategory(
                    requireContext(),
                    moveLauncher,
                    CategoryEnum.SAFE_FOLDER
                )
                retValue = true
            }
            R.id.move_to -> {
                viewModel.moveTo(requireActivity(), true, currentPath!!) { moveTarget ->
                    viewModel.moveTarget = moveTarget
                    BaseStorageActivity.launchMoveTo(
                        requireContext(),
                        moveLauncher,
                        moveTarget.storagePath,
                        CategoryEnum.EXPLORER
                    )
                }
                retValue = true
            }
            R.id.move_out_of_safe_folder -> {
                val paths = listOf(currentPath!!)
                viewModel.moveTarget = MoveTo("", paths, true)
                val activity = requireActivity() as PlayerAudioActivity
                viewModel.currentJob?.cancel()
                resetLoadingView(activity.loadingMoveLayout)
                activity.loadingMoveLayout.tvSizeCopy.text = String.format(
                    activity.getString(R.string.recovering_s_files),
                    paths.size.toString()
                )
                // Builds one Restore for each safe-folder entry whose stored path equals the
                // current file, pairing its location in the safe folder with its original folder;
                // with no match the list is empty.
                val restoreList = viewModel.safeItems.map { it as SafeFolderRoom }
                    .filter { safeFolderRoom ->
                        paths.contains(safeFolderRoom.pathInSafe)
                    }
                    .map { safeFolderRoom ->
                        Restore(
                            File(safeFolderRoom.pathInSafe),
                            File(safeFolderRoom.folderPathReal)
                        )
                    }
                viewModel.restore(requireActivity(), restoreList, false)
                retValue = true
            }
            R.id.open_with -> {
                requireContext().openWithChooser(currentPath!!)
                retValue = true
            }
        }

        return retValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the retained index when the intent has no "key_pos".
        currentPosition = requireActivity().intent.getIntExtra("key_pos", currentPosition)
        var pathPath = requireActivity().intent.getStringExtra("key_path")
        // A "key_path" extra names a text file holding one path per line. Otherwise the list is
        // rebuilt from the session queue, where a missing media id becomes an empty string.
        pathList = if (pathPath != null) {
            ArrayList(File(pathPath).readLines())
        } else {
            val queue = PlayerConnection.instance?.mediaController?.queue
            ArrayList(queue?.map { it.description.mediaId ?: "" } ?: emptyList())
        }
        // Example: reopening the screen on the track already playing leaves pathChanged false, so
        // the session continues without restarting.
        pathChanged = currentPath == null || currentPath != getCurrentPathItem()
        currentPath = getCurrentPathItem()
        currentPathHolder.value = currentPath
        // The singleton is created from this list if needed, and this fragment becomes the target
        // of its player callbacks.
        PlayerConnection.getInstance(
            requireActivity().application,
            pathList!!
        ).fragmentRef = this

        if (pathChanged) playAudioInService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Player callbacks stop reaching this screen once it is gone.
        if (PlayerConnection.instance?.fragmentRef === this) {
            PlayerConnection.instance?.fragmentRef = null
        }
        if (safeMode) {
            PlayerConnection.instance?.stopPlayback()
            // Clearing the path makes the next opening count as changed, so playback restarts
            // there.
            currentPath = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume so the back press runs backToMainOrFinish instead of the
        // default pop.
        addBackPressCallback {
            backToMainOrFinish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving safe mode without finishing closes the screen, posts the lock event, stops
        // playback and hands the path to SafeFolderListFileFragment.
        if (safeMode && !requireActivity().isFinishing) {
            backToMainOrFinish()
            EventBus.getDefault().post("show_lock_safe_preview")
            PlayerConnection.instance?.stopPlayback()
            SafeFolderListFileFragment.pendingPath = currentPath
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val wind = requireActivity().window
        // Draw the layout behind a transparent status bar
        wind.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // A color of 0 is fully transparent.
        wind.statusBarColor = 0

        // From Android 13 the seek bar is also fed by PlayerConnection's position LiveData. It is
        // observed with the activity as owner, so it lasts as long as the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlayerConnection.instance?.liveData?.observe(requireActivity()) {
                binding.seekbar.progress = it.toInt()
            }
        }

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        (requireActivity() as PlayerAudioActivity).loadingMoveLayout.tvCancel.setOnClickListener(
            PlayAudioClickListener(this, 3)
        )
        binding.tvSetAsRingtone.setOnClickListener(
            PlayAudioClickListener(this, 4)
        )

        binding.tvShare.setOnClickListener(
            PlayAudioClickListener(this, 5)
        )

        binding.tvDetail.setOnClickListener(
            PlayAudioClickListener(this, 6)
        )

        binding.tvDelete.setOnClickListener(
            PlayAudioClickListener(this, 7)
        )

        binding.imgQueue.setOnClickListener(
            PlayAudioClickListener(this, 8)
        )

        binding.imgPlay.setOnClickListener(PlayAudioClickListener(this, 9))
        binding.imgNext.setOnClickListener(ActionClickListener(10))
        binding.imgPrevious.setOnClickListener(ActionClickListener(11))
        binding.imgToggle.setOnClickListener(PlayAudioClickListener(this, 10))
        // The volume bar runs from 0 to the music stream's maximum and starts at its current
        // level.
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarVolume.max = maxVolume
        binding.seekbarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A mutable float holder shared with VolumeTouchListener so it can keep a running value
        // across touch events.
        val deltaY = Ref.FloatRef()
        binding.viewSetVolume.setOnTouchListener(
            VolumeTouchListener(
                deltaY,
                ViewConfiguration.get(requireContext()).scaledTouchSlop,
                this,
                maxVolume
            )
        )

        viewModel.copyCount.observe(viewLifecycleOwner) {
            // A positive count means the single current file finished. The message always says 1;
            // a move also stops playback.
            if (it > 0) {
                if (viewModel.moveTarget?.isMove == true) {
                    showMessage(getString(R.string.s_file_moved).format(1))
                    PlayerConnection.instance?.stopPlayback()
                } else {
                    showMessage(getString(R.string.s_file_copied).format(1))
                }
                (requireActivity() as PlayerAudioActivity).loadingMoveLayout.root.gone()
                (requireActivity() as PlayerAudioActivity).eventKey = "reload_file"
                MediaStoreUtils.cachedPath = null
            }
        }

        // Mirrors the view model's copy or move progress into the overlay's progress bar.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            (requireActivity() as PlayerAudioActivity).loadingMoveLayout.progressLoading.progress =
                it
        }
        initClickListeners()
        // Only a playing or buffering session shows the pause icon and starts polling when the
        // view is created.
        if (PlayerConnection.instance?.mediaController?.playbackState?.let {
                it.state == PlaybackStateCompat.STATE_PLAYING ||
                        it.state == PlaybackStateCompat.STATE_BUFFERING
            } == true) {
            binding.imgPlay.setImageResource(R.drawable.ic_pause)
            initTimeSeekbar()
        }
        binding.seekbar.post(MultiTaskRunnable(this, 8))
        // The maximum and total time come from the file itself, independent of the session state.
        binding.seekbar.max = FileUtils.getMediaDuration(currentPath!!).toInt()
        binding.tvSum.text =  FileUtils.formatDuration(FileUtils.getMediaDuration(currentPath!!))
        binding.seekbar.setOnSeekBarChangeListener(
            SeekBarListener(this)
        )
        viewModel.favoriteItems.observe(viewLifecycleOwner) {
            // The flag is true only when a current path exists and appears in the observed
            // favorites.
            if (it != null && pathList!!.isNotEmpty()) {
                favorite = currentPath?.let { path -> it.contains(FavoriteRoom(path)) } == true
                updateFavoriteIcon()
            }
        }
    }

    /**
     * Opens the write-settings page for this package. If that launch throws, it opens the general
     * write-settings page instead.
     */
    fun requestWriteSettings() {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:com.filemanager.systemfile")
            writeSettingsLauncher.launch(intent)
        } catch (e: java.lang.Exception) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            writeSettingsLauncher.launch(intent)
        }
    }

    /**
     * Sends the whole list and index in a bundle under the same keys as the intent extras, then
     * starts play. Here "key_path" carries the list itself rather than a file name.
     */
    fun playAudioInService() {
        val bundle = Bundle()
        bundle.putStringArrayList("key_path", pathList)
        bundle.putInt("key_pos", currentPosition)
        PlayerConnection.instance?.mediaController?.transportControls?.playFromUri(
            Uri.fromFile(File(currentPath!!)), bundle
        )
        PlayerConnection.instance?.mediaController?.transportControls?.play()
        // The session's queue follows the list, so the notification reopens this one.
        PlayerConnection.updateQueue(pathList!!)
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val writeSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings page returns no result (RESULT_CANCELED even when the user allowed),
            // so only canWrite decides.
            when (it.resultCode) {
                else -> {
                    if (Settings
                            .System.canWrite(requireContext())
                    ) {
                        // Repeats the menu's ringtone attempt once permission is present; while it
                        // is still denied nothing happens.
                        if (AppUtils.setRingtone(requireContext(), File(currentPath!!))) {
                            showToast(R.string.successful_ringtone_setting)
                        } else {
                            showToast(R.string.the_file_does_not_support_setting_ringtones)
                        }
                    }
                }
            }
        }

    /**
     * Result handler for every picker opened by the menu. A cancelled picker or a missing move
     * target ends it without any action.
     */
    val moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_CANCELED)
            return@registerForActivityResult

        val data = it.data
        val moveTarget = viewModel.moveTarget ?: return@registerForActivityResult
        // The safe folder is the fixed destination of a move into it; otherwise nothing happens
        // unless the picker returned a "key_path" extra.
        if (moveTarget.isMoveToPrivate == true) {
            showMoveProgress(R.string.moving_s_files_to_safe_folder, "")
            viewModel.copyAndMove(requireActivity(), moveTarget, App.safeFolderPath)
        } else if (data?.extras?.getString("key_path") != null) {
            val dstPath = data.extras?.getString("key_path")
            showMoveProgress(
                if (moveTarget.isMove) R.string.moving_s_files_to_s else R.string.copying_s_files_to_s,
                dstPath!!
            )
            viewModel.copyAndMove(requireActivity(), moveTarget, dstPath)
        }
    }
}
