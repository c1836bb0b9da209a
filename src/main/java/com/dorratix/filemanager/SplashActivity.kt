/*
 * Runs the launch screen. onCreate starts splashTimer and sets up Firebase Remote Config, either
 * at once or after the ads manager's callback. Once startSplashFlow is called, it starts
 * background startup work, purges old recycle-bin entries, and then either waits two seconds or
 * loads an app-open ad from the manager chosen by getAdsNetwork(). When an ad is ready, a loading
 * dialog shows for one second before showAdsSplash runs. Navigation goes through openNextScreen,
 * which may pass along storageHomeList, the list that loadStorageHome fills on a worker thread.
 */
package com.dorratix.filemanager

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.filemanager.systemfile.R
import com.filemanager.systemfile.databinding.ActivitySplashBinding
import com.melrovik.libads.AppOpenAdSplashManager
import com.melrovik.max.AppOpenAdManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.dorratix.filemanager.ui.sytalix.BinViewModel
import com.dorratix.filemanager.ui.language.LanguageActivity
import com.dorratix.filemanager.utils.file.FileUtils
import ads.AdsHelper
import prefs.AdsPreferences
import app.callbacks.AdsConfigFetchCallback
import app.callbacks.HiltActivityBase
import app.callbacks.NavigationCountdownTimer
import app.callbacks.SplashCompletionListener
import app.callbacks.SplashStartupTask
import java.io.File
import kotlinx.coroutines.launch

/**
 * The view binding reaches the base class through inflateBinding.
 */
class SplashActivity : HiltActivityBase<ActivitySplashBinding>(1) {

    /**
     * At most one of the two managers is created per startSplashFlow run, picked by
     * getAdsNetwork(). It is kept in a field so that showAdsSplash can show the ad loaded earlier.
     */
    var appOpenAdManager: AppOpenAdSplashManager? = null
    var maxAdManager: AppOpenAdManager? = null
    @JvmField
    var storageHomeList: ArrayList<*>? = null

    private val binViewModel: BinViewModel by viewModels()

    /**
     * Set on the first call, so later calls cannot start a second startup thread, bin observer or
     * ad load.
     */
    private var initStarted = false

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    fun startSplashFlow() {
        if (initStarted) return  // gọi lần sau thì bỏ qua
        initStarted = true       // set ngay lần đầu
        // The storage homes as HomeFragment reads them (StorageHome), and the bin and safe folders.
        Thread(SplashStartupTask(this, 2)).start()

        binViewModel.loadListFileBin(File(App.binFolderPath))
        // Delete bin entries that were moved to the bin more than 30 days ago
        binViewModel.trashFilesData.observe(this) { list ->
            try {
                // The threshold is 30*24*3600 = 2,592,000 as Int, then *1000L makes 2,592,000,000
                // ms as Long. An entry whose timeMoveBin is 31 days old passes the filter; one
                // that is 29 days old stays.
                list?.toMutableList()?.filter { (System.currentTimeMillis() - it.timeMoveBin) > 30 * 24 * 3600 * 1000L }
                    ?.forEach {
                        // The file is removed before its Room record. An exception here ends the
                        // whole forEach, so the remaining expired entries wait for the next
                        // emission.
                        FileUtils.deleteFile(this, File(it.pathInBin))
                        binViewModel.deleteBinRoom(it.pathInBin)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Without ads the screen stays for 2000 ms and then navigates. The return skips both the
        // timer start and the ad load.
        if (!AdsHelper.canShowAds(this)) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                openNextScreen()
            }, 2000)
            return
        }

        splashTimer.start()

        // A value of 1 selects AppOpenAdSplashManager and 2 selects AppOpenAdManager. Any other
        // value navigates at once.
        when (getAdsNetwork()) {
            1 -> {
                appOpenAdManager = AppOpenAdSplashManager(this).also { ad ->
                    ad.loadAd(
                        onAdReady = {
                            loadingDialog?.show()
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                showAdsSplash()
                            }, 1000)
                        },
                        onError = {
                            openNextScreen()
                        }
                    )
                }
            }

