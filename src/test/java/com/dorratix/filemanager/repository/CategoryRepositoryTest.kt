package com.dorratix.filemanager.repository

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.filemanager.data.BinRoom
import com.dorratix.filemanager.room.MyDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryRepositoryTest {
    @get:Rule
    val temp = TemporaryFolder()

    private lateinit var database: MyDatabase
    private lateinit var repository: CategoryRepository

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
        repository = CategoryRepository(context, database.binDao(), database.safeFolderDao(), database.favoriteDao())
    }

    @After
    fun close() = database.close()

    private fun write(file: File, text: String): File {
        file.parentFile!!.mkdirs()
        file.writeText(text)
        return file
    }

    @Test
    fun folderIsListedWithFoldersFirstAndEmptyOrHiddenFilesLeftOut() = runBlocking {
        val root = temp.newFolder("root")
        File(root, "Music").mkdirs()
        File(root, "Camera").mkdirs()
        write(File(root, "notes.txt"), "n")
        write(File(root, "b.pdf"), "b")
        write(File(root, ".hidden"), "h")
        File(root, "empty.txt").createNewFile()

        val names = repository.getListFile(root.path).map { it.file.name }

        assertEquals(listOf("Camera", "Music", "b.pdf", "notes.txt"), names)
    }

    @Test
    fun binListsTheTrashedFileInsideItsSubfolder() = runBlocking {
        val bin = temp.newFolder("MyBin")
        val trashed = write(File(bin, "1700000000000/report.pdf"), "pdf")
        write(File(bin, "1700000000001/stray.txt"), "no row")
        repository.insertBin(BinRoom("/storage/emulated/0/Documents", trashed.path, 1700000000000L, false))

        val rows = repository.getAllBinRoom()
        val listed = repository.getListFileBin(bin, rows.map { it.pathInBin })

        assertEquals(listOf(trashed.path), listed.map { it.file.path })
    }
}
