package app.player;

import android.widget.SeekBar;
import android.widget.TextView;

import app.util.RuntimeHelpers;
import bindings.LayoutBinding;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;
import media.ModeDispatcher;
import file.util.FileUtils;
import mediacompat.MediaCompat;

/**
 * Keeps the elapsed-time label in step with the seek bar and seeks the session on user drags.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayAudioFragment fragment;

    public SeekBarListener(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RuntimeHelpers.checkNotNullParameter(seekBar, "seekBar");
        // binding must be non-null whenever the seek bar reports progress.
        LayoutBinding binding = fragment.binding;
        RuntimeHelpers.checkNotNull(binding);
        TextView currentTime = ((PlayAudioBinding) binding).tvCurrentTime;
        long position = progress;
        currentTime.setText(FileUtils.formatDuration(position));
        // Only user changes seek. Programmatic setProgress from the playback callback updates the
        // label without seeking back.
        if (fromUser) {
            ModeDispatcher companion = PlayerConnection.companion;
            PlayerConnection instance = PlayerConnection.instance;
            if (instance != null) {
                MediaCompat mediaController = instance.mediaController;
                if (mediaController != null) {
                    android.support.v4.media.session.n_2 transportControls = mediaController.getTransportControls();
                    if (transportControls != null) {
                        transportControls.d(position);
                    }
                }
            }
        }

    }

    /**
     * Touch start and end only check for null and do nothing else.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        RuntimeHelpers.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        RuntimeHelpers.checkNotNullParameter(seekBar, "seekBar");
    }
}
