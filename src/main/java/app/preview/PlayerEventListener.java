package app.preview;

import com.filemanager.systemfile.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import player.PlayerMediaItem;
import player.PlaybackParams;
import player.PlaybackError;
import player.PlayerEvents;
import player.VideoSizeInfo;
import player.PlaybackStateInfo;
import player.PlayerCommands;
import player.PlayerListener;
import player.PlayerPosition;

import java.util.List;

import databinding.PreviewVideoBinding;

import trackselection.TrackSelectionSet;

import mediainfo.MediaMetadataInfo;

import source.TrackGroupSet;

import support.RuntimeIntrinsics;

/**
 * Only onPlayingStateChanged and onPlayerError act. Every other callback is empty.
 */
public final class PlayerEventListener implements PlayerListener {

    public final PreviewVideoFragment fragment;

    @Override
    public final void onPlayingStateChanged(int playbackState, boolean playWhenReady) {
        // The icon changes only when playbackState is 3. Any other state leaves it unchanged,
        // whatever playWhenReady is.
        if (playbackState == 3) {
            if (playWhenReady) {
                // The cast needs the fragment's binding to be a PreviewVideoBinding. A true
                // playWhenReady shows the pause icon and a false one shows the play icon.
                PreviewVideoBinding binding = (PreviewVideoBinding) fragment.binding;
                RuntimeIntrinsics.checkNotNull(binding);
                binding.playPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                PreviewVideoBinding binding = (PreviewVideoBinding) fragment.binding;
                RuntimeIntrinsics.checkNotNull(binding);
                binding.playPauseButton.setImageResource(R.drawable.ic_play);
            }
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        RuntimeIntrinsics.checkNotNullParameter(error, "error");
        PreviewVideoFragment previewVideoFragment = fragment;
        String string = previewVideoFragment.getString(R.string.we_can_t_play_this_file);
        RuntimeIntrinsics.checkNotNullExpressionValue(string, "getString(R.string.we_can_t_play_this_file)");
        previewVideoFragment.showMessage(string);
        // This is the only place the listener sets playbackFailed.
        fragment.playbackFailed = true;
    }

    public PlayerEventListener(final PreviewVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRepeatShuffleChanged(int repeatMode, boolean shuffleModeEnabled) {}

    @Override
    public final void onTrackSelectionsChanged(TrackSelectionSet trackSelections) {}

    @Override
    public final void onEvents(PlayerEvents events) {}

    @Override
    public final void onMediaItemTransition(PlayerMediaItem mediaItem, int reason) {}

    /**
     * onPlaybackError and onPlayerErrorChanged do nothing. Errors that arrive only through them
     * neither show a message nor set playbackFailed.
     */
    @Override
    public final void onPlaybackError(PlaybackError error) {}

    @Override
    public final void onPlaybackStateChanged(int playbackState) {}

    @Override
    public final void onPlayerErrorChanged(ExoPlaybackException error) {}

    @Override
    public final void onPositionDiscontinuity(int reason, PlayerPosition oldPosition, PlayerPosition newPosition) {}

    @Override
    public final void onSeekProcessed() {}

    @Override
    public final void onPlaybackParametersChanged(PlaybackParams playbackParameters) {}

    @Override
    public final void onPlayWhenReadyToggled(boolean playWhenReady) {}

    @Override
    public final void onStateChanged(int state) {}

    @Override
    public final void onSecondaryStateChanged(int state) {}

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public final void onMetadata(Metadata metadata) {}

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {}

    @Override
    public final void onMediaMetadataChanged(MediaMetadataInfo mediaMetadata) {}

    @Override
    public final void onTimelineChanged(int timelineChangeReason) {}

    @Override
    public final void onRenderedFirstFrame() {}

    @Override
    public final void onPlayerReset() {}

    @Override
    public final void onLoadingChanged(boolean isLoading) {}

    @Override
    public final void onCues(List cues) {}

    @Override
    public final void onPlaybackStateInfoChanged(PlaybackStateInfo playbackState) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands commands) {}

    @Override
    public final void onTrackGroupsChanged(TrackGroupSet trackGroups) {}

    @Override
    public final void onVideoSizeChanged(VideoSizeInfo videoSize) {}

    @Override
    public final void onIsLoadingChanged(boolean loading) {}

    @Override
    public final void onSeekFinished() {}
}
