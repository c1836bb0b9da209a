/*
 * Completes the link to the background audio service once the media browser connects. It builds a
 * MediaControllerCompat from the session token, stores it on PlayerConnection and registers
 * ControllerCallbackHandler for state updates. If a player fragment is attached, it also installs
 * a controller on the activity, starts playback through the fragment and pushes the static path
 * list to the session queue.
 */
package app.player;

import android.app.Activity;
import android.app.Application;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;

import java.util.ArrayList;

public final class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final PlayerConnection playerHolder;

    public final Application application;

    public MediaBrowserConnectionCallback(PlayerConnection playerHolder,
                                          Application application) {
        this.playerHolder = playerHolder;
        this.application = application;
    }

    @Override
    public final void onConnected() {
        PlayerConnection playerHolder = this.playerHolder;
        Application application = this.application;
        // mediaBrowser is assigned in the PlayerConnection constructor before connect(), so it is
        // set by the time this callback runs. If it is null, a Kotlin uninitialized-property
        // exception is thrown.
        MediaBrowserCompat mediaBrowser = playerHolder.mediaBrowser;
        MediaController controller = null;
        if (mediaBrowser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowserCompat");
            throw null;
        }
        MediaSessionCompat.Token token = mediaBrowser.getSessionToken();
        // Each connection replaces the stored controller, so a reconnect gets a controller for the
        // new token.
        playerHolder.mediaController = new MediaControllerCompat(application, token);
        MediaControllerCompat mediaController = this.playerHolder.mediaController;
        Intrinsics.checkNotNull(mediaController);
        // callbackHandler is assigned right after connect() in the constructor. A null handler
        // here throws instead of registering.
        ControllerCallbackHandler callback = this.playerHolder.callbackHandler;
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        // A repeat registration only logs a warning and does not bind a new handler. The callback
        // runs on this thread's Looper.
        mediaController.registerCallback(callback);
        // Without an attached fragment only the controller is set up. The activity, playback and
        // queue steps are skipped.
        PlayAudioFragment fragmentRef = this.playerHolder.fragmentRef;
        if (fragmentRef != null) {
            Activity activity = ((PlayAudioFragment) fragmentRef).requireActivity();
            PlayerConnection instance = PlayerConnection.instance;
            MediaControllerCompat currentController;
            if (instance != null) {
                currentController = instance.mediaController;
            } else {
                currentController = null;
            }
            // The tag uses the singleton's controller, which is the same object as above when
            // playerHolder is the singleton.
            activity.getWindow().getDecorView().setTag(R.id.media_controller_compat_view_tag, currentController);
            if (currentController != null) {
                // Unwraps the compat token into a framework MediaSession.Token. With no
                // controller, setMediaController receives null.
                MediaSession.Token frameworkToken = (MediaSession.Token) currentController.getSessionToken().getToken();
                controller = new MediaController(activity, frameworkToken);
            }
            activity.setMediaController(controller);
            ((PlayAudioFragment) fragmentRef).playAudioInService();
            if (PlayerConnection.instance != null) {
                // pathList must be non-null here, or checkNotNull throws after playback has
                // already been started.
                ArrayList pathList = PlayAudioFragment.pathList;
                Intrinsics.checkNotNull(pathList);
                PlayerConnection.updateQueue(pathList);
            }
        }
    }
}
