/*
 * Checks the Nearby Share entry points. One test walks from the share screen into the file picker,
 * picks a single photo served by TestMediaProvider and checks that the chooser wraps a
 * SHARE_NEARBY intent whose stream URI reads back the photo's bytes. A second loads 701 photos and
 * checks that send is refused above 700, allowed at exactly 700, and that the cancel arrow clears
 * everything. A third checks that a closed tip stays closed in a new activity and that Receive
 * wraps RECEIVE_NEARBY. The tests poll the main looper while the picker loads, and repoint
 * FileProvider roots when they mount storage.
 */
package com.dorratix.filemanager.ui.selectfile

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorratix.filemanager.ui.clean.TestMediaProvider
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity
import com.filemanager.systemfile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Each test sets up its own storage and media rows; the media provider's file list is static, so
 * each clears it first.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyShareTest {

    /**
     * The application context, used for string resources in the assertions.
     */
    private val app = RuntimeEnvironment.getApplication()

    // The app's FileProvider keeps the roots it first finds for the JVM's life; each test's folders differ
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * The photo is read back through the ContentResolver, which checks both that a URI is handed
     * on and that it resolves to the right file.
     */
    @Test
    fun sendPicksAFileAndHandsItToNearbyShare() {
        // Three levels above the app's first external files directory is used as the primary
        // volume root.
        val primary = app.getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
        ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageDirectory(primary.toPath())
        // Run again here because the storage directory has just changed, and the FileProvider
        // would otherwise keep roots from an earlier setup.
        forgetFileProviderRoots()
        val photo = File(primary, "DCIM/photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        TestMediaProvider.files.clear()
        TestMediaProvider.files.add(photo)
        // "media" is the MediaStore authority, so the picker's media queries reach
        // TestMediaProvider.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")

        val lanrivel = Robolectric.buildActivity(LanriVelActivity::class.java).setup().get()
        lanrivel.findViewById<View>(R.id.tvSend)!!.performClick()
        // The picker is built from the intent that tapping Send recorded, so it gets whatever
        // extras the share screen passed.
        val picker = Robolectric.buildActivity(SelectFileActivity::class.java, shadowOf(lanrivel).nextStartedActivity).setup().get()
        // The first tab (images) lists the photo under its date header
        var rows: RecyclerView? = null
        val end = System.currentTimeMillis() + 5000
        // Polls for at least two items, a date header and the photo, for up to five seconds,
        // fetching the RecyclerView again because the fragment's view may not exist yet.
        while ((rows?.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20)
            rows = picker.findViewById(R.id.rcvFile)
        }
        // Position 0 is the date header, so 1 is the photo.
        rows!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        picker.findViewById<View>(R.id.tvContinue)!!.performClick()

        // Continue starts a chooser; the real target sits in its EXTRA_INTENT.
        val chooser = shadowOf(picker).nextStartedActivity
        val nearby = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.google.android.gms.SHARE_NEARBY", nearby.action)
        assertEquals("com.google.android.gms", nearby.`package`)
        val uri = nearby.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        // Reading the single stream URI returns the photo's written text "jpeg".
        assertEquals("jpeg", picker.contentResolver.openInputStream(uri)!!.reader().readText())
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)   // sharing is allowed again
    }

    /**
     * 701 photos are one more than a send accepts, so unticking one photo is enough to make
     * sending work.
     */
    @Test
    fun moreThanSevenHundredFilesAreRefusedAndTheCountFollowsEachTap() {
        val primary = com.dorratix.filemanager.ui.home.category.mountPrimaryVolume()
        TestMediaProvider.files.clear()
        (1..701).forEach { TestMediaProvider.files.add(File(primary, "DCIM/p$it.jpg").apply { parentFile!!.mkdirs(); writeText("$it") }) }
        // The file list is filled before the provider is set up, so the first query sees all 701.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
        val picker = Robolectric.buildActivity(SelectFileActivity::class.java).setup().get()
        var rows: RecyclerView? = null
        val end = System.currentTimeMillis() + 10000
        while ((rows?.adapter?.itemCount ?: 0) < 702 && System.currentTimeMillis() < end) {   // today's header and the photos
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20)
            rows = picker.findViewById(R.id.rcvFile)
        }
        val toolbar = picker.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        val send = picker.findViewById<View>(R.id.tvContinue)!!
        // Clicks a bound row and idles so the selection count and title update before the next
        // assertion.
        fun tap(position: Int) { rows!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick(); ShadowLooper.idleMainLooper() }

        // The date header picks its whole group: one file too many to send
        tap(0)
        // The header click selected all 701 photos in its date group.
        assertEquals("701 " + app.getString(R.string.selected), toolbar.title)
        send.performClick()
        // A refusal shows a toast and starts nothing, as the null next activity confirms.
        assertEquals(app.getString(R.string.select_fewer_files_to_share), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(picker).nextStartedActivity)

        // One photo unticked: the 700 left go out
        tap(1)
        // Unticking position 1, the first photo, leaves 700.
        assertEquals("700 " + app.getString(R.string.selected), toolbar.title)
        Thread.sleep(1100)   // Send takes one tap a second
        send.performClick()
        val nearby = shadowOf(picker).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // 700 stream URIs go out, one for each ticked photo.
        assertEquals(700, nearby.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)   // sharing is allowed again

        // The cancel arrow drops the whole selection and stays on the screen
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Idles so the cleared selection reaches the title and the send button.
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.select_file), toolbar.title)
        // Send is disabled again with nothing ticked, and the picker stays open.
        assertEquals(false, send.isEnabled)
        assertEquals(false, picker.isFinishing)
    }

    @Test
    fun closingTheTipIsRememberedAndReceiveAsksNearbyShare() {
        // On a fresh install the suggestion tip is shown.
        val lanrivel = Robolectric.buildActivity(LanriVelActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, lanrivel.binding.clSuggest.visibility)
        lanrivel.binding.imgClose.performClick()
        // Gives the close a full second of main-looper time before the tip is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, lanrivel.binding.clSuggest.visibility)

        lanrivel.binding.tvReceive.performClick()
        // Receive, like Send, goes through a chooser whose EXTRA_INTENT holds the Nearby intent,
        // here open to any MIME type.
        val receive = shadowOf(lanrivel).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.google.android.gms.RECEIVE_NEARBY", receive.action)
        assertEquals("*/*", receive.type)

        // A new activity instance still hides the tip, so the close was stored outside the first
        // activity.
        val again = Robolectric.buildActivity(LanriVelActivity::class.java).setup().get()
        assertEquals(View.GONE, again.binding.clSuggest.visibility)
    }
}
