package app.player;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;

/**
 * Turns the cover like a disc while the player is playing (streamType 3): one turn each 10 s, for up
 * to 100 turns. The stop and pause states cancel the animation.
 */
public final class ThumbnailRotateRunnable implements Runnable {
    public final PlayAudioFragment fragment;

    public ThumbnailRotateRunnable(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null || PlayAudioFragment.streamType != 3) {
            return;
        }
        View thumbnail = fragment.getBinding().imgThumbnail;
        thumbnail.animate().cancel();
        thumbnail.animate().rotationBy(360f * 100).setDuration(10000L * 100)
                .setInterpolator(new LinearInterpolator());
    }
}
