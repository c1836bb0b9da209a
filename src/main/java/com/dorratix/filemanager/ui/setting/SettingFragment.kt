/*
 * Builds and wires the main settings screen. createBinding inflates fragment_setting by hand and
 * checks that every expected child view exists. The binding keeps only the clickable rows, the
 * pause switch, the two changeable labels and the divider views. initViews then reads saved
 * preferences to set the pause switch, the safe-folder rows' enabled look and the current language
 * label. It also attaches a SettingClickHandler with its own code to each of the six clickable
 * views. The callbacks ResetSafeFolderCallback and ClearHistoryCallback reach into this fragment
 * for sharePreference, categoryViewModel and disableSafeFolderItems.
 */
package com.dorratix.filemanager.ui.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.social.upload.AuthUtils
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import settings.BaseFragment
import ui.binding.FragmentSettingBinding
import java.util.Locale

class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    /**
     * Created by viewModels(), so it is scoped to this fragment; ResetSafeFolderCallback clears
     * safe data in this fragment-scoped instance.
     */
    val categoryViewModel: CategoryViewModel by viewModels()

    /**
     * Makes the change-lock label and the reset row unclickable and half transparent. It runs when
     * no safe-folder password is stored and right after a reset.
     */
    fun disableSafeFolderItems() {
        binding!!.tvChangeLock.isClickable = false
        binding!!.clReset.isClickable = false
        binding!!.tvChangeLock.alpha = 0.5F
        binding!!.clReset.alpha = 0.5F
    }

    /**
     * Inflates without a parent and checks each required child in layout order. id is moved to
     * each view just before its lookup, so if any lookup returns null, the exception after the
     * nest names the first missing view. Views that are only checked, such as the numbered images
     * and text labels, are not stored in the binding.
     */
    override fun createBinding(): FragmentSettingBinding {
        val root = layoutInflater.inflate(R.layout.fragment_setting, null, false)
        var id = R.id.clClearHistory
        val clClearHistory = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clClearHistory)
        if (clClearHistory != null) {
            id = R.id.clLanguage
            val clLanguage = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clLanguage)
            if (clLanguage != null) {
                id = R.id.clNotification
                val clNotification = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clNotification)
                if (clNotification != null) {
                    id = R.id.clPauseHistory
                    val clPauseHistory = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clPauseHistory)
                    if (clPauseHistory != null) {
                        id = R.id.clReset
                        val clReset = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clReset)
                        if (clReset != null) {
                            // This image id comes from a library module's R class rather than the
                            // app's own, so the layout must contain a view with that id for the
                            // check to pass.
                            id = com.applovin.mediation.R.id.imageView
                            if (ViewBindings.findChildViewById<ImageView>(root, com.applovin.mediation.R.id.imageView) != null) {
                                id = R.id.imageView1
                                if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView1) != null) {
                                    id = R.id.imageView2
                                    if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView2) != null) {
                                        id = R.id.imageView3
                                        if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView3) != null) {
                                            id = R.id.imageView36
                                            if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView36) != null) {
                                                id = R.id.imageView4
                                                if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView4) != null) {
                                                    id = R.id.swPause
                                                    // swPause is kept because initViews sets its checked
                                                    // state from the stored pause flag.
                                                    val swPause = ViewBindings.findChildViewById<SwitchCompat>(root, R.id.swPause)
                                                    if (swPause != null) {
                                                        id = R.id.tv1
                                                        // tv1 through tv236 are static labels: each one must
                                                        // exist, but none of them is stored in the binding.
                                                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tv1) != null) {
                                                            id = R.id.tv11
                                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tv11) != null) {
                                                                id = R.id.tv12
                                                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv12) != null) {
                                                                    id = R.id.tv13
                                                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tv13) != null) {
                                                                        id = R.id.tv136
                                                                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tv136) != null) {
                                                                            id = R.id.tv14
                                                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tv14) != null) {
                                                                                id = R.id.tv21
                                                                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv21) != null) {
                                                                                    id = R.id.tv22
                                                                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tv22) != null) {
                                                                                        id = R.id.tv23
                                                                                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tv23) != null) {
                                                                                            id = R.id.tv236
                                                                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tv236) != null) {
                                                                                                id = R.id.tvChangeLock
                                                                                                // tvChangeLock and tvLanguage are kept:
                                                                                                // disableSafeFolderItems greys out the first, and
                                                                                                // initViews writes the current language into the
                                                                                                // second.
                                                                                                val tvChangeLock = ViewBindings.findChildViewById<TextView>(root, R.id.tvChangeLock)
                                                                                                if (tvChangeLock != null) {
                                                                                                    id = R.id.tvLanguage
                                                                                                    val tvLanguage = ViewBindings.findChildViewById<TextView>(root, R.id.tvLanguage)
                                                                                                    if (tvLanguage != null) {
                                                                                                        id = R.id.view
                                                                                                        // The four divider views at the end are stored in
                                                                                                        // the binding, although no code in this class reads
                                                                                                        // them.
                                                                                                        val lineView = ViewBindings.findChildViewById<View>(root, R.id.view)
                                                                                                        if (lineView != null) {
                                                                                                            id = R.id.view1
                                                                                                            val lineView1 = ViewBindings.findChildViewById<View>(root, R.id.view1)
                                                                                                            if (lineView1 != null) {
                                                                                                                id = R.id.view2
                                                                                                                val lineView2 = ViewBindings.findChildViewById<View>(root, R.id.view2)
                                                                                                                if (lineView2 != null) {
                                                                                                                    id = R.id.view3
                                                                                                                    val lineView3 = ViewBindings.findChildViewById<View>(root, R.id.view3)
                                                                                                                    if (lineView3 != null) {
                                                                                                                        // Casting root to LinearLayoutCompat requires the
                                                                                                                        // top element of fragment_setting to be that type;
                                                                                                                        // otherwise a ClassCastException is thrown instead
                                                                                                                        // of the missing-view error.
                                                                                                                        return FragmentSettingBinding(root as LinearLayoutCompat, clClearHistory, clLanguage, clNotification, clPauseHistory, clReset, swPause, tvChangeLock, tvLanguage, lineView, lineView1, lineView2, lineView3)
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and id then holds the first missing view. For example,
        // if clLanguage is absent, id was set to clLanguage just before its lookup, so the message
        // names it.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The pause switch mirrors the stored flag and stays off when the flag was never saved.
        binding!!.swPause.isChecked = sharePreference.prefs.getBoolean("is_pause_history_search", false)
        setTitle2(getString(R.string.setting))
        // Each clickable view gets its own SettingClickHandler, built with this fragment and a
        // code from 0 to 5 in the order the views are wired here.
        binding!!.clLanguage.setOnClickListener(SettingClickHandler(this, 0))
        binding!!.clNotification.setOnClickListener(SettingClickHandler(this, 1))
        binding!!.clClearHistory.setOnClickListener(SettingClickHandler(this, 2))
        binding!!.clPauseHistory.setOnClickListener(SettingClickHandler(this, 3))
        binding!!.clReset.setOnClickListener(SettingClickHandler(this, 4))
        binding!!.tvChangeLock.setOnClickListener(SettingClickHandler(this, 5))
        // This check runs after the listeners are set because setOnClickListener makes a view
        // clickable again, which would undo an earlier disable. A null stored password counts the
        // same as an empty one.
        if ((sharePreference.prefs.getString("pass_safe_folder", "") ?: "") == "") {
            disableSafeFolderItems()
        }
        // When no language code is saved, the device locale's language is used instead, so a fresh
        // install shows the matching option if one exists.
        val currentLang = sharePreference.prefs.getString("language_current_code", Locale.getDefault().language)
        val tvLanguage = binding!!.tvLanguage
        // Picks the first option whose nameCode equals the current code. For example, a saved "fr"
        // matches only an option with nameCode "fr", and a code with no matching option leaves
        // lang null.
        val lang = AuthUtils.getLanguageOptions().firstOrNull { currentLang == it.nameCode }
        // Shows the matched option's national name, or the fixed text "Default" when no option
        // matched.
        tvLanguage.text = lang?.national ?: "Default"
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
