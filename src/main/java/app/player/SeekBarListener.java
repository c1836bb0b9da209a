/*
 * Ties the player's seekbar to playback: every progress change rewrites the current-time label,
 * and only changes made by the user are sent to the media controller as a seek.
 */
package app.player;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;
import file.util.FileUtils;
import android.support.v4.media.session.MediaControllerCompat;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayAudioFragment fragment;

    public SeekBarListener(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        TextView currentTime = ((PlayAudioBinding) binding).tvCurrentTime;
        // Progress is taken as milliseconds both for the label and for seekTo, matching the
        // position that ControllerCallbackHandler writes into the bar.
        long position = progress;
        currentTime.setText(FileUtils.INSTANCE.formatDuration(position));
        // Programmatic updates come with fromUser false, so moving the bar from playback state
        // does not send a seek back and start a loop.
        if (fromUser) {
            PlayerConnection instance = PlayerConnection.instance;
            // If the singleton, its controller or its transport controls are missing, the label
            // still updates but no seek happens.
            if (instance != null) {
                MediaControllerCompat mediaController = instance.mediaController;
                if (mediaController != null) {
                    MediaControllerCompat.TransportControls transportControls = mediaController.getTransportControls();
                    if (transportControls != null) {
                        transportControls.seekTo(position);
                    }
                }
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
