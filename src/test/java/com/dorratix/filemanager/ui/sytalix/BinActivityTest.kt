package com.dorratix.filemanager.ui.sytalix

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.ui.home.storage.explorer.explorerFragment
import com.dorratix.filemanager.ui.home.storage.explorer.openExplorer
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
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
import org.robolectric.annotation.Config
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BinActivityTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private fun binRows(repository: CategoryRepository): List<BinRoom> {
        var rows = emptyList<BinRoom>()
        Thread { rows = repository.binDao.getAllItem() }.apply { start(); join() }
        return rows
    }

    // Trashes the file from the explorer the way the user does, then opens the bin and waits for its
    // list: the date header and the file
    private fun trashThenOpenBin(file: File): Pair<BinActivity, RecyclerView> {
        val explorerActivity = openExplorer(file.parent!!)
        val explorer = explorerFragment(explorerActivity)
        explorer.onItemLongClick(FileCategory(CategoryEnum.EXPLORER, file))
        explorerActivity.toolbar.menu.performIdentifierAction(R.id.trash, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMove)!!.performClick()
        waitFor({ it.isNotEmpty() }) { binRows(explorer.viewModel.repository) }

        val bin = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        val rows = waitFor({ (it?.adapter?.itemCount ?: 0) == 2 }) {   // date header + the file
            bin.findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.rcvFile)
        }!!
        return bin to rows
    }

    // Then taps the file's row and presses the given bottom button (llRestore or llDelete)
    private fun trashThenSelectInBin(file: File, button: Int): BinActivity {
        val (bin, rows) = trashThenOpenBin(file)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        bin.findViewById<android.view.View>(button)!!.performClick()
        return bin
    }

    private fun binViewModel(bin: BinActivity) =
        ((bin.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BinFragment).viewModel

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // the restore counts a file once it is scanned
    fun restoringASelectedFileFromTheBinPutsItBackAndDropsItsRow() {
        val folder = tmp.newFolder("Docs")
        val file = File(folder, "a.txt").apply { writeText("hello") }
        val bin = trashThenSelectInBin(file, R.id.llRestore)
        val viewModel = binViewModel(bin)
        val trashed = File(binRows(viewModel.repository).single().pathInBin)

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llRestore)!!.performClick()

        // The bin copy is deleted once the restored copy is written
        assertFalse(waitFor({ !it.exists() }) { trashed }.exists())
        assertEquals("hello", file.readText())
        assertTrue(waitFor({ it.isEmpty() }) { binRows(viewModel.repository) }.isEmpty())
        // The list reloads and shows the empty bin
        assertTrue(waitFor({ it }) { bin.findViewById<android.view.View>(R.id.llEmpty)!!.isShown })
    }

    @Test
    fun deletingASelectedFilePermanentlyRemovesItAndItsRow() {
        val folder = tmp.newFolder("Docs")
        val file = File(folder, "a.txt").apply { writeText("hello") }
        val bin = trashThenSelectInBin(file, R.id.llDelete)
        val viewModel = binViewModel(bin)
        val trashed = File(binRows(viewModel.repository).single().pathInBin)

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDelete)!!.performClick()

        assertFalse(waitFor({ !it.exists() }) { trashed }.exists())
        assertTrue(waitFor({ it.isEmpty() }) { binRows(viewModel.repository) }.isEmpty())
        assertTrue(waitFor({ it }) { bin.findViewById<android.view.View>(R.id.llEmpty)!!.isShown })
        assertFalse(file.exists())
    }

    @Test
    fun viewTypeSwitchesTheBinListToAGrid() {
        val folder = tmp.newFolder("Docs")
        val (bin, rows) = trashThenOpenBin(File(folder, "a.txt").apply { writeText("hello") })
        assertFalse(rows.layoutManager is GridLayoutManager)

        val binFragment = (bin.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BinFragment
        binFragment.getToolbar().menu.performIdentifierAction(R.id.view_type, 0)
        ShadowLooper.idleMainLooper()

        assertTrue(rows.layoutManager is GridLayoutManager)
    }
}
