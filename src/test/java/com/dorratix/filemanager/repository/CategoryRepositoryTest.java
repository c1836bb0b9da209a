/*
 * Tests CategoryRepository against a fresh in-memory Room database and real files in a temporary
 * folder. Its suspend functions are called from Java by passing runBlocking a lambda that forwards
 * the coroutine's continuation, with a raw cast. One test checks how a folder is listed and
 * filtered; the other checks that the bin lists only files that have a database row.
 */
package com.dorratix.filemanager.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.filemanager.data.BinRoom;
import app.filemanager.data.FileCategory;

import com.dorratix.filemanager.room.MyDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the one the manifest names, so the app's own startup code does not
 * run under the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@SuppressWarnings("unchecked")
public class CategoryRepositoryTest {
    /**
     * A new folder for each test, deleted afterwards, so the files made in one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private MyDatabase database;
    private CategoryRepository repository;

    @Before
    public void open() {
        Application context = RuntimeEnvironment.getApplication();
        // A new in-memory database for each test; allowMainThreadQueries lets DAO calls run on the
        // test's own thread.
        database = Room.inMemoryDatabaseBuilder(context, MyDatabase.class).allowMainThreadQueries().build();
        // All three DAOs come from the same database, so rows written through the repository can
        // be read back through it.
        repository = new CategoryRepository(context, database.binDao(), database.safeFolderDao(), database.favoriteDao());
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Creates any missing parent folders first, so nested bin paths can be written in one call;
     * the file is returned for use in assertions.
     */
    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /**
     * Keeps only the file names, in the order the repository returned them.
     */
    private static List<String> names(List<FileCategory> items) {
        List<String> names = new ArrayList<>();
        for (FileCategory item : items) {
            names.add(item.file.getName());
        }
        return names;
    }

    @Test
    public void folderIsListedWithFoldersFirstAndEmptyOrHiddenFilesLeftOut() throws Exception {
        File root = temp.newFolder("root");
        new File(root, "Music").mkdirs();
        new File(root, "Camera").mkdirs();
        write(new File(root, "notes.txt"), "n");
        write(new File(root, "b.pdf"), "b");
        write(new File(root, ".hidden"), "h");
        new File(root, "empty.txt").createNewFile();

        List<FileCategory> listed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getListFile(root.getPath(), (Continuation) continuation));

        // The two folders come first, in name order (Camera before Music), then the files; .hidden
        // and the zero-length empty.txt are absent.
        assertEquals(List.of("Camera", "Music", "b.pdf", "notes.txt"), names(listed));
    }

    @Test
    public void binListsTheTrashedFileInsideItsSubfolder() throws Exception {
        File bin = temp.newFolder("MyBin");
        File trashed = write(new File(bin, "_storage_emulated_0_Documents/report.pdf"), "pdf");
        // This file lies in the bin folder but gets no database row, so the listing must be driven
        // by the rows and not by what is on disk.
        write(new File(bin, "_storage_emulated_0_Download/stray.txt"), "no row");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                repository.insertBin(new BinRoom("/storage/emulated/0/Documents", trashed.getPath(), 1700000000000L, false), (Continuation) continuation));

        // The rows are read back and their pathInBin values become the filter the listing is
        // given.
        List<BinRoom> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getAllBinRoom((Continuation) continuation));
        List<String> paths = new ArrayList<>();
        for (BinRoom row : rows) {
            paths.add(row.pathInBin);
        }
        List<FileCategory> listed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.getListFileBin(bin, paths, (Continuation) continuation));

        // Only the file with a row is listed; stray.txt, though on disk, is not.
        assertEquals(Collections.singletonList(trashed.getPath()), paths(listed));
    }

    /**
     * Full paths, not names, so the assertion also checks which subfolder the listed file came
     * from.
     */
    private static List<String> paths(List<FileCategory> items) {
        List<String> paths = new ArrayList<>();
        for (FileCategory item : items) {
            paths.add(item.file.getPath());
        }
        return paths;
    }
}
