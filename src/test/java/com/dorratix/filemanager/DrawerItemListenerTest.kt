/*
 * Robolectric tests of the navigation drawer items in MainActivity. choose builds home, empties
 * the queue of started activities and fires a menu item as a tap would, so each test reads only
 * what that item launched. They cover settings, rating, and feedback mail both online and offline.
 * They also cover the bin size label, the policy, bin, cleaner and nearby share screens, and
 * sharing the app with its half-second repeat guard.
 */
package com.dorratix.filemanager

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import android.widget.TextView
import androidx.room.Room
import app.filemanager.data.BinRoom
import com.dorratix.filemanager.room.MyDatabase
import com.dorratix.filemanager.ui.clean.CleanActivity
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity
import com.dorratix.filemanager.ui.setting.SettingActivity
import com.dorratix.filemanager.ui.sytalix.BinActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DrawerItemListenerTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
        // A new process starts free to share; a test before may have left the half-second guard up
        com.bumptech.glide.e_2.f_3 = true
    }

    // Home with the drawer item chosen; what onCreate started is dropped
    private fun choose(itemId: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // nextStartedActivity removes one intent per call, so the loop empties the queue; without
        // it the assertions would read a launch from onCreate.
        while (shadowOf(main).nextStartedActivity != null) { /* drop what onCreate started */ }
        // performIdentifierAction runs the drawer's item listener for that id, the same path a tap
        // takes; flags 0 asks for no extra behavior.
        main.binding.navigationView.menu.performIdentifierAction(itemId, 0)
        return main
    }

    @Test
    fun drawerSettingsOpensSettings() {
        assertEquals(SettingActivity::class.java.name, shadowOf(choose(R.id.setting)).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateFiveStarsOpensTheStoreAndIsRemembered() {
        val main = choose(R.id.rate)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRate5Star)!!.performClick()

        // Five stars opens the store page for this package and sets is_rated to true in the app's
        // preferences file.
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(main.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE).getBoolean("is_rated", false))
    }

    @Test
    fun feedbackIsMailedWhenOnlineAndKeptWithAToastWhenOffline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val main = choose(R.id.feedback)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtContent)!!.setText(" a&b ")

        // Null capabilities make the active network offline, so send shows a toast, keeps the
        // dialog open and starts nothing.
        connectivity.setNetworkCapabilities(manager.activeNetwork, null)
        dialog.findViewById<android.view.View>(R.id.imgSend)!!.performClick()
        assertEquals(main.getString(R.string.you_need_an_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)

        // Only a Wi-Fi transport is set, with no internet capability, and that is enough for send
        // to go ahead.
        connectivity.setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        dialog.findViewById<android.view.View>(R.id.imgSend)!!.performClick()
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The body is trimmed and percent-encoded: " a&b " becomes "a&b", then "a%26b".
        assertEquals("mailto:?SUBJECT=${main.getString(R.string.app_name)} Feedback&body=a%26b&to=support@app.example", mail.dataString)
    }

    @Test
    fun binItemShowsTheSizeOfWhatIsInTheBin() {
        val app = RuntimeEnvironment.getApplication()
        // A 2048-byte file in MyBin is the bin's whole content, and the label should show it as 2
        // kB.
        val trashed = File(File(app.filesDir, "MyBin").apply { mkdirs() }, "a.bin").apply { writeBytes(ByteArray(2048)) }
        // Uses the same database file name as the app, so MainActivity reads this row; the
        // database is closed before home is built.
        val database = Room.databaseBuilder(app, MyDatabase::class.java, "file_manager_database.db").allowMainThreadQueries().build()
        database.binDao().insertItem(BinRoom("/storage/emulated/0/Download", trashed.path, System.currentTimeMillis(), false))
        database.close()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val size = main.binding.navigationView.menu.findItem(R.id.bin).actionView!!.findViewById<TextView>(R.id.tvSize)!!
        // The label may be filled in after setup returns, so it is read through waitFor until it
        // matches.
        assertEquals("2 kB", waitFor({ it == "2 kB" }) { size.text.toString() })
    }

    @Test
    fun drawerOpensThePrivacyPolicyTheBinTheCleanerAndNearbyShare() {
        val main = choose(R.id.policy)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        // The same activity serves each item in turn, and each tap must start its own screen.
        for ((item, screen) in listOf(R.id.bin to BinActivity::class.java, R.id.clean to CleanActivity::class.java,
                R.id.nearby_share to LanriVelActivity::class.java)) {
            main.binding.navigationView.menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun shareAppSendsTheStoreLinkAndIgnoresASecondTapWithinHalfASecond() {
        val main = choose(R.id.share_app)
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName} ", send.getStringExtra(Intent.EXTRA_TEXT))

        // A tap straight after the first starts nothing; after 500 ms a third tap opens the
        // chooser again, so the guard lasts no more than half a second.
        main.binding.navigationView.menu.performIdentifierAction(R.id.share_app, 0)
        assertNull(shadowOf(main).nextStartedActivity)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        main.binding.navigationView.menu.performIdentifierAction(R.id.share_app, 0)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        // Sharing is allowed again for whatever runs next
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }
}
