package com.dorratix.filemanager.ui.playeraudio

import android.app.Activity
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.player.PlayerConnection
import file.util.FileUtils
import com.filemanager.systemfile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayerAudioActivityTest {

    @After
    fun tearDown() {
        PlayAudioFragment.currentPath = null
        PlayAudioFragment.pathList = null
        PlayAudioFragment.currentPosition = 0
        PlayerConnection.instance = null
    }

    private fun tracks(vararg names: String): ArrayList<String> {
        val dir = RuntimeEnvironment.getApplication().filesDir
        return ArrayList(names.map { name -> File(dir, name).apply { writeBytes(ByteArray(64)) }.path })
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
}
