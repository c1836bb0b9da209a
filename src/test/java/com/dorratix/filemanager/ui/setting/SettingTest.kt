/*
 * Checks the settings screens through the real activity and its navigation host. Each test writes
 * any starting preferences, opens SettingActivity, finds the shown fragment in the
 * NavHostFragment's child manager, then taps rows and asserts on switches, stored preference
 * values, started intents and the toolbar. The rows covered are search history, notification
 * reminders and the permission flow, the safe folder's reset and change-lock, language, and back
 * navigation. Preferences are written with commit() before the activity is built, so the screens
 * read them when they first bind.
 */
package com.dorratix.filemanager.ui.setting

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.App
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.language.LanguageActivity
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * The shared-preferences file that both the tests and the screens read and write.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)

    /**
     * The nav host; its child fragment manager holds whichever settings screen is current.
     */
    private fun host(activity: SettingActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Builds a resumed SettingActivity and returns it with its SettingFragment.
     */
    private fun settings(): Pair<SettingActivity, SettingFragment> {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Idling first lets the navigation graph add its start destination; first then throws if
        // no SettingFragment is present.
        ShadowLooper.idleMainLooper()
        return activity to host(activity).childFragmentManager.fragments.first { it is SettingFragment } as SettingFragment
    }

    @Test
    fun clearSearchHistoryEmptiesTheSavedList() {
        // The history is stored as a JSON array in a single string.
        prefs.edit().putString("list_history_search", "[\"photo\",\"music\"]").commit()
        val (_, fragment) = settings()
        fragment.binding.clClearHistory.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Clearing stores an empty array rather than removing the key.
        assertEquals("[]", prefs.getString("list_history_search", null))
    }

    @Test
    fun pauseHistoryRowFlipsTheSwitchAndSavesIt() {
        val (_, fragment) = settings()
        // With nothing stored, the switch starts off.
        assertFalse(fragment.binding.swPause.isChecked)
        fragment.binding.clPauseHistory.performClick()
        assertTrue(fragment.binding.swPause.isChecked)
        assertTrue(prefs.getBoolean("is_pause_history_search", false))
        fragment.binding.clPauseHistory.performClick()
        // Each read's default is the opposite of the expected value, so each assertion passes only
        // if the value was actually written.
        assertFalse(prefs.getBoolean("is_pause_history_search", true))
    }

    @Test
    fun notificationSwitchIsSavedUnderItsReminderKey() {
        val (activity, fragment) = settings()
        // The notification row navigates to SettingNotificationFragment inside the same host.
        fragment.binding.clNotification.performClick()
        ShadowLooper.idleMainLooper()
        val notifications = host(activity).childFragmentManager.fragments
            .first { it is SettingNotificationFragment } as SettingNotificationFragment
        // The bin reminder is on by default and is stored under the key "TRASH".
        assertTrue(notifications.binding.swBin.isChecked)
        notifications.binding.clBin.performClick()
        // A default of true means this passes only if false was written.
        assertFalse(prefs.getBoolean("TRASH", true))
        // The switch itself saves too, not only the row.
        notifications.binding.swBin.isChecked = true
        assertTrue(prefs.getBoolean("TRASH", false))
    }

    @Test
    fun safeFolderRowsAreDisabledWithoutAPassword() {
        val (_, fragment) = settings()
        // With no password stored, reset cannot be clicked and change-lock is drawn at half alpha.
        assertFalse(fragment.binding.clReset.isClickable)
        assertEquals(0.5f, fragment.binding.tvChangeLock.alpha)
    }

    @Test
    fun resetSafeFolderForgetsThePasswordAndEmptiesTheFolder() {
        // A PIN-type password makes the safe folder rows active.
        prefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        val (_, fragment) = settings()
        // What the app's ON_START does on a device (Robolectric starts no manifest provider, so no ProcessLifecycleOwner)
        App.initFolders(RuntimeEnvironment.getApplication())
        // A nested file checks that reset also removes the subfolders inside the safe folder.
        val hidden = File(App.safeFolderPath, "Download/a.txt").apply { parentFile!!.mkdirs(); writeText("secret") }

        fragment.binding.clReset.performClick()
        ShadowLooper.idleMainLooper()
        // Reset asks for confirmation; tvReset is that dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvReset)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The password is cleared to an empty string rather than removed.
        assertEquals("", prefs.getString("pass_safe_folder", null))
        assertFalse(hidden.exists())
        // The safe folder itself still exists, since list() is non-null, but it is empty.
        assertEquals(0, File(App.safeFolderPath).list()!!.size)
        // With the password gone the reset row is disabled again.
        assertFalse(fragment.binding.clReset.isClickable)
    }

    @Test
    fun languageRowNamesTheChosenLanguageAndOpensThePicker() {
        prefs.edit().putString("language_current_code", "fr").commit()
        val (activity, fragment) = settings()
        // The stored code "fr" is shown as its language's own name.
        assertEquals("Français", fragment.binding.tvLanguage.text.toString())
        fragment.binding.clLanguage.performClick()
        assertEquals(LanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun changeLockRowOpensTheSafeFolderToChangeItsLock() {
        prefs.edit().putString("type_pass_folder", "type_pin").putString("pass_safe_folder", "1234").commit()
        val (activity, fragment) = settings()
        fragment.binding.tvChangeLock.performClick()
        // Change-lock goes through the safe folder screen, told by its extras to change the lock.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BaseStorageActivity::class.java.name, opened.component!!.className)
        assertEquals(CategoryEnum.SAFE_FOLDER, opened.getSerializableExtra("type"))
        assertTrue(opened.getBooleanExtra("is_change_lock", false))
    }

    @Test
    fun notificationsRefusedPointToTheAppSettingsAndOnceAllowedShowTheSwitches() {
        // The controller is kept so the lifecycle can be driven again after the permission is
        // granted.
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        (host(activity).childFragmentManager.fragments.first { it is SettingFragment } as SettingFragment).binding.clNotification.performClick()
        ShadowLooper.idleMainLooper()
        val notifications = host(activity).childFragmentManager.fragments
            .first { it is SettingNotificationFragment } as SettingNotificationFragment
        // Without POST_NOTIFICATIONS the screen shows the permission prompt instead of the
        // switches.
        assertEquals(View.VISIBLE, notifications.binding.llPermission.visibility)
        assertEquals(View.GONE, notifications.binding.llNotification.visibility)

        notifications.binding.tvAllow.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED, so the refusal is fed back as if the user
        // declined.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.please_go_to_settings_to_grant_permission),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // The snackbar action opens this app's system details page, identified by a package: URI.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        val appSettings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:${activity.packageName}", appSettings.dataString)

        // Allowed there; back in the app the switches show
        controller.pause().stop()
        // The grant happens while the activity is stopped, as if made in system settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Coming back through restart and resume makes the screen check the permission again,
        // which swaps the prompt for the switches.
        controller.restart().start().resume()
        assertEquals(View.GONE, notifications.binding.llPermission.visibility)
        assertEquals(View.VISIBLE, notifications.binding.llNotification.visibility)
    }

    @Test
    fun toolbarBackGoesUpFromTheRemindersThenClosesSettings() {
        val (activity, fragment) = settings()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // Finds the toolbar's navigation button as its only ImageButton child; single() fails if
        // there are none or several.
        fun back() = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        fragment.binding.clNotification.performClick()
        ShadowLooper.idleMainLooper()
        // The notification row pushes a destination on the nav graph, not a new activity.
        assertEquals(R.id.settingNotificationFragment, host(activity).navController.currentDestination!!.id)
        back()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settingFragment, host(activity).navController.currentDestination!!.id)
        // Going up restores the main settings title.
        assertEquals(activity.getString(R.string.setting), toolbar.title.toString())
        assertFalse(activity.isFinishing)
        back()
        // At the start destination, back finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
