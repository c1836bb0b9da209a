/*
 * Forwards MediaPlayer video size changes, with the new width and height, to a handler on the
 * stored view.
 */
package app.capture;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.v9_2;
import com.inmobi.media.y7_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int opcode;
    public final View view;

    public VideoSizeListener(View view, int i) {
        this.opcode = i;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        // Opcode 0 needs the view to be a v9_2 and any other opcode a y7_2; a view of another
        // class makes the cast throw ClassCastException.
        switch (this.opcode) {
            case 0:
                v9_2.c((v9_2) this.view, mediaPlayer, i, i2);
                return;
            default:
                y7_2.a((y7_2) this.view, mediaPlayer, i, i2);
                return;
        }
    }
}
