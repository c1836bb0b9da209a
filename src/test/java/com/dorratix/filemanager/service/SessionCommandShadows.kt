package com.dorratix.filemanager.service

import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController

/*
 * Robolectric's media sessions drop what a controller sends, so a command from the player screen,
 * the notification or a media button never reaches the session, and a controller reads no queue.
 * These shadows carry a command there the way the system does: to the framework callback of
 * BackgroundAudioService's session, on the main thread, after the sender returns; and they read
 * the queue the session last set.
 */
private fun impl(): Any? {
    val session = BackgroundAudioService.mediaSession ?: return null
    return session.javaClass.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
}

private fun deliver(command: (MediaSession.Callback) -> Unit) {
    val impl = impl() ?: return
    val getCallback = impl.javaClass.getMethod("getCallback").apply { isAccessible = true }
    val compat = getCallback.invoke(impl) ?: return
    val fwk = compat.javaClass.superclass.getDeclaredField("mCallbackFwk").apply { isAccessible = true }
        .get(compat) as MediaSession.Callback
    Handler(Looper.getMainLooper()).post { command(fwk) }
}

@Implements(MediaController.TransportControls::class)
class ShadowSessionTransportControls {
    @Implementation fun play() = deliver { it.onPlay() }
    @Implementation fun pause() = deliver { it.onPause() }
    @Implementation fun stop() = deliver { it.onStop() }
    @Implementation fun seekTo(pos: Long) = deliver { it.onSeekTo(pos) }
    @Implementation fun skipToNext() = deliver { it.onSkipToNext() }
    @Implementation fun skipToPrevious() = deliver { it.onSkipToPrevious() }
    @Implementation fun playFromUri(uri: Uri, extras: Bundle?) = deliver { it.onPlayFromUri(uri, extras) }
}

@Implements(MediaController::class)
class ShadowSessionController : ShadowMediaController() {
    @Implementation
    fun dispatchMediaButtonEvent(keyEvent: KeyEvent): Boolean {
        deliver { it.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)) }
        return true
    }

    @Implementation
    fun getQueue(): List<MediaSession.QueueItem>? {
        val impl = impl() ?: return null
        var type: Class<*>? = impl.javaClass
        while (type != null && type.declaredFields.none { it.name == "mQueue" }) type = type.superclass
        val queue = type?.getDeclaredField("mQueue")?.apply { isAccessible = true }?.get(impl) as List<*>? ?: return null
        return queue.map { (it as MediaSessionCompat.QueueItem).queueItem as MediaSession.QueueItem }
    }
}
