package com.dorratix.filemanager.ui.home.category

import android.app.Activity
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.media.MediaScannerConnection
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.dialogs.MoveToDialog
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

// Robolectric's scanner only records the paths; a device's reports each one back when scanned,
// and the copy counts a file as done on that report.
@Implements(MediaScannerConnection::class)
class CallingBackMediaScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}

// Reports scans back like CallingBackMediaScanner, but holds the copy after its first file until the test lets it go on
@Implements(MediaScannerConnection::class)
class PausingMediaScanner {
    companion object {
        var firstScanned = CountDownLatch(1)
        var goOn = CountDownLatch(1)

        // The latches outlive a test; each test that holds a transfer starts them afresh
        fun reset() {
            firstScanned = CountDownLatch(1)
            goOn = CountDownLatch(1)
        }

        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            firstScanned.countDown()
            goOn.await(5, TimeUnit.SECONDS)
            paths?.forEach { callback?.onScanCompleted(it, null) }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class CategorySelectionMenuTest {

    private lateinit var primary: File

    // The primary volume, as the app finds it, with two files in its Download folder
    @Before
    fun mountPrimaryWithDownloads() {
        primary = mountPrimaryVolume()
        File(primary, "Download").mkdirs()
        File(primary, "Download/a.txt").writeText("a")
        File(primary, "Download/b.txt").writeText("b")
    }

    // Waits for every coroutine the view model has started, then delivers posted values
    private fun settle(viewModel: CategoryViewModel) {
        waitUntil { viewModel.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }
        ShadowLooper.idleMainLooper()
    }

    // Opens Downloads, long-presses a.txt and opens the "more" popup
    private fun selectAInDownloads(): Pair<CategoryActivity, FileListFragment> {
        val (activity, fragment) = openCategory(CategoryEnum.DOWNLOAD)
        settle(fragment.viewModel)
        fragment.onItemLongClick(fragment.viewModel.binGroups[0].fileList.map { it as FileCategory }.first { it.file.name == "a.txt" })
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        return activity to fragment
    }

    // Reads the favorites table as the app stores it (Room refuses the main thread)
    private fun storedFavorites(fragment: FileListFragment): List<String> {
        var rows = emptyList<String>()
        thread { rows = fragment.viewModel.repository.favoriteDao.getAllFavorites().map { it.path } }.join()
        return rows
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun copyToPutsTheSelectedFileInTheChosenFolderAndReportsOneCopied() {
        val target = File(primary, "Documents").apply { mkdirs() }
        val (activity, fragment) = selectAInDownloads()

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        // One volume, so the folder picker opens at once; the user pastes into Documents
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(primary.absolutePath, picker.getStringExtra("key_path"))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        // The progress overlay shows what is copied where, with its Cancel
        assertTrue(activity.binding.loadingMove.root.isShown)
        assertEquals("Copying 1 files to Documents", activity.binding.loadingMove.tvSizeCopy.text.toString())
        settle(fragment.viewModel)
        // The count of copied files (copyCount) is shown, then consumed, by the list
        val shown = { fragment.snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }
        waitUntil { shown() == "1 file(s) copied" }

        assertEquals("a", File(target, "a.txt").readText())
        assertTrue(File(primary, "Download/a.txt").exists())
        assertEquals("1 file(s) copied", shown())
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class, TwoVolumesContext::class])
    fun copyToWithACardMountedAsksWhichStorageAndTheCardsChoiceCopiesOntoTheCard() {
        val card = mountCard()
        val target = File(card, "Backup").apply { mkdirs() }
        val (activity, fragment) = selectAInDownloads()

        // The sheet asking which storage opens expanded; internal storage opens the folder picker
        // at the primary volume's root
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        val sheet = ShadowDialog.getLatestDialog() as MoveToDialog
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.state)
        sheet.findViewById<View>(R.id.tvInternal)!!.performClick()
        assertEquals(primary.path, shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("key_path"))

        // Asked again, the SD card opens it at the card's root; the user pastes into Backup
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        (ShadowDialog.getLatestDialog() as MoveToDialog).findViewById<View>(R.id.tvSdCard)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(card.path, picker.getStringExtra("key_path"))
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        settle(fragment.viewModel)

        assertEquals("a", File(target, "a.txt").readText())
        assertTrue(File(primary, "Download/a.txt").exists())
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun trashFromTheSelectionToolbarAsksThenMovesTheFileToTheBin() {
        val (_, fragment) = selectAInDownloads()
        val toolbar = fragment.parentFr.toolbar.menu
        // Files leave a category through the bin: the toolbar offers trash, not delete permanently
        assertTrue(toolbar.findItem(R.id.trash).isVisible)
        assertFalse(toolbar.findItem(R.id.delete_permanently).isVisible)

        toolbar.performIdentifierAction(R.id.trash, 0)
        assertTrue(File(primary, "Download/a.txt").exists())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        settle(fragment.viewModel)
        var rows = emptyList<BinRoom>()
        waitUntil { thread { rows = fragment.viewModel.repository.binDao.getAllItem() }.join(); rows.isNotEmpty() }

        assertFalse(File(primary, "Download/a.txt").exists())
        assertEquals(File(primary, "Download").path, rows.single().folderPathReal)
        assertEquals("a", File(rows.single().pathInBin).readText())
        waitUntil { fragment.viewModel.binGroups[0].fileList.size == 1 }
        assertEquals(listOf("b.txt"), fragment.viewModel.binGroups[0].fileList.map { (it as FileCategory).file.name })
    }

    @Test
    fun addToFavoriteStoresTheSelectionAndRemoveFromFavoritesDropsIt() {
        val (_, fragment) = selectAInDownloads()
        val a = File(primary, "Download/a.txt").path

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.add_to_favorite, 0)
        settle(fragment.viewModel)
        assertEquals(listOf(a), storedFavorites(fragment))
        assertEquals(listOf(a), fragment.viewModel.favorites.map { it.path })

        // Select it again: now the popup offers "remove from favorites"
        fragment.onItemLongClick(fragment.viewModel.binGroups[0].fileList.map { it as FileCategory }.first { it.file.name == "a.txt" })
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        assertTrue(fragment.popupMenu!!.menu.findItem(R.id.remove_from_favorites).isVisible)
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.remove_from_favorites, 0)
        settle(fragment.viewModel)
        assertEquals(emptyList<String>(), storedFavorites(fragment))
    }

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])
    fun aCopyThatFailsPartWayCountsOnlyTheFileCopied() {
        val target = File(primary, "Documents").apply { mkdirs() }
        val (activity, fragment) = selectAInDownloads()
        fragment.onItemClick(fragment.viewModel.binGroups[0].fileList.map { it as FileCategory }.first { it.file.name == "b.txt" }, 0)
        // Another app removes b.txt while it is listed and selected
        File(primary, "Download/b.txt").delete()
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))
        settle(fragment.viewModel)

        assertEquals("a", File(target, "a.txt").readText())
        // The failure on b.txt reports what was copied before it: a.txt alone
        assertEquals("1 file(s) copied", fragment.snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
    }

    @After
    fun forgetRoots() = forgetFileProviderRoots()

    @Test
    fun backUpToDriveAsksFirstThenSendsTheSelectedFileToTheDriveApp() {
        val drive = ComponentName("com.google.android.apps.docs", "Upload")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(drive)
            addIntentFilterForActivity(drive, IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val (activity, fragment) = selectAInDownloads()

        fragment.popupMenu!!.menu.performIdentifierAction(R.id.back_up_to_google_drive, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk)!!.performClick()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(drive.packageName, sent.`package`)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("a", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    @Config(shadows = [PausingMediaScanner::class])
    fun cancelDuringACopyStopsItBeforeTheNextFileAndHidesTheProgress() {
        PausingMediaScanner.reset()
        val target = File(primary, "Documents").apply { mkdirs() }
        val (activity, fragment) = selectAInDownloads()
        fragment.onItemClick(fragment.viewModel.binGroups[0].fileList.map { it as FileCategory }.first { it.file.name == "b.txt" }, 0)
        fragment.parentFr.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment.popupMenu!!.menu.performIdentifierAction(R.id.copy_to, 0)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", target.path))

        // The first file is written; the user presses Cancel on the progress overlay
        while (!PausingMediaScanner.firstScanned.await(20, TimeUnit.MILLISECONDS)) ShadowLooper.idleMainLooper()
        val overlay = activity.binding.loadingMove
        overlay.tvCancel.performClick()
        PausingMediaScanner.goOn.countDown()
        // The copy ends (the clock stands still, so the cancel stays raised)
        val end = System.currentTimeMillis() + 5000
        while (fragment.viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }

        assertEquals(listOf("a.txt"), target.list()!!.toList())
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        assertFalse(overlay.root.isShown)
    }
}
