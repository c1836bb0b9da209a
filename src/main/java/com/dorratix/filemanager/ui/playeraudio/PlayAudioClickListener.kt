/*
 * Handles taps on the audio player screen. The constructor's action code decides what one listener
 * instance does, and each case runs only on the main thread's click. Most branches act on the file
 * named by PlayAudioFragment.currentPath and throw if it is null. streamType, loopMode, pathList
 * and currentPath live in PlayAudioFragment's companion, so every instance reads and writes the
 * same values. Work with results goes through the fragment's view model or through callback
 * objects built around the fragment.
 */
package com.dorratix.filemanager.ui.playeraudio

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import ui.binding.PlayAudioBinding
import share.ShareUtils
import com.filemanager.systemfile.R
import com.dorratix.filemanager.utils.AppUtils
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.filemanager.data.FavoriteRoom
import app.dialogs.CreateFileDialog
import app.dialogs.MoveToTrashDialog
import app.dialogs.PermissionDialog
import app.utils.showToast
import math.MathUtils
import app.menu.FileMenuListener
import app.player.PlayerConnection
import app.filemanager.util.navigateSafely
import java.io.File

/**
 * One instance serves one control, and action is fixed at construction. Any value outside 0 to 9,
 * negatives included, falls to the loop-mode branch.
 */
