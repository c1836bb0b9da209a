/*
 * Exercises the audio player screen together with its media session. The tests cover which track
 * opens, following skips the service publishes, loop mode, the queue, the seek bar, dragging to
 * set volume, favourites, the safe-folder mode and reopening from the notification. PlayerTestRule
 * wraps each test, and Robolectric installs the two session shadows listed in @Config.
 * PlayAudioFragment exposes pathList, currentPath, currentPosition and loopMode as shared fields
 * read and written from outside any instance, so their values carry across the activities created
 * within one test.
 */
package com.dorratix.filemanager.ui.playeraudio

import android.app.NotificationManager
import android.media.AudioManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerConnection
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.service.BackgroundAudioService
import com.dorratix.filemanager.service.ShadowSessionController
import com.dorratix.filemanager.service.ShadowSessionTransportControls
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionTransportControls::class, ShadowSessionController::class])
class PlayerAudioActivityTest {

    /**
     * Declared as a JUnit rule, so its setup and teardown wrap every test in the class.
     */
    @get:Rule
    val player = PlayerTestRule()

    @Test
    fun opensTheChosenTrackOfTheListAndShowsItsName() {
        val paths = tracks("first.mp3", "second.mp3", "third.mp3")
        // Index 1 of the three paths picks second.mp3.
        val activity = openPlayer(paths, 1)

        val fragment = playerFragment(activity)
        assertEquals("second.mp3", fragment.binding.tvFileName.text.toString())
        assertEquals(paths, PlayAudioFragment.pathList)
        assertEquals(paths[1], PlayAudioFragment.currentPath)
        // The screen is connected to BackgroundAudioService's session, which plays the track.
        assertNotNull(PlayerConnection.instance!!.mediaController)
        // A playing session state shows the service started the track, not just the screen.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState().state)
    }

    @Test
    fun screenShowsTheTrackTheServiceSkipsTo() {
        val activity = openPlayer(tracks("a.mp3", "b.mp3", "c.mp3"), 0)
        val fragment = playerFragment(activity)

        // What the service does on "next": it advances the shared position and publishes the
        // skipping state to its session.
        PlayAudioFragment.currentPosition = 1
        // The screen reads currentPosition when the skipping state arrives, so the position must
        // be set before the state is published.
        BackgroundAudioService.updatePlaybackState(0, PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, false)
        ShadowLooper.idleMainLooper()
        assertEquals("b.mp3", fragment.binding.tvFileName.text.toString())
        assertEquals(PlayAudioFragment.pathList!![1], PlayAudioFragment.currentPath)

        PlayAudioFragment.currentPosition = 2
        // Position 2 with a skip-to-previous still shows c.mp3, so the screen follows the shared
        // position instead of stepping back by itself.
        BackgroundAudioService.updatePlaybackState(0, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, false)
        ShadowLooper.idleMainLooper()
        assertEquals("c.mp3", fragment.binding.tvFileName.text.toString())
    }

    @Test
    fun loopButtonCyclesTheModesAndSavesThem() {
        val activity = openPlayer(tracks("a.mp3", "b.mp3"), 0)
        val fragment = playerFragment(activity)

        val start = PlayAudioFragment.loopMode
        fragment.binding.imgToggle.performClick()
        // There are three modes, so each tap adds one and wraps, for example from 2 back to 0.
        assertEquals((start + 1) % 3, PlayAudioFragment.loopMode)
        // The mode survives a restart through the preferences.
        assertEquals(PlayAudioFragment.loopMode, fragment.sharePreference.getInt(0, "loop_audio"))
    }

