package app.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;

import app.filemanager.util.FileUtils;
import app.util.RuntimeHelpers;
import bindings.LayoutBinding;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;
import media.ModeDispatcher;
import events.EventHub;
import mediacompat.MediaCompat;
import playback.PlaybackController;

import java.io.File;

/**
 * Maps session playback states onto the audio fragment's views and static playback fields. Every
 * branch does nothing while fragmentRef is null.
 */
public final class ControllerCallbackHandler implements IBinder.DeathRecipient {

    public android.support.v4.media.session.g_2 handler;
    public android.support.v4.media.session.j_2 controllerCallback;

    public final PlayerConnection playerHolder;

	public final android.support.v4.media.session.f mediaCallbackProxy;

    public ControllerCallbackHandler(PlayerConnection playerHolder) {
        this.playerHolder = playerHolder;
        mediaCallbackProxy = new android.support.v4.media.session.f(this);
    }

    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        RuntimeHelpers.checkNotNullParameter(state, "state");
        // Only codes 1, 2, 3, 9 and 10 are handled. Any other code skips straight to the seek-bar
        // check below.
        switch (state.a) {
            // Code 1 clears currentPath before passing it on, so the holder receives null. The
            // fragment's stop handling runs last.
            case 1: {
                FragmentRef fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    PlayAudioFragment.currentPath = null;
                    PlayAudioFragment.streamType = 2;
                    LayoutBinding binding = fragment.binding;
                    RuntimeHelpers.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                    binding = fragment.binding;
                    RuntimeHelpers.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgThumbnail.animate().cancel();
                    PlayAudioFragment.currentPathHolder.h(PlayAudioFragment.currentPath);
                    fragment.onPlaybackStopped();
                }
                break;
            }
            // Code 2 resets the play icon and stops the thumbnail animation, but it keeps
            // currentPath.
            case 2: {
                FragmentRef fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    BaseFragment fragment = (PlayAudioFragment) fragmentRef;
                    PlayAudioFragment.streamType = 2;
                    LayoutBinding binding = fragment.binding;
                    RuntimeHelpers.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                    binding = fragment.binding;
                    RuntimeHelpers.checkNotNull(binding);
                    ((PlayAudioBinding) binding).imgThumbnail.animate().cancel();
                    PlayAudioFragment.currentPathHolder.h(PlayAudioFragment.currentPath);
                }
                break;
            }
            // Code 3 sets streamType to 3 and re-initialises the seek bar even when currentPath is
            // null. Only the file-size check needs a path.
            case 3: {
                FragmentRef fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    String path = PlayAudioFragment.currentPath;
                    if (path != null) {
                        PlaybackController playbackController = fragment.playbackController;
                        if (playbackController != null) {
                            playbackController.setState(3);
                        }
                        // File.length() also returns 0 for a missing file. An empty or absent file
                        // disables the play button and the seek bar and shows a message. Any other
                        // file enables them.
                        if (new File(path).length() == 0L) {
                            LayoutBinding binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_play);
                            binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ImageView imgPlay = ((PlayAudioBinding) binding).imgPlay;
                            RuntimeHelpers.checkNotNullExpressionValue(imgPlay, "binding.imgPlay");
                            FileUtils.setViewEnabledAlpha(imgPlay, false);
                            binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ((PlayAudioBinding) binding).seekBar.setEnabled(false);
                            String message = fragment.getString(R.string.we_can_t_play_this_file);
                            RuntimeHelpers.checkNotNullExpressionValue(message, "getString(R.string.we_can_t_play_this_file)");
                            fragment.showMessage(message);
                        } else {
                            LayoutBinding binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ((PlayAudioBinding) binding).imgPlay.setImageResource(R.drawable.ic_pause);
                            binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ImageView imgPlay = ((PlayAudioBinding) binding).imgPlay;
                            RuntimeHelpers.checkNotNullExpressionValue(imgPlay, "binding.imgPlay");
                            FileUtils.setViewEnabledAlpha(imgPlay, true);
                            binding = fragment.binding;
                            RuntimeHelpers.checkNotNull(binding);
                            ((PlayAudioBinding) binding).seekBar.setEnabled(true);
                        }
                    }

                    PlayAudioFragment.streamType = 3;
                    new androidx.activity.e_2(fragment, 28).run();
                    fragment.initTimeSeekbar();
                    PlayAudioFragment.currentPathHolder.h(PlayAudioFragment.currentPath);
                }
                break;
            }
            // Codes 9 and 10 run the same steps: they take the path from the fragment, refresh the
            // UI, send a transport command and set streamType to 3. Only 10 also posts
            // "reload_play_list".
            case 9: {
                FragmentRef fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    // The chained assignment updates the static field and the local together, so
                    // the holder and updateUi see the same path.
                    String path = PlayAudioFragment.currentPath = fragment.getCurrentPathItem();
                    PlayAudioFragment.currentPathHolder.h(path);
                    fragment.updateUi();
                    ModeDispatcher companion = PlayerConnection.companion;
                    PlayerConnection instance = PlayerConnection.instance;
                    if (instance != null) {
                        MediaCompat mediaController = instance.mediaController;
                        if (mediaController != null) {
                            android.support.v4.media.session.n_2 transportControls = mediaController.getTransportControls();
                            if (transportControls != null) {
                                transportControls.b();
                            }
                        }
                    }
                    PlayAudioFragment.streamType = 3;
                }
                break;
            }
            case 10: {
                FragmentRef fragmentRef = this.playerHolder.fragmentRef;
                if (fragmentRef != null) {
                    PlayAudioFragment fragment = (PlayAudioFragment) fragmentRef;
                    String path = PlayAudioFragment.currentPath = fragment.getCurrentPathItem();
                    PlayAudioFragment.currentPathHolder.h(path);
                    fragment.updateUi();
                    ModeDispatcher companion = PlayerConnection.companion;
                    PlayerConnection instance = PlayerConnection.instance;
                    if (instance != null) {
                        MediaCompat mediaController = instance.mediaController;
                        if (mediaController != null) {
                            android.support.v4.media.session.n_2 transportControls = mediaController.getTransportControls();
                            if (transportControls != null) {
                                transportControls.b();
                            }
                        }
                    }
                    PlayAudioFragment.streamType = 3;
                    EventHub.getInstance().post("reload_play_list");
                }
                break;
            }
        }

        // This runs after the switch, whatever the code was. The seek bar moves only when this
        // value equals exactly 256.
        if (state.e == 256L) {
            FragmentRef fragmentRef = this.playerHolder.fragmentRef;
            if (fragmentRef != null) {
                // The seek bar takes an int, so the long is narrowed. Anything above
                // Integer.MAX_VALUE wraps.
                int position = (int) state.b;
                LayoutBinding binding = ((PlayAudioFragment) fragmentRef).binding;
                RuntimeHelpers.checkNotNull(binding);
                ((PlayAudioBinding) binding).seekBar.setProgress(position);
            }
        }

    }

	/**
	 * Until the connection callback sets handler, messages are dropped without any error.
	 */
	public final void postToHandler(int what, Object obj, Bundle data) {
		Handler handler = this.handler;
		if (handler != null) {
			Message message = handler.obtainMessage(what, obj);
			message.setData(data);
			message.sendToTarget();
		}
	}

    /**
     * Posts message 8 with no object and no data.
     */
    public final void onSessionDestroyed() {
		postToHandler(8, null, null);
    }

	/**
	 * Death is routed through the handler, so it is handled on the handler's looper and not on the
	 * calling thread.
	 */
	@Override
	public final void binderDied() {
		onSessionDestroyed();
	}
}
