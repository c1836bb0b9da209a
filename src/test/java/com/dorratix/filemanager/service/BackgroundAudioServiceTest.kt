package com.dorratix.filemanager.service

import android.media.MediaPlayer
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackgroundAudioServiceTest {

    private lateinit var paths: ArrayList<String>

    @Before
    fun setUp() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        paths = ArrayList(listOf("one.mp3", "two.mp3", "three.mp3").map { name ->
            File(dir, name).apply { writeBytes(ByteArray(64)) }.path
        })
        // Robolectric decodes no media: each track is declared as 10 s long.
        paths.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10_000, 0))
        }
        PlayAudioFragment.pathList = paths
        PlayAudioFragment.currentPosition = 0
        PlayAudioFragment.loopMode = 0
    }

    @After
    fun tearDown() {
        PlayAudioFragment.pathList = null
        PlayAudioFragment.currentPosition = 0
        PlayAudioFragment.loopMode = 0
        BackgroundAudioService.mediaSession = null
    }

    private fun controller(): MediaControllerCompat {
        Robolectric.buildService(BackgroundAudioService::class.java).create().get()
        return MediaControllerCompat(RuntimeEnvironment.getApplication(), BackgroundAudioService.mediaSession!!.sessionToken)
    }

    private fun title(controller: MediaControllerCompat): String? =
        controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)

    @Test
    fun nextAndPreviousPickTheRightTrack() {
        val controller = controller()

        controller.transportControls.skipToNext()
        ShadowLooper.idleMainLooper()
        assertEquals(1, PlayAudioFragment.currentPosition)
        assertEquals("two", title(controller))
        assertEquals(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, controller.playbackState.state)

        controller.transportControls.skipToPrevious()
        ShadowLooper.idleMainLooper()
        assertEquals(0, PlayAudioFragment.currentPosition)
        assertEquals("one", title(controller))

        // Before the first track the list wraps round to the last one.
        controller.transportControls.skipToPrevious()
        ShadowLooper.idleMainLooper()
        assertEquals(2, PlayAudioFragment.currentPosition)
        assertEquals("three", title(controller))
        assertEquals(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, controller.playbackState.state)
    }

    @Test
    fun playFromUriLoadsTheTrackAndPlayStartsIt() {
        val controller = controller()

        controller.transportControls.playFromUri(android.net.Uri.fromFile(File(paths[2])), null)
        controller.transportControls.play()
        ShadowLooper.idleMainLooper()

        assertEquals("three", title(controller))
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)

        controller.transportControls.pause()
        ShadowLooper.idleMainLooper()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.playbackState.state)
    }

    @Test
    fun lastTrackWrapsToTheFirstOnCompletion() {
        val service = Robolectric.buildService(BackgroundAudioService::class.java).create().get()
        PlayAudioFragment.currentPosition = 2

        service.onCompletion(MediaPlayer())

        assertEquals(0, PlayAudioFragment.currentPosition)
    }

    @Test
    fun shuffleCanPickEveryTrackIncludingTheLast() {
        val service = Robolectric.buildService(BackgroundAudioService::class.java).create().get()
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
        val service = Robolectric.buildService(BackgroundAudioService::class.java).create().get()
        PlayAudioFragment.loopMode = 2
        PlayAudioFragment.currentPosition = 1

        service.onCompletion(MediaPlayer())

        assertEquals(1, PlayAudioFragment.currentPosition)
    }
}