    @Test
    fun queueShowsTheListAndTappingATrackRestartsThePlayerThere() {
        val paths = tracks("a.mp3", "b.mp3", "c.mp3")
        val activity = openPlayer(paths, 0)
        playerFragment(activity).binding.imgQueue.performClick()
        ShadowLooper.idleMainLooper()
        val queue = activity.findViewById<RecyclerView>(R.id.rcvMusic)!!
        val end = System.currentTimeMillis() + 5000
        // Polls until the queue adapter reports three items or five seconds pass, idling the
        // looper between checks.
        while ((queue.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // Measuring and laying out the list creates the view holder the tap below needs.
        queue.measure(0, 0); queue.layout(0, 0, 1080, 1920)

        queue.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val restarted = shadowOf(activity).nextStartedActivity
        // The restart intent carries the tapped index, 2.
        assertEquals(2, restarted.getIntExtra("key_pos", -1))
        // key_path names a file whose lines are the paths in their original order.
        assertEquals(paths, File(restarted.getStringExtra("key_path")!!).readLines())
        // The old player finishes in favour of the restarted one.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun seekBarFollowsPlaybackAndDraggingItSeeks() {
        val fragment = playerFragment(openPlayer(tracks("a.mp3", "b.mp3"), 0))
        val seekbar = fragment.binding.seekbar

        // Advances the fake clock by three seconds; progress is in milliseconds, so about 3000
        // divided by 1000 gives 3 and the label reads 00:03.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(3, seekbar.progress / 1000)
        assertEquals("00:03", fragment.binding.tvCurrentTime.text.toString())

        // The user drags the thumb to four fifths of the bar and lets go.
        val x = seekbar.paddingLeft + (seekbar.width - seekbar.paddingLeft - seekbar.paddingRight) * 0.8f
        // Down then up at the same x with no move between them.
        touch(seekbar, MotionEvent.ACTION_DOWN, x, seekbar.height / 2f)
        touch(seekbar, MotionEvent.ACTION_UP, x, seekbar.height / 2f)
        ShadowLooper.idleMainLooper()

        // Eight seconds at four fifths of the bar means the bar spans about ten seconds.
        assertEquals(8, sessionState().position / 1000)
        // Seeking leaves the session playing.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState().state)
        assertEquals("00:08", fragment.binding.tvCurrentTime.text.toString())
    }

    @Test
    fun dragOnTheCoverSetsTheMusicVolume() {
        val activity = openPlayer(tracks("a.mp3"), 0)
        val fragment = playerFragment(activity)
        val audio = activity.getSystemService(AudioManager::class.java)!!
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val cover = fragment.binding.viewSetVolume

        // A short drag: down near the top, one move to a quarter of the height, up.
        touch(cover, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(cover, MotionEvent.ACTION_MOVE, 10f, cover.height * 0.25f)
        // Moving down a quarter of the cover lowers the volume by a quarter of the maximum,
        // rounded; for a maximum of 15 that is 15 minus 4, giving 11.
        val expected = max - Math.round(max * 0.25f)
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The volume panel appears during the drag and its seek bar mirrors the new volume.
        assertEquals(View.VISIBLE, fragment.binding.llVolume.visibility)
        assertEquals(expected, fragment.binding.seekbarVolume.progress)

        touch(cover, MotionEvent.ACTION_UP, 10f, cover.height * 0.25f)
        // Lifting the finger hides the panel again.
        assertEquals(View.GONE, fragment.binding.llVolume.visibility)
    }

    @Test
    fun starAddsTheTrackToFavoritesAndEachTapTogglesIt() {
        val activity = openPlayer(tracks("a.mp3"), 0)
        val fragment = playerFragment(activity)
        val path = PlayAudioFragment.currentPath!!
        settle()
        // The favourites the screen loads on opening have arrived, so they come before any tap's
        waitFor({ it != null }) { fragment.viewModel.favoriteItems.value }

        // The favourites as stored, once they are expected or five seconds pass
        fun favorites(expected: List<String>) = waitFor({ it == expected }) { fragment.viewModel.favorites.map { it.path } }
        // The first tap adds the track, so the stored favourites become just its path.
        fragment.binding.imgStar.performClick()
        assertEquals(listOf(path), favorites(listOf(path)))
        fragment.binding.imgStar.performClick()
        // The second tap removes it, leaving the list empty.
        assertEquals(emptyList<String>(), favorites(emptyList()))
        // With no favorite left, a third tap adds it again.
        fragment.binding.imgStar.performClick()
        assertEquals(listOf(path), favorites(listOf(path)))
        // The activity's eventKey is left as reload_favorite after the changes.
        assertEquals("reload_favorite", activity.eventKey)
    }

    @Test
    fun safeFolderTrackPlaysWithoutFileActionsOrNotificationAndLeavingItLocksAgain() {
        val paths = tracks("secret.mp3")
        // Keeps the activity controller so the test can later drive pause and stop.
        val controller = startPlayer(paths, 0, safe = true)
        val activity = controller.get()
        val fragment = playerFragment(activity)
        settle()

        fragment.binding.apply {
            // All five file-action controls are hidden for a safe-folder track.
            listOf(imgStar, imgMore, imgQueue, imgToggle, tvSetAsRingtone).forEach { assertEquals(View.GONE, it.visibility) }
        }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState().state)
        val notifications = activity.getSystemService(NotificationManager::class.java)!!
        // No notification is posted even though the track is playing.
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        // The user leaves the app: the player closes, stops, and hands the track to the lock.
        controller.pause().stop()
        // Lets the work posted by pause and stop run before the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, sessionState().state)
        // pendingPath holds the stopped track's path after leaving.
        assertEquals(paths[0], SafeFolderListFileFragment.pendingPath)
        // Cleared because the field is shared and would otherwise carry into the next test.
        SafeFolderListFileFragment.pendingPath = null
    }

    @Test
    fun backClosesThePlayerAndFromTheNotificationOpensTheAppFirst() {
        val activity = openPlayer(tracks("a.mp3", "b.mp3"), 1)
        settle()
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)!!).allNotifications.single()

        // Goes through the back dispatcher, as the system back key would.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // Nothing is started, so back just closes the player, unlike the reopened case below.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Tapping the notification reopens the player on the track playing.
        val reopened = Robolectric.buildActivity(PlayerAudioActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        settle()
        val fragment = playerFragment(reopened)
        // b.mp3, index 1, was the track playing when the notification was taken.
        assertEquals("b.mp3", fragment.binding.tvFileName.text.toString())
        // With nothing of the app under it, leaving lands in the app's main screen.
        fragment.binding.imgBack.performClick()
        // Leaving the reopened player starts MainActivity, as there is no app screen under it.
        assertEquals(MainActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component!!.className)
        assertTrue(reopened.isFinishing)
    }

    @Test
    fun notificationReopensTheListOpenedLast() {
        // The first player is finished at once, so the second list is the one opened last.
        openPlayer(tracks("a.mp3", "b.mp3"), 1).finish()
        val activity = openPlayer(tracks("c.mp3", "d.mp3", "e.mp3"), 2)
        settle()
        // Still a single notification after two players.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        activity.finish()

        val reopened = Robolectric.buildActivity(PlayerAudioActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        settle()

        // e.mp3 is index 2 of the second list, not anything from the first.
        assertEquals("e.mp3", playerFragment(reopened).binding.tvFileName.text.toString())
        assertEquals(listOf("c.mp3", "d.mp3", "e.mp3"), PlayAudioFragment.pathList!!.map { File(it).name })
    }
}
