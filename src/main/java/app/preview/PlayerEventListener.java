/*
 * Player listener that keeps the preview fragment's play/pause icon in step with playback and
 * reports playback errors to the fragment.
 */
package app.preview;

import com.filemanager.systemfile.R;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import databinding.PreviewVideoBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onPlayerStateChanged and onPlayerError act. Every other callback keeps the listener's
 * empty default.
 */
public final class PlayerEventListener implements Player.Listener {

    public final PreviewVideoFragment fragment;

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only state 3 (Player.STATE_READY) updates the icon; the idle, buffering and ended states
        // leave it as it was.
        if (playbackState == 3) {
            // While playing, the button shows the pause icon, and while paused it shows the play
            // icon, so it always offers the opposite action.
            if (playWhenReady) {
                PreviewVideoBinding binding = fragment.getBinding();
                // Throws when the fragment has no binding.
                Intrinsics.checkNotNull(binding);
                binding.playPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                PreviewVideoBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                binding.playPauseButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PreviewVideoFragment previewVideoFragment = fragment;
        String string = previewVideoFragment.getString(R.string.we_can_t_play_this_file);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.we_can_t_play_this_file)");
        // The message is shown before the failure flag is set, and both happen on every error,
        // repeats included.
        previewVideoFragment.showMessage(string);
        fragment.setPlaybackFailed(true);
    }

    public PlayerEventListener(final PreviewVideoFragment fragment) {
        this.fragment = fragment;
    }
}
