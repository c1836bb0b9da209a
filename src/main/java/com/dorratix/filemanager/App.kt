/*
 * Sets up process-wide state when the app starts and shows an app-open ad each time the app
 * returns to the foreground. onCreate stores the static instance, forces light mode, records the
 * device language and registers a time-change receiver. It also registers this object as a process
 * lifecycle observer, configures Adjust, attaches one shared consent manager to the loader and
 * builds two app-open ad managers. On every ON_START the folders are recreated and a loading
 * dialog is built on currentActivity. Unless a skip condition holds, an ad is then loaded and
 * shown from the manager chosen by the "def_network" preference. createLocalizedContext
 * dereferences instance with !!, so it must only be called after onCreate has run.
 */
package com.dorratix.filemanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsConsentManager
import app.ads.AppLifecycleCallbacks
import ads.InitListener
import app.ads.LoadingDialog
import app.callbacks.GeneratedApplication
import app.callbacks.NavigationCountdownTimer
import app.callbacks.TimeChangeReceiver
import listeners.RevenueListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.filemanager.systemfile.R
import com.google.android.gms.ads.MobileAds
import com.melrovik.libads.AppOpenAdManager
import com.melrovik.libads.AppOpenAdSplashManager
import com.melrovik.libads.InterstitialSingleReqAdManager
import com.melrovik.libads.utils.NekoAdsLoader
import com.melrovik.max.AppOpenAdManager as MaxAppOpenAdManager
import com.melrovik.max.InterstitialAdManager as MaxInterstitialSingleReqAdManager
import com.dorratix.filemanager.base.activities.BaseActivity
import adevents.FullScreenContentListener
import adcallbacks.FullScreenCallback
import localization.LocalizedContext
import init.SdkInitTask
import java.util.Locale
import adparams.ShowAdParams
import java.io.File
import ads.AdsHelper

class App : GeneratedApplication(), LifecycleObserver {

    /**
     * Assigned in onCreate; the four accessors at the bottom all return it and throw if read
     * before then.
     */
    private lateinit var nekoAdsLoader: NekoAdsLoader

    /**
     * Decides where the dialog and AdMob ad appear; this class never assigns it, so while it is
     * null no dialog is built and the load callbacks show nothing.
     */
    var currentActivity: Activity? = null
    var appOpenAdManager: AppOpenAdManager? = null
    var maxAdsManager: MaxAppOpenAdManager? = null
    /**
     * Started just before each foreground ad load and cancelled only when a load succeeds.
     */
    private val adTimer = NavigationCountdownTimer(this)
    private val timeReceiver = TimeChangeReceiver()
    /**
     * Dialog from the latest foreground; it is hidden at the start of the next foreground and by
     * the load callbacks.
     */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: App? = null
        // The bin folder (filesDir/MyBin).
        @JvmField
        var binFolderPath: String = ""
        // The safe folder (filesDir/MySafe).
        @JvmField
        var safeFolderPath: String = ""

