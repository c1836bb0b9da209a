package com.dorratix.filemanager.ui.previewvideo

import android.content.ComponentName
import android.content.Intent
import android.service.media.MediaBrowserService
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.SpeedPreviewDialog
import app.dialogs.SpeedRulerListener
import com.filemanager.systemfile.R
import com.dorratix.filemanager.service.BackgroundAudioService
import file.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ui.binding.RulerBinding
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewVideoActivityTest {

    // The player connects to the app's audio service, as on a device.
    @Before
    fun bindAudioService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(BackgroundAudioService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BackgroundAudioService::class.java),
            service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
    }

    private fun open(index: Int): PreviewVideoFragment {
        val context = RuntimeEnvironment.getApplication()
        val paths = ArrayList(listOf("one.mp4", "two.mp4").map { name ->
            File(context.filesDir, name).apply { writeBytes(ByteArray(16)) }.path
        })
        val intent = Intent(context, PreviewVideoActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(context, paths))
            .putExtra("key_pos", index)
            .putExtra("is_safe", false)
        val activity = Robolectric.buildActivity(PreviewVideoActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PreviewVideoFragment
    }

    @Test
    fun playsTheChosenVideoOfTheList() {
        val fragment = open(1)

        assertEquals("two.mp4", File(fragment.path).name)
        val player = fragment.controller!!
        assertEquals(fragment.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun rewindStopsAtTheStartOfTheVideo() {
        val fragment = open(0)
        val player = fragment.controller!!
        player.seekTo(4_000)

        fragment.binding.tvRewind.performClick()

        assertEquals(0L, player.currentPosition)
    }

    @Test
    fun speedPickedOnTheRulerIsApplied() {
        val fragment = open(0)
        fragment.binding.tvSpeed.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as SpeedPreviewDialog

        // The ruler shows speed times 10: the user picks 15.
        SpeedRulerListener((dialog.binding as RulerBinding).rulerView, dialog).onRulerValueChanges(15, true)

        assertEquals(1.5f, fragment.controller!!.playbackParameters.speed, 0.001f)
        assertEquals(1.5f, fragment.playbackSpeed, 0.001f)
    }
}
