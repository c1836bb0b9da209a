/*
 * Checks two explorer actions on a temporary folder: creating a folder from the floating button's
 * dialog, and moving a selected file to the bin. The create test reads the result from both the
 * disk and the list shown through shownNames. The trash test reads BinRoom rows through the
 * explorer view model's DAO on a joined thread, then checks that the file left its folder, where
 * it now lies and which folder its row records.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import android.widget.EditText
import android.widget.TextView
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.App
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExplorerCreateAndTrashTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun createButtonMakesAFolderWithTheTypedNameAndListsIt() {
        val root = tmp.newFolder("root")
        File(root, "a.txt").writeText("a")
        val activity = openExplorer(root.path)
        // Waits until the first listing shows a.txt before pressing the button.
        shownNames(activity, listOf("a.txt"))

        activity.findViewById<android.view.View>(R.id.fab)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("Photos")
        dialog.findViewById<TextView>(R.id.tvOk)!!.performClick()

        assertTrue(File(root, "Photos").isDirectory)
        // The new folder is listed ahead of the file.
        assertEquals(listOf("Photos", "a.txt"), shownNames(activity, listOf("Photos", "a.txt")))
    }

    @Test
    fun movingASelectedFileToTrashPutsItInTheBinAndStoresABinRow() {
        val root = tmp.newFolder("root")
        val file = File(root, "a.txt").apply { writeText("hello") }
        val activity = openExplorer(root.path)
        shownNames(activity, listOf("a.txt"))
        val explorer = explorerFragment(activity)

        // Calls the fragment's long-click handler directly to select the file, then trash comes
        // from the toolbar and Move from the confirmation dialog.
        explorer.onItemLongClick(FileCategory(CategoryEnum.EXPLORER, file))
        activity.toolbar.menu.performIdentifierAction(R.id.trash, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMove)!!.performClick()

        // The row is stored after the source is deleted, so once it is there the move is done.
        // (Robolectric never answers MediaScannerConnection.scanFile, so the "moved" count and the
        // list reload that follow the scan are not reached here.)
        val binDao = explorer.viewModel.repository.binDao
        val rows = waitFor({ it.isNotEmpty() }) {
            var read = emptyList<BinRoom>()
            Thread { read = binDao.getAllItem() }.apply { start(); join() }
            read
        }
        assertFalse(file.exists())
        val trashed = File(rows.single().pathInBin)
        // The file lands under App.binFolderPath with its content intact, and its row records the
        // folder it came from.
        assertTrue(trashed.path.startsWith(App.binFolderPath + "/"))
        assertEquals("hello", trashed.readText())
        assertEquals(root.path, rows.single().folderPathReal)
    }
}
