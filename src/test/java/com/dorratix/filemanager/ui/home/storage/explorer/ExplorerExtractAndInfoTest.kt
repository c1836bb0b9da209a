package com.dorratix.filemanager.ui.home.storage.explorer

import adapter.BaseListAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.dialog.FileExtractDialog
import com.filemanager.systemfile.R
import file.util.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ExplorerExtractAndInfoTest {

    @get:Rule
    val tmp = TemporaryFolder()

    // Waits until the explorer lists name, then returns that row's view.
    private fun row(activity: BaseStorageActivity, name: String): View {
        val rcv = activity.findViewById<RecyclerView>(R.id.rcvFile)!!
        val adapter = rcv.adapter as StorageExplorerAdapter
        val pos = waitFor({ it >= 0 }) { adapter.currentList.indexOfFirst { (it as FileCategory).file.name == name } }
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        return rcv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun tappingAZipExtractsItBesideTheArchiveAndListsTheFiles() {
        val root = tmp.newFolder("root")
        val zip = File(root, "pack.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("one.txt")); out.write("first".toByteArray()); out.closeEntry()
            out.putNextEntry(ZipEntry("docs/two.txt")); out.write("second".toByteArray()); out.closeEntry()
        }
        FileUtils.canOpen = true
        val activity = openExplorer(root.path)

        row(activity, "pack.zip").performClick()

        val dialog = waitFor({ it is FileExtractDialog }) { ShadowDialog.getLatestDialog() } as FileExtractDialog
        assertEquals("first", File(root, "one.txt").readText())
        assertEquals("second", File(root, "docs/two.txt").readText())
        assertEquals("pack.zip", dialog.findViewById<TextView>(R.id.tvFileExtracted)!!.text.toString())
        val sheet = dialog.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as BaseListAdapter
        val expected = listOf(File(root, "one.txt").path, File(root, "docs/two.txt").path)
        assertEquals(expected, waitFor({ it == expected }) { sheet.currentList.map { (it as FileCategory).file.path } })
        // The overlay showed the extraction's progress and is gone once the list reloads
        val overlay = activity.binding.loadingMove
        assertEquals(activity.getString(R.string.extracting_file).format(1), overlay.tvSizeCopy.text.toString())
        assertFalse(waitFor({ !it }) { overlay.root.isShown })
    }

    @Test
    fun rowMenuFileInfoShowsNameAndSize() {
        val root = tmp.newFolder("root")
        File(root, "notes.txt").writeText("x".repeat(1536))
        val activity = openExplorer(root.path)

        row(activity, "notes.txt").findViewById<View>(R.id.imgMore)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.file_info))

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("notes.txt", dialog.findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        assertEquals("1.5 kB", dialog.findViewById<TextView>(R.id.tvSize)!!.text.toString())
    }
}
