/*
 * Robolectric tests that drive three Room DAOs, for bin, favorite and safe-folder rows, against a
 * fresh in-memory database per test. Each test inserts rows, reads them back and compares them by
 * value, then deletes until the listing is empty. Any mapping change to the entities or queries
 * therefore shows up here.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.filemanager.data.BinRoom;
import app.filemanager.data.FavoriteRoom;
import app.filemanager.data.SafeFolderRoom;

import com.dorratix.filemanager.room.MyDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {
    private MyDatabase database;

    @Before
    public void open() {
        // An in-memory database starts empty and vanishes on close. allowMainThreadQueries is
        // needed because the DAO calls run on the test's main thread, where Room refuses queries
        // by default.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void binRowIsStoredListedAndDeleted() {
        BinDao dao = database.binDao();
        BinRoom bin = new BinRoom("/storage/emulated/0/Music", "/data/MyBin/_storage_emulated_0_Music/song.mp3", 1700000000000L, true);
        dao.insertItem(bin);
        // Room builds new objects from the rows, so this equality holds only when BinRoom compares
        // by field values.
        assertEquals(Collections.singletonList(bin), dao.getAllItem());
        dao.delete(Collections.singletonList(bin));
        assertEquals(0, dao.getAllItem().size());
    }

    @Test
    public void favoriteRowIsStoredListedAndDeleted() {
        FavoriteDao dao = database.favoriteDao();
        dao.insertItems(Arrays.asList(new FavoriteRoom("/a.txt"), new FavoriteRoom("/b.txt")));
        // The same path again replaces the stored row instead of adding one.
        dao.insertItem(new FavoriteRoom("/a.txt"));
        // Compared as sets, so the order in which favorites are listed does not matter.
        assertEquals(new HashSet<>(Arrays.asList(new FavoriteRoom("/a.txt"), new FavoriteRoom("/b.txt"))), new HashSet<>(dao.getAllFavorites()));
        dao.deleteItem(new FavoriteRoom("/a.txt"));
        // Both delete paths, single entity and list, are exercised, and no row remains after them.
        dao.removeFavorites(Collections.singletonList(new FavoriteRoom("/b.txt")));
        assertEquals(0, dao.getAllFavorites().size());
    }

    @Test
    public void safeFolderRowIsStoredUpdatedAndDeleted() {
        SafeFolderDao dao = database.safeFolderDao();
        dao.insertItem(new SafeFolderRoom("/storage/emulated/0/DCIM", "/data/MySafe/a.jpg", false));
        // upsert keeps one row per pathInSafe and takes the new values.
        dao.upsert(new SafeFolderRoom("/storage/emulated/0/Pictures", "/data/MySafe/a.jpg", false));
        assertEquals(Collections.singletonList(new SafeFolderRoom("/storage/emulated/0/Pictures", "/data/MySafe/a.jpg", false)), dao.getAllSafeFolders());
        // Deletes the rows as they were listed, so the entities match what the database holds.
        dao.delete(dao.getAllSafeFolders());
        assertEquals(0, dao.getAllSafeFolders().size());
    }
}