class PlayAudioClickListener(val fragment: PlayAudioFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Captured for every tap but only read by case 8.
        val list = PlayAudioFragment.pathList
        when (action) {
            0 -> {
                (fragment.requireActivity() as PlayerAudioActivity).eventKey = "reload_favorite"
                // fragment.favorite holds the state currently shown, and the star icon switches at
                // once without waiting for the Room write to finish.
                if (fragment.favorite) {
                    fragment.viewModel.removeFromFavorite(FavoriteRoom(PlayAudioFragment.currentPath!!), null)
                    (fragment.binding as PlayAudioBinding).imgStar.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_white))
                } else {
                    fragment.viewModel.insertFavoriteToRoom(FavoriteRoom(PlayAudioFragment.currentPath!!))
                    (fragment.binding as PlayAudioBinding).imgStar.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_fill))
                }
                // The next tap does the opposite; the reloaded list only reports a non-empty one.
                fragment.favorite = !fragment.favorite
            }
            1 -> {
                // The popup is kept on the fragment. Item visibility follows safe mode: inside the
                // safe folder only the move-out item of these four shows, and outside it the other
                // three show.
                val popupMenu = PopupMenu(fragment.requireContext(), view, Gravity.END, 0, R.style.MyPopupMenu)
                fragment.popupMenu = popupMenu
                popupMenu.gravity = Gravity.END
                popupMenu.inflate(R.menu.more_preview_image)
                val moveTo = popupMenu.menu.findItem(R.id.move_to)
                val copyTo = popupMenu.menu.findItem(R.id.copy_to)
                val moveToSafeFolder = popupMenu.menu.findItem(R.id.move_to_safe_folder)
                val moveOutOfSafeFolder = popupMenu.menu.findItem(R.id.move_out_of_safe_folder)
                moveTo.isVisible = !fragment.safeMode
                copyTo.isVisible = !fragment.safeMode
                moveToSafeFolder.isVisible = !fragment.safeMode
                moveOutOfSafeFolder.isVisible = fragment.safeMode
                if (Build.VERSION.SDK_INT >= 29) {
                    // setForceShowIcon exists only from API 29, so older devices show the menu
                    // without icons.
                    popupMenu.setForceShowIcon(true)
                }
                popupMenu.show()
                // Attaching the listener after show() still catches every choice, because item
                // clicks arrive on later events.
                popupMenu.setOnMenuItemClickListener(FileMenuListener(fragment, 2))
            }
            2 -> fragment.backToMainOrFinish()
            3 -> {
                // The reload reports back through HideMoveLayoutCallback, which is built around
                // this fragment.
                fragment.viewModel.reload(HideMoveLayoutCallback(fragment))
            }
            4 -> {
                // Setting a ringtone needs the write-settings permission. Without it, a dialog
                // explains why, and RequestWriteSettingsCallback handles the user's answer.
                if (Settings.System.canWrite(fragment.requireContext())) {
                    // A false result is reported with its own toast rather than the success
                    // message.
                    val setRingtone = AppUtils.setRingtone(fragment.requireContext(), File(PlayAudioFragment.currentPath!!))
                    when {
                        setRingtone -> {
                            fragment.showToast(R.string.successful_ringtone_setting)
                        }
                        else -> {
                            fragment.showToast(R.string.the_file_does_not_support_setting_ringtones)
                        }
                    }
                } else {
                    val permissionDialog = PermissionDialog(
                        fragment.getString(R.string.to_continue_and_set_ringtone_allow_files_to_modify_system_settings),
                        RequestWriteSettingsCallback(fragment)
                    )
                    MathUtils.showDialog(permissionDialog, fragment)
                }
            }
            5 -> {
                // Shares a one-element list holding only the current file.
                ShareUtils.shareFiles(fragment.requireContext(), fragment.getString(R.string.share_file), listOf(File(PlayAudioFragment.currentPath!!)))
            }
            6 -> {
                CreateFileDialog(
                    fragment.requireContext(),
                    File(PlayAudioFragment.currentPath!!)
                ).show()
            }
            7 -> {
                MoveToTrashDialog(
                    1, fragment.requireContext(),
                    MoveTrashCallback(fragment)
                ).show()
            }
            8 -> {
                // list!! throws if pathList is null. The runtime type picks how "arg" is stored: a
                // String, an Int, or for anything else, such as the path list, a Serializable.
                val argument: Any = list!!
                val bundle = Bundle()
                if (argument is String) {
                    bundle.putString("arg", argument)
                } else if (argument is Int) {
                    bundle.putInt("arg", argument)
                } else {
                    bundle.putSerializable("arg", list)
                }
                navigateSafely(
                    NavHostFragment.findNavController(fragment),
                    R.id.action_playerAudioFragment_to_PlayListFragment,
                    bundle
                )
            }
            9 -> {
                // Each tap flips streamType: 2 sends play and becomes 3, and 3 becomes 2 and sends
                // pause. Any other value makes the tap do nothing. The ?. chain skips the command
                // when there is no connection or controller, but streamType still flips.
                when (PlayAudioFragment.streamType) {
                    2 -> {
                        PlayerConnection.instance?.mediaController?.transportControls?.play()
                        PlayAudioFragment.streamType = 3
                    }
                    3 -> {
                        PlayAudioFragment.streamType = 2
                        PlayerConnection.instance?.mediaController?.transportControls?.pause()
                    }
                }
            }
            else -> {
                // Cycles 0 to 1 to 2 and back to 0, setting a matching icon each time. Any value
                // other than 0 or 1, such as 5, resets to 0.
                when (PlayAudioFragment.loopMode) {
                    0 -> {
                        PlayAudioFragment.loopMode = 1
                        (fragment.binding as PlayAudioBinding).imgToggle.setImageResource(R.drawable.ic_audio_random)
                    }
                    1 -> {
                        PlayAudioFragment.loopMode = 2
                        (fragment.binding as PlayAudioBinding).imgToggle.setImageResource(R.drawable.ic_repeat_one)
                    }
                    else -> {
                        PlayAudioFragment.loopMode = 0
                        (fragment.binding as PlayAudioBinding).imgToggle.setImageResource(R.drawable.ic_repeat_audio)
                    }
                }
                // Saves the new mode under the key "loop_audio", so the choice is kept.
                fragment.sharePreference.putInt(PlayAudioFragment.loopMode, "loop_audio")
            }
        }
    }
}
