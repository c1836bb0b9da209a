/*
 * End-to-end Robolectric tests that drive the real explorer, bin and safe-folder screens on a file
 * kept on a second storage volume. The SdCardContextImpl shadow makes getExternalFilesDirs report
 * an extra folder under a temporary card directory. mountTheCard marks every reported volume root
 * as mounted and checks that StorageVolumes then lists an internal and an external volume. trash
 * and inBin press the same controls and dialogs a user would. binRows and safeRows read database
 * rows on a separate thread, and waitFor polls until the background moves finish. Each test checks
 * that the file leaves its folder with its content intact and that the reverse action puts it
 * back.
 */
package com.dorratix.filemanager.ui.sytalix

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.SafeFolderRoom
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.home.safefolder.SafeFolderListFileFragment
import com.dorratix.filemanager.ui.home.safefolder.openSafeFolder
import com.dorratix.filemanager.ui.home.safefolder.safeFolderIntent
import com.dorratix.filemanager.ui.home.safefolder.safeFolderPrefs
import com.dorratix.filemanager.ui.home.safefolder.typePin
import com.dorratix.filemanager.ui.home.storage.explorer.explorerFragment
import com.dorratix.filemanager.ui.home.storage.explorer.openExplorer
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.dorratix.filemanager.utils.file.LStorageVolume
import com.dorratix.filemanager.utils.file.StorageVolumes
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

// A device with an SD card: the app has a files folder on a second volume (Robolectric gives one)
@Implements(className = ShadowContextImpl.CLASS_NAME)
class SdCardContextImpl : ShadowContextImpl() {
    companion object {
        /**
         * Set by mountTheCard before any context call; reading it earlier throws because it is
         * lateinit.
         */
        lateinit var sdCard: File
    }

    @Implementation
    override fun getExternalFilesDirs(type: String?): Array<File> {
        // Builds <card>/Android/data/com.filemanager.systemfile/files, with "/type" appended when
        // a type is given, so type "Music" yields .../files/Music.
        val onCard = File(sdCard, "Android/data/com.filemanager.systemfile/files" + (type?.let { "/$it" } ?: ""))
        // Keeps the first folder Robolectric reports as the primary entry and adds the card
        // folder, created if missing, as the second, so the array has two entries.
        return arrayOf(super.getExternalFilesDirs(type)[0], onCard.apply { mkdirs() })
    }
}

