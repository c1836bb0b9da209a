/*
 * Robolectric tests for the image preview screen: paging, share, delete, favorite, properties,
 * wallpaper, copy and move, and the safe-folder mode. start() writes three 4×4 red PNGs into the
 * app's files and opens PreviewImageActivity with a paths file, a start index and the safe flag.
 * Tests reach PreviewImageFragment through the nav host, act via its buttons, the toolbar menu or
 * the "more" popup, and settle() when the work runs in the background. KeptWallpaper shadows
 * WallpaperManager.setBitmap to keep the last bitmap in a static field, and the FileProvider root
 * cache is cleared after each test.
 */
package com.dorratix.filemanager.ui.previewimage

import android.app.Activity
import android.app.WallpaperManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.dialogs.CreateFileDialog
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import ui.dialog.ConfirmDialog
import android.content.Intent
import app.filemanager.data.SafeFolderRoom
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

/** Keeps the picture set as wallpaper (Robolectric's own wallpaper shadow needs a class SDK 35 lacks). */
@Implements(WallpaperManager::class)
class KeptWallpaper {
    /**
     * Static, so it outlives a test; wallpaperAsksThenSetsTheImage reads the last bitmap set.
     */
    companion object {
        var picture: Bitmap? = null
    }

    /**
     * Keeps the bitmap and ignores the crop hint, backup flag and which-wallpaper flags; it always
     * returns 1.
     */
    @Implementation
    fun setBitmap(bitmap: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        picture = bitmap
        return 1
    }
}

