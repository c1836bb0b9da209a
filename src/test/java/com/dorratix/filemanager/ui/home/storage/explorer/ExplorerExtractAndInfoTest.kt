/*
 * Tests the explorer's archive extraction and its file-info dialog against files built in a
 * temporary folder. Archives are written with java.util.zip and Apache Commons Compress, then
 * opened by tapping their row. The checks cover the disk, the FileExtractDialog sheet listing
 * extracted paths and the loading overlay. FileUtils.canOpen is set true before a tap because
 * opening is guarded by that flag. HoldPosts replaces the architecture components' task executor
 * so a background thread stalls after posting progress, letting the cancel test press Cancel
 * mid-extraction, and the @After clears that delegate again.
 */
package com.dorratix.filemanager.ui.home.storage.explorer

import adapter.BaseListAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filemanager.data.BinRoom
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.dialog.FileExtractDialog
import com.dorratix.filemanager.ui.home.category.CallingBackMediaScanner
import com.dorratix.filemanager.ui.sytalix.BinActivity
import com.filemanager.systemfile.R
import file.util.FileUtils
import kotlinx.coroutines.Job
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ExplorerExtractAndInfoTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun tappingAZipExtractsItBesideTheArchiveAndListsTheFiles() {
        val root = tmp.newFolder("root")
        val zip = File(root, "pack.zip")
        // one.txt sits at the archive's root and docs/two.txt in a subfolder, so extraction must
        // recreate the nested folder beside the archive.
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("one.txt")); out.write("first".toByteArray()); out.closeEntry()
            out.putNextEntry(ZipEntry("docs/two.txt")); out.write("second".toByteArray()); out.closeEntry()
        }
        FileUtils.canOpen = true
        val activity = openExplorer(root.path)

        row(activity, "pack.zip").performClick()

        // The file checks follow this wait, so they run only once the result dialog is up.
        val dialog = waitFor({ it is FileExtractDialog }) { ShadowDialog.getLatestDialog() } as FileExtractDialog
        assertEquals("first", File(root, "one.txt").readText())
        assertEquals("second", File(root, "docs/two.txt").readText())
        // The dialog's title is the archive's name, not its path.
        assertEquals("pack.zip", dialog.findViewById<TextView>(R.id.tvFileExtracted)!!.text.toString())
        val sheet = dialog.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as BaseListAdapter
        val expected = listOf(File(root, "one.txt").path, File(root, "docs/two.txt").path)
        // The sheet lists the extracted files' full paths in the archive's entry order.
        assertEquals(expected, waitFor({ it == expected }) { sheet.currentList.map { (it as FileCategory).file.path } })
        // The overlay showed the extraction's progress and is gone once the list reloads
        val overlay = activity.binding.loadingMove
        // The text left on the overlay is extracting_file formatted with 1.
        assertEquals(activity.getString(R.string.extracting_file).format(1), overlay.tvSizeCopy.text.toString())
        assertFalse(waitFor({ !it }) { overlay.root.isShown })
    }

    @Test
    fun tappingAPlainTarOrATarGzExtractsIt() {
        val root = tmp.newFolder("root")
        // Writes a one-entry tar whose content is the first two letters of the entry name; wrap
        // leaves the stream plain or wraps it in gzip.
        fun tar(name: String, entry: String, wrap: (java.io.OutputStream) -> java.io.OutputStream) =
            TarArchiveOutputStream(wrap(File(root, name).outputStream())).use { out ->
                out.putArchiveEntry(TarArchiveEntry(entry).apply { size = 2 }); out.write(entry.take(2).toByteArray()); out.closeArchiveEntry()
            }
        tar("plain.tar", "p.txt") { it }
        tar("packed.tar.gz", "g.txt") { GZIPOutputStream(it) }
        val activity = openExplorer(root.path)

        // A tar without compression has no compressor signature; a .tar.gz ends in a two-part extension
        for ((archive, entry) in listOf("plain.tar" to "p.txt", "packed.tar.gz" to "g.txt")) {
            // Reset before each tap, since the previous open leaves the guard down.
            FileUtils.canOpen = true
            row(activity, archive).performClick()
            val dialog = waitFor({ it is FileExtractDialog && it.isShowing }) { ShadowDialog.getLatestDialog() } as FileExtractDialog
            assertEquals(entry.take(2), File(root, entry).readText())
            // Dismissed so the next iteration's wait, which needs isShowing, sees the new dialog
            // and not this one.
            dialog.dismiss()
        }
    }

    @Test
    fun rowMenuFileInfoShowsNameSizeAndLocation() {
        val root = tmp.newFolder("root")
        // 1536 bytes, shown by the dialog as 1.5 kB.
        File(root, "notes.txt").writeText("x".repeat(1536))
        val activity = openExplorer(root.path)

        rowMenu(activity, "notes.txt", R.id.file_info)

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("notes.txt", dialog.findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        assertEquals("1.5 kB", dialog.findViewById<TextView>(R.id.tvSize)!!.text.toString())
        assertEquals(File(root, "notes.txt").path, dialog.findViewById<TextView>(R.id.tvLocation)!!.text.toString())
    }

    /**
     * Holds each background thread at the first value it posts to the main thread (the
     * extraction's progress) until let go, so the test can press Cancel while an archive is being
     * extracted.
     */
    internal class HoldPosts : TaskExecutor() {
        /**
         * Counted down once by letGo; every hold after that passes straight through, since the
         * latch stays at zero.
         */
        private val letGo = CountDownLatch(1)
        private val main = Handler(Looper.getMainLooper())
        /**
         * Disk IO tasks run on one background thread, one after another.
         */
        private val io = Executors.newSingleThreadExecutor()
        fun letGo() = letGo.countDown()
        override fun executeOnDiskIO(runnable: Runnable) = io.execute(runnable)
        override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        /**
         * Posts first and then blocks, so the value is already queued for the main thread while
         * the worker waits; a post made on the main thread is not held, since blocking it would
         * stall the test itself.
         */
        override fun postToMainThread(runnable: Runnable) {
            main.post(runnable)
            // Waits at most five seconds, so a test that never calls letGo is slowed down but does
            // not hang.
            if (!isMainThread) letGo.await(5, TimeUnit.SECONDS)
        }
    }

    @After
    fun everyPostFree() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    @Config(shadows = [CallingBackMediaScanner::class])   // the restore counts a file once it is scanned
    fun cancelDuringAnExtractionStopsItAndTheRestoreAndExtractionAfterItRunInFull() {
        val root = tmp.newFolder("root")
        TarArchiveOutputStream(GZIPOutputStream(File(root, "pack.tgz").outputStream())).use { out ->
            for (name in listOf("one.txt", "two.txt", "three.txt")) {
                // Each entry is its name repeated 100 times, content that can be checked byte for
                // byte after the full extraction.
                val data = name.repeat(100).toByteArray()
                out.putArchiveEntry(TarArchiveEntry(name).apply { size = data.size.toLong() }); out.write(data); out.closeArchiveEntry()
            }
        }
        // Earlier, notes.txt went to the bin
        val notes = File(root, "notes.txt").apply { writeText("n") }
        val activity = openExplorer(root.path)
        val viewModel = explorerFragment(activity).viewModel
        row(activity, "notes.txt").performLongClick()
        activity.toolbar.menu.performIdentifierAction(R.id.trash, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMove)!!.performClick()
        fun binRows(): List<BinRoom> { var rows = emptyList<BinRoom>(); Thread { rows = viewModel.repository.binDao.getAllItem() }.apply { start(); join() }; return rows }
        // The bin row appears only once the trash move is finished.
        waitFor({ it.size == 1 }) { binRows() }
        // Extraction is over once no child job of the view model's scope is active.
        fun extractionDone() = waitFor({ !it }) { viewModel.viewModelScope.coroutineContext[Job]!!.children.any { it.isActive } }
        FileUtils.canOpen = true
        val hold = HoldPosts()
        // Installed only after the trash move has finished, so that move's posts are not held.
        ArchTaskExecutor.getInstance().setDelegate(hold)

        activity.binding.loadingMove.progressLoading.progress = 0   // the trash's progress is not the extraction's
        row(activity, "pack.tgz").performClick()
        // one.txt is out and its progress reaches the overlay; the user presses Cancel
        waitFor({ it > 0 }) { activity.binding.loadingMove.progressLoading.progress }
        activity.binding.loadingMove.tvCancel.performClick()
        // Releases the worker only after Cancel is pressed, so the cancel is already set when it
        // resumes.
        hold.letGo()
        extractionDone()
        // Moves the clock past the half-second open guard and runs the posts the stopped
        // extraction left behind.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

        // It stops after the entry it is on: three.txt stays in the archive, and no sheet lists files
        assertFalse(File(root, "three.txt").exists())
        assertFalse(ShadowDialog.getLatestDialog() is FileExtractDialog)
        assertFalse(activity.binding.loadingMove.root.isShown)

        // Restored from the bin, notes.txt is back
        val bin = Robolectric.buildActivity(BinActivity::class.java).setup().get()
        val binRows = waitFor({ (it?.adapter?.itemCount ?: 0) == 2 }) {   // date header + the file
            bin.findViewById<ViewPager2>(R.id.viewPager)!!.findViewById<RecyclerView>(R.id.rcvFile)
        }!!
        // Position 1 is the file, under the date header at 0; clicking it selects it for Restore.
        binRows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        bin.findViewById<View>(R.id.llRestore)!!.performClick()
        // Restore asks for confirmation, and the dialog's own llRestore confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llRestore)!!.performClick()
        // The restore's posts are not held here, since letGo has already opened the latch for
        // good.
        assertEquals(emptyList<BinRoom>(), waitFor({ it.isEmpty() }) { binRows() })
        assertEquals("n", notes.readText())

        // Opened again, the archive extracts in full
        row(activity, "pack.tgz").performClick()
        val dialog = waitFor({ it is FileExtractDialog }) { ShadowDialog.getLatestDialog() } as FileExtractDialog
        val sheet = dialog.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as BaseListAdapter
        val expected = listOf("one.txt", "two.txt", "three.txt")
        assertEquals(expected, waitFor({ it == expected }) { sheet.currentList.map { (it as FileCategory).file.name } })
        // three.txt is now written in full, 900 bytes of its name repeated 100 times, where the
        // cancelled run left none.
        assertEquals("three.txt".repeat(100), File(root, "three.txt").readText())
    }
}
