/*
 * Robolectric tests drive the favorites screen of BaseStorageActivity through row taps, row popup
 * menus, toolbar selection menus and confirmation dialogs, then check the adapter's list, the
 * favorites table and the files on disk. Favorites are written straight into the DAO on a worker
 * thread through one screen, and a second screen is then opened so that it loads them when it
 * starts. Each check waits on the list, the table or the view model's coroutines instead of
 * sleeping for a fixed time. Actions that need a folder are answered by handing a result to the
 * intent the activity last started for a result.
 */
package com.dorratix.filemanager.ui.home.favorite

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FavoriteRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.home.category.PausingMediaScanner
import com.dorratix.filemanager.ui.home.category.forgetFileProviderRoots
import com.dorratix.filemanager.ui.home.category.mountPrimaryVolume
import com.dorratix.filemanager.ui.home.storage.explorer.row
import com.dorratix.filemanager.ui.home.storage.explorer.rowMenu
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.dorratix.filemanager.ui.playeraudio.PlayerAudioActivity
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.filemanager.systemfile.R
import file.util.FileUtils
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.concurrent.TimeUnit

/** The favorites screen: opening a favorite, its row and selection actions, and the list following them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallingBackMediaScanner::class])
class FavoriteActionsTest {

    /**
     * Every favorite file is created in this folder, and the folders that files are moved or
     * copied to sit next to it on the same volume.
     */
    private lateinit var docs: File

    // Docs on the primary volume, where the FileProvider and the folder picker reach
    @Before
    fun docsFolder() {
        // mkdirs is needed because the folder does not exist on a freshly mounted volume, and
        // apply hands back the File itself.
        docs = File(mountPrimaryVolume(), "Docs").apply { mkdirs() }
        FileUtils.canOpen = true
    }

    @After
    fun forgetRoots() = forgetFileProviderRoots()

    /**
     * The current destination is the NavHostFragment's primary navigation fragment, so the cast
     * throws ClassCastException if another screen is on top.
     */
    private fun fragment(activity: BaseStorageActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FavoriteListFileFragment

    // Marks files favorite in the app's favorites table (Room refuses the main thread)
    private fun store(activity: BaseStorageActivity, files: List<File>) {
        val dao = fragment(activity).viewModel.repository.favoriteDao
        // start() is followed at once by join(), so every row is in the table before store returns
        // and the next screen can load it.
        Thread { files.forEach { dao.insertItem(FavoriteRoom(it.path)) } }.apply { start(); join() }
    }

    private fun stored(activity: BaseStorageActivity): List<String> {
        var rows = emptyList<String>()
        // rows is assigned on the worker thread and read only after join(), so the join both waits
        // for the query and makes the value visible here; names are sorted so the table's own
        // order does not matter.
        Thread { rows = fragment(activity).viewModel.repository.favoriteDao.getAllFavorites().map { File(it.path).name } }.apply { start(); join() }
        return rows.sorted()
    }

    private fun open(): BaseStorageActivity {
        // Each favorites screen in these tests is opened with the same two extras, and the "type"
        // extra chooses the favorites list.
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseStorageActivity::class.java)
            .putExtra("type", CategoryEnum.FAVORITE).putExtra("key_is_move_to", false)
        // setup() takes the activity through create, start and resume, so the fragment and its
        // view model exist when this returns.
        return Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().get()
    }

    // The favorites screen opened on files already marked favorite
    private fun favorites(vararg names: String): BaseStorageActivity {
        // Marked favorite beforehand, through a favorites screen opened for that
        store(open(), names.map { File(docs, it).apply { writeText(it) } })
        // The first screen is used only to reach the DAO, and each file's content is its own name,
        // which later tests read back. The returned screen is handed out only once shown sees all
        // the names, so each test starts from a full list.
        return open().also { shown(it, names.sorted()) }
    }

    // The names listed, sorted, once they are expected or five seconds pass
    private fun shown(activity: BaseStorageActivity, expected: List<String>): List<String> {
        // The cast expects the favorites list to use StorageExplorerAdapter, and the !! fails if
        // the screen has no rcvFile view.
        val adapter = activity.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
        // Names are sorted before they are compared, so callers pass expected lists in sorted
        // order. The last list read is returned, so when the wait runs out the assertion reports
        // what was actually on screen.
        return waitFor({ it == expected }) { adapter.currentList.map { (it as FileCategory).file.name }.sorted() }
    }

    /**
     * This is null while no snackbar exists, which is why callers wait for a non-null value.
     */
    private fun snackbar(activity: BaseStorageActivity) = fragment(activity).snackbar?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    // Waits until the screen's background work (transfers, reloads) is done
    private fun settle(activity: BaseStorageActivity) =
        waitFor({ !it }) { fragment(activity).viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive } }

    /**
     * This must follow an action that started the folder picker; it answers the picker with
     * RESULT_OK and a key_path, as the picker itself would.
     */
    private fun pickFolder(activity: BaseStorageActivity, folder: File) {
        // If no activity was started for a result, the return value is null and .intent throws.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("key_path", folder.path))
    }

    /**
     * Each tapped file must open the viewer for its kind, listing only the favorites of that kind,
     * while a text file goes to a chooser.
     */
    @Test
    fun tappingAFavoriteOpensItsViewerOnTheFavoritesOfItsKindAndAnyOtherKindInTheChooser() {
        val activity = favorites("a.jpg", "b.jpg", "c.mp3", "d.mp3", "e.txt")
        // opened taps a row, checks which activity was started, and reads the file named by
        // key_path, which lists one path per line. key_pos must index the tapped file: for b.jpg
        // the list holds a.jpg and b.jpg, and the position points at b.jpg.
        fun opened(name: String, screen: Class<*>): List<String> {
            row(activity, name).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            val listed = File(intent.getStringExtra("key_path")!!).readLines().map { File(it).name }
            assertEquals(name, listed[intent.getIntExtra("key_pos", -1)])
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)   // a second open waits half a second
            return listed.sorted()
        }

        // The picture viewer pages through the favorite pictures, the player through the songs
        assertEquals(listOf("a.jpg", "b.jpg"), opened("b.jpg", PreviewImageActivity::class.java))
        // Only the two songs are listed for the player, so the pictures and e.txt are left out of
        // it.
        assertEquals(listOf("c.mp3", "d.mp3"), opened("d.mp3", PlayerAudioActivity::class.java))
        // A text file has no viewer of its own, so the started intent is a chooser that wraps the
        // ACTION_VIEW intent in EXTRA_INTENT.
        row(activity, "e.txt").performClick()
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Reading through the content resolver shows that the URI resolves to the real file, whose
        // content is its own name.
        assertEquals("e.txt", activity.contentResolver.openInputStream(view.data!!)!!.reader().readText())
    }

    @Test
    fun renamingAFavoriteListedSinceTheScreenOpenedMovesTheFavoriteToTheNewName() {
        // The screen opens with an empty table, so the row stored next is not on the list until a
        // refresh.
        val activity = open()
        // Marked favorite on another screen; a pull on the list shows it
        store(activity, listOf(File(docs, "a.txt").apply { writeText("a") }))
        // mListener is private, so it is read by reflection and onRefresh is called directly,
        // which is what a pull gesture would do.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        shown(activity, listOf("a.txt"))

        // rowMenu opens the row's popup for a.txt and then picks Rename from it.
        rowMenu(activity, "a.txt", R.id.rename)
        val dialog = ShadowDialog.getLatestDialog()
        // Only the base name is typed, so the expected b.txt shows that the extension is kept.
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText("b")
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        // This advances the main looper by 200 ms, so work posted with a delay after OK gets to
        // run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        assertEquals(listOf("b.txt"), shown(activity, listOf("b.txt")))
        // The table row now holds the new path rather than a.txt.
        assertEquals(listOf("b.txt"), stored(activity))
        // The content is unchanged, so the file itself was renamed rather than replaced.
        assertEquals("a", File(docs, "b.txt").readText())
    }

    @Test
    fun theRowMenuOffersToRemoveTheFavoriteAndRemovingTakesItOffTheList() {
        val activity = favorites("a.txt", "b.txt")

        // The menu's items are checked after the removal has been picked, from the popup that
        // remains the latest one.
        rowMenu(activity, "a.txt", R.id.remove_from_favorites)

        // The favorites' own menu: no "add to favorites", no deleting
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Only visible items are compared, by resource entry name and in menu order, so both which
        // items show and their order are pinned.
        assertEquals(listOf("select", "open_with", "share", "remove_from_favorites", "copy_to", "move_to", "move_to_safe_folder", "move_to_trash", "rename", "file_info", "back_up_to_google_drive"),
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { activity.resources.getResourceEntryName(it.itemId) })
        assertEquals(listOf("b.txt"), shown(activity, listOf("b.txt")))
        // The table changes on background work, so the check waits for it instead of reading once.
        assertEquals(listOf("b.txt"), waitFor({ it == listOf("b.txt") }) { stored(activity) })
        // Removing a favorite leaves both files on disk.
        assertEquals(listOf("a.txt", "b.txt"), docs.list()!!.sorted())
    }

    @Test
    fun aFavoriteMovedToTrashOrDeletedLeavesTheList() {
        val activity = favorites("a.txt", "b.txt", "c.txt")

        // The trash confirmation is accepted through tvMove.
        rowMenu(activity, "a.txt", R.id.move_to_trash)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMove)!!.performClick()
        assertEquals(listOf("b.txt", "c.txt"), shown(activity, listOf("b.txt", "c.txt")))
        // This waits for the trash work to finish before the next action, so the two transfers do
        // not overlap.
        settle(activity)
        // A long click starts selection, and the toolbar's menu then acts on the selected files.
        row(activity, "b.txt").performLongClick()
        // "more" opens the fragment's popupMenu, whose item is then triggered directly.
        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        fragment(activity).popupMenu.menu.performIdentifierAction(R.id.delete_permanently, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()
        assertEquals(listOf("c.txt"), shown(activity, listOf("c.txt")))
        assertEquals(listOf("c.txt"), waitFor({ it == listOf("c.txt") }) { stored(activity) })
        // Both the trashed file and the deleted file have left Docs, and only c.txt remains.
        assertEquals(listOf("c.txt"), docs.list()!!.toList())
    }

    @Test
    fun moveToFromARowPutsTheFileInTheFolderAndTakesItOffTheList() {
        // Target sits next to Docs on the mounted volume.
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        val activity = favorites("a.txt", "b.txt")

        rowMenu(activity, "a.txt", R.id.move_to)
        pickFolder(activity, target)

        assertEquals(listOf("b.txt"), shown(activity, listOf("b.txt")))
        assertEquals("a.txt", File(target, "a.txt").readText())
        assertEquals(listOf("b.txt"), stored(activity))
        // s_file_moved takes a count, which is 1 here because one file was moved.
        assertEquals(activity.getString(R.string.s_file_moved).format(1), waitFor({ it != null }) { snackbar(activity) })
    }

    @Test
    fun aSelectedFavoriteIsSharedDescribedAndCopiedAndStaysListed() {
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        val activity = favorites("a.txt", "b.txt")
        val favorites = fragment(activity)
        row(activity, "a.txt").performLongClick()
        // Idling the looper lets selection mode finish setting up the toolbar before its menu is
        // used.
        ShadowLooper.idleMainLooper()

        activity.toolbar.menu.performIdentifierAction(R.id.share, 0)
        // Share opens a chooser around an ACTION_SEND intent, and the file is carried as a content
        // URI in EXTRA_STREAM.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("a.txt", activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.reader().readText())
        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        favorites.popupMenu.menu.performIdentifierAction(R.id.file_info, 0)
        // The file info dialog names the selected file.
        assertEquals("a.txt", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        // The popup is opened again before each item it is used for.
        activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
        favorites.popupMenu.menu.performIdentifierAction(R.id.copy_to, 0)
        pickFolder(activity, target)

        assertEquals(activity.getString(R.string.s_file_copied).format(1), waitFor({ it != null }) { snackbar(activity) })
        assertEquals("a.txt", File(target, "a.txt").readText())
        // A copy leaves the original both listed and stored as a favorite.
        assertEquals(listOf("a.txt", "b.txt"), shown(activity, listOf("a.txt", "b.txt")))
        assertEquals(listOf("a.txt", "b.txt"), stored(activity))
    }

    /**
     * PausingMediaScanner lets this test hold the move after its first file through firstScanned
     * and goOn.
     */
    @Test
    @Config(shadows = [PausingMediaScanner::class])
    fun cancelDuringAMoveStopsItAfterTheFileUnderWayAndLaterMovesStillRun() {
        // The scanner's latches live on the class, so they are reset before the screen exists and
        // no earlier test's counts carry over.
        PausingMediaScanner.reset()
        val target = File(docs.parentFile, "Target").apply { mkdirs() }
        val activity = favorites("a.txt", "b.txt", "c.txt")
        val favorites = fragment(activity)
        // moveSelection needs an active selection, and it moves that selection into target.
        fun moveSelection() {
            activity.toolbar.menu.performIdentifierAction(R.id.more, 0)
            favorites.popupMenu.menu.performIdentifierAction(R.id.move_to, 0)
            pickFolder(activity, target)
        }
        // The long click starts selection on a.txt, the plain click then adds b.txt, and c.txt
        // stays unselected.
        row(activity, "a.txt").performLongClick()
        row(activity, "b.txt").performClick()
        moveSelection()

        // a.txt is written; the user presses Cancel on the progress overlay
        while (!PausingMediaScanner.firstScanned.await(20, TimeUnit.MILLISECONDS)) ShadowLooper.idleMainLooper()
        // Cancel is pressed while the scanner still holds the move after a.txt. The loop above
        // idles the main looper every 20 ms, so main-thread work keeps running while it waits.
        activity.binding.loadingMove.tvCancel.performClick()
        // The move is released only after the cancel, so the cancel is already in place before
        // b.txt could start.
        PausingMediaScanner.goOn.countDown()
        settle(activity)
        // Only a.txt was moved, and the selected b.txt stayed in Docs.
        assertEquals(listOf("a.txt"), target.list()!!.toList())
        assertEquals(listOf("b.txt", "c.txt"), docs.list()!!.sorted())
        // The progress overlay is hidden once the cancelled move ends.
        assertFalse(activity.binding.loadingMove.root.isShown)

        // Later, c.txt is moved in full
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        row(activity, "c.txt").performLongClick()
        moveSelection()
        settle(activity)
        // After the cancel, a later move still runs and adds c.txt next to a.txt.
        assertEquals(listOf("a.txt", "c.txt"), target.list()!!.sorted())
        // The message counts only the second move's single file.
        assertEquals(activity.getString(R.string.s_file_moved).format(1), waitFor({ it != null }) { snackbar(activity) })
    }
}