@RunWith(RobolectricTestRunner::class)
class PreviewImageActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    // The primary volume, mounted, as the folder picker finds it
    private val primary: File = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        .also { ShadowEnvironment.setExternalStorageState(it, Environment.MEDIA_MOUNTED) }

    // The app's FileProvider keeps the roots it first finds for the JVM's life; each test's folders differ
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Returns just the activity; tests that recreate or stop it use start() for the controller
     * instead.
     */
    private fun open(index: Int, safe: Boolean = false): PreviewImageActivity = start(index, safe).get()

    // Three small PNG pictures in the app's files, opened at index as the file lists open them
    private fun start(index: Int, safe: Boolean = false): ActivityController<PreviewImageActivity> {
        val context = RuntimeEnvironment.getApplication()
        // Every pixel is red, so any pixel of the wallpaper can be checked against Color.RED.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Each call rewrites a.png, b.png and c.png in the files folder; PNG is lossless, so the
        // quality argument of 100 has no effect.
        val paths = ArrayList(listOf("a.png", "b.png", "c.png").map { name ->
            File(context.filesDir, name).apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        })
        // The activity gets the list as a file written by FileUtils.writePathsFile under
        // "key_path", with the start index under "key_pos" and the safe flag under "is_safe".
        val intent = Intent(context, PreviewImageActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(context, paths))
            .putExtra("key_pos", index)
            .putExtra("is_safe", safe)
        val controller = Robolectric.buildActivity(PreviewImageActivity::class.java, intent).setup()
        // Lets posted work from setup run so the pager and the current path are in place before
        // the test acts.
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun shownMessage(activity: PreviewImageActivity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    // Lets background work (database, copies) finish and its results reach the screen
    private fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    // Opens the toolbar's "more" popup
    private fun more(activity: PreviewImageActivity): PreviewImageFragment {
        // Opening the "more" item builds the fragment's popupMenu, which the callers then use.
        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        return fragment(activity)
    }

    private fun fragment(activity: PreviewImageActivity): PreviewImageFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PreviewImageFragment
    }

    @Test
    fun swipingMakesThePageShownTheCurrentImage() {
        val activity = open(1)
        val fragment = fragment(activity)
        // Index 1 opens the second picture.
        assertEquals("b.png", File(fragment.path).name)

        // Setting the pager page is how the test swipes; after idling, currentPosition and path
        // must follow the page.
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

        // The share may be started from the activity or the application context.
        val started = shadowOf(activity).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val inner = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        // Calling keySet() unparcels the bundle, so its toString lists the values rather than only
        // a parcel size.
        val extras = inner.extras!!.also { it.keySet() }.toString()
        assertTrue(extras, extras.contains("c.png"))
    }

    @Test
    fun deleteAsksBeforeMovingTheImageToTheBin() {
        val activity = open(0)
        fragment(activity).binding.tvDelete.performClick()

        // Delete only opens MoveToTrashDialog; nothing is moved yet.
        assertTrue(ShadowDialog.getLatestDialog() is MoveToTrashDialog)
    }

    @Test
    fun favoriteActionTogglesTheStarAndAsksForAReload() {
        val activity = open(0)
        val fragment = fragment(activity)
        // Reads the state first because the action flips it either way.
        val before = fragment.isFavorite

        activity.toolbar.menu.performIdentifierAction(R.id.favorite, 0)

        assertEquals(!before, fragment.isFavorite)
        // The activity records "reload_favorite" so lists shown after the preview reload their
        // favorites.
        assertEquals("reload_favorite", activity.cacheKey)
    }

    @Test
    fun propertiesShowTheImageOnScreen() {
        val activity = open(0)
        val fragment = fragment(activity)
        fragment.binding.viewPager.currentItem = 1
        ShadowLooper.idleMainLooper()

        fragment.binding.tvProperties.performClick()

        val dialog = ShadowDialog.getLatestDialog() as CreateFileDialog
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        // Expects the name and the full path of the page on screen, index 1.
        assertTrue(texts.toString(), texts.containsAll(listOf("b.png", fragment.path)))
    }

    @Test
    @Config(shadows = [KeptWallpaper::class])
    fun wallpaperAsksThenSetsTheImage() {
        val activity = open(0)
        val fragment = fragment(activity)

        fragment.binding.tvWallpaper.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails if the ConfirmDialog is missing or shown twice.
        val ask = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        // The red pixel shows the picture on screen reached setBitmap.
        assertEquals(Color.RED, KeptWallpaper.picture!!.getPixel(0, 0))
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast())
        // The progress shown while the wallpaper is set must be hidden again.
        assertEquals(View.GONE, fragment.binding.progressBar.visibility)
    }

    @Test
    fun turningTheScreenWhileTheWallpaperIsAskedClosesTheQuestion() {
        val controller = start(0)
        fragment(controller.get()).binding.tvWallpaper.performClick()
        ShadowLooper.idleMainLooper()

        // Recreating the activity models a rotation while the wallpaper question is open; the new
        // fragment must not show it.
        controller.recreate()
        ShadowLooper.idleMainLooper()

        assertTrue(fragment(controller.get()).childFragmentManager.fragments.none { it is ConfirmDialog })
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a copy counts a file once it is scanned
    fun copyToFromTheMoreMenuCopiesTheImageOnScreen() {
        val target = File(primary, "Pictures").apply { mkdirs() }
        val activity = open(0)
        val fragment = more(activity)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        // The progress names the count and the folder while the copy runs.
        assertEquals("Copying 1 files to Pictures", activity.loadingMoveLayout.tvSizeCopy.text.toString())
        settle()

        assertTrue(File(target, "a.png").exists())
        // The source stays where it was after a copy.
        assertTrue(File(fragment.path).exists())
        assertEquals("1 file(s) copied", shownMessage(activity))
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveToFromTheMoreMenuMovesTheImageAndDropsItsFavorite() {
        val target = File(primary, "Pictures").apply { mkdirs() }
        val activity = open(0)
        val source = fragment(activity).path
        // Marks the picture as a favorite first, so the move must drop that record.
        activity.toolbar.menu.performIdentifierAction(R.id.favorite, 0)
        settle()
        val fragment = more(activity)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to, 0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        assertEquals("Moving 1 files to Pictures", activity.loadingMoveLayout.tvSizeCopy.text.toString())
        settle()

        assertFalse(File(source).exists())
        assertTrue(File(target, "a.png").exists())
        assertEquals("1 file(s) moved", shownMessage(activity))
        // No favorite is left after the move.
        assertEquals(emptyList<String>(), fragment.viewModel.favorites.map { it.path })
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveToSafeFolderHidesTheImageAfterTheLockAndCloses() {
        App.initFolders(app)
        val activity = open(0)
        val source = fragment(activity).path
        val fragment = more(activity)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to_safe_folder, 0)
        val lock = shadowOf(activity).nextStartedActivityForResult.intent
        // An empty OK result models the right PIN on the lock screen.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, Intent())
        settle()

        assertFalse(File(source).exists())
        assertEquals(listOf("a.png"), File(App.safeFolderPath).walk().filter { it.isFile }.map { it.name }.toList())
        // After hiding the picture the preview closes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backUpToDriveAndOpenWithOfferTheImageOnScreen() {
        val activity = open(0)
        val fragment = more(activity)
        // The popup was opened on page 0, so the actions must use the page shown when they run,
        // c.png.
        fragment.binding.viewPager.currentItem = 2
        ShadowLooper.idleMainLooper()

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.back_up_to_google_drive, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk)!!.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        val drive = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertEquals("c.png", drive.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        // Resets the guard so open_with starts an activity in this test.
        FileUtils.canOpen = true   // an earlier test's "open with" may have left its half-second guard up
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.open_with, 0)
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("c.png", view.data!!.lastPathSegment)
    }

    @Test
    fun safeFolderImageHidesTheStarAndClosesAndLocksWhenLeft() {
        val controller = start(1, safe = true)
        val activity = controller.get()
        // In safe mode the favorite star is hidden.
        assertFalse(activity.toolbar.menu.findItem(R.id.favorite).isVisible)
        val fragment = more(activity)
        // Only these three popup items may be visible, in this order.
        assertEquals(listOf(R.id.back_up_to_google_drive, R.id.move_out_of_safe_folder, R.id.open_with),
            (0 until fragment.popupMenu!!.menu.size()).map { fragment.popupMenu!!.menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })

        // The user leaves the app: the preview closes and hands the image to the lock.
        controller.pause().stop()

        // Leaving the app closes the preview and stores its path in
        // SafeFolderListFileFragment.pendingPath.
        assertTrue(activity.isFinishing)
        assertEquals(fragment.path, SafeFolderListFileFragment.pendingPath)
        // pendingPath is static, so it is cleared here to keep later tests clean.
        SafeFolderListFileFragment.pendingPath = null
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveOutOfSafeFolderPutsTheImageBackAndCloses() {
        // An image hidden earlier from Download: its copy in the safe folder and its record.
        App.initFolders(app)
        // The Download folder the hidden picture must go back to.
        val download = File(primary, "Download").apply { mkdirs() }
        val hidden = File(App.safeFolderPath, "kept.png").apply { writeBytes(ByteArray(16)) }
        // A first preview is opened only to reach the repository for the record insert.
        val repository = fragment(open(0)).viewModel.repository
        // The record links the Download folder with the hidden copy; the insert runs on its own
        // thread and join() waits for it.
        Thread { repository.safeDao.insertItem(SafeFolderRoom(download.path, hidden.path, false)) }.apply { start(); join() }
        val intent = Intent(app, PreviewImageActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(app, arrayListOf(hidden.path))).putExtra("key_pos", 0).putExtra("is_safe", true)
        val activity = Robolectric.buildActivity(PreviewImageActivity::class.java, intent).setup().get()
        settle()

        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment(activity).popupMenu!!.menu.performIdentifierAction(R.id.move_out_of_safe_folder, 0)
        settle()

        assertFalse(hidden.exists())
        // 16 bytes in Download shows the hidden file's own bytes were moved back, not a picture
        // from start().
        assertEquals(16L, File(download, "kept.png").length())
        assertTrue(activity.isFinishing)
    }

}
