/*
 * Presents a two-column grid of language choices, with a native ad slot and a confirm tick. The ad
 * goes through either the AdMob path or the MAX path, depending on which network flag is set.
 * inflateBinding builds the view binding by hand and fails fast if any required view is missing
 * from the layout. onCreate first settles ad visibility and loading, then preselects the language
 * that matches the current locale and wires up the adapter, whose callback keeps selectedLanguage
 * current. The tick stays hidden behind a loading animation until ads are ruled out or the ad
 * request finishes, and then onAdsDisabled reveals it.
 */
package com.dorratix.filemanager.ui.language

import filemanager.click.FileItemAdapter
import ads.AdsHelper
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.HiltActivityBase
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdLargeView
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.MaxNativeAdLargeView
import com.melrovik.max.NativeAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorratix.filemanager.base.activities.BaseActivity
import com.dorratix.filemanager.ui.intro.ScreenClickListener
import app.social.upload.AuthUtils
import app.filemanager.data.Language
import app.filemanager.util.FileUtils
import viewbinding.MyApplicationInfo
import java.util.Locale
import preferences.AppPreferences

class LanguageActivity : HiltActivityBase<MyApplicationInfo>(9) {
    lateinit var languageAdapter: FileItemAdapter
    var selectedLanguage: Language? = null
    /**
     * Read once on first access; false when the launching intent carries no "fromSplash" extra.
     */
    val isFromSplash: Boolean by lazy {
        intent.getBooleanExtra("fromSplash", false)
    }