        /** Creates the bin and safe folders when missing and records their paths. */
        @JvmStatic
        fun initFolders(context: Context) {
            // mkdirs' result is not checked, so each path is recorded whether or not the folder
            // now exists; the paths are set only once this runs, which happens on every ON_START.
            val file = File(context.filesDir.path, "MyBin")
            if (!file.exists()) {
                file.mkdirs()
            }
            binFolderPath = file.path
            val file2 = File(context.filesDir.path, "MySafe")
            if (!file2.exists()) {
                file2.mkdirs()
            }
            safeFolderPath = file2.path
        }
    }
    // tạo warning memory leak android

    fun createLocalizedContext(): LocalizedContext {
        // Reads "language_current_code" and falls back to the device language when the key is
        // missing or null. For example, a stored "fr" becomes Locale("fr") and is applied to a
        // configuration context.
        val application = instance!!
        val sharedPreferences = application.getSharedPreferences(
            "com.example.filemanager",
            Context.MODE_PRIVATE
        )
        val languageCode = sharedPreferences.getString(
            "language_current_code",
            Locale.getDefault().language
        ) ?: Locale.getDefault().language
        val locale = Locale(languageCode)
        val context = applicationContext
        val configuration = context.resources.configuration

        configuration.setLocale(locale)
        val localizedContext = LocalizedContext(context.createConfigurationContext(configuration))
        return localizedContext
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Registration on ProcessLifecycleOwner means this fires when the whole app stops, not
        // when a single activity does.
        BaseActivity.localeOverridden = true // Reset cờ khi app vào background
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code running later, including createLocalizedContext, can use it.
        instance = this

        MobileAds.initialize(this, InitListener(1))
        // Đặt chế độ theo yêu cầu
        val desiredMode = AppCompatDelegate.MODE_NIGHT_NO
        // Calling setDefaultNightMode only when the mode differs skips a call that, in AppCompat,
        // can recreate activities that are already started.
        if (AppCompatDelegate.getDefaultNightMode() != desiredMode) {
            AppCompatDelegate.setDefaultNightMode(desiredMode)
        }
        val spc =
            getSharedPreferences(
                "com.example.filemanager",
                Context.MODE_PRIVATE
            )
        val language = Locale.getDefault().language
        // commit writes synchronously and runs on every launch, so the key holds the device
        // language of the latest launch.
        spc.edit().putString("lie_language_default", language).commit()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        registerReceiver(timeReceiver, intentFilter)
        // Called directly once at startup, apart from any broadcast the receiver gets.
        alarms.handleTimeChange(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this, 1))

        nekoAdsLoader = NekoAdsLoader(this)
        val loader = getNekoAdsLoader()
        val loaderApplication = loader.application
        val config = AdjustConfig(
            loaderApplication,
            loaderApplication.getString(R.string.adjust_token_key),
            "production"
        )
        config.setLogLevel(LogLevel.WARN)
        // Adjust is started with the "production" environment and logs only at WARN and above.
        Adjust.onCreate(config)
        loaderApplication.registerActivityLifecycleCallbacks(AppLifecycleCallbacks(loader, 0))
        // Shared consent manager, created once under the class lock
        val consentManager = AdsConsentManager.instance ?: synchronized(AdsConsentManager::class.java) {
            AdsConsentManager.instance
                ?: AdsConsentManager(loaderApplication).also { AdsConsentManager.instance = it }
        }
        // The consent actions later set adsAllowed on this same object through the loader.
        loader.googleMobileAdsConsentManager = consentManager

        // Both managers are built on every launch; def_network picks which one is used on each
        // foreground.
        appOpenAdManager = AppOpenAdManager(this)
        maxAdsManager = MaxAppOpenAdManager(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Runs on every foreground, so a folder deleted while the app was in the background is
        // created again.
        initFolders(this)

        loadingDialog?.hide()
        val newDialog = currentActivity?.let { activity ->
            LoadingDialog(activity).apply {
                // Lấy TextView trong dialog và cập nhật văn bản
                dialog?.findViewById<TextView>(R.id.tvLoadingAds)?.apply {
                    text = context.getText(R.string.welcome_back)
                    textSize = 25f
                }
            }
        }
        // The ad is skipped when the splash is showing, when another full-screen ad is showing,
        // when an interstitial is still loading or when ads are not allowed. The unshown dialog is
        // still stored so that later hide calls reach it.
        if (currentActivity is SplashActivity || InterstitialSingleReqAdManager.isShowingAd || MaxInterstitialSingleReqAdManager.isShowingAd || AppOpenAdManager.isShowingAd || !AdsHelper.canLoadAds(
                this
            )
            || AppOpenAdSplashManager.isShowingAd || InterstitialSingleReqAdManager.isLoadingAd
        ) {
            loadingDialog = newDialog
            return
        }

        // A stored 1, which is also the default, uses the libads manager and 2 uses the max
        // manager. Any other value loads nothing but still stores the dialog.
        when (this.getSharedPreferences("AdsConfigUtils", Context.MODE_PRIVATE)
            .getInt("def_network", 1)) {
            1 -> {
                // A failed load leaves the timer running, because only the success callback
                // cancels it.
                adTimer.start()
                newDialog?.show()
                // loadingDialog only becomes newDialog at the end of this method. A callback that
                // runs after the method returns hides the new dialog; one that ran inside loadAd
                // would hide the old one.
                appOpenAdManager?.loadAd(
                    onLoaded = {
                        adTimer.cancel()
                        currentActivity?.let { activity ->
                            val manager = appOpenAdManager
                            if (manager != null && !AppOpenAdManager.isShowingAd) {
                                val onClose = FullScreenCallback()
                                if (!AppOpenAdManager.isShowingAd) {
                                    // With no ad available the showing flag is cleared and nothing
                                    // is shown. Otherwise the close callback and revenue listener
                                    // are attached before the ad is shown on the current activity.
                                    if (!manager.isAdAvailable()) {
                                        AppOpenAdManager.isShowingAd = false
                                    } else {
                                        manager.appOpenAd?.fullScreenContentCallback =
                                            FullScreenContentListener(0, manager, onClose)
                                        manager.appOpenAd?.onPaidEventListener = RevenueListener(22)
                                        manager.appOpenAd?.show(activity)
                                    }
                                }
                            }
                        }
                        loadingDialog?.hide()
                    },
                    onFailure = {
                        loadingDialog?.hide()
                    }
                )
            }

            2 -> {
                adTimer.start()
                newDialog?.show()
                maxAdsManager?.loadAd(
                    {
                        adTimer.cancel()
                        currentActivity?.let {
                            // The activity check only gates the call, since showAd is not given
                            // the activity.
                            maxAdsManager?.showAd(ShowAdParams())
                        }
                        loadingDialog?.hide()
                    },
                    {
                        loadingDialog?.hide()
                    }
                )
            }
        }
        // Stored for the callbacks above and for the hide call on the next foreground.
        loadingDialog = newDialog
    }

    fun getNekoAdsLoader() = nekoAdsLoader

    // The same loader under the names the splash, the intro and the splash timer read.
    val adsManager: NekoAdsLoader
        get() = nekoAdsLoader

    fun getAdsLoader() = nekoAdsLoader

    fun getAdManager() = nekoAdsLoader

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Also bound to ON_START; posting with a 100 ms delay on the main looper runs the task
        // after the current start dispatch has finished.
        Handler(Looper.getMainLooper()).postDelayed(SdkInitTask(2), 100)
    }
}
