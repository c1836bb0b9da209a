/*
 * Robolectric tests of RenameDialog against real files in a temporary folder. Each test opens the
 * dialog, types a name and confirms, then checks the disk and the dialog's error label. They cover
 * keeping the extension, a name with no extension, and refusing a slash or a blank name.
 */
package app.dialogs

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RenameDialogTest {

    @get:Rule
    val tmp = TemporaryFolder()

    // Opens the rename prompt for file, types newName and confirms; returns the dialog.
    private fun rename(file: File, newName: String): RenameDialog {
        // The dialog is built on the app theme rather than the bare application context, so its
        // themed views inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val dialog = RenameDialog(context, file) { }
        dialog.show()
        dialog.findViewById<EditText>(R.id.edtFileName)!!.setText(newName)
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        // Runs what the confirm click posted to the main looper before the caller checks the disk.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun renameKeepsTheExtensionAndRenamesOnDisk() {
        val file = File(tmp.root, "report.pdf").apply { writeText("x") }

        rename(file, "summary")

        assertTrue(File(tmp.root, "summary.pdf").exists())
        assertFalse(file.exists())
    }

    @Test
    fun fileWithoutExtensionGetsNoTrailingDot() {
        // The folder name has a dot and the file has none, so the extension must come from the
        // file name alone: readme renamed to notes stays notes, with no dot.
        val dir = tmp.newFolder("com.app")
        val file = File(dir, "readme").apply { writeText("x") }

        rename(file, "notes")

        assertTrue(File(dir, "notes").exists())
        assertFalse(File(dir, "notes.").exists())
    }

    @Test
    fun nameWithSlashIsRefused() {
        val file = File(tmp.root, "a.txt").apply { writeText("x") }

        val dialog = rename(file, "b/c")

        // The original still exists, so nothing was renamed.
        assertTrue(file.exists())
        val error = dialog.findViewById<TextView>(R.id.tvError)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_rename_contain_special_chars), error.text.toString())
    }

    @Test
    fun nameOfOnlySpacesIsRefused() {
        val file = File(tmp.root, "a.txt").apply { writeText("x") }

        val dialog = rename(file, "   ")

        // The folder still lists only a.txt, so there was no rename and no new file.
        assertEquals(listOf("a.txt"), tmp.root.list()!!.toList())
        val error = dialog.findViewById<TextView>(R.id.tvError)!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_give_this_a_name), error.text.toString())
    }
}
