/*
 * Robolectric tests follow a favorite from the file explorer to the favorites screen and check how
 * the favorites screen sorts its rows. Each screen is a BaseStorageActivity opened with a category
 * and, for the explorer, a starting path. The list is read from the RecyclerView's adapter by
 * polling while the main looper idles. Files live in a TemporaryFolder, and background writes to
 * the favorites table get time to finish before the next screen or reload.
 */
package com.dorratix.filemanager.ui.home.favorite

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.storage.explorer.StorageExplorerFragment
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavoriteListFileTest {

    /**
     * TemporaryFolder creates a fresh folder for each test and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * key_path is added only when a path is given, and the explorer then opens on it.
     */
    private fun open(type: CategoryEnum, path: String? = null): BaseStorageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseStorageActivity::class.java)
            .putExtra("type", type)
            .putExtra("key_is_move_to", false)
        if (path != null) intent.putExtra("key_path", path)
        return Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().get()
    }

    /**
     * The !! throws if the navigation host has no primary fragment yet.
     */
    private fun current(activity: BaseStorageActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    // Waits (up to two seconds) for the list on screen to show expected.
    private fun shownNames(activity: BaseStorageActivity, expected: List<String>): List<String> {
        val adapter = activity.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
        var names = emptyList<String>()
        // The loop polls for at most two seconds, idling the main looper, and sleeps 20 ms between
        // reads so background threads can make progress. Names are not sorted, because the order
        // itself is checked.
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            names = adapter.currentList.map { (it as FileCategory).file.name }
            if (names == expected) break
            Thread.sleep(20)
        }
        // The last list read is returned, so a failed wait shows the actual order in the
        // assertion.
        return names
    }

    @Test
    fun fileAddedToFavoritesFromTheExplorerShowsOnTheFavoritesScreenAndLeavesWhenRemoved() {
        val root = tmp.newFolder("root")
        val file = File(root, "notes.txt").apply { writeText("n") }

        // The explorer must list notes.txt before the file is marked a favorite.
        val explorer = open(CategoryEnum.EXPLORER, root.path)
        shownNames(explorer, listOf("notes.txt"))
        (current(explorer) as StorageExplorerFragment).addToFavorite(file.path)
        // The row is written on a background thread
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // A new favorites screen reads the table when it is created, so the row written above is
        // shown.
        val favorites = open(CategoryEnum.FAVORITE)
        assertEquals(listOf("notes.txt"), shownNames(favorites, listOf("notes.txt")))

        (current(favorites) as FavoriteListFileFragment).removeFromFavorites(file.path)
        // Twenty-five rounds of idling and 20 ms sleeps give the background removal at least half
        // a second.
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        (current(favorites) as FavoriteListFileFragment).loadData()
        // The reload above is what takes the removed row off the list.
        assertEquals(emptyList<String>(), shownNames(favorites, emptyList()))
    }

    @Test
    fun sortChoicesReorderTheFavoritesAndTheNextOpeningKeepsThem() {
        val root = tmp.newFolder("root")
        // Sizes are 4, 1 and 2 bytes and dates are apple 2,000,000, beta 3,000,000 and cherry
        // 1,000,000, so newest first is beta, apple, cherry, largest first is apple, cherry, beta,
        // and oldest first is cherry, apple, beta.
        val files = listOf(
            File(root, "apple.txt").apply { writeText("aaaa"); setLastModified(2_000_000L) },
            File(root, "beta.txt").apply { writeText("b"); setLastModified(3_000_000L) },
            File(root, "cherry.txt").apply { writeText("cc"); setLastModified(1_000_000L) },
        )
        val favorites = open(CategoryEnum.FAVORITE)
        val fragment = current(favorites) as FavoriteListFileFragment
        // The rows are inserted after the screen has opened, so loadData is needed to show them.
        Thread { files.forEach { fragment.viewModel.repository.favoriteDao.insertItem(FavoriteRoom(it.path)) } }.apply { start(); join() }
        fragment.loadData()
        // Newest first until the user picks another order
        assertEquals(listOf("beta.txt", "apple.txt", "cherry.txt"), shownNames(favorites, listOf("beta.txt", "apple.txt", "cherry.txt")))
        // sort opens "more", picks Sort by, and clicks the chosen option in the fragment's
        // dialogSort.
        fun sort(option: Int) {
            favorites.toolbar.menu.performIdentifierAction(R.id.more, 0)
            fragment.popupMenu.menu.performIdentifierAction(R.id.sort_by, 0)
            fragment.dialogSort.findViewById<TextView>(option)!!.performClick()
        }

        sort(R.id.tvLargestFirst)
        assertEquals(listOf("apple.txt", "cherry.txt", "beta.txt"), shownNames(favorites, listOf("apple.txt", "cherry.txt", "beta.txt")))
        sort(R.id.tvOldDateFirst)
        assertEquals(listOf("cherry.txt", "apple.txt", "beta.txt"), shownNames(favorites, listOf("cherry.txt", "apple.txt", "beta.txt")))
        // A freshly opened screen shows the last choice, oldest first, so the order outlasts the
        // activity.
        assertEquals(listOf("cherry.txt", "apple.txt", "beta.txt"), shownNames(open(CategoryEnum.FAVORITE), listOf("cherry.txt", "apple.txt", "beta.txt")))
    }
}