/** The bin and the safe folder with a file from the SD card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SdCardContextImpl::class, CallingBackMediaScanner::class])
class SecondVolumeTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var docs: File

    @Before
    fun mountTheCard() {
        // The card root is a temporary folder, so each test starts from an empty card.
        SdCardContextImpl.sdCard = tmp.newFolder("1234-5678")
        app.getExternalFilesDirs(null).forEach {
            // Cutting each path before "/Android/data/" gives the volume root, e.g.
            // <card>/Android/data/.../files becomes <card>; each root is marked mounted before the
            // volume check below.
            ShadowEnvironment.setExternalStorageState(File(it.path.substringBefore("/Android/data/")), Environment.MEDIA_MOUNTED)
        }
        // Fails early, before any UI is driven, if the card is not seen as the second, external
        // volume.
        assertEquals(listOf(LStorageVolume.Type.INTERNAL, LStorageVolume.Type.EXTERNAL), StorageVolumes.getVolumes().map { it.type })
        docs = File(SdCardContextImpl.sdCard, "Docs").apply { mkdirs() }
    }

    private fun binRows(repository: CategoryRepository): List<BinRoom> {
        var rows = emptyList<BinRoom>()
        // The query runs on its own thread, which is then joined, so the test thread makes no
        // database call; rows is assigned before join returns.
        Thread { rows = repository.binDao.getAllItem() }.apply { start(); join() }
        return rows
    }

    // Selects the file in the explorer of its card folder and moves it to the bin
    private fun trash(file: File): CategoryRepository {
        val explorer = openExplorer(file.parent!!)
        // A long click selects the file, so the toolbar's trash action applies to it.
        explorerFragment(explorer).onItemLongClick(FileCategory(CategoryEnum.EXPLORER, file))
        explorer.toolbar.menu.performIdentifierAction(R.id.trash, 0)
        // The trash action asks for confirmation, and tvMove in that dialog confirms the move.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMove)!!.performClick()
        // The repository comes from the fragment's view model, so the rows read later are the ones
        // the screen wrote.
        val repository = explorerFragment(explorer).viewModel.repository
        // The move finishes in the background, so this polls until the bin table has a row.
        waitFor({ rows: List<BinRoom> -> rows.isNotEmpty() }) { binRows(repository) }
        return repository
    }

    // Opens the bin, taps the file's row and presses the bottom button given, then its dialog's
    private fun inBin(button: Int, confirm: Int) {
        val bin = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        // Polls until the pager has built its list and the list holds exactly two items, the date
        // header at position 0 and the file at position 1.
        val rows = waitFor({ (it?.adapter?.itemCount ?: 0) == 2 }) {   // the date header and the file
            bin.findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.rcvFile)
        }!!
        // Tapping position 1 selects the file row; position 0 is the header.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Lets the selection take effect before the bottom button is pressed.
        ShadowLooper.idleMainLooper()
        bin.findViewById<View>(button)!!.performClick()
        // The confirm id is looked up in the newest dialog; for restore it is the same id as the
        // bottom button.
        ShadowDialog.getLatestDialog().findViewById<View>(confirm)!!.performClick()
    }

    @Test
    fun aCardFileGoesToTheBinWhollyAndComesBackUnderItsNameOrIsDeletedForGood() {
        val file = File(docs, "a.txt").apply { writeText("hello") }

        val repository = trash(file)
        // single() fails unless trashing made exactly one row, whose pathInBin is where the file
        // now lives.
        val trashed = File(binRows(repository).single().pathInBin)
        // An empty folder shows the file was moved out, not copied.
        assertEquals(emptyList<String>(), docs.list()!!.toList())   // nothing left under the old name
        assertEquals("hello", trashed.readText())

        inBin(R.id.llRestore, R.id.llRestore)
        // waitFor returns the last list it polled, so the assertion holds only once restore has
        // removed the row.
        assertTrue(waitFor({ it.isEmpty() }) { binRows(repository) }.isEmpty())
        assertEquals(listOf("a.txt"), docs.list()!!.toList())
        assertEquals("hello", file.readText())
        assertFalse(trashed.exists())

        // The restored file is trashed a second time to test permanent deletion.
        val again = File(binRows(trash(file)).single().pathInBin)
        inBin(R.id.llDelete, R.id.tvDelete)
        assertTrue(waitFor({ it.isEmpty() }) { binRows(repository) }.isEmpty())
        assertFalse(again.exists())
        // After a permanent delete the file is gone from the bin and does not come back to its
        // folder.
        assertEquals(emptyList<String>(), docs.list()!!.toList())
    }

    @Test
    fun aCardFileMovedToTheSafeFolderLeavesNothingBehindAndMovesBackOut() {
        // Stores a PIN lock of "1234", with commit writing it at once, so typePin below unlocks
        // the safe folder.
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        val file = File(docs, "b.txt").apply { writeText("secret") }
        val explorer = openExplorer(docs.path)
        val fragment = explorerFragment(explorer)
        fragment.onItemLongClick(FileCategory(CategoryEnum.EXPLORER, file))
        explorer.toolbar.menu.performIdentifierAction(R.id.more, 0)
        // The move to the safe folder sits in the popup menu opened by the toolbar's "more"
        // action.
        fragment.popupMenu.menu.performIdentifierAction(R.id.move_to_safe_folder, 0)
        // The move first starts the lock screen for a result; the test opens that intent itself,
        // types the PIN and hands the lock's result back so the explorer continues the move.
        val request = shadowOf(explorer).nextStartedActivityForResult
        val lock = openSafeFolder(request.intent).also { typePin(it, "1234") }
        shadowOf(explorer).receiveResult(request.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)

        // Reads the safe-folder table on a separate thread, as binRows does for the bin.
        fun safeRows(): List<SafeFolderRoom> {
            var rows = emptyList<SafeFolderRoom>()
            Thread { rows = fragment.viewModel.repository.safeDao.getAllSafeFolders() }.apply { start(); join() }
            return rows
        }
        // single() requires exactly one hidden row; pathInSafe gives the file's place inside the
        // safe folder.
        val hidden = File(waitFor({ it.isNotEmpty() }) { safeRows() }.single().pathInSafe)
        assertEquals(emptyList<String>(), docs.list()!!.toList())
        assertEquals("secret", hidden.readText())

        // The safe folder is opened again for browsing, with changeLock = false, and must be
        // unlocked with the same PIN.
        val safe = openSafeFolder(safeFolderIntent(changeLock = false)).also { typePin(it, "1234") }
        val adapter = safe.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
        // The list fills in the background, so this waits until the adapter has an item.
        waitFor({ it.isNotEmpty() }) { adapter.currentList }
        // The visible list is the NavHostFragment's primary navigation fragment, reached through
        // its child fragment manager.
        val list = (safe.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SafeFolderListFileFragment
        list.onItemLongClick(adapter.currentList.single() as FileCategory)
        safe.getToolbar().menu.performIdentifierAction(R.id.more, 0)
        list.popupMenu.menu.performIdentifierAction(R.id.move_out_of_safe_folder, 0)

        assertTrue(waitFor({ it.isEmpty() }) { safeRows() }.isEmpty())
        assertEquals(listOf("b.txt"), docs.list()!!.toList())
        assertEquals("secret", file.readText())
        assertFalse(waitFor({ !it }) { hidden.exists() })   // the copy out lands first, then the hidden one goes
    }
}
