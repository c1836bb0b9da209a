package com.dorratix.filemanager.ui.home.storage.explorer

import adapter.BaseListAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.FileCategory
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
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
    fun rowMenuFileInfoShowsNameSizeAndLocation() {
        val root = tmp.newFolder("root")
        File(root, "notes.txt").writeText("x".repeat(1536))
        val activity = openExplorer(root.path)

        rowMenu(activity, "notes.txt", R.id.file_info)

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("notes.txt", dialog.findViewById<TextView>(R.id.tvFileName)!!.text.toString())
        assertEquals("1.5 kB", dialog.findViewById<TextView>(R.id.tvSize)!!.text.toString())
        assertEquals(File(root, "notes.txt").path, dialog.findViewById<TextView>(R.id.tvLocation)!!.text.toString())
    }
}
