/*
 * Checks the language picker. Picking an entry and confirming it stores the code in shared
 * preferences, and activities created afterwards use that locale. With a language already stored,
 * back leaves the picker open while the tick closes it without starting anything.
 */
package com.dorratix.filemanager.ui.language

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dorratix.filemanager.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    @Test
    fun chosenLanguageIsSavedAndApplied() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list: RecyclerView = activity.binding.rvLanguage
        // Zero specs measure without limits, and the layout at 1080 by 1920 creates the view
        // holders findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The third entry of AuthUtils.getLanguageOptions is French.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.binding.imgTick.performClick()
        ShadowLooper.idleMainLooper()

        // The same preferences file and key the second test fills before opening the picker.
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
        assertEquals("fr", prefs.getString("language_current_code", null))
        // Later screens come up in it
        val next = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // locales[0] is the primary locale of the newly created activity's configuration.
        assertEquals("fr", next.resources.configuration.locales[0].language)
    }

    @Test
    fun fromSettingsKeepingTheLanguageOnlyClosesThePickerWhichBackDoesNot() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)
            .edit().putString("language_current_code", "en").commit()
        // A code is already stored here, unlike the first test, and this changes how back and the
        // tick behave.
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        activity.onBackPressed()   // what the back key calls
        // Back is ignored, so the activity is not finishing.
        assertFalse(activity.isFinishing)
        activity.binding.imgTick.performClick()
        assertTrue(activity.isFinishing)
        // Nothing is started, so closing simply returns to whatever was beneath the picker.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
