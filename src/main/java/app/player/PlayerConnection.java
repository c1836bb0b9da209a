package app.player;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.p;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.x_2;
import android.util.Log;

import androidx.lifecycle.d0_2;

import app.sort.StringBuilderFactory;
import com.dorratix.filemanager.service.BackgroundAudioService;
import media.ModeDispatcher;
import mediacompat.MediaCompat;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Connects to BackgroundAudioService through a media browser and holds the controller the
 * callbacks create.
 */
public final class PlayerConnection {

    /**
     * Shared static reference. Every reader in these files null-checks it before use.
     */
    public static volatile PlayerConnection instance;

    public static final ModeDispatcher companion = new ModeDispatcher(25, 0);

    public MediaCompat mediaController;

    public FragmentRef fragmentRef;

    public final d0_2 liveData = new d0_2();

    public android.support.v4.media.l_2 mediaBrowser;

    public final ControllerCallbackHandler callbackHandler;

    public PlayerConnection(Application application) {
        ComponentName serviceComponent = new ComponentName(application, BackgroundAudioService.class);
        // The browser is stored before connect() because the connection callback reads
        // mediaBrowser from this object.
        android.support.v4.media.l_2 browser = mediaBrowser = new android.support.v4.media.l_2(application, serviceComponent,
                new MediaBrowserConnectionCallback(this, application));
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browser.a.b.connect();
        // This is created after connect(). A connection callback that ran before this line would
        // find it null and throw.
        callbackHandler = new ControllerCallbackHandler(this);
    }

	public static void updateQueue(ArrayList pathList) {
		ArrayList list = new ArrayList<>();
		// One builder is reused for every path. Only MEDIA_ID varies, and the other three keys
		// always hold the literal strings "title", "artist" and "description".
		p builder = new p(0);

        for (String path : (ArrayList<String>) pathList) {
            builder.t("android.media.metadata.MEDIA_ID", path);
            builder.t("android.media.metadata.DISPLAY_TITLE", "title");
            builder.t("android.media.metadata.DISPLAY_SUBTITLE", "artist");
            builder.t("android.media.metadata.DISPLAY_DESCRIPTION", "description");
            MediaMetadataCompat metadata = new MediaMetadataCompat((Bundle) builder.b);

            // indexOf returns the first match, so duplicate paths share an id. For example, [a, b,
            // a] gives ids 0, 1, 0, and the check below logs the duplicate but still sends the
            // queue.
            list.add(new MediaSessionCompat.QueueItem(null, metadata.b(), pathList.indexOf(path)));
        }

        MediaCompat mediaSession = BackgroundAudioService.mediaSession;
        // With no service session, the built list is discarded.
        if (mediaSession != null) {
            HashSet ids = new HashSet<>();
            for (MediaSessionCompat.QueueItem item : (ArrayList<MediaSessionCompat.QueueItem>) list) {
                if (item == null) {
                    throw new IllegalArgumentException("queue shouldn't have null items");
                }
                if (ids.contains(item.b)) {
                    Log.e("MediaSessionCompat", StringBuilderFactory.create("Found duplicate queue id: ").append(item.b).toString(),
                            new IllegalArgumentException("id of each queue item should be unique"));
                }
                ids.add(item.b);
            }
            ((x_2) mediaSession.impl).c(list);
        }
	}

    // Pauses playback when the current state is playing (3) or buffering (6).
    public final void togglePlayback() {
        MediaCompat controller = mediaController;
        boolean playing = true;
        if (controller != null) {
            PlaybackStateCompat playbackState = controller.getPlaybackState();
            if (playbackState != null) {
                int stateCode = playbackState.a;
                if (stateCode != 6 && stateCode != 3) {
                    playing = false;
                }
            } else {
                playing = false;
            }
        } else {
            playing = false;
        }

        // This only ever pauses. Any other state, or a missing controller or state, does nothing.
        if (playing) {
            MediaCompat current = mediaController;
            if (current != null) {
                android.support.v4.media.session.n_2 transportControls = current.getTransportControls();
                if (transportControls != null) {
                    transportControls.g();
                }
            }
        }

    }
}
