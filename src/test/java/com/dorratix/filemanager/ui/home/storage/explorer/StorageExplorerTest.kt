/*
 * Opens the explorer on a temporary folder holding one subfolder and two files, then checks the
 * listing order, folder navigation and the folders-only destination mode. Each test builds the
 * tree with makeRoot and polls the adapter through its own shownNames, which stops after two
 * seconds rather than the five of the shared helper.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageExplorerTest {

    /**
     * A fresh folder per test, so makeRoot's newFolder("root") never collides with a previous run.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    // root holds the folder Music (with song.mp3), an older a.txt and a newer b.txt
    private fun makeRoot(): File {
        val root = tmp.newFolder("root")
        // The folder is made before song.mp3 is written, since writeText does not create missing
        // parent directories.
        File(root, "Music").mkdir()
        File(root, "Music/song.mp3").writeText("la")
        // Only the files get fixed times, b newer than a; Music keeps whatever time it got, so its
        // place at the top shows folders come before files regardless of time.
        File(root, "a.txt").apply { writeText("a") }.setLastModified(1_000_000L)
        File(root, "b.txt").apply { writeText("b") }.setLastModified(2_000_000L)
        return root
    }

    // The listing runs on a background thread and the adapter diffs on another, so this waits
    // until the shown names equal expected or two seconds pass.
    private fun shownNames(activity: BaseStorageActivity, expected: List<String>): List<String> {
        val adapter = activity.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 2000
        // On timeout the last names read are returned anyway, so the caller's assertEquals reports
        // what was actually shown.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            names = adapter.currentList.map { (it as FileCategory).file.name }
            // Stops as soon as the list matches, before sleeping again.
            if (names == expected) break
            Thread.sleep(20)
        }
        return names
    }

    @Test
    fun explorerListsFoldersFirstThenNewestFiles() {
        val activity = openExplorer(makeRoot().path, false)

        assertEquals(listOf("Music", "b.txt", "a.txt"), shownNames(activity, listOf("Music", "b.txt", "a.txt")))
    }

    @Test
    fun tappingAFolderListsItsContents() {
        val root = makeRoot()
        val activity = openExplorer(root.path, false)
        // Waits for the first listing so the click below is not racing it.
        shownNames(activity, listOf("Music", "b.txt", "a.txt"))

        // Position 0 matches Music's place at the head of the list.
        explorerFragment(activity).onItemClick(FileCategory(CategoryEnum.EXPLORER, File(root, "Music")), 0)

        assertEquals(listOf("song.mp3"), shownNames(activity, listOf("song.mp3")))
    }

    @Test
    fun destinationPickerShowsOnlyFolders() {
        // true sets key_is_move_to, and a.txt and b.txt must then be left out.
        val activity = openExplorer(makeRoot().path, true)

        assertEquals(listOf("Music"), shownNames(activity, listOf("Music")))
    }
}
