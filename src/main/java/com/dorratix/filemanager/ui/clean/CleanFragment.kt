/*
 * Runs the clean screen: a fragment that fills two lists from CleanViewModel LiveData, shows a
 * clean button with a stored megabyte figure, and hosts native ad views. createBinding inflates
 * the layout and collects its views. initData then sets visibility, the toolbar of the host
 * CleanActivity, the observers, the adapters and the click handlers. onResume asks the view model
 * to reload its data each time the screen comes back. Usage access, read through the
 * usedPermission extension, decides both whether the search prompt shows and whether unused apps
 * are loaded.
 */
package com.dorratix.filemanager.ui.clean

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import android.provider.Settings
import databinding.ActivityCleanBinding
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdMediumView
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.MaxNativeAdMediumView
import com.melrovik.max.NativeAdManager
import com.dorratix.filemanager.enums.CleanSelectEnum
import com.dorratix.filemanager.ui.clean.appunused.AppUnUsedActivity
import com.dorratix.filemanager.ui.clean.selectfile.SelectFileCleanActivity
import com.dorratix.filemanager.ui.clean.storagedetail.StorageDetailActivity
import com.dorratix.filemanager.ui.cleanning.CleaningActivity
import common.CleanAdapter
import common.CleanResultCallback
import app.ui.holders.HiltFragmentBase
import databinding.FragmentCleanBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random
import kotlin.random.nextInt

class CleanFragment : HiltFragmentBase<FragmentCleanBinding>() {

    /**
     * The ad view and its manager are assigned before calling super, so they are already set when
     * the base implementation runs.
     */
    override fun initNativeAdmod() {
        admobNativeView = binding.nativeMedium
        admobNativeManager = NativeAdsManager(
            requireContext(),
            "YOUR_ADMOB_NATIVE_AD_UNIT_ID",
            "YOUR_ADMOB_NATIVE_AD_UNIT_ID_2",
        )
        super.initNativeAdmod()
    }

    /**
     * Same order as the AdMob setup: loader and container are set first, then the base
     * implementation runs.
     */
    override fun initNativeMax() {
        maxNativeLoader = NativeAdManager(requireContext(), true)
        maxNativeContainer = binding.maxNativeMedium
        super.initNativeMax()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<CleanViewModel>()

    lateinit var storageCleanAdapter: CleanAdapter<Int>
    lateinit var cleanSelectAdapter: CleanAdapter<CleanSelectEnum>

    /**
     * Launchers are registered as property initialisers because registerForActivityResult must be
     * called before the fragment is created. They cannot move into initData.
     */
    val cleaningLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CleanResultCallback(this, 0)
    )

