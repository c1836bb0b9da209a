package com.dorratix.filemanager

import com.dorratix.filemanager.ui.setting.SettingActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerItemListenerTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
    }

    private fun openedBy(itemId: Int): String {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) { /* drop what onCreate started */ }
        main.binding.navigationView.menu.performIdentifierAction(itemId, 0)
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    @Test
    fun drawerSettingsOpensSettings() {
        assertEquals(SettingActivity::class.java.name, openedBy(R.id.setting))
    }
}
