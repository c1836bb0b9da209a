/*
 * Owns the single connection between the app and the background audio service. Building it creates
 * a MediaBrowserCompat and starts the connection. MediaBrowserConnectionCallback later fills in
 * mediaController and registers callbackHandler, which updates whatever fragment is in
 * fragmentRef. Static helpers push a path list to the service's session queue, and stopPlayback
 * stops only while playing or buffering.
 */
package app.player;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dorratix.filemanager.service.BackgroundAudioService;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;

import java.util.ArrayList;
import java.util.HashSet;

public final class PlayerConnection {

    /**
     * Volatile so that getInstance's unlocked read sees a fully constructed connection.
     */
    public static volatile PlayerConnection instance;

    /**
     * Null until the browser connects, and replaced on each connection. Every reader checks for
     * null.
     */
    public MediaControllerCompat mediaController;

    /**
     * Set by code outside this class. The callbacks read it to reach the screen and skip their UI
     * work when it is null.
     */
    public PlayAudioFragment fragmentRef;

    public final MutableLiveData<Long> liveData = new MutableLiveData<>();

    public MediaBrowserCompat mediaBrowser;

    public final ControllerCallbackHandler callbackHandler;

    public PlayerConnection(Application application) {
        ComponentName serviceComponent = new ComponentName(application, BackgroundAudioService.class);
        // The connection callback gets this object before the constructor finishes, so
        // callbackHandler is still null when the callback is created.
        MediaBrowserCompat browser = mediaBrowser = new MediaBrowserCompat(application, serviceComponent,
                new MediaBrowserConnectionCallback(this, application), null);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browser.connect();
        // This is created after connect(). The connection callback runs later, from the main
        // looper, so it finds it set.
        callbackHandler = new ControllerCallbackHandler(this);
    }

    /**
     * Creates the single connection on first use. The list is only checked for null.
     */
    public static PlayerConnection getInstance(Application application, ArrayList list) {
        if (list == null) {
            throw new NullPointerException("listPath");
        }
        PlayerConnection playerConnection;
        // Double-checked locking. When an instance already exists, the application passed in is
        // ignored.
        if ((playerConnection = instance) == null) {
            synchronized (PlayerConnection.class) {
                playerConnection = instance;
                if (playerConnection == null) {
                    playerConnection = new PlayerConnection(application);
                    instance = playerConnection;
                }
                return playerConnection;
            }
        }
        return playerConnection;
    }

	/**
	 * Turns each path into a queue item and hands the whole list to the service's static session.
	 */
	public static void updateQueue(ArrayList pathList) {
		ArrayList list = new ArrayList<>();
		// One builder is reused, so every item carries the same fixed title, subtitle and
		// description texts and only MEDIA_ID changes per path.
		MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        for (String path : (ArrayList<String>) pathList) {
            builder.putString("android.media.metadata.MEDIA_ID", path);
            builder.putString("android.media.metadata.DISPLAY_TITLE", "title");
            builder.putString("android.media.metadata.DISPLAY_SUBTITLE", "artist");
            builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", "description");
            MediaMetadataCompat metadata = builder.build();

            // The id is the item's position in the list, so duplicate paths still get distinct
            // ids. For example, [a, b, a] gives ids 0, 1, 2.
            list.add(new MediaSessionCompat.QueueItem(metadata.getDescription(), list.size()));
        }

        // If the service has no session yet, the queue is built and then dropped.
        MediaSessionCompat mediaSession = BackgroundAudioService.mediaSession;
        if (mediaSession != null) {
            HashSet ids = new HashSet<>();
            for (MediaSessionCompat.QueueItem item : (ArrayList<MediaSessionCompat.QueueItem>) list) {
                if (item == null) {
                    throw new IllegalArgumentException("queue shouldn't have null items");
                }
                if (ids.contains(item.getQueueId())) {
                    Log.e("MediaSessionCompat", "Found duplicate queue id: " + item.getQueueId(),
                            new IllegalArgumentException("id of each queue item should be unique"));
                }
                ids.add(item.getQueueId());
            }
            mediaSession.setQueue(list);
        }
	}

    // Stops playback when the current state is playing (3) or buffering (6).
    public final void stopPlayback() {
        MediaControllerCompat controller = mediaController;
        boolean playing = true;
        if (controller != null) {
            PlaybackStateCompat playbackState = controller.getPlaybackState();
            if (playbackState != null) {
                int stateCode = playbackState.getState();
                // For example, state 2 (paused) leaves playing false, so nothing is sent.
                if (stateCode != 6 && stateCode != 3) {
                    playing = false;
                }
            } else {
                playing = false;
            }
        } else {
            playing = false;
        }

        // This only ever stops. Any other state, or a missing controller or state, does nothing.
        if (playing) {
            MediaControllerCompat current = mediaController;
            if (current != null) {
                MediaControllerCompat.TransportControls transportControls = current.getTransportControls();
                if (transportControls != null) {
                    transportControls.stop();
                }
            }
        }

    }
}
