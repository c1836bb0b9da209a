package listener;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import app.player.PlayerConnection;

/**
 * Player transport buttons: 10 skips to the next track, 11 to the previous one. Nothing happens
 * while the session is not connected.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PlayerConnection instance = PlayerConnection.instance;
        if (instance == null || instance.mediaController == null) {
            return;
        }
        MediaControllerCompat.TransportControls transportControls = instance.mediaController.getTransportControls();
        if (action == 10) {
            transportControls.skipToNext();
        } else if (action == 11) {
            transportControls.skipToPrevious();
        }
    }
}