    val usageStatsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CleanResultCallback(this, 1)
    )

    // Run by CleanClickListener once its clear-temporary dialog is confirmed.
    fun startCleaning() {
        cleaningLauncher.launch(Intent(requireContext(), CleaningActivity::class.java))
    }

    // Run by CleanClickListener once its permission dialog is accepted.
    fun openUsageAccess() {
        usageStatsLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    override fun initData() {
        binding.apply {
            val random = Random
            // The range is inclusive, so the threshold is 3 to 8 whole hours. For example, with 5
            // the section shows only if more than 18,000,000 ms have passed since the last clean.
            val timeDelay = random.nextInt(3..8)
            val realTime = System.currentTimeMillis()
            // If "key_time_clean" was never stored, the default 0 makes the elapsed time equal the
            // current epoch millis, so the section is shown on first use.
            val elapsedTimeMillis = realTime - sharePreference.prefs.getLong("key_time_clean", 0L)

            this.llClean.visibility = if (elapsedTimeMillis
                > (1000L * 60 * 60) * timeDelay
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The prompt to grant usage access is shown only while that access is missing.
            clSearchForApp.visibility = if (!requireContext().usedPermission) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ((requireActivity() as CleanActivity).binding as ActivityCleanBinding).apply {
                toolbar.setNavigationIcon(R.drawable.ic_back)
                toolbar.title = getString(R.string.clean)
                toolbar.menu.clear()
            }

            viewModel.storageLiveData.observe(viewLifecycleOwner) {
                storageCleanAdapter.submitList(it)
            }
            viewModel.resultLiveData.observe(viewLifecycleOwner) {
                cleanSelectAdapter.submitList(it.toList())
            }


            tvSearchForApp.setOnClickListener {
                usageStatsLauncher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            // A tap on a storage item opens StorageDetailActivity and passes the tapped Int as the
            // "currentTab" extra.
            storageCleanAdapter = CleanAdapter<Int>(
                1
            ) {
                val context = requireContext()
                val intent = Intent(context, StorageDetailActivity::class.java)
                intent.putExtra("currentTab", it)
                context.startActivity(intent)
            }
            rcvStorage.adapter = storageCleanAdapter
            // A tap first records the choice in the view model, then routes it. UNUSED_APP opens
            // AppUnUsedActivity; every other value opens SelectFileCleanActivity with the enum as
            // the "TYPE_SELECT_FILE_CLEAN" extra.
            cleanSelectAdapter = CleanAdapter<CleanSelectEnum>(
                0
            ) {
                viewModel.setCleanSelect(it)
                if (it == CleanSelectEnum.UNUSED_APP) {
                    val context = requireContext()
                    context.startActivity(Intent(context, AppUnUsedActivity::class.java))
                } else {
                    val context = requireContext()
                    val intent = Intent(context, SelectFileCleanActivity::class.java)
                    intent.putExtra("TYPE_SELECT_FILE_CLEAN", it)
                    context.startActivity(intent)
                }
            }
            rcvSelectClean.adapter = cleanSelectAdapter

            // sizeCache is assigned inside the apply block, which runs before append(sizeCache)
            // reads it. Moving the assignment after the chain would append the stale 0f.
            var sizeCache = 0f
            tvClean.text = StringBuilder(getString(R.string.clean)).append(' ')
                .apply {
                    val timeDelayClean = random.nextInt(2..5)
                    val realTimeCacheSize = System.currentTimeMillis()
                    val elapsedTimeMillisClean =
                        realTimeCacheSize - sharePreference.prefs.getLong("key_time_random_clean", 0L)
                    // A new figure is drawn only when the stored one is older than a random 2 to 5
                    // hours. Otherwise the saved figure is reused, so repeated visits within that
                    // window show the same number.
                    if (elapsedTimeMillisClean > (1000L * 60 * 60) * timeDelayClean) {
                        // nextDouble() lies in [0, 1), so the value spans 1 to 100. For example,
                        // 0.5 gives 50.5, formatted to at most two decimals; Locale.US keeps '.'
                        // as the separator so toFloat() parses it, and the label reads the clean
                        // string plus " 50.5 MB".
                        sizeCache = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(java.util.Random().nextDouble() * 99.0 + 1.0)
                            .replace(',', '.').toFloat()
                        sharePreference.prefs.edit().putFloat("key_byte_cache", sizeCache).apply()
                        // The timestamp is saved together with the figure, so the 2 to 5 hour
                        // window starts from this draw.
                        sharePreference.putLong2(System.currentTimeMillis(), "key_time_random_clean")
                    } else {
                        // If no figure was ever saved, this yields 0f and the label shows 0.0 MB.
                        sizeCache = sharePreference.prefs.getFloat("key_byte_cache", 0f)
                    }
                }.append(sizeCache).append(" MB")
            tvClean.setOnClickListener {
                cleaningLauncher.launch(Intent(requireContext(), CleaningActivity::class.java))
            }
        }
    }

    override fun createBinding(): FragmentCleanBinding {
        // Inflated with no parent and no attach; the base class is left to place the returned
        // root.
        val rootView = layoutInflater.inflate(R.layout.fragment_clean, null, false)
        // Returning Nothing lets each elvis chain below type its view as non-null. The exception
        // message names the missing view by its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val clSearchForApp = rootView.findViewById<ConstraintLayout>(R.id.clSearchForApp)
            ?: missingView(R.id.clSearchForApp)
        val frNative = rootView.findViewById<FrameLayout>(R.id.frNative)
            ?: missingView(R.id.frNative)
        val llClean = rootView.findViewById<LinearLayoutCompat>(R.id.llClean)
            ?: missingView(R.id.llClean)
        val lottie = rootView.findViewById<LottieAnimationView>(R.id.lottie)
            ?: missingView(R.id.lottie)
        val maxNativeMedium = rootView.findViewById<MaxNativeAdMediumView>(R.id.maxNativeMedium)
            ?: missingView(R.id.maxNativeMedium)
        val nativeMedium = rootView.findViewById<NativeAdMediumView>(R.id.nativeMedium)
            ?: missingView(R.id.nativeMedium)
        val rcvSelectClean = rootView.findViewById<RecyclerView>(R.id.rcvSelectClean)
            ?: missingView(R.id.rcvSelectClean)
        val rcvStorage = rootView.findViewById<RecyclerView>(R.id.rcvStorage)
            ?: missingView(R.id.rcvStorage)
        // The layout root must be a NestedScrollView, or this cast throws ClassCastException.
        val root = rootView as NestedScrollView
        val tv2 = rootView.findViewById<TextView>(R.id.tv2)
            ?: missingView(R.id.tv2)
        val tvClean = rootView.findViewById<TextView>(R.id.tvClean)
            ?: missingView(R.id.tvClean)
        val tvCleaning = rootView.findViewById<TextView>(R.id.tvCleaning)
            ?: missingView(R.id.tvCleaning)
        val tvSearchForApp = rootView.findViewById<TextView>(R.id.tvSearchForApp)
            ?: missingView(R.id.tvSearchForApp)
        return FragmentCleanBinding(
            root,
            clSearchForApp,
            frNative,
            llClean,
            maxNativeMedium,
            nativeMedium,
            rcvSelectClean,
            rcvStorage,
            tvClean,
            tvSearchForApp
        )
    }

    /**
     * Reloading on every resume refreshes the lists after returning from cleaning, detail screens
     * or the usage access settings.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadStorage()
        viewModel.loadDownloadFiles()
        viewModel.loadDuplicateFiles()
        viewModel.loadLargeFiles()
        // Unused apps need usage access, so they are loaded only once it is granted. Until then
        // their list keeps whatever it held before.
        if (requireContext().usedPermission) {
            viewModel.loadUnusedApps()
        }
    }
}

// Whether usage access has been granted to this app.
private val Context.usedPermission: Boolean
    get() {
        // checkOpNoThrow returns a mode instead of throwing when the op cannot be checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                packageName
            )
            // MODE_DEFAULT means the app op defers to the normal permission, so the
            // PACKAGE_USAGE_STATS grant decides. Any other mode counts as granted only when it is
            // MODE_ALLOWED.
            return if (mode == AppOpsManager.MODE_DEFAULT) {
                checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
            } else {
                mode == AppOpsManager.MODE_ALLOWED
            }
        }
        // Below API 21 this always reports access as granted.
        return true
    }
