/*
 * Covers the bin screen end to end. Files are trashed the way the user does it, through the
 * explorer's selection and trash menu, and each trash is awaited in the bin table before the next.
 * BinActivity then lists them under a date header. Tests restore or delete a selected file, switch
 * to grid view, select through rows, the header, "All items" and the cancel arrow, and check
 * per-volume tabs built from rows inserted directly with past timestamps. Room access runs on
 * short-lived threads, and waitFor from the explorer tests polls until the list, the table or the
 * disk reaches the expected state.
 */
package com.dorratix.filemanager.ui.sytalix

import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filemanager.data.BinRoom
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import com.dorratix.filemanager.App
import com.google.android.material.tabs.TabLayout
import org.robolectric.RuntimeEnvironment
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

    /**
     * Each test's "Docs" folder is created here and removed afterwards by the rule.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Reads the bin table on its own thread, joined before returning, so the query stays off the
     * main thread.
     */
    private fun binRows(repository: CategoryRepository): List<BinRoom> {
        var rows = emptyList<BinRoom>()
        Thread { rows = repository.binDao.getAllItem() }.apply { start(); join() }
        return rows
    }

    // Trashes the files from the explorer the way the user does, then opens the bin and waits for its
    // list: the date header and the files
    private fun trashThenOpenBin(vararg files: File): Pair<BinActivity, RecyclerView> {
        // Each file gets its own explorer activity opened on its parent folder.
        files.forEachIndexed { i, file ->
            val explorerActivity = openExplorer(file.parent!!)
            val explorer = explorerFragment(explorerActivity)
            // The long click puts the explorer in selection mode with just this file, so the trash
            // menu item acts on it.
            explorer.onItemLongClick(FileCategory(CategoryEnum.EXPLORER, file))
            explorerActivity.toolbar.menu.performIdentifierAction(R.id.trash, 0)
            // tvMove confirms the trash dialog.
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMove)!!.performClick()
            // Waiting for i + 1 rows makes each trash finish before the next starts; for two files
            // that is one row and then two.
            waitFor({ rows: List<BinRoom> -> rows.size == i + 1 }) { binRows(explorer.viewModel.repository) }
        }

        val bin = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        val rows = waitFor({ (it?.adapter?.itemCount ?: 0) == files.size + 1 }) {   // date header + the files
            bin.findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.rcvFile)
        }!!
        return bin to rows
    }

    // Then taps the file's row and presses the given bottom button (llRestore or llDelete)
    private fun trashThenSelectInBin(file: File, button: Int): BinActivity {
        val (bin, rows) = trashThenOpenBin(file)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // Restore and delete both open a confirmation dialog before anything happens.
        bin.findViewById<android.view.View>(button)!!.performClick()
        return bin
    }

    /**
     * The bin screen is the nav host's primary navigation fragment; the cast fails if another
     * screen is shown.
     */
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
        // single() also checks that the trash made exactly one bin row.
        val trashed = File(binRows(viewModel.repository).single().pathInBin)

        // The dialog's confirm button has the same llRestore id as the bottom button.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llRestore)!!.performClick()

        // The bin copy is deleted once the restored copy is written
        assertFalse(waitFor({ !it.exists() }) { trashed }.exists())
        // The original path holds the original text again.
        assertEquals("hello", file.readText())
        // The row is removed as well as the file.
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

        // tvDelete confirms the permanent delete.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDelete)!!.performClick()

        assertFalse(waitFor({ !it.exists() }) { trashed }.exists())
        assertTrue(waitFor({ it.isEmpty() }) { binRows(viewModel.repository) }.isEmpty())
        assertTrue(waitFor({ it }) { bin.findViewById<android.view.View>(R.id.llEmpty)!!.isShown })
        // Deleting never writes the file back to where it came from.
        assertFalse(file.exists())
    }

    @Test
    fun viewTypeSwitchesTheBinListToAGrid() {
        val folder = tmp.newFolder("Docs")
        val (bin, rows) = trashThenOpenBin(File(folder, "a.txt").apply { writeText("hello") })
        // The list starts as a linear list.
        assertFalse(rows.layoutManager is GridLayoutManager)

        val binFragment = (bin.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BinFragment
        binFragment.getToolbar().menu.performIdentifierAction(R.id.view_type, 0)
        ShadowLooper.idleMainLooper()

        // The same RecyclerView gets a new layout manager; the view itself is not replaced.
        assertTrue(rows.layoutManager is GridLayoutManager)
    }

    @Test
    fun rowsHeaderAndAllItemsSelectAndTheBackArrowClears() {
        val folder = tmp.newFolder("Docs")
        // Two files give three rows: the header at 0, then the files at 1 and 2.
        val (bin, rows) = trashThenOpenBin(File(folder, "a.txt").apply { writeText("a") }, File(folder, "b.txt").apply { writeText("b") })
        val binFragment = (bin.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BinFragment
        val toolbar = binFragment.getToolbar()
        // The "All items" row above the tab; its checkbox shows whether every file is selected.
        val allItems = binFragment.binding.categoryDate
        val restore = bin.findViewById<android.view.View>(R.id.llRestore)!!
        fun tap(view: android.view.View) { view.performClick(); ShadowLooper.idleMainLooper() }
        // Restore stays disabled until something is selected.
        assertFalse(restore.isEnabled)

        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("1 " + bin.getString(R.string.selected), toolbar.title)
        assertTrue(restore.isEnabled)
        // With 1 of 2 selected, "All items" stays unticked.
        assertFalse((allItems.checkbox as CheckBox).isChecked)

        // The date header selects its group: here every file
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        // The header tap selects both files, which also ticks "All items".
        assertEquals("2 " + bin.getString(R.string.selected), toolbar.title)
        assertTrue((allItems.checkbox as CheckBox).isChecked)

        // "All items" toggles the whole tab
        tap(allItems.root)
        // Tapping "All items" while everything is selected clears the selection, and the title
        // goes back to the bin name.
        assertEquals(bin.getString(R.string.bin), toolbar.title)
        assertFalse(restore.isEnabled)
        tap(allItems.root)
        // A second tap selects both again.
        assertEquals("2 " + bin.getString(R.string.selected), toolbar.title)

        // The toolbar's cancel arrow clears the selection
        toolbar.navigationView().performClick()
        // The arrow clears selection without leaving the bin.
        ShadowLooper.idleMainLooper()
        assertEquals(bin.getString(R.string.bin), toolbar.title)
        assertFalse((allItems.checkbox as CheckBox).isChecked)
        assertFalse(restore.isEnabled)
        assertFalse(bin.isFinishing)
    }

    /**
     * The toolbar's navigation button is its first ImageButton child.
     */
    private fun androidx.appcompat.widget.Toolbar.navigationView(): android.view.View =
        (0 until childCount).map { getChildAt(it) }.first { it is android.widget.ImageButton }

    @Test
    fun eachVolumeHasItsTabAndItsFilesUnderTheDaysTheyHaveLeft() {
        // Files the trash move left in the bin earlier, with their rows: one from internal storage
        // trashed ten days ago, one from an SD card trashed yesterday (the move tells the volumes
        // apart by their /storage paths, which a test cannot write)
        App.initFolders(RuntimeEnvironment.getApplication())
        // Built only to reach the repository through its view model; the second activity is the
        // one checked.
        val first = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        // Milliseconds in a day: 24 × 60 × 60 × 1000.
        val day = 86_400_000L
        // The bin subfolder names match each row's original folder with every "/" written as "_".
        val internal = File(App.binFolderPath, "_storage_emulated_0_Docs/a.txt").apply { parentFile!!.mkdirs(); writeText("a") }
        val sdCard = File(App.binFolderPath, "_storage_1234-5678_Docs/b.txt").apply { parentFile!!.mkdirs(); writeText("b") }
        Thread {
            binViewModel(first).repository.binDao.insertItem(BinRoom("/storage/emulated/0/Docs", internal.path, System.currentTimeMillis() - 10 * day, false))
            binViewModel(first).repository.binDao.insertItem(BinRoom("/storage/1234-5678/Docs", sdCard.path, System.currentTimeMillis() - day, true))
        }.apply { start(); join() }

        // A new activity loads the rows just inserted.
        val bin = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        val tabs = bin.findViewById<TabLayout>(R.id.tabLayout)!!
        // Two tabs, one for each volume found in the rows.
        waitFor({ it == 2 }) { tabs.tabCount }
        // Internal storage comes first, then the SD card.
        assertEquals(listOf(bin.getString(R.string.internal_storage), bin.getString(R.string.sd_card)), (0 until 2).map { tabs.getTabAt(it)!!.text })

        // A tab's rows: its header, then its files
        fun page(tab: Int): List<String> = bin.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<BinListFileFragment>()
            .firstOrNull { it.arguments?.getInt("currentTab") == tab && it.view != null }?.binListAdapter?.currentList.orEmpty()
            .map { when (val row = (it as FileCategoriesKey).data) { is DateSelectFile -> row.date; else -> (row as FileCategory).file.name } }
        // Trashed ten days ago shows 20 days left, and yesterday 29 below, both fitting a
        // thirty-day keep: 30 − 10 = 20, 30 − 1 = 29.
        assertEquals(listOf(bin.getString(R.string.s_days_left, "20"), "a.txt"), waitFor({ it.size == 2 }) { page(0) })
        // Selecting the tab makes its page fragment create a view, which page() needs before it
        // reads the list.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(bin.getString(R.string.s_days_left, "29"), "b.txt"), waitFor({ it.size == 2 }) { page(1) })
    }

    /**
     * Flattens the fragment tree depth-first, parent first, to reach the pager's page fragments.
     */
    private fun fragments(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }
}
