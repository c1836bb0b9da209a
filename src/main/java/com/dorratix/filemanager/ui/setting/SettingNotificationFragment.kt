/*
 * Drives a notification settings screen with seven switches, each saved to and restored from its
 * own preference key, where tapping a row toggles that row's switch. On Android 13 and later,
 * while the notification permission is not granted, onResume shows a permission panel in place of
 * the switch list. Tapping allow there starts permissionLauncher, whose result goes to
 * showSettingDialog; after a denial with no rationale it offers a snackbar link to the app's
 * settings page. createBinding builds the view binding by hand, and initViews and onResume both
 * expect binding to be non-null already.
 */
package com.dorratix.filemanager.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import settings.BaseFragment
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R
import ui.binding.SettingNotificationBinding
import app.filemanager.util.showSnackbar

class SettingNotificationFragment : BaseFragment<SettingNotificationBinding>() {
    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Handles the permission result; the flag it receives is the granted value from
         * permissionLauncher, so the parameter name does not describe what it carries.
         */
        @JvmStatic
        fun showSettingDialog(
            fragment: SettingNotificationFragment,
            forced: Boolean
        ) {
            // True means the permission was granted, so there is nothing to explain.
            if (forced) {
                return
            }
            // After a denial, a false rationale usually means the system will not show the request
            // dialog again, so the snackbar points the user to the settings page instead; below
            // API 33 nothing is shown.
            if (Build.VERSION.SDK_INT >= 33 && !fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                fragment.binding!!.root.showSnackbar(
                    fragment.binding!!.root,
                    fragment.getString(R.string.please_go_to_settings_to_grant_permission),
                    fragment.getString(R.string.go_to_setting)
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package:" URI tells the app-details screen which app to open, here this
                    // one.
                    val uri = Uri.parse("package:${fragment.requireContext().packageName}")
                    intent.data = uri
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * which the Activity Result API requires; launching it later from a click is allowed.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> showSettingDialog(this, granted) }

    /**
     * Inflates the layout with no parent and binds its children by ID, failing fast if any
     * expected child is absent.
     */
    override fun createBinding(): SettingNotificationBinding {
        val view = layoutInflater.inflate(R.layout.fragment_setting_notification, null, false)
        // Id of the view being looked up; reported when that view is missing
        var id = R.id.clBin
        // Each lookup exits the run block on null, leaving id pointing at the view that was
        // missing; only if every lookup succeeds does the block return the binding.
        run {
            val clBin = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clDownloaded
            val clDownloaded = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clDuplicate
            val clDuplicate = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clJunk
            val clJunk = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clLargeMedia
            val clLargeMedia = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clLowStorage
            val clLowStorage = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clMeme
            // The result is discarded, but the view must still exist or binding fails.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clUnusedApp
            val clUnusedApp = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.llNotification
            val llNotification = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.llPermission
            val llPermission = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.swBin
            val swBin = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swDownloaded
            val swDownloaded = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swDuplicate
            val swDuplicate = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swJunk
            val swJunk = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swLargeMedia
            val swLargeMedia = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swLowStorage
            val swLowStorage = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swMeme
            ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.swUnused
            val swUnused = ViewBindings.findChildViewById<SwitchCompat>(view, id) ?: return@run
            id = R.id.textView2
            // The text views are checked for presence only; tvAllow further down is the one text
            // view kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv13
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv132
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv133
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv134
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv135
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv136
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv137
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv138
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv23
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv232
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv233
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv234
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv235
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv236
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv237
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv238
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvAllow
            val tvAllow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.view3
            val view3 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view32
            val view32 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view33
            val view33 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view34
            val view34 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view35
            val view35 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view36
            val view36 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view37
            val view37 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.view38
            val view38 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return SettingNotificationBinding(
                view as ConstraintLayout, clBin,
                clDownloaded, clDuplicate, clJunk, clLargeMedia,
                clLowStorage, clUnusedApp, llNotification, llPermission,
                swBin, swDownloaded, swDuplicate, swJunk,
                swLargeMedia, swLowStorage, swUnused, tvAllow, view3,
                view32, view33, view34, view35, view36, view37,
                view38
            )
        }
        // Example: if clJunk is absent, the block exits with id set to R.id.clJunk, and the
        // message reports that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Loads each switch from its key, defaulting to true when the key is unset, and then wires
     * switches and rows.
     */
    override fun initViews() {
        val viewBinding = binding!!
        // Stored values are applied before any listener is attached, so restoring state does not
        // fire a write back to preferences.
        viewBinding.swLowStorage.setChecked(sharePreference.getBoolean("STORAGE", true))
        viewBinding.swBin.setChecked(sharePreference.getBoolean("TRASH", true))
        viewBinding.swUnused.setChecked(sharePreference.getBoolean("APPLICATION", true))
        viewBinding.swDownloaded.setChecked(sharePreference.getBoolean("FILE_DOWNLOADED", true))
        viewBinding.swLargeMedia.setChecked(sharePreference.getBoolean("LARGE_FILES", true))
        viewBinding.swDuplicate.setChecked(sharePreference.getBoolean("DUPLICATE_FILE", true))
        viewBinding.swJunk.setChecked(sharePreference.getBoolean("JUNK_FILE", true))
        // Each switch saves its state under the same key, which AlarmsReceiver reads.
        viewBinding.swLowStorage.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("STORAGE", checked) }
        viewBinding.swBin.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("TRASH", checked) }
        viewBinding.swUnused.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("APPLICATION", checked) }
        viewBinding.swDownloaded.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("FILE_DOWNLOADED", checked) }
        viewBinding.swLargeMedia.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("LARGE_FILES", checked) }
        viewBinding.swDuplicate.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("DUPLICATE_FILE", checked) }
        viewBinding.swJunk.setOnCheckedChangeListener { _, checked -> sharePreference.putBoolean("JUNK_FILE", checked) }
        // toggle() changes the checked state and so fires the switch's listener, which means a row
        // tap is saved just as a direct switch tap is.
        viewBinding.clLowStorage.setOnClickListener {
            viewBinding.swLowStorage.toggle()
        }
        viewBinding.clBin.setOnClickListener {
            viewBinding.swBin.toggle()
        }
        viewBinding.clUnusedApp.setOnClickListener {
            viewBinding.swUnused.toggle()
        }
        viewBinding.clDownloaded.setOnClickListener {
            viewBinding.swDownloaded.toggle()
        }
        viewBinding.clLargeMedia.setOnClickListener {
            viewBinding.swLargeMedia.toggle()
        }
        viewBinding.clDuplicate.setOnClickListener {
            viewBinding.swDuplicate.toggle()
        }
        viewBinding.clJunk.setOnClickListener {
            viewBinding.swJunk.toggle()
        }
    }

    /**
     * Visibility is recomputed on every resume, so coming back from system settings after granting
     * the permission swaps the panels without recreating the view.
     */
    override fun onResume() {
        super.onResume()
        // The permission prompt shows only while notifications are not granted
        binding!!.llPermission.setVisibility(
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != 0) View.VISIBLE else View.GONE
        )
        // Always the inverse of llPermission: the switch list is hidden exactly while the
        // permission panel is shown, and below API 33 only the list appears. A result other than 0
        // (PERMISSION_GRANTED) counts as not granted.
        binding!!.llNotification.setVisibility(
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != 0) View.GONE else View.VISIBLE
        )
        // The listener is set again on each resume, replacing the previous one.
        binding!!.tvAllow.setOnClickListener {
            if (Build.VERSION.SDK_INT >= 33) {
                // The grant result is delivered to the launcher's callback, which hands it to
                // showSettingDialog.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33 there is no runtime notification permission, so this opens the
                // system notification settings for this package instead.
                startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                })
            }
        }
    }
}
