/*
 * Drives the safe folder's PIN lock screens through the real activity under Robolectric and checks
 * both the navigation graph's current destination and the stored preferences. Each test taps the
 * PIN option on the lock chooser and then enters a PIN and its confirmation with typePin.
 * Afterwards it reads safeFolderPrefs, where "pass_safe_folder" holds the PIN and
 * "type_pass_folder" the lock type. Tests that seed those keys before opening start on PIN entry
 * instead of the chooser. The intent decides what the final acknowledgement does: the plain one
 * finishes with a path result, the home tile's one opens the file list.
 */
package com.dorratix.filemanager.ui.home.safefolder

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.base.activities.BaseStorageActivity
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
class SafeFolderPinTest {

    @Test
    fun choosingPinAndConfirmingItSavesThePin() {
        val activity = openSafeFolder()
        // With no stored lock, the activity starts on the lock chooser rather than on PIN entry.
        assertEquals(R.id.chooseLockFragment, currentDestination(activity))

        activity.findViewById<View>(R.id.tvPin)!!.performClick()
        // Runs what the click left queued on the main looper, so the PIN screen's keypad exists
        // before typePin looks it up.
        ShadowLooper.idleMainLooper()
        // The first entry only sets the candidate; the matching second one is what writes both
        // preferences and moves on to the remember-password screen.
        typePin(activity, "1234")
        typePin(activity, "1234")

        assertEquals("1234", safeFolderPrefs.getString("pass_safe_folder", null))
        assertEquals("type_pin", safeFolderPrefs.getString("type_pass_folder", null))
        assertEquals(R.id.rememberPasswordFragment, currentDestination(activity))

        // Moving files in: the acknowledgement hands the safe folder's path back
        activity.findViewById<View>(R.id.tvOk)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.hasExtra("key_path"))
    }

    @Test
    fun firstPinSetFromTheHomeTileOpensTheListOnceAcknowledged() {
        // Unlike openSafeFolder(), this intent comes from ConfigValues.openCategory with
        // changeLock false, and with it the acknowledgement opens the list instead of finishing.
        val activity = openSafeFolder(safeFolderIntent(changeLock = false))
        activity.findViewById<View>(R.id.tvPin)!!.performClick()
        ShadowLooper.idleMainLooper()
        typePin(activity, "1234")
        typePin(activity, "1234")
        activity.findViewById<View>(R.id.tvOk)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.safeFolderListFileFragment, currentDestination(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun confirmationThatDiffersSavesNothing() {
        val activity = openSafeFolder()
        activity.findViewById<View>(R.id.tvPin)!!.performClick()
        ShadowLooper.idleMainLooper()
        typePin(activity, "1234")
        typePin(activity, "4321")

        // A mismatch leaves the key absent, not empty, shows the error and stays on the PIN
        // screen.
        assertFalse(safeFolderPrefs.contains("pass_safe_folder"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvError)!!.visibility)
        assertEquals(R.id.setPinFragment, currentDestination(activity))
    }

    @Test
    fun storedPinUnlocksAndAWrongOneIsRefused() {
        // Seeds a stored PIN lock, so the activity opens straight on PIN entry.
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        val activity = openSafeFolder()
        assertEquals(R.id.setPinFragment, currentDestination(activity))

        // A wrong PIN neither finishes the activity nor alters the stored one.
        typePin(activity, "9999")
        assertFalse(activity.isFinishing)
        assertEquals("1234", safeFolderPrefs.getString("pass_safe_folder", null))

        // The right PIN finishes with the same path result that setting a new PIN gives.
        typePin(activity, "1234")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.hasExtra("key_path"))
    }

    @Test
    fun changingTheLockAsksForTheCurrentPinThenSetsTheNewOne() {
        safeFolderPrefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        // With changeLock true, the stored PIN must be entered before the lock chooser is reached.
        val activity = openSafeFolder(safeFolderIntent(changeLock = true))
        assertEquals(R.id.setPinFragment, currentDestination(activity))

        typePin(activity, "1234")
        assertEquals(R.id.chooseLockFragment, currentDestination(activity))
        activity.findViewById<View>(R.id.tvPin)!!.performClick()
        ShadowLooper.idleMainLooper()
        typePin(activity, "5678")
        typePin(activity, "5678")
        // The new PIN overwrites the old one under the same key.
        assertEquals("5678", safeFolderPrefs.getString("pass_safe_folder", null))

        activity.findViewById<View>(R.id.tvOk)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
