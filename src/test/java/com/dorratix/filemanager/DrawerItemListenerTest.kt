package com.dorratix.filemanager

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import android.widget.TextView
import com.dorratix.filemanager.ui.setting.SettingActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerItemListenerTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
    }

    // Home with the drawer item chosen; what onCreate started is dropped
    private fun choose(itemId: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) { /* drop what onCreate started */ }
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

        connectivity.setNetworkCapabilities(manager.activeNetwork, null)
        dialog.findViewById<android.view.View>(R.id.imgSend)!!.performClick()
        assertEquals(main.getString(R.string.you_need_an_internet_connection), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)

        connectivity.setNetworkCapabilities(manager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        dialog.findViewById<android.view.View>(R.id.imgSend)!!.performClick()
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:?SUBJECT=${main.getString(R.string.app_name)} Feedback&body=a%26b&to=support@app.example", mail.dataString)
    }
}