    /**
     * Looks up views in a fixed order. imgBack and rtl must exist even though they are not passed
     * into the binding, so removing either from the layout throws here.
     */
    override fun inflateBinding(): MyApplicationInfo {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Tracks the view id being looked up so a missing one can be reported
        var missingId = R.id.frNative
        val frNative = d_2.q(R.id.frNative, view) as FrameLayout?
        if (frNative != null) {
            // The layout root must be a ConstraintLayout, or this cast throws before any further
            // lookup.
            val root = view as ConstraintLayout
            missingId = R.id.imgBack
            if (d_2.q(R.id.imgBack, view) as ImageView? != null) {
                missingId = R.id.imgTick
                val imgTick = d_2.q(R.id.imgTick, view) as ImageView?
                if (imgTick != null) {
                    missingId = R.id.lottieLoad
                    val lottieLoad = d_2.q(R.id.lottieLoad, view) as LottieAnimationView?
                    if (lottieLoad != null) {
                        missingId = R.id.maxNativeMedium
                        val maxNativeMedium = d_2.q(R.id.maxNativeMedium, view) as MaxNativeAdLargeView?
                        if (maxNativeMedium != null) {
                            missingId = R.id.nativeMedium
                            val nativeMedium = d_2.q(R.id.nativeMedium, view) as NativeAdLargeView?
                            if (nativeMedium != null) {
                                missingId = R.id.rtl
                                if (d_2.q(R.id.rtl, view) as ConstraintLayout? != null) {
                                    missingId = R.id.rvLanguage
                                    val rvLanguage = d_2.q(R.id.rvLanguage, view) as RecyclerView?
                                    if (rvLanguage != null) {
                                        return MyApplicationInfo(
                                            root,
                                            frNative,
                                            imgTick,
                                            lottieLoad,
                                            maxNativeMedium,
                                            nativeMedium,
                                            rvLanguage
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        // pls consume any event about back press
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideSystemUi()


        // Only the ad slot for the active network is shown; if neither flag is set, both slots are
        // hidden.
        binding.nativeMedium.visibility = if (isAdmobNetwork) View.VISIBLE else View.GONE
        binding.maxNativeMedium.visibility = if (isMaxNetwork) View.VISIBLE else View.GONE

        // When ads cannot load, the tick becomes usable at once and the loading animation and both
        // ad views are hidden.
        if (!AdsHelper.canLoadAds(this)) {
            binding.imgTick.visibility = View.VISIBLE
            FileUtils.hideView(binding.lottieLoad)
            FileUtils.hideView(binding.nativeMedium)
            FileUtils.hideView(binding.maxNativeMedium)
        }

        if (isAdmobNetwork) {
            val adsConfigSp: SharedPreferences =
                getSharedPreferences("AdsConfigUtils", Context.MODE_PRIVATE)
            // A missing key reads as 1, which keeps the ad on; only a stored value of 999 turns
            // the language native ad off.
            val adsStatus = adsConfigSp.getInt("native_language_status", 1)
            if (adsStatus != 999) {
                // The target view and the manager are both assigned before loadAdmobNative is
                // called.
                adLoader = binding.nativeMedium

                admobLoader = NativeAdsManager(
                    this@LanguageActivity,
                    "ca-app-pub-0000000000000000/0000000000",
                    "ca-app-pub-0000000000000000/1111111111",
                )

                loadAdmobNative()
            } else {
                FileUtils.hideView(binding.nativeMedium)
                binding.imgTick.visibility = View.VISIBLE
                FileUtils.hideView(binding.lottieLoad)
            }
        } else if (isMaxNetwork) {
            // Both callbacks end in onAdsDisabled, so the tick appears whether the MAX ad loads or
            // fails. A null ad view on success attaches nothing.
            NativeAdManager(this, true).loadAd(
                { nativeAdView ->
                    nativeAdView?.let { attachNativeAdView(binding.maxNativeMedium, it) }
                    onAdsDisabled()
                },
                {
                    binding.maxNativeMedium.stopLoading()
                    FileUtils.hideView(binding.maxNativeMedium)
                    onAdsDisabled()
                }
            )
        }

        val languageOptions = AuthUtils.getLanguageOptions()
        val currentLocaleIndex = languageOptions.indexOfFirst {
            // A "fil" locale is matched against the code "tl", so a Filipino locale selects the
            // entry whose nameCode is "tl". Any unmatched locale gives -1.
            it.nameCode == if (BaseActivity.currentLocale?.language == "fil") "tl" else BaseActivity.currentLocale?.language
        }
        // An index of -1 falls back to the first option, so the preselection stays in range as
        // long as the list is not empty.
        val selectedPosition = if (currentLocaleIndex != -1) currentLocaleIndex else 0
        // Uses the same index as selectedPosition, so the adapter's highlighted item and
        // selectedLanguage agree from the start.
        selectedLanguage = languageOptions[if (currentLocaleIndex != -1) currentLocaleIndex else 0]
        languageAdapter =
            FileItemAdapter(
                languageOptions,
                selectedPosition,
            ) { language, position ->
                if (language.national == "Default") {
                    // Each time the "Default" entry is picked, its nameCode is overwritten in
                    // place from the stored "lie_language_default" value. The shared list item
                    // keeps that code afterwards.
                    language.nameCode = sharePreference.prefs.getString("lie_language_default", "")
                        ?: Locale.getDefault().language

                }
                selectedLanguage = language
            }

        binding.rvLanguage.apply {
            // Two columns per row; the fixed-size flag tells the RecyclerView that item changes do
            // not alter its own size.
            this.layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            this.adapter = languageAdapter
        }

        binding.imgTick.setOnClickListener(
            ScreenClickListener(
                this,
                1
            )
        )

        // Logs a "view_language" event with no parameters on every creation, including re-creation
        // after a configuration change.
        FirebaseAnalytics.getInstance(this).logEvent("view_language", null)
    }

    // The injected preferences, as the tick's click listener reads them.
    fun getPreferences(): AppPreferences = sharePreference

    /**
     * Also serves as the ad-finished hook for the MAX path: it reveals the tick and removes the
     * loading animation.
     */
    override fun onAdsDisabled() {
        FileUtils.showView(binding.imgTick)
        FileUtils.hideView(binding.lottieLoad)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