            2 -> {
                maxAdManager = AppOpenAdManager(this).also { ad ->
                    ad.loadAd(
                        {
                            loadingDialog?.show()
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                showAdsSplash()
                            }, 1000)
                        },
                        {
                            // A load failure navigates immediately, without the loading dialog.
                            openNextScreen()
                        }
                    )
                }
            }

            else -> openNextScreen()
        }
    }

    fun showAdsSplash() {
        loadingDialog?.hide()
        when (getAdsNetwork()) {
            1 -> {
                lifecycleScope.launch {
                    // Navigation to the next screen is started first, and the ad is shown
                    // afterwards with this activity. onAdClose does nothing.
                    openNextScreen()
                    appOpenAdManager?.showAdIfAvailable(this@SplashActivity, onAdClose = { })
                }
            }

            2 -> {
                // For this manager, what happens after the ad depends on SplashCompletionListener.
                maxAdManager?.showAd(
                    SplashCompletionListener(this)
                )
            }

            else -> {
                openNextScreen()
            }
        }

    }

    /**
     * Started in onCreate and again in startSplashFlow, and cancelled in onDestroy.
     */
    val splashTimer = NavigationCountdownTimer(this, 1)

    fun loadStorageHome() {
        Thread {
            // The list is built in a fixed order: internal storage with id 1, then every SD card
            // path with id 2, then five shortcut folders that all use id 3.
            val storageHomes = ArrayList<StorageHomeEntity>()

            // Add Internal Storage
            val internalStorage = StorageHomeEntity(
                id = 1,
                title = getString(R.string.internal_storage),
                path = Environment.getExternalStorageDirectory().absolutePath,
                imgRs = R.drawable.phone_storage,
                isFolder = true,
                isInternalStorage = true
            )
            storageHomes += internalStorage

            // Add SD Card if available
            try {
                // If this throws, the cards added so far are kept, and the shortcut folders are
                // still appended.
                val sdCardPaths = FileUtils.getExternalSdCardPaths(this)
                sdCardPaths.forEach { path ->
                    val sdCard = StorageHomeEntity(
                        id = 2,
                        title = getString(R.string.sdcard),
                        path = path,
                        imgRs = R.drawable.sdcard_storage,
                        isFolder = true,
                        isInternalStorage = false
                    )
                    storageHomes += sdCard
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Add predefined folders
            storageHomes += StorageHomeEntity(
                id = 3,
                title = getString(R.string.home_downloads),
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                imgRs = R.drawable.download,
                isFolder = true,
                isInternalStorage = internalStorage.isInternalStorage
            )
            storageHomes += StorageHomeEntity(
                id = 3,
                title = getString(R.string.home_documents),
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath,
                imgRs = R.drawable.document,
                isFolder = true,
                isInternalStorage = internalStorage.isInternalStorage
            )
            storageHomes += StorageHomeEntity(
                id = 3,
                title = getString(R.string.home_music),
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
                imgRs = R.drawable.music,
                isFolder = true,
                isInternalStorage = internalStorage.isInternalStorage
            )
            // The video shortcut points at DCIM, not at the Movies directory.
            storageHomes += StorageHomeEntity(
                id = 3,
                title = getString(R.string.home_video),
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
                imgRs = R.drawable.cam_video,
                isFolder = true,
                isInternalStorage = internalStorage.isInternalStorage
            )
            storageHomes += StorageHomeEntity(
                id = 3,
                title = getString(R.string.home_image),
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
                imgRs = R.drawable.image,
                isFolder = true,
                isInternalStorage = internalStorage.isInternalStorage
            )

            // Assigned only after the whole list is built, so readers see either null or the
            // complete list.
            this.storageHomeList = storageHomes
        }.start()
    }

    fun setupRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Within 3600 s (one hour) of the last successful fetch, fetchAndActivate returns
            // cached values instead of fetching again.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The complete listener is bound to this activity's lifecycle. A failed fetch fires both
        // the complete and the failure listener, each with its own AdsConfigFetchCallback.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, AdsConfigFetchCallback(this))
            .addOnFailureListener(AdsConfigFetchCallback(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies when the window is
        // created.
        setTheme(R.style.SplashThemeNull)
        super.onCreate(savedInstanceState)

        val analyticsDefault = Firebase.analytics
        splashTimer.start()

        // Either branch ends in setupRemoteConfig. The second waits for the ads manager's callback
        // and throws if App.instance is null.
        if (AdsPreferences(this).isAdsEnabled()) {
            setupRemoteConfig()
        } else {
            App.instance!!.adsManager.onNekoAdsLoaded(
                this,
                {
                    setupRemoteConfig()
                },
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the timer from acting on a destroyed activity.
        splashTimer.cancel()
    }

    // Helper methods for Intent navigation
    fun openNextScreen() {
        // The preference defaults to true, so an install that has never stored it goes to the
        // language screen.
        if (sharePreference.getBoolean("neko_file_manager_first_open_app", true)) {
            // Delayed handlers and ad callbacks can arrive after destruction, so they must not
            // start activities from a dead context.
            if (!isDestroyed) {
                val intent = Intent(this, LanguageActivity::class.java).apply {
                    putExtra("fromSplash", true) // Đánh dấu từ splash
                }
                startActivity(intent)
                finish() // Kết thúc SplashActivity
            }
        } else {
            if (!isDestroyed) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // Sent as a Serializable extra, and it may still be null if loadStorageHome
                    // has not finished.
                    putExtra("key_storage_home", storageHomeList)
                    putExtra("isShowRate", true)
                }
                startActivity(intent)
                finish() // Kết thúc SplashActivity
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        // The delayed step after the splash ad is ready.
        @JvmStatic
        fun proceedAfterAds(activity: SplashActivity) {
            activity.showAdsSplash()
        }
    }
}
