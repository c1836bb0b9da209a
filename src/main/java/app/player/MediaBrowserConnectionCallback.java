package app.player;

import android.app.Activity;
import android.app.Application;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import app.util.RuntimeHelpers;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import media.ModeDispatcher;
import mediacompat.MediaCompat;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In a(), builds a controller from the browser's session token, registers callbackHandler on it
 * once, and then sets up the fragment's activity.
 */
public final class MediaBrowserConnectionCallback extends android.support.v4.media.c_2 {
    public final PlayerConnection playerHolder;

    public final Application application;

    public MediaBrowserConnectionCallback(PlayerConnection playerHolder,
                                          Application application) {
        this.playerHolder = playerHolder;
        this.application = application;
    }

    @Override
    public final void a() {
        PlayerConnection playerHolder = this.playerHolder;
        Application application = this.application;
        android.support.v4.media.l_2 mediaBrowser = playerHolder.mediaBrowser;
        MediaController controller = null;
        // mediaBrowser is assigned in the PlayerConnection constructor before connect(). If it is
        // null, the error names mediaBrowserCompat.
        if (mediaBrowser == null) {
            RuntimeHelpers.throwUninitializedPropertyAccessException("mediaBrowserCompat");
            throw null;
        }
        android.support.v4.media.d_2 browserImpl = mediaBrowser.a;
        // The token is cached on first use and reused after that. A null framework token leaves it
        // null.
        if (browserImpl.h == null) {
            MediaSession.Token sessionToken = browserImpl.b.getSessionToken();
            browserImpl.h = sessionToken != null ? new MediaSessionCompat.Token(sessionToken, null) : null;
        }
        MediaSessionCompat.Token token = browserImpl.h;
        // Every run replaces the controller with a new one.
        playerHolder.mediaController = new MediaCompat(application, token);
        MediaCompat mediaController = this.playerHolder.mediaController;
        RuntimeHelpers.checkNotNull(mediaController);
        ControllerCallbackHandler callback = this.playerHolder.callbackHandler;
        // callbackHandler is assigned only after connect() in the PlayerConnection constructor. If
        // this runs before that assignment, it throws here.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        // putIfAbsent makes registration idempotent. A repeat only logs a warning and does not
        // bind a new handler.
        if (((ConcurrentHashMap) mediaController.callbacks).putIfAbsent(callback, Boolean.TRUE) != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered");
        } else {
            // A no-argument Handler uses the current thread's Looper, so this must run on a thread
            // that has one.
            Handler handler = new Handler();
            Looper looper = handler.getLooper();
            (callback.handler = new android.support.v4.media.session.g_2(callback, looper)).a = true;
            ((android.support.v4.media.session.i_2) mediaController.impl).z(callback, handler);
        }
        FragmentRef fragmentRef = this.playerHolder.fragmentRef;
        if (fragmentRef != null) {
            Activity activity = ((PlayAudioFragment) fragmentRef).requireActivity();
            ModeDispatcher companion = PlayerConnection.companion;
            // The decor view tag and the activity controller come from the static instance, not
            // playerHolder. If instance is null, both are cleared.
            PlayerConnection instance = PlayerConnection.instance;
            MediaCompat currentController;
            if (instance != null) {
                currentController = instance.mediaController;
            } else {
                currentController = null;
            }
            activity.getWindow().getDecorView().setTag(R.id.media_controller_compat_view_tag, currentController);
            if (currentController != null) {
                MediaSession.Token frameworkToken = (MediaSession.Token) currentController.getSessionToken().b;
                controller = new MediaController(activity, frameworkToken);
            }
            activity.setMediaController(controller);
            PlayAudioFragment.playAudioInService();
            // The queue is pushed only when the static instance exists, and pathList must then be
            // non-null.
            if (PlayerConnection.instance != null) {
                ArrayList pathList = PlayAudioFragment.pathList;
                RuntimeHelpers.checkNotNull(pathList);
                PlayerConnection.updateQueue(pathList);
            }
        }
    }
}
