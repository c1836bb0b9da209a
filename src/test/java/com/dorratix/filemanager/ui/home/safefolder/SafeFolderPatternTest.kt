/*
 * Robolectric tests cover the safe folder's pattern lock, which is drawn through the shared draw
 * helper and saved in safeFolderPrefs as a digit string together with a lock type. The tests set a
 * pattern, unlock with a stored one, and change the lock after the current pattern is confirmed.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.widget.Lock9View
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SafeFolderPatternTest {

    @Test
    fun drawnPatternIsSavedOnceConfirmed() {
        val activity = openSafeFolder()
        // tvPattern picks a pattern as the lock type.
        activity.findViewById<View>(R.id.tvPattern)!!.performClick()
        ShadowLooper.idleMainLooper()

        draw(activity, "1236")
        // The second drawing confirms the first, and only then is the pattern saved.
        draw(activity, "1236")

        assertEquals("type_pattern", safeFolderPrefs.getString("type_pass_folder", null))
        assertEquals("1236", safeFolderPrefs.getString("pass_safe_folder", null))
    }

    @Test
    fun storedPatternUnlocksAndAnotherIsRefused() {
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pattern").putString("pass_safe_folder", "1236").commit()
        val activity = openSafeFolder()

        draw(activity, "7896")
        // A wrong pattern leaves the screen open and the stored pattern unchanged.
        assertFalse(activity.isFinishing)
        assertEquals("1236", safeFolderPrefs.getString("pass_safe_folder", null))

        draw(activity, "1236")
        assertTrue(activity.isFinishing)
        // The right pattern finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun changingTheLockAsksForTheCurrentPatternThenSetsTheNewOne() {
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pattern").putString("pass_safe_folder", "1236").commit()
        val activity = openSafeFolder(safeFolderIntent(changeLock = true))

        draw(activity, "1236")
        // Changing the lock needs the current pattern first, and only then does the screen for
        // choosing a lock appear.
        assertEquals(R.id.chooseLockFragment, currentDestination(activity))
        activity.findViewById<View>(R.id.tvPattern)!!.performClick()
        ShadowLooper.idleMainLooper()
        draw(activity, "7415")
        draw(activity, "7415")

        // The new pattern replaces the old one once it has been drawn twice.
        assertEquals("7415", safeFolderPrefs.getString("pass_safe_folder", null))
    }
}
