package app.db

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.filemanager.data.BinRoom
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.SafeFolderRoom
import com.dorratix.filemanager.room.MyDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoRoundTripTest {
    private lateinit var database: MyDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = database.close()

    @Test
    fun binRowIsStoredListedAndDeleted() {
        val dao = database.binDao()
        val bin = BinRoom("/storage/emulated/0/Music", "/data/MyBin/1/song.mp3", 1700000000000L, true)
        dao.insertItem(bin)
        assertEquals(listOf(bin), dao.getAllItem())
        dao.delete(listOf(bin))
        assertEquals(emptyList<BinRoom>(), dao.getAllItem())
    }

    @Test
    fun favoriteRowIsStoredListedAndDeleted() {
        val dao = database.favoriteDao()
        dao.insertItems(listOf(FavoriteRoom("/a.txt"), FavoriteRoom("/b.txt")))
        dao.insertItem(FavoriteRoom("/a.txt"))
        assertEquals(setOf(FavoriteRoom("/a.txt"), FavoriteRoom("/b.txt")), dao.getAllFavorites().toSet())
        dao.deleteItem(FavoriteRoom("/a.txt"))
        dao.removeFavorites(listOf(FavoriteRoom("/b.txt")))
        assertEquals(0, dao.getAllFavorites().size)
    }

    @Test
    fun safeFolderRowIsStoredUpdatedAndDeleted() {
        val dao = database.safeFolderDao()
        dao.insertItem(SafeFolderRoom("/storage/emulated/0/DCIM", "/data/MySafe/a.jpg", false))
        // upsert keeps one row per pathInSafe and takes the new values.
        dao.upsert(SafeFolderRoom("/storage/emulated/0/Pictures", "/data/MySafe/a.jpg", false))
        assertEquals(listOf(SafeFolderRoom("/storage/emulated/0/Pictures", "/data/MySafe/a.jpg", false)), dao.getAllSafeFolders())
        dao.delete(dao.getAllSafeFolders())
        assertEquals(0, dao.getAllSafeFolders().size)
    }
}
