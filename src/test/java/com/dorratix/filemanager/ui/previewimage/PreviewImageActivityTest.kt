package com.dorratix.filemanager.ui.previewimage

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.MoveToTrashDialog
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewImageActivityTest {

    private fun open(index: Int): PreviewImageActivity {
        val context = RuntimeEnvironment.getApplication()
        val paths = ArrayList(listOf("a.png", "b.png", "c.png").map { name ->
            File(context.filesDir, name).apply { writeBytes(ByteArray(16)) }.path
        })
        val intent = Intent(context, PreviewImageActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(context, paths))
            .putExtra("key_pos", index)
            .putExtra("is_safe", false)
        val activity = Robolectric.buildActivity(PreviewImageActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun fragment(activity: PreviewImageActivity): PreviewImageFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PreviewImageFragment
    }

    @Test
    fun swipingMakesThePageShownTheCurrentImage() {
        val activity = open(1)
        val fragment = fragment(activity)
        assertEquals("b.png", File(fragment.path).name)

        fragment.binding.viewPager.currentItem = 2
        ShadowLooper.idleMainLooper()

        assertEquals(2, fragment.currentPosition)
        assertEquals("c.png", File(fragment.path).name)
    }

    @Test
    fun shareSendsTheImageOnScreen() {
        val activity = open(0)
        val fragment = fragment(activity)
        fragment.binding.viewPager.currentItem = 2
        ShadowLooper.idleMainLooper()

        fragment.binding.tvShare.performClick()

        val started = shadowOf(activity).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val inner = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        val extras = inner.extras!!.also { it.keySet() }.toString()
        assertTrue(extras, extras.contains("c.png"))
    }

    @Test
    fun deleteAsksBeforeMovingTheImageToTheBin() {
        val activity = open(0)
        fragment(activity).binding.tvDelete.performClick()

        assertTrue(ShadowDialog.getLatestDialog() is MoveToTrashDialog)
    }

    @Test
    fun favoriteActionTogglesTheStarAndAsksForAReload() {
        val activity = open(0)
        val fragment = fragment(activity)
        val before = fragment.isFavorite

        activity.toolbar.menu.performIdentifierAction(R.id.favorite, 0)

        assertEquals(!before, fragment.isFavorite)
        assertEquals("reload_favorite", activity.cacheKey)
    }
}
