/*
 * Robolectric tests for BinViewModel, backed by a fresh in-memory Room database that is built
 * before each test and closed after it. Each test creates a bin folder in a temporary directory
 * and writes files into a subfolder of it. Each file is recorded as a BinRoom row through
 * CategoryRepository. The view model is then asked to load, delete or restore, and itemsLiveData
 * is checked. The view model works in coroutines and posts its results, so every action is
 * followed by settle before anything is read.
 */
package com.dorratix.filemanager.ui.sytalix

import android.app.Application
import androidx.room.Room
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import app.filemanager.data.Restore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.room.MyDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BinViewModelTest {
    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var database: MyDatabase
    private lateinit var repository: CategoryRepository

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the DAOs be called from the test thread, and the in-memory
        // build means every test starts with empty tables.
        database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
        repository = CategoryRepository(context, database.binDao(), database.safeFolderDao(), database.favoriteDao())
    }

    @After
    fun close() = database.close()

    // Puts a file where the trash flow keeps it (a per-volume folder inside the bin) and records it
    private fun trash(bin: File, name: String, sdCard: Boolean): File {
        // Both helper calls put their file in this same subfolder, so in the first test only the
        // row's sdCard flag separates the two files.
        val file = File(bin, "_storage_emulated_0/$name")
        file.parentFile!!.mkdirs()
        file.writeText(name)
        // runBlocking holds the test until the insert returns, so the row exists before the view
        // model loads; the row pairs the origin folder with the file's path in the bin.
        runBlocking { repository.insertBin(BinRoom("/storage/emulated/0/Download", file.path, System.currentTimeMillis(), sdCard)) }
        return file
    }

    // Waits for every coroutine the view model has started, then delivers posted values
    private fun settle(viewModel: BinViewModel) {
        // Loops while any child job of viewModelScope is still active, idling the main looper each
        // round so work that hops to the main thread can finish; the 5 ms sleep gives background
        // dispatchers time to run.
        while (viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive }) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        // One more idle after the jobs end delivers values they posted just before finishing.
        ShadowLooper.idleMainLooper()
    }

    private fun load(viewModel: BinViewModel, bin: File) {
        viewModel.loadListFileBin(bin)
        settle(viewModel)
    }

    @Test
    fun trashedFilesAreListedPerStorageVolume() {
        val bin = temp.newFolder("MyBin")
        val internal = trash(bin, "a.txt", false)
        val sdCard = trash(bin, "b.txt", true)
        val viewModel = BinViewModel(repository)

        load(viewModel, bin)

        val groups = viewModel.itemsLiveData.value!!
        // Two groups are expected: one for the row flagged internal and one for the row flagged
        // sdCard, in that order.
        assertEquals(2, groups.size)
        assertEquals(listOf(internal.path), groups[0].fileList.map { (it as FileCategory).file.path })
        assertEquals(listOf(sdCard.path), groups[1].fileList.map { (it as FileCategory).file.path })
    }

    @Test
    fun emptyingTheBinLeavesNothingListed() {
        val bin = temp.newFolder("MyBin")
        val file = trash(bin, "a.txt", false)
        val viewModel = BinViewModel(repository)
        load(viewModel, bin)

        // What the delete action does for every selected entry
        assertTrue(file.delete())
        // The file is already gone from disk, so this call has only the database row left to
        // remove.
        viewModel.deleteBinRoom(file.path)
        settle(viewModel)
        // A fresh load is needed because itemsLiveData keeps the old list until the bin is read
        // again.
        load(viewModel, bin)

        assertTrue(viewModel.itemsLiveData.value!!.isEmpty())
        // trashFiles must be emptied by the reload as well, not only the grouped list.
        assertTrue(viewModel.trashFiles.isEmpty())
    }

    @Test
    fun restoredFileGoesBackToItsFolderAndLeavesTheBin() {
        val bin = temp.newFolder("MyBin")
        val folder = temp.newFolder("Download")
        val file = trash(bin, "a.txt", false)
        val viewModel = BinViewModel(repository)
        load(viewModel, bin)
        // restore takes an activity, so one is built and taken through its full lifecycle.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        viewModel.restore(activity, listOf(Restore(file, folder)), true)
        settle(viewModel)
        load(viewModel, bin)

        // trash wrote each file's own name as its content, so reading "a.txt" proves the same file
        // came back.
        assertEquals("a.txt", File(folder, "a.txt").readText())
        assertTrue(viewModel.itemsLiveData.value!!.isEmpty())
    }
}
