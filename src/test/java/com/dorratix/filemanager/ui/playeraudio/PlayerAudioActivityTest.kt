package com.dorratix.filemanager.ui.playeraudio

import android.app.Activity
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerConnection
import com.dorratix.filemanager.service.BackgroundAudioService
import file.util.FileUtils
import com.filemanager.systemfile.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayerAudioActivityTest {

    @Before
    fun setUp() {
        // The player reaches BackgroundAudioService through a real bind, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.bindRealServices")
        PlayAudioFragment.currentPath = null
        PlayAudioFragment.pathList = null
        PlayAudioFragment.currentPosition = 0
        PlayerConnection.instance = null
        BackgroundAudioService.mediaSession = null
    }

    private fun tracks(vararg names: String): ArrayList<String> {
        val dir = RuntimeEnvironment.getApplication().filesDir
        val paths = ArrayList(names.map { name -> File(dir, name).apply { writeBytes(ByteArray(64)) }.path })
        // Robolectric decodes no media: each track is declared as 10 s long.
        paths.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10_000, 0))
        }
        return paths
    }

    private fun open(paths: ArrayList<String>, index: Int): PlayerAudioActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listFile = FileUtils.writePathsFile(caller, paths)
        // The same call the file list makes to open a track.
        PlayerAudioActivity.start(caller, listFile, index, false)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(PlayerAudioActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun playerFragment(activity: PlayerAudioActivity): PlayAudioFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PlayAudioFragment
    }

    @Test
    fun opensTheChosenTrackOfTheListAndShowsItsName() {
        val paths = tracks("first.mp3", "second.mp3", "third.mp3")
        val activity = open(paths, 1)

        val fragment = playerFragment(activity)
        assertEquals("second.mp3", fragment.binding.tvFileName.text.toString())
        assertEquals(paths, PlayAudioFragment.pathList)
        assertEquals(paths[1], PlayAudioFragment.currentPath)
        // The screen is connected to BackgroundAudioService's session.
        assertNotNull(PlayerConnection.instance!!.mediaController)
    }

    @Test
    fun screenShowsTheTrackTheServiceSkipsTo() {
        val activity = open(tracks("a.mp3", "b.mp3", "c.mp3"), 0)
        val fragment = playerFragment(activity)

        // What the service does on "next": it advances the shared position and publishes the
        // skipping state to its session.
        PlayAudioFragment.currentPosition = 1
        BackgroundAudioService.updatePlaybackState(0, PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, false)
        ShadowLooper.idleMainLooper()
        assertEquals("b.mp3", fragment.binding.tvFileName.text.toString())
        assertEquals(PlayAudioFragment.pathList!![1], PlayAudioFragment.currentPath)

        PlayAudioFragment.currentPosition = 2
        BackgroundAudioService.updatePlaybackState(0, PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, false)
        ShadowLooper.idleMainLooper()
        assertEquals("c.mp3", fragment.binding.tvFileName.text.toString())
    }

    @Test
    fun loopButtonCyclesTheModesAndSavesThem() {
        val activity = open(tracks("a.mp3", "b.mp3"), 0)
        val fragment = playerFragment(activity)

        val start = PlayAudioFragment.loopMode
        fragment.binding.imgToggle.performClick()
        assertEquals((start + 1) % 3, PlayAudioFragment.loopMode)
        // The mode survives a restart through the preferences.
        assertEquals(PlayAudioFragment.loopMode, fragment.sharePreference.getInt(0, "loop_audio"))
    }

    @Test
    fun queueShowsTheListAndTappingATrackRestartsThePlayerThere() {
        val paths = tracks("a.mp3", "b.mp3", "c.mp3")
        val activity = open(paths, 0)
        playerFragment(activity).binding.imgQueue.performClick()
        ShadowLooper.idleMainLooper()
        val queue = activity.findViewById<RecyclerView>(R.id.rcvMusic)!!
        val end = System.currentTimeMillis() + 5000
        while ((queue.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        queue.measure(0, 0); queue.layout(0, 0, 1080, 1920)

        queue.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val restarted = shadowOf(activity).nextStartedActivity
        assertEquals(2, restarted.getIntExtra("key_pos", -1))
        assertEquals(paths, File(restarted.getStringExtra("key_path")!!).readLines())
        assertTrue(activity.isFinishing)
    }
}
