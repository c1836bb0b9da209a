/*
 * Tests BackgroundAudioService's session callback, its track-change logic on completion and its
 * notification buttons. The playlist, the current position and the loop mode live in static fields
 * on PlayAudioFragment, which the service reads and writes. They are set before each test and
 * reset afterwards, together with the service's static mediaSession, so no test sees another's
 * state. Robolectric's ShadowMediaPlayer plays the files from declared media info, and the last
 * test routes controller commands through the custom session shadows.
 */
package com.dorratix.filemanager.service

import android.media.MediaPlayer
import android.support.v4.media.session.PlaybackStateCompat
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.content.ComponentName
import android.net.Uri
import com.filemanager.systemfile.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackgroundAudioServiceTest {

    /**
     * Absolute paths of three real files, in order, so indexes 0 to 2 name the tracks.
     */
    private lateinit var paths: ArrayList<String>

    @Before
    fun setUp() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        // The files exist but hold 64 zero bytes each; only their paths matter, since their media
        // info is declared rather than read.
        paths = ArrayList(listOf("one.mp3", "two.mp3", "three.mp3").map { name ->
            File(dir, name).apply { writeBytes(ByteArray(64)) }.path
        })
        // Robolectric decodes no media: each track is declared as 10 s long.
        paths.forEach {
            // The second argument is a preparation delay of 0, so preparing completes without
            // waiting.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10_000, 0))
        }
        // These static fields are what the service reads, so they must be set before any service
        // is built.
        PlayAudioFragment.pathList = paths
        PlayAudioFragment.currentPosition = 0
        PlayAudioFragment.loopMode = 0
    }

    @After
    fun tearDown() {
        // mediaSession is static, so clearing it keeps a later test from reading the session of an
        // earlier service.
        PlayAudioFragment.pathList = null
        PlayAudioFragment.currentPosition = 0
        PlayAudioFragment.loopMode = 0
        BackgroundAudioService.mediaSession = null
    }

    /**
     * Only create() runs, which is enough for the session to exist; onStartCommand is called by
     * hand where a test needs it.
     */
    private fun service(): BackgroundAudioService =
        Robolectric.buildService(BackgroundAudioService::class.java).create().get()

    // The state the service last published to its session.
    private fun state(): Int = BackgroundAudioService.mediaSession!!.controller.playbackState.state

    @Test
    fun nextAndPreviousPickTheRightTrack() {
        // Robolectric does not carry transport commands across the framework session, so the
        // service's session callback is called as the session would call it.
        val callback = service().sessionCallback

        callback.onSkipToNext()
        // From index 0, skipping forward moves to 1.
        assertEquals(1, PlayAudioFragment.currentPosition)
        assertEquals(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, state())

        callback.onSkipToPrevious()
        assertEquals(0, PlayAudioFragment.currentPosition)

        // Before the first track the list wraps round to the last one.
        callback.onSkipToPrevious()
        assertEquals(2, PlayAudioFragment.currentPosition)
        assertEquals(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, state())
    }

    @Test
    fun playFromUriThenPlayAndPause() {
        val callback = service().sessionCallback

        callback.onPlayFromUri(android.net.Uri.fromFile(File(paths[2])), null)
        // onPlay comes after the URI has been loaded, as a controller would send it.
        callback.onPlay()
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())

        callback.onPause()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state())
    }

    @Test
    fun lastTrackWrapsToTheFirstOnCompletion() {
        val service = service()
        // The last of the three tracks; loopMode is 0 from setUp.
        PlayAudioFragment.currentPosition = 2

        // A fresh MediaPlayer is passed because only the service's reaction to completion is under
        // test.
        service.onCompletion(MediaPlayer())

        assertEquals(0, PlayAudioFragment.currentPosition)
    }

    @Test
    fun shuffleCanPickEveryTrackIncludingTheLast() {
        val service = service()
        // Mode 1 is the shuffle case the test name refers to; with 60 completions over three
        // tracks, a pick that can never land on one of the indexes shows up as a missing entry.
        PlayAudioFragment.loopMode = 1
        val picked = HashSet<Int>()

        repeat(60) {
            service.onCompletion(MediaPlayer())
            picked.add(PlayAudioFragment.currentPosition)
        }

        assertTrue("picked $picked", picked.containsAll(listOf(0, 1, 2)))
    }

    @Test
    fun repeatOneReloadsTheSameTrack() {
        val service = service()
        // Mode 2 is the repeat-one case the test name refers to: completing track 1 must leave the
        // position at 1.
        PlayAudioFragment.loopMode = 2
        PlayAudioFragment.currentPosition = 1

        service.onCompletion(MediaPlayer())

        assertEquals(1, PlayAudioFragment.currentPosition)
    }

    @Test
    @Config(shadows = [ShadowSessionTransportControls::class, ShadowSessionController::class])
    fun notificationButtonsPauseResumeSkipAndClose() {
        val service = service()
        val app = RuntimeEnvironment.getApplication()
        // Loading and playing a track first puts the service in the foreground with its
        // notification.
        service.sessionCallback.onPlayFromUri(Uri.fromFile(File(paths[0])), null)
        service.sessionCallback.onPlay()
        fun buttons() = shadowOf(service).lastForegroundNotification.actions.map { it.title.toString() }
        // A tap sends the button's media key to MediaButtonReceiver, which hands it to the service.
        fun tap(title: Int) {
            // single() also asserts that exactly one action carries the title; sending its
            // PendingIntent is what a tap does.
            shadowOf(service).lastForegroundNotification.actions.single { it.title == app.getString(title) }.actionIntent.send()
            ShadowLooper.idleMainLooper()
            // The service Intent the receiver started is handed to onStartCommand by hand; the
            // looper idles around it so the posted session command runs.
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            ShadowLooper.idleMainLooper()
        }
        // From Android 14 a foreground service may only run as a type its manifest entry declares.
        val declared = app.packageManager.getServiceInfo(ComponentName(app, BackgroundAudioService::class.java), 0).foregroundServiceType
        // Every bit the service runs with must appear in the manifest's value: for example, a
        // runtime type of 2 against a declared 2 gives 2 and 2 = 2, which passes, but a declared 0
        // would give 0.
        assertEquals(service.foregroundServiceType, declared and service.foregroundServiceType)
        // Four buttons in this order: previous, pause, next, close.
        assertEquals(listOf(R.string.notification_skip_to_previous, R.string.notification_pause, R.string.notification_skip_to_next, R.string.notification_close).map { app.getString(it) }, buttons())

        tap(R.string.notification_pause)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state())
        // After pausing, the second button becomes play.
        assertEquals(app.getString(R.string.notification_play), buttons()[1])

        tap(R.string.notification_play)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state())

        tap(R.string.notification_skip_to_next)
        assertEquals(1, PlayAudioFragment.currentPosition)

        // Close stops playback and also takes the service out of the foreground.
        tap(R.string.notification_close)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state())
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
