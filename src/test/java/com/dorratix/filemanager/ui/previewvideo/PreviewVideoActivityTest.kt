/*
 * Robolectric tests drive PreviewVideoActivity and the PreviewVideoFragment it hosts through taps
 * on binding views, toolbar actions, popup-menu actions and simulated activity results. Each test
 * builds the screen from an intent that holds a written paths list, a start index and a safe flag.
 * It reaches the fragment through the nav host's primary navigation fragment. Before each test,
 * bindAudioService points binds for BackgroundAudioService at a service Robolectric has set up.
 * After each test, FileProvider's static root cache is emptied. Background work such as database
 * writes and file copies is waited out by settle, which pumps the main looper between short
 * sleeps.
 */
package com.dorratix.filemanager.ui.previewvideo

import android.app.Activity
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import app.dialogs.CreateFileDialog
import com.dorratix.filemanager.App
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import org.junit.After
import android.widget.ImageButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertFalse
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import android.content.ComponentName
import android.content.Intent
import app.filemanager.data.SafeFolderRoom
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

    /**
     * The test application, read once per test instance; primary below is derived from it while
     * the instance is constructed.
     */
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
     * Casts the fragment's host; throws ClassCastException if the fragment sits in any other
     * activity.
     */
    private fun activity(fragment: PreviewVideoFragment) = fragment.requireActivity() as PreviewVideoActivity

    /**
     * Reads the text of the Material snackbar's text view; returns null when no snackbar has been
     * inflated in the activity's views.
     */
    private fun shownMessage(fragment: PreviewVideoFragment): String? =
        activity(fragment).findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    // Lets background work (database, copies) finish and its results reach the screen
    private fun settle() = repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    // The player connects to the app's audio service, as on a device.
    @Before
    fun bindAudioService() {
        // Shadows the class field with the same application object.
        val app = RuntimeEnvironment.getApplication()
        // Robolectric.setupService creates the service and runs its onCreate, so onBind below
        // works on a live instance.
        val service = Robolectric.setupService(BackgroundAudioService::class.java)
        // From here on, bindService calls for this component name receive the binder returned for
        // the MediaBrowserService interface action.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BackgroundAudioService::class.java),
            service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
    }

    /**
     * Composes start and fragmentOf; index selects the video: 0 is one.mp4, 1 is two.mp4.
     */
    private fun open(index: Int, safe: Boolean = false): PreviewVideoFragment = start(index, safe).get().let { fragmentOf(it) }

    // The test videos cannot be decoded, and the player's "can't play" message comes from its own
    // thread: tests that read the message of a later action release the player first, so it sends none.
    private fun quietPlayer(fragment: PreviewVideoFragment) = fragment.also { it.controller!!.release() }

    /**
     * The video screen is the nav host's primary navigation fragment; both casts throw if the nav
     * graph puts something else there.
     */
    private fun fragmentOf(activity: PreviewVideoActivity): PreviewVideoFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PreviewVideoFragment
    }

    /**
     * Returns the controller rather than the activity so a test can drive the later lifecycle
     * steps itself.
     */
    private fun start(index: Int, safe: Boolean = false): ActivityController<PreviewVideoActivity> {
        val context = RuntimeEnvironment.getApplication()
        // Each call rewrites both files with 16 zero bytes, which is why tests expect lengths of
        // 16 and a "16 B" size.
        val paths = ArrayList(listOf("one.mp4", "two.mp4").map { name ->
            File(context.filesDir, name).apply { writeBytes(ByteArray(16)) }.path
        })
        // The list travels as a file written by FileUtils.writePathsFile; key_pos is an index into
        // it and is_safe marks safe-folder mode.
        val intent = Intent(context, PreviewVideoActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(context, paths))
            .putExtra("key_pos", index)
            .putExtra("is_safe", safe)
        // setup() moves the activity through create, start, postCreate, resume and visible.
        val controller = Robolectric.buildActivity(PreviewVideoActivity::class.java, intent).setup()
        // Runs the work posted during setup so the fragment and player exist before the caller
        // reads them.
        ShadowLooper.idleMainLooper()
        return controller
    }

    @Test
    fun playsTheChosenVideoOfTheList() {
        val fragment = open(1)

        // Index 1 picks the second path, and the fragment's path is that file.
        assertEquals("two.mp4", File(fragment.path).name)
        val player = fragment.controller!!
        // The player's current item must point at the same file, and playWhenReady shows playback
        // was requested at once.
        assertEquals(fragment.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun rewindStopsAtTheStartOfTheVideo() {
        val fragment = open(0)
        val player = fragment.controller!!
        // From 4 s, the rewind must end at position 0 rather than going below the start.
        player.seekTo(4_000)

        fragment.binding.tvRewind.performClick()

        assertEquals(0L, player.currentPosition)
    }

    @Test
    fun speedPickedOnTheRulerIsApplied() {
        val fragment = open(0)
        fragment.binding.tvSpeed.performClick()
        ShadowLooper.idleMainLooper()
        // The speed tap shows SpeedPreviewDialog; getLatestDialog returns the most recently shown
        // dialog.
        val dialog = ShadowDialog.getLatestDialog() as SpeedPreviewDialog

        // The ruler shows speed times 10: the user picks 15.
        SpeedRulerListener((dialog.binding as RulerBinding).rulerView, dialog).onRulerValueChanges(15, true)

        // A ruler value of 15 becomes 15 / 10 = 1.5, applied both to the player and to the
        // fragment's stored speed.
        assertEquals(1.5f, fragment.controller!!.playbackParameters.speed, 0.001f)
        assertEquals(1.5f, fragment.playbackSpeed, 0.001f)
    }

    @Test
    fun forwardSkipsTenSeconds() {
        val fragment = open(0)
        val player = fragment.controller!!
        // 4_000 ms plus ten seconds gives the expected 14_000 ms.
        player.seekTo(4_000)

        fragment.binding.tvForward.performClick()

        assertEquals(14_000L, player.currentPosition)
    }

    @Test
    fun shareSendsTheVideoOnScreen() {
        val fragment = open(1)

        fragment.binding.tvShare.performClick()

        // Share starts a chooser; the actual send intent is wrapped in its EXTRA_INTENT, and the
        // file Uri is in that intent's EXTRA_STREAM.
        val chooser = shadowOf(activity(fragment)).nextStartedActivity
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("two.mp4", uri.lastPathSegment)
    }

    @Test
    fun propertiesShowTheVideosDetails() {
        val fragment = open(1)

        fragment.binding.tvProperties.performClick()

        // Properties shows a CreateFileDialog; the cast throws if another dialog type is shown.
        val dialog = ShadowDialog.getLatestDialog() as CreateFileDialog
        assertTrue(dialog.isShowing)
        val texts = ArrayList<String>()
        // Walks the view tree depth-first, collecting the text of every TextView, so the assertion
        // does not depend on view ids.
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        // The texts are passed as the failure message, so a mismatch shows what the dialog did
        // show.
        assertTrue(texts.toString(), texts.containsAll(listOf("two.mp4", fragment.path, "16 B")))
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a move counts a file once it is scanned
    fun deleteAsksThenMovesTheVideoToTheBinAndCloses() {
        // Must run before open; the bin assertion reads App.binFolderPath.
        App.initFolders(app)
        val fragment = open(0)
        val path = fragment.path

        fragment.binding.tvDelete.performClick()
        // Delete asks first; tvMove in that dialog is the confirming choice.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        settle()

        assertFalse(File(path).exists())
        // Exactly one entry in the bin assumes the bin starts empty in this test.
        assertEquals(1, File(App.binFolderPath).listFiles()!!.size)
        assertTrue(activity(fragment).isFinishing)
        // After the move the activity finishes and records "reload_file" as the event for the list
        // behind it.
        assertEquals("reload_file", activity(fragment).eventKey)
    }

    @Test
    fun favoriteTogglesTheStarAndAsksForAReload() {
        val fragment = open(0)
        val toolbar = activity(fragment).toolbar
        // Lets loading started by the screen finish before the first toggle.
        settle()

        // The first toggle adds the video as a favorite and the second removes it; each one is
        // settled before its state is read.
        toolbar.menu.performIdentifierAction(R.id.favorite, 0); settle()
        assertEquals(listOf(fragment.path), fragment.viewModel.favorites.map { it.path })
        assertTrue(fragment.isFavorite)
        toolbar.menu.performIdentifierAction(R.id.favorite, 0); settle()
        assertEquals(emptyList<String>(), fragment.viewModel.favorites.map { it.path })
        // After the removal the pending event is "reload_favorite".
        assertEquals("reload_favorite", activity(fragment).eventKey)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun copyToFromTheMoreMenuCopiesIntoThePickedFolder() {
        val target = File(primary, "Movies").apply { mkdirs() }
        // quietPlayer releases the player so the snackbar read at the end is the copy's message,
        // not a playback error.
        val fragment = quietPlayer(open(0))
        activity(fragment).toolbar.menu.performIdentifierAction(R.id.more, 0)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        val picker = shadowOf(activity(fragment)).nextStartedActivityForResult.intent
        // The folder picker is started for a result and opens at the primary volume's path.
        assertEquals(primary.absolutePath, picker.getStringExtra("key_path"))
        // Simulates the picker returning the Movies folder as the destination.
        shadowOf(activity(fragment)).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        // The progress names the count and the folder while the copy runs.
        assertEquals("Copying 1 files to Movies", activity(fragment).loadingMoveLayout.tvSizeCopy.text.toString())
        settle()

        // The copy has the source's 16 bytes, and the source stays in place.
        assertEquals(16L, File(target, "one.mp4").length())
        assertTrue(File(fragment.path).exists())
        assertEquals("1 file(s) copied", shownMessage(fragment))
        // Once the copy finishes, the progress layout is hidden.
        assertEquals(View.GONE, activity(fragment).loadingMoveLayout.root.visibility)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveToFromTheMoreMenuMovesIntoThePickedFolder() {
        val target = File(primary, "Movies").apply { mkdirs() }
        val fragment = quietPlayer(open(0))
        val path = fragment.path
        activity(fragment).toolbar.menu.performIdentifierAction(R.id.more, 0)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to, 0)
        val picker = shadowOf(activity(fragment)).nextStartedActivityForResult.intent
        shadowOf(activity(fragment)).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        settle()

        assertEquals(16L, File(target, "one.mp4").length())
        // Unlike the copy, a move removes the source file.
        assertFalse(File(path).exists())
        assertEquals("1 file(s) moved", shownMessage(fragment))
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveToSafeFolderHidesTheVideoAfterTheLockAndCloses() {
        App.initFolders(app)
        val fragment = open(0)
        val path = fragment.path
        activity(fragment).toolbar.menu.performIdentifierAction(R.id.more, 0)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to_safe_folder, 0)
        // Moving into the safe folder first starts a lock screen for a result; RESULT_OK with an
        // empty intent counts as passing it.
        val lock = shadowOf(activity(fragment)).nextStartedActivityForResult.intent
        shadowOf(activity(fragment)).receiveResult(lock, Activity.RESULT_OK, Intent())
        settle()

        assertFalse(File(path).exists())
        // walk() also searches subfolders, so the check holds wherever the video lands inside the
        // safe folder; only file names are compared.
        assertEquals(listOf("one.mp4"), File(App.safeFolderPath).walk().filter { it.isFile }.map { it.name }.toList())
        assertTrue(activity(fragment).isFinishing)
    }

    @Test
    fun backUpToDriveAndOpenWithOfferTheVideoOnScreen() {
        FileUtils.canOpen = true   // an earlier test's "open with" may have left its half-second guard up
        val fragment = open(1)
        activity(fragment).toolbar.menu.performIdentifierAction(R.id.more, 0)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.back_up_to_google_drive, 0)
        // tvOk confirms the dialog that the backup action shows first.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk)!!.performClick()
        val sent = shadowOf(activity(fragment)).nextStartedActivity
        // The backup intent may come wrapped in a chooser or be sent directly, so the wrapped
        // intent is used when present and the sent one otherwise.
        val drive = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
        assertEquals("two.mp4", drive.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.open_with, 0)
        // "Open with" wraps an ACTION_VIEW intent in a chooser; its data Uri names the file on
        // screen.
        val view = shadowOf(activity(fragment)).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("two.mp4", view.data!!.lastPathSegment)
    }

    @Test
    fun backArrowClosesThePreviewAndThenAsksTheListToReload() {
        // Keeps the controller so the test can finish the lifecycle after the back tap.
        val controller = start(0)
        val activity = controller.get()
        // The recorder is registered only after this toggle, so any event posted during the toggle
        // itself is not recorded.
        activity.toolbar.menu.performIdentifierAction(R.id.favorite, 0)
        val posted = EventRecorder()
        EventBus.getDefault().register(posted)

        // The back arrow is found as the toolbar's only ImageButton child; single() throws if
        // there are none or several.
        val back = (0 until activity.toolbar.childCount).map { activity.toolbar.getChildAt(it) }.single { it is ImageButton }
        back.performClick()
        assertTrue(activity.isFinishing)
        // Drives pause, stop and destroy, so events posted at any of those steps reach the
        // recorder before it is unregistered.
        controller.pause().stop().destroy()

        EventBus.getDefault().unregister(posted)
        // Exactly one event, "reload_favorite", must have been posted between registering and
        // unregistering.
        assertEquals(listOf("reload_favorite"), posted.events)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun moveOutOfSafeFolderPutsTheVideoBackAndCloses() {
        // A video hidden earlier from Download: its copy in the safe folder and its record.
        App.initFolders(app)
        // The folder the video is restored into on the primary volume.
        val download = File(primary, "Download").apply { mkdirs() }
        val hidden = File(App.safeFolderPath, "kept.mp4").apply { writeBytes(ByteArray(16)) }
        // A throwaway screen is built only to reach the view model's repository.
        val repository = fragmentOf(start(0).get()).viewModel.repository
        // The insert runs on another thread, and join blocks until it is done, so the record
        // exists before the safe-mode screen opens.
        Thread { repository.safeDao.insertItem(SafeFolderRoom(download.path, hidden.path, false)) }.apply { start(); join() }
        val intent = Intent(app, PreviewVideoActivity::class.java)
            .putExtra("key_path", FileUtils.writePathsFile(app, arrayListOf(hidden.path))).putExtra("key_pos", 0).putExtra("is_safe", true)
        // This second screen opens in safe mode with the hidden video as its only path.
        val activity = Robolectric.buildActivity(PreviewVideoActivity::class.java, intent).setup().get()
        settle()

        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragmentOf(activity).popupMenu!!.menu.performIdentifierAction(R.id.move_out_of_safe_folder, 0)
        settle()

        assertFalse(hidden.exists())
        // The video returns to Download under its own name with its 16 bytes.
        assertEquals(16L, File(download, "kept.mp4").length())
        assertTrue(activity.isFinishing)
    }

}

/** Keeps the string events posted while it is registered. */
class EventRecorder {
    /**
     * Grows by one entry for each String posted while this object is registered.
     */
    val events = ArrayList<String>()

    /**
     * EventBus delivers posted String events to this method because its parameter type is String.
     */
    @Subscribe
    fun onEvent(event: String) {
        events.add(event)
    }
}
