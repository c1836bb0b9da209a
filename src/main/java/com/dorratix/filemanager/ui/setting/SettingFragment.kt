package com.dorratix.filemanager.ui.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.social.upload.AuthUtils
import com.bumptech.glide.d_2
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import settings.BaseFragment
import ui.binding.FragmentSettingBinding
import java.util.Locale

/**
 * Settings screen: language, notification, search history, pause switch and the safe folder's
 * change-lock and reset rows.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    val categoryViewModel: CategoryViewModel by viewModels()

    /**
     * Both safe folder controls stop taking clicks and show at half opacity. This is used when no
     * password is stored.
     */
    fun disableSafeFolderItems() {
        binding!!.tvChangeLock.isClickable = false
        binding!!.clReset.isClickable = false
        binding!!.tvChangeLock.alpha = 0.5F
        binding!!.clReset.alpha = 0.5F
    }

    /**
     * Every view below must be in the layout, even the ones not kept in the binding. The first one
     * absent aborts inflation.
     */
    override fun createBinding(): f2.a_2 {
        val root = layoutInflater.inflate(R.layout.fragment_setting, null, false)
        // id is set before each check, so a failure leaves it naming the view that was absent.
        var id = R.id.clClearHistory
        val clClearHistory = d_2.q<ConstraintLayout>(R.id.clClearHistory, root)
        if (clClearHistory != null) {
            id = R.id.clLanguage
            val clLanguage = d_2.q<ConstraintLayout>(R.id.clLanguage, root)
            if (clLanguage != null) {
                id = R.id.clNotification
                val clNotification = d_2.q<ConstraintLayout>(R.id.clNotification, root)
                if (clNotification != null) {
                    id = R.id.clPauseHistory
                    val clPauseHistory = d_2.q<ConstraintLayout>(R.id.clPauseHistory, root)
                    if (clPauseHistory != null) {
                        id = R.id.clReset
                        val clReset = d_2.q<ConstraintLayout>(R.id.clReset, root)
                        if (clReset != null) {
                            // This id comes from a library's R class, not the app's own, so the
                            // layout has to use that same id.
                            id = com.applovin.mediation.R.id.imageView
                            if (d_2.q<ImageView>(com.applovin.mediation.R.id.imageView, root) != null) {
                                id = R.id.imageView1
                                if (d_2.q<ImageView>(R.id.imageView1, root) != null) {
                                    id = R.id.imageView2
                                    if (d_2.q<ImageView>(R.id.imageView2, root) != null) {
                                        id = R.id.imageView3
                                        if (d_2.q<ImageView>(R.id.imageView3, root) != null) {
                                            id = R.id.imageView36
                                            if (d_2.q<ImageView>(R.id.imageView36, root) != null) {
                                                id = R.id.imageView4
                                                if (d_2.q<ImageView>(R.id.imageView4, root) != null) {
                                                    id = R.id.swPause
                                                    val swPause = d_2.q<SwitchCompat>(R.id.swPause, root)
                                                    if (swPause != null) {
                                                        id = R.id.tv1
                                                        if (d_2.q<TextView>(R.id.tv1, root) != null) {
                                                            id = R.id.tv11
                                                            if (d_2.q<TextView>(R.id.tv11, root) != null) {
                                                                id = R.id.tv12
                                                                if (d_2.q<TextView>(R.id.tv12, root) != null) {
                                                                    id = R.id.tv13
                                                                    if (d_2.q<TextView>(R.id.tv13, root) != null) {
                                                                        id = R.id.tv136
                                                                        if (d_2.q<TextView>(R.id.tv136, root) != null) {
                                                                            id = R.id.tv14
                                                                            if (d_2.q<TextView>(R.id.tv14, root) != null) {
                                                                                id = R.id.tv21
                                                                                if (d_2.q<TextView>(R.id.tv21, root) != null) {
                                                                                    id = R.id.tv22
                                                                                    if (d_2.q<TextView>(R.id.tv22, root) != null) {
                                                                                        id = R.id.tv23
                                                                                        if (d_2.q<TextView>(R.id.tv23, root) != null) {
                                                                                            id = R.id.tv236
                                                                                            if (d_2.q<TextView>(R.id.tv236, root) != null) {
                                                                                                id = R.id.tvChangeLock
                                                                                                val tvChangeLock = d_2.q<TextView>(R.id.tvChangeLock, root)
                                                                                                if (tvChangeLock != null) {
                                                                                                    id = R.id.tvLanguage
                                                                                                    val tvLanguage = d_2.q<TextView>(R.id.tvLanguage, root)
                                                                                                    if (tvLanguage != null) {
                                                                                                        id = R.id.view
                                                                                                        val lineView = d_2.q<View>(R.id.view, root)
                                                                                                        if (lineView != null) {
                                                                                                            id = R.id.view1
                                                                                                            val lineView1 = d_2.q<View>(R.id.view1, root)
                                                                                                            if (lineView1 != null) {
                                                                                                                id = R.id.view2
                                                                                                                val lineView2 = d_2.q<View>(R.id.view2, root)
                                                                                                                if (lineView2 != null) {
                                                                                                                    id = R.id.view3
                                                                                                                    val lineView3 = d_2.q<View>(R.id.view3, root)
                                                                                                                    if (lineView3 != null) {
                                                                                                                        // Root must be a LinearLayoutCompat, or this throws
                                                                                                                        // ClassCastException.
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
        // Reached only when a check returned null; the message gives that view's full resource
        // name.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The switch shows the stored flag, or false if it was never saved.
        binding!!.swPause.isChecked = sharePreference.prefs.getBoolean("is_pause_history_search", false)
        setTitle(getString(R.string.setting))
        // Each row gets its own handler, told apart only by the code 0 to 5. Keep each code
        // matched to its row.
        binding!!.clLanguage.setOnClickListener(SettingClickHandler(this, 0))
        binding!!.clNotification.setOnClickListener(SettingClickHandler(this, 1))
        binding!!.clClearHistory.setOnClickListener(SettingClickHandler(this, 2))
        binding!!.clPauseHistory.setOnClickListener(SettingClickHandler(this, 3))
        binding!!.clReset.setOnClickListener(SettingClickHandler(this, 4))
        binding!!.tvChangeLock.setOnClickListener(SettingClickHandler(this, 5))
        // This must run after the listeners are set, because setOnClickListener makes a view
        // clickable again. A null or empty password counts as no safe folder.
        if ((sharePreference.prefs.getString("pass_safe_folder", "") ?: "") == "") {
            disableSafeFolderItems()
        }
        // With no saved choice, the device locale's language code is used.
        val currentLang = sharePreference.prefs.getString("language_current_code", Locale.getDefault().language)
        val tvLanguage = binding!!.tvLanguage
        // If no option has that code, the label reads "Default".
        val lang = AuthUtils.getLanguageOptions().firstOrNull { currentLang == it.nameCode }
        tvLanguage.text = lang?.nationalName ?: "Default"
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
