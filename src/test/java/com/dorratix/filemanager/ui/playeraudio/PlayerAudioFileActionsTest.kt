/*
 * Robolectric tests that drive the audio player screen's file actions through real clicks and
 * popup-menu actions, then check files on disk, the media session's published state, toasts and
 * snackbars. Each test makes 64-byte tracks with tracks(), opens the player with openPlayer,
 * reaches PlayAudioFragment through playerFragment, acts, and calls settle() when the action
 * finishes on background threads. AudioTableProvider takes the media store authority so the
 * ringtone path writes into temp files the test can read back. The FileProvider root cache is
 * cleared after each test, and PlayerTestRule resets the player's static state around each test.
 */
package com.dorratix.filemanager.ui.playeraudio

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import app.dialogs.CreateFileDialog
import app.dialogs.PermissionDialog
import com.dorratix.filemanager.App
import com.dorratix.filemanager.service.ShadowSessionController
import com.dorratix.filemanager.service.ShadowSessionTransportControls
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.filemanager.systemfile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import file.util.FileUtils
import java.io.File
import java.util.concurrent.TimeUnit

/** The media store's audio table as far as setting a ringtone uses it: new rows take the bytes written to them. */
class AudioTableProvider : ContentProvider() {
    /**
     * Maps each row id handed out by insert to the temp file that holds that row's bytes;
     * ringtoneBytes reads from here.
     */
    val rows = HashMap<Long, File>()
    override fun onCreate() = true
    /**
     * Always an empty cursor with the id and display-name columns, so a lookup of the audio table
     * never finds an existing row.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.MediaColumns.DISPLAY_NAME))
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids start at 1 and grow with each insert: the first row gets 1, the second 2. Nothing is
        // ever removed, so an id is never reused.
        val id = rows.size + 1L
        // Each new row starts as an empty temp file; whatever is later written through openFile
        // lands here.
        rows[id] = File.createTempFile("row", ".mp3")
        return ContentUris.withAppendedId(uri, id)
    }
    override fun getType(uri: Uri) = "audio/mpeg"
    /**
     * Resolves the row by the id at the end of the URI and opens its file in the requested mode,
     * for example "w" for writing; an id that insert never returned makes the !! throw.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows[ContentUris.parseId(uri)]!!, ParcelFileDescriptor.parseMode(mode))
    /**
     * Delete and update report zero rows affected and change nothing.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSessionTransportControls::class, ShadowSessionController::class])
class PlayerAudioFileActionsTest {

    /**
     * Before each test it turns on real service binding, zeroes animation durations and makes fake
     * media players refuse calls their state forbids; afterwards it clears the static fields of
     * PlayAudioFragment, PlayerConnection and BackgroundAudioService so no player leaks into the
     * next test.
     */
    @get:Rule
    val player = PlayerTestRule()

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
     * Reads the text of the Material snackbar currently on screen, or null when none is shown.
     */
    private fun shownMessage(activity: PlayerAudioActivity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Sets this app's write-settings app-op; tests pass MODE_ALLOWED or MODE_ERRORED to grant or
     * withhold "modify system settings".
     */
    private fun allowWriteSettings(mode: Int) =
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    // The default ringtone as the system stores it, and the bytes of the media row it names.
    private fun ringtoneBytes(media: AudioTableProvider): Int? {
        // Null while no default ringtone is stored, which the grant test uses to show nothing was
        // set before the user returned.
        val uri = Settings.System.getString(app.contentResolver, Settings.System.RINGTONE) ?: return null
        // The stored URI names a row of AudioTableProvider; its file's size is returned. Tracks
        // are 64 bytes, so 64 means the whole track was written into the row.
        return media.rows[ContentUris.parseId(Uri.parse(uri))]!!.readBytes().size
    }

    @Test
    fun setAsRingtoneMakesTheTrackTheRingtone() {
        // Registering under MediaStore.AUTHORITY routes the resolver's media store calls in this
        // test to this provider.
        val media = Robolectric.setupContentProvider(AudioTableProvider::class.java, MediaStore.AUTHORITY)
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        val activity = openPlayer(tracks("tone.mp3"), 0)

        // The direct button on the player screen, as opposed to the popup-menu entry used in the
        // next test.
        playerFragment(activity).binding.tvSetAsRingtone.performClick()

        assertEquals(64, ringtoneBytes(media))
        assertEquals(activity.getString(R.string.successful_ringtone_setting), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setAsRingtoneWithoutTheGrantAsksForItThenSetsTheTrack() {
        val media = Robolectric.setupContentProvider(AudioTableProvider::class.java, MediaStore.AUTHORITY)
        // MODE_ERRORED withholds the grant, so setting the ringtone must first ask for it.
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        val activity = openPlayer(tracks("tone.mp3"), 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.set_as_ringtone, 0)
        // Lets the dialog fragment transaction commit so the PermissionDialog can be found.
        ShadowLooper.idleMainLooper()
        // single() fails if the dialog is missing or shown twice.
        val ask = fragment.childFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
        (ask.binding.layoutView as TextView).performClick()

        // The system's "modify system settings" page for this app opens; the user allows it and
        // comes back, and that page returns no result.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        // Nothing may be written while the grant is still missing.
        assertNull(ringtoneBytes(media))
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        // The result code is RESULT_CANCELED, yet the ringtone must be set, so the code has to
        // check the grant itself on return rather than trust the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)

        assertEquals(64, ringtoneBytes(media))
        assertEquals(activity.getString(R.string.successful_ringtone_setting), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun turningTheScreenWhileTheGrantIsAskedClosesTheQuestion() {
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        val controller = startPlayer(tracks("tone.mp3"), 0)
        val fragment = playerFragment(controller.get())
        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.set_as_ringtone, 0)
        ShadowLooper.idleMainLooper()

        // Recreating the activity models a rotation while the PermissionDialog is up; the new
        // fragment must not show the question again.
        controller.recreate()
        ShadowLooper.idleMainLooper()

        assertTrue(playerFragment(controller.get()).childFragmentManager.fragments.none { it is PermissionDialog })
    }

    @Test
    fun shareSendsTheTrackPlaying() {
        // Index 1 opens b.mp3, so the shared file must be the second track, not the first in the
        // list.
        val activity = openPlayer(tracks("a.mp3", "b.mp3"), 1)

        playerFragment(activity).binding.tvShare.performClick()

        // Sharing goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("b.mp3", uri.lastPathSegment)
        // Reading through the resolver proves the content URI maps back to the 64-byte track; this
        // relies on the FileProvider roots being found fresh for this test.
        assertEquals(64, activity.contentResolver.openInputStream(uri)!!.readBytes().size)
    }

    @Test
    fun infoShowsTheTracksNamePathAndSize() {
        val paths = tracks("a.mp3")
        val activity = openPlayer(paths, 0)

        playerFragment(activity).binding.tvDetail.performClick()

        val dialog = ShadowDialog.getLatestDialog() as CreateFileDialog
        assertTrue(dialog.isShowing)
        val texts = ArrayList<String>()
        // Walks the view tree depth-first and collects the text of every TextView in the dialog.
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        // Expects the file name, the full path and the size; 64 bytes is shown as "64 B".
        assertTrue(texts.toString(), texts.containsAll(listOf("a.mp3", paths[0], "64 B")))
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a copy counts a file once it is scanned
    fun deleteAsksThenMovesTheTrackToTheBinAndStopsIt() {
        // Sets up the app's folders, including the one App.binFolderPath names, which the
        // assertions read.
        App.initFolders(app)
        val paths = tracks("a.mp3", "b.mp3")
        val activity = openPlayer(paths, 0)

        playerFragment(activity).binding.tvDelete.performClick()
        // The first click only asks; the track stays until tvMove in the confirm dialog is
        // clicked.
        assertTrue(File(paths[0]).exists())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        settle()

        assertFalse(File(paths[0]).exists())
        // Exactly one entry in the bin: the deleted track.
        assertEquals(1, File(App.binFolderPath).listFiles()!!.size)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, sessionState().state)
        assertEquals(View.GONE, activity.loadingMoveLayout.root.visibility)
        assertEquals("1 file(s) moved", shownMessage(activity))
        // The activity records "reload_file" so lists shown after the player know to reload.
        assertEquals("reload_file", activity.eventKey)
    }

    @Test
    fun cancelOnTheProgressHidesItAndRaisesTheCancel() {
        // Robolectric's own scanner never reports back, so the move stays in progress.
        App.initFolders(app)
        val activity = openPlayer(tracks("a.mp3"), 0)
        playerFragment(activity).binding.tvDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        // Without CallingBackMediaScanner the move never completes, so the progress is still shown
        // after settling.
        settle()
        assertEquals(View.VISIBLE, activity.loadingMoveLayout.root.visibility)

        activity.loadingMoveLayout.tvCancel.performClick()
        // Cancel sets MediaStoreUtils.cancelState to 1 at once; after 200 ms of main-looper time
        // the progress hides and the state is back to 0.
        assertEquals(1, com.dorratix.filemanager.utils.file.MediaStoreUtils.cancelState)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertEquals(View.GONE, activity.loadingMoveLayout.root.visibility)
        assertEquals(0, com.dorratix.filemanager.utils.file.MediaStoreUtils.cancelState)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a copy counts a file once it is scanned
    fun copyToPutsACopyInTheChosenFolderAndPlaybackGoesOn() {
        // A Music folder on the mounted primary volume, whose path the picker result hands back.
        val target = File(primary, "Music").apply { mkdirs() }
        val paths = tracks("a.mp3", "b.mp3")
        val activity = openPlayer(paths, 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        // One volume, so the folder picker opens at once; the user pastes into Music.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker answers with the chosen folder under the "key_path" extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        settle()

        assertEquals(64L, File(target, "a.mp3").length())
        // A copy leaves the playing track in place, so playback is expected to stay STATE_PLAYING.
        assertTrue(File(paths[0]).exists())
        assertEquals("1 file(s) copied", shownMessage(activity))
        assertEquals(View.GONE, activity.loadingMoveLayout.root.visibility)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState().state)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a copy counts a file once it is scanned
    fun moveToTakesTheTrackToTheChosenFolderAndStopsIt() {
        val target = File(primary, "Music").apply { mkdirs() }
        val paths = tracks("a.mp3", "b.mp3")
        val activity = openPlayer(paths, 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to, 0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        settle()

        assertEquals(64L, File(target, "a.mp3").length())
        // A move removes the playing track, so the session must be stopped.
        assertFalse(File(paths[0]).exists())
        assertEquals("1 file(s) moved", shownMessage(activity))
        assertEquals(PlaybackStateCompat.STATE_STOPPED, sessionState().state)
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // a copy counts a file once it is scanned
    fun moveToSafeFolderHidesTheTrackAfterTheLock() {
        App.initFolders(app)
        val paths = tracks("a.mp3", "b.mp3")
        val activity = openPlayer(paths, 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.move_to_safe_folder, 0)
        // The safe folder's lock screen opens; the right PIN returns OK.
        val lock = shadowOf(activity).nextStartedActivityForResult.intent
        // An empty OK result models the right PIN on the safe folder's lock screen.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, Intent())
        settle()

        assertFalse(File(paths[0]).exists())
        // Walking the safe folder finds only the moved track.
        assertEquals(listOf("a.mp3"), File(App.safeFolderPath).walk().filter { it.isFile }.map { it.name }.toList())
        var rows = emptyList<String>()
        // The database read runs on its own thread and join() waits for it, keeping it off the
        // main thread.
        Thread { rows = fragment.viewModel.repository.safeDao.getAllSafeFolders().map { it.folderPathReal } }.apply { start(); join() }
        // The record keeps the folder the track came from.
        assertEquals(listOf(File(paths[0]).parent), rows)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, sessionState().state)
    }

    @Test
    fun backUpToDriveAsksThenSendsTheTrackToTheDriveApp() {
        // An activity in the Drive package that accepts ACTION_SEND of any type makes the app see
        // the Drive app as installed.
        val drive = ComponentName("com.google.android.apps.docs", "Upload")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(drive)
            addIntentFilterForActivity(drive, IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val activity = openPlayer(tracks("a.mp3"), 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.back_up_to_google_drive, 0)
        // Nothing starts until the confirm dialog's OK is clicked.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk)!!.performClick()

        val sent = shadowOf(activity).nextStartedActivity
        // The send intent is addressed to the Drive package directly rather than offered through a
        // chooser.
        assertEquals(drive.packageName, sent.`package`)
        assertEquals("a.mp3", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun openWithOffersTheTrackToOtherPlayers() {
        FileUtils.canOpen = true   // an earlier test's "open with" may have left its half-second guard up
        val activity = openPlayer(tracks("a.mp3"), 0)
        val fragment = playerFragment(activity)

        fragment.binding.imgMore.performClick()
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.open_with, 0)

        // The chooser may be started from the activity or from the application context; either is
        // accepted.
        val chooser = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // Falls back to the started intent itself when it is a plain view intent rather than a
        // chooser.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("a.mp3", view.data!!.lastPathSegment)
        // The type comes from the app's file provider, as the system resolves it.
        assertEquals("audio/mpeg", view.resolveType(activity))
    }
}
