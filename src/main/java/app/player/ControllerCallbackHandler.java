/*
 * Keeps the audio player screen in step with the media session. It reacts to each playback-state
 * change by updating the PlayAudioFragment held in PlayerConnection.fragmentRef and the static
 * playback fields on PlayAudioFragment. Every branch reads the fragment fresh and does nothing
 * when it is null, so callbacks that arrive while no screen is attached are dropped. The switch
 * handles the state itself. A separate check afterwards moves the seekbar to the reported
 * position.
 */
package app.player;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;

import app.filemanager.util.FileUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;
import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Registered on the MediaControllerCompat in MediaBrowserConnectionCallback.onConnected, so its
 * methods run on the Looper of the thread that registered it.
 */
public final class ControllerCallbackHandler extends MediaControllerCompat.Callback {

    /**
     * Read on every callback rather than cached, so a fragment attached or cleared after
     * registration is picked up on the next state change.
     */
    public final PlayerConnection playerHolder;

    public ControllerCallbackHandler(PlayerConnection playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The codes are the PlaybackStateCompat constants: 1 stopped, 2 paused, 3 playing, 9
        // skipping to previous, 10 skipping to next. Any other state, such as buffering (6),
        // leaves the screen unchanged and only reaches the seek check below.
        switch (state.getState()) {
            case 1: {
                PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    // Stop clears the path before it is published, so observers of
                    // currentPathHolder receive null. Pause (case 2) publishes the path unchanged
                    // instead.
                    PlayAudioFragment.currentPath = null;
                    PlayAudioFragment.streamType = 2;
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                    binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgThumbnail.animate().cancel();
                    PlayAudioFragment.currentPathHolder.setValue(PlayAudioFragment.currentPath);
                    fragment.onPlaybackStopped();
                }
                break;
            }
            case 2: {
                PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    PlayAudioFragment.streamType = 2;
                    ViewBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                    binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgThumbnail.animate().cancel();
                    PlayAudioFragment.currentPathHolder.setValue(PlayAudioFragment.currentPath);
                }
                break;
            }
            // Playing: the play button state depends on the current file, then rotation and the
            // time seekbar are started.
            case 3: {
                PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    String path = PlayAudioFragment.currentPath;
                    // With no current path the button and seekbar are left as they were, but
                    // streamType, rotation and the seekbar setup below still run.
                    if (path != null) {
                        // A zero length marks the file as unplayable; File.length also returns 0
                        // for a file that does not exist. The button then shows play, is dimmed,
                        // the seekbar is disabled and a message is shown. Playback state is still
                        // set to 3 afterwards.
                        if (new File(path).length() == 0L) {
                            ViewBinding binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                            binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ImageView imgPlay = ((PlayAudioBinding) binding).imgPlay;
                            Intrinsics.checkNotNullExpressionValue(imgPlay, "binding.imgPlay");
                            FileUtilsKt.setViewEnabledAlpha(imgPlay, false);
                            binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ((PlayAudioBinding) binding).seekbar.setEnabled(false);
                            String message = fragment.getString(R.string.we_can_t_play_this_file);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.we_can_t_play_this_file)");
                            fragment.showMessage(message);
                        } else {
                            ViewBinding binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_pause);
                            binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ImageView imgPlay = ((PlayAudioBinding) binding).imgPlay;
                            Intrinsics.checkNotNullExpressionValue(imgPlay, "binding.imgPlay");
                            FileUtilsKt.setViewEnabledAlpha(imgPlay, true);
                            binding = fragment.getBinding();
                            Intrinsics.checkNotNull(binding);
                            ((PlayAudioBinding) binding).seekbar.setEnabled(true);
                        }
                    }

                    PlayAudioFragment.streamType = 3;
                    // run() is called directly, so the first rotation step happens synchronously
                    // on this thread instead of being posted.
                    new ThumbnailRotateRunnable(fragment).run();
                    fragment.initTimeSeekbar();
                    PlayAudioFragment.currentPathHolder.setValue(PlayAudioFragment.currentPath);
                }
                break;
            }
            case 9: {
                PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    // Skipping takes the new path from the fragment, stores it as the static
                    // current path and publishes it, then refreshes the screen before asking for
                    // playback.
                    String path = PlayAudioFragment.currentPath = fragment.getCurrentPathItem();
                    PlayAudioFragment.currentPathHolder.setValue(path);
                    fragment.updateUi();
                    // Goes through the static singleton rather than playerHolder. If the instance,
                    // controller or transport controls are null, play is simply not requested.
                    PlayerConnection instance = PlayerConnection.instance;
                    if (instance != null) {
                        MediaControllerCompat mediaController = instance.mediaController;
                        if (mediaController != null) {
                            MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
                            if (transportControls != null) {
                                transportControls.play();
                            }
                        }
                    }
                    PlayAudioFragment.streamType = 3;
                }
                break;
            }
            case 10: {
                PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    String path = PlayAudioFragment.currentPath = fragment.getCurrentPathItem();
                    PlayAudioFragment.currentPathHolder.setValue(path);
                    fragment.updateUi();
                    PlayerConnection instance = PlayerConnection.instance;
                    if (instance != null) {
                        MediaControllerCompat mediaController = instance.mediaController;
                        if (mediaController != null) {
                            MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
                            if (transportControls != null) {
                                transportControls.play();
                            }
                        }
                    }
                    PlayAudioFragment.streamType = 3;
                    // Unlike the skip-to-previous case, skipping forward also posts
                    // "reload_play_list" on the default EventBus so subscribers reload the list.
                    EventBus.getDefault().post("reload_play_list");
                }
                break;
            }
        }

        // 256 is ACTION_SEEK_TO. It is compared with ==, so the seekbar moves only when that is
        // the only action in the mask, for example 256 but not 256|512.
        if (state.getActions() == 256L) {
            PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
            if (fragmentRef != null) {
                // The position is in milliseconds and is used directly as seekbar progress, e.g.
                // 90000 ms gives progress 90000. This call fires SeekBarListener with fromUser
                // false, so no seek is sent back.
                int position = (int) state.getPosition();
                ViewBinding binding = ((PlayAudioFragment) fragmentRef).getBinding();
                Intrinsics.checkNotNull(binding);
                ((PlayAudioBinding) binding).seekbar.setProgress(position);
            }
        }

    }
}
