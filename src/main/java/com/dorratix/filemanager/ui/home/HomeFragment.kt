/*
 * Builds the file manager's home screen: recent files, storage volumes, a category grid, favorite
 * and safe-folder entries, a permission prompt with a policy link, and native and banner ads.
 * initData wires every adapter and LiveData observer once per view, and the view model later
 * pushes recent files, storage usage and extracted-file results into them. A shared shouldRefresh
 * flag connects the lifecycle callbacks: onPause (below API 30) or onStop (API 30 and up) sets it,
 * and the next onResume re-checks storage access, reloads data and switches between the permission
 * prompt and the home layout.
 */
package com.dorratix.filemanager.ui.home

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.filemanager.systemfile.R
import com.melrovik.libads.AdaptiveBannerManager
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.MaxAdaptiveBannerManager
import com.melrovik.max.NativeAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.dialog.FileExtractDialog
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.CategoryHome
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.ui.home.appmanager.AppManagerActivity
import com.dorratix.filemanager.ui.home.recent.RecentAdapter
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.StorageUtils
import com.dorratix.filemanager.utils.file.StorageVolumes
import ads.AdsHelper
import category.CategoryHomeAdapter
import app.filemanager.data.Recent
import databinding.FragmentHomeBinding
import app.utils.getColorByName
import app.utils.showToast
import app.filemanager.util.hideView
import com.bumptech.glide.Glide
import file.util.FileUtils
import holders.StorageHomeAdapter
import home.ui.AppSettingsContract
import home.ui.HiltFragment
import home.ui.HomeClickListener
import home.ui.HomeMenuProvider
import home.ui.PolicyLinkSpan
import home.SafeFolderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import media.ConfigValues

/**
 * Home screen fragment that binds FragmentHomeBinding through HiltFragment and reacts to
 * storage-access changes each time it comes back into view.
 */
class HomeFragment : HiltFragment<FragmentHomeBinding>() {
    companion object {
        const val DEFAULT_INT = 0
    }

    val viewModel: HomeViewModel by viewModels()
    private lateinit var recentAdapter: RecentAdapter
    private lateinit var storageHomeAdapter: StorageHomeAdapter
    /**
     * Each of the three launchers is registered at construction, as the Activity Result API
     * requires, and gets a HomeActivityResultCallback built with its own index (0, 1 or 2).
     */
    val allFilesAccessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback(this, 0))
    val requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), HomeActivityResultCallback(this, 1))
    val appSettingsLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(AppSettingsContract(this), HomeActivityResultCallback(this, 2))

    // Set when the fragment leaves the screen so that onResume re-checks storage access.
    private var shouldRefresh = true


    /**
     * Sets the view and the manager with its two ad unit strings before calling super, so the base
     * class has both ready when it runs.
     */
    override fun initNativeAdmod() {
        admobNativeView = binding.nativeMedium
        admobNativeManager =
            NativeAdsManager(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002"
            )
        super.initNativeAdmod()
    }

    /**
     * As with initNativeAdmod, the loader and container are assigned before
     * super.initNativeMaxSmall() uses them.
     */
    override fun initNativeMaxSmall() {
        maxNativeSmallLoader = NativeAdManager(requireContext(), false)
        maxNativeSmallContainer = binding.maxNativeMedium
        super.initNativeMaxSmall()
    }

    /**
     * Starts every ad slot: the AdMob native, the Max native, the small Max native and the banner.
     */
    override fun initAllNativeAds() {
        initNativeAdmod()
        initNativeMax()
        initNativeMaxSmall()
        loadBannerAd()
    }

    override fun createBinding(): FragmentHomeBinding {
        val rootView = FragmentHomeBinding.inflate(layoutInflater)
        return rootView
    }

    /**
     * Runs once per view and sets up all lists, observers, click handlers and the policy text; it
     * must finish before onResume asks the view model to load data into these adapters.
     */
    override fun initData() {
        setTitle2(getString(R.string.app_name))
        // The first callback opens a preview of one recent file and, through the extra callback,
        // asks the view model to extract it; the second opens the full recent category.
        recentAdapter =
            RecentAdapter(
                { pathFolder: String, position ->
                    val fileSelectedList: List<String> = arrayListOf(pathFolder)
                    FileUtils.openPreview(pathFolder, fileSelectedList, requireContext(), false) {
                        this.viewModel.extractFile(requireContext(), pathFolder)
                    }
                },
                {
                    ConfigValues.openCategory(requireContext(), CategoryEnum.RECENT, -1)
                },
            )
        // Four empty slots shown until the recent files arrive.
        val placeholderList: ArrayList<Any?> = arrayListOf(null, null, null, null) as ArrayList<Any?>
        this.recentAdapter.setItems(placeholderList)
        binding.rcvCategory.setHasFixedSize(true)
        binding.rcvFileRecent.adapter = this.recentAdapter

        // An empty result only hides the section once storage permission is granted; without
        // permission the four placeholders stay visible.
        this.viewModel.recentFiles.observe(
            viewLifecycleOwner,
            object : Observer<List<Recent>> {
                override fun onChanged(files: List<Recent>) {
                    if (files.isEmpty()) {
                        if (AppUtils.hasStoragePermission(requireContext())) {
                            binding.rcvFileRecent.hideView()
                            binding.tvRecently.hideView()
                        }
                    } else {
                        binding.tvRecently.visibility = View.VISIBLE
                        binding.rcvFileRecent.visibility = View.VISIBLE
                        val itemList: ArrayList<Any?> = ArrayList()
                        // At most nine files are shown, followed by a "More" entry: 15 files give
                        // 10 entries, 3 files give 4.
                        for (file in files.take(9)) {
                            itemList.add(file)
                        }
                        itemList.add("More")
                        this@HomeFragment.recentAdapter.setItems(itemList)
                    }
                }
            },
        )
        // Receives the paths written by an extraction and shows them in a dialog with the view
        // model's extractPath.
        this.viewModel.favoritesLiveData.observe(viewLifecycleOwner) { extracted ->
            // The view model holds the extracted paths untyped; they are always a list of paths.
            @Suppress("UNCHECKED_CAST")
            val files = extracted as List<String>?
            if (!files.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@HomeFragment.showToast(R.string.extract_file_successfully)
                    FileExtractDialog(requireContext(), this@HomeFragment.viewModel.extractPath, files)
                        .show()
                    // Resetting to null means that, when the view is recreated and the observer
                    // attaches again, the dialog does not show a second time; the null value
                    // passes through isNullOrEmpty and does nothing.
                    this@HomeFragment.viewModel.favoritesLiveData.value = null
                }
            }
        }

        // Takes the number 2 and opens the explorer for a tapped volume; an empty path is ignored.
        this.storageHomeAdapter =
            StorageHomeAdapter(2) { path ->
                if (path.isNotEmpty()) {
                    ConfigValues.openExplorer(requireActivity(), path, CategoryEnum.EXPLORER, false)
                }
            }
        // Storage cards come from the "key_storage_home" extra on the activity's intent when it is
        // present, and from getDefaultStorageHomes otherwise. API 33 and up use the typed
        // overload.
        try {
            val extras = requireActivity().intent
            val st: ArrayList<StorageHome>? = if ((Build.VERSION.SDK_INT) >= 33) {
                extras.getParcelableArrayListExtra<StorageHome>(
                    "key_storage_home",
                    StorageHome::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelableArrayListExtra("key_storage_home")
            }
            if (st != null) {
                this.storageHomeAdapter.setItems(st)
            } else {
                val p = getDefaultStorageHomes()
                this.storageHomeAdapter.setItems(p)
            }
        } catch (ex: Exception) {
            // If the first read throws, the untyped read is tried once more, with the same
            // fallback to default storage homes.
            @Suppress("DEPRECATION")
            val st: ArrayList<StorageHome>? =
                requireActivity().intent.getParcelableArrayListExtra("key_storage_home")
            if (st != null) {
                this.storageHomeAdapter.setItems(st)
            } else {
                val p = getDefaultStorageHomes()
                this.storageHomeAdapter.setItems(p)
            }
        }
        binding.rcvStorage.adapter = this.storageHomeAdapter
        // Later storage results from the view model replace whatever the intent extra or the
        // defaults supplied.
        this.viewModel.storageFiles.observe(
            viewLifecycleOwner,
            Observer { storageHomes ->
                this.storageHomeAdapter.setItems(storageHomes)
            },
        )

        // Seven categories on a four-column grid make two rows, with four cells in the first and
        // three in the second.
        val categories = ArrayList<CategoryHome>()
        categories.add(CategoryHome(R.drawable.ic_image_category, R.string.image, CategoryEnum.IMAGE))
        categories.add(CategoryHome(R.drawable.ic_video_category, R.string.video, CategoryEnum.VIDEO))
        categories.add(CategoryHome(R.drawable.ic_audio_category, R.string.audio, CategoryEnum.AUDIO))
        categories.add(CategoryHome(R.drawable.ic_download_category, R.string.download, CategoryEnum.DOWNLOAD))
        categories.add(CategoryHome(R.drawable.ic_document_category, R.string.document, CategoryEnum.DOCUMENT))
        categories.add(CategoryHome(R.drawable.ic_compressed_category, R.string.compress, CategoryEnum.COMPRESS))
        categories.add(CategoryHome(R.drawable.ic_app_category, R.string.app, CategoryEnum.APP))
        val context = requireContext()
        val categoryAdapter =
            CategoryHomeAdapter(context, categories) { home ->
                FirebaseAnalytics.getInstance(this@HomeFragment.requireContext())
                    .logEvent("click_home_" + home.type.name, null)
                // APP opens AppManagerActivity with the tapped CategoryHome as an extra, and every
                // other type goes through ConfigValues.openCategory.
                if (home.type == CategoryEnum.APP) {
                    val intent = Intent(this@HomeFragment.requireContext(), AppManagerActivity::class.java)
                    intent.putExtra("key_category_home", home)
                    startActivity(intent)
                } else {
                    ConfigValues.openCategory(this@HomeFragment.requireContext(), home.type, -1)
                }
            }
        binding.rcvCategory.layoutManager = GridLayoutManager(this.context, 4)
        binding.rcvCategory.setHasFixedSize(true)
        binding.rcvCategory.adapter = categoryAdapter

        // Because it is tied to viewLifecycleOwner, the menu is only shown while the view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(HomeMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.llSafeFolder.setOnClickListener(HomeClickListener(this, 0))
        binding.llFavorite.setOnClickListener(HomeClickListener(this, 1))
        binding.llPermission.llPermission.setOnClickListener(HomeClickListener(this, 2))

        // Both listeners get the same BooleanRef, so a change to the flag made through one of them
        // is seen by the other.
        val isShowFavorite: Ref.BooleanRef = Ref.BooleanRef()
        // Defaults to true, so the safe folder entry is visible until the preference is stored as
        // false.
        isShowFavorite.element = this.sharePreference.getBoolean("is_show_safe_folder_home", true)
        binding.llSafeFolder.visibility = if (isShowFavorite.element) View.VISIBLE else View.GONE
        binding.imgCollect.setOnClickListener(SafeFolderListener(isShowFavorite, this))
        binding.tvShowSafe.setOnClickListener(SafeFolderListener(this, isShowFavorite))

        Glide.get(requireContext())

        loadBannerAd()
        try {
            // The privacy policy label is put into the format string, and then its first position
            // in the result marks where the link goes.
            val policyText = getString(R.string.in_order_to_use_the_features_on_the_application_it_is_necessary_to_ask_for_file_permissions_to_provide_you_with_the_best_services_you_can_find_out_how_we_handle_the_information_we_collect_in_our_privacy_policy_you_can_withdraw_your_consent_in_settings_at_any_time_by_clicking_the_agree_button_you_will_allow_the_file_manager_application_to_access_your_files)
            val data = String.format(policyText, getString(R.string.privacy_policy))
            val spannableString = SpannableString(data)
            val cpOwner = getString(R.string.privacy_policy)
            // Makes the privacy policy part of the text clickable.
            spannableString.setSpan(
                PolicyLinkSpan(this@HomeFragment),
                data.indexOf(cpOwner),
                data.indexOf(cpOwner) + cpOwner.length, 33)
            binding.llPermission.tvPolicy.text = spannableString
            binding.llPermission.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Makes one StorageHome for each volume with its used and total space, the volume's path, and
     * per-category sizes set to zero until the view model fills real values. item.type!! throws if
     * a volume has no type.
     */
    fun getDefaultStorageHomes(): ArrayList<StorageHome> {
        val storageFiles = StorageVolumes.getVolumes()
        val items = ArrayList<StorageHome>()
        for (item in storageFiles) {
            val used = StorageUtils.getUsedSpace(requireContext(), item.file)
            val total = StorageUtils.getTotalSpace(requireContext(), item.file)
            items.add(StorageHome(used, total, item.type!!, arrayListOf(
                CategoryEnum.IMAGE to 0L,
                CategoryEnum.VIDEO to 0L,
                CategoryEnum.COMPRESS to 0L,
                CategoryEnum.AUDIO to 0L,
                CategoryEnum.DOCUMENT to 0L,
                CategoryEnum.OTHER to 0L
            ) as ArrayList<Pair<CategoryEnum, Long>>, item.file.path))
        }
        return items
    }

    /**
     * Shows the banner frame only when ads are allowed and a known network is chosen: network 1
     * uses AdaptiveBannerManager, a Max network uses MaxAdaptiveBannerManager, and anything else
     * hides the frame. The callback given to loadBanner hides the frame again.
     */
    fun loadBannerAd() {
        if (AdsHelper.canShowAds(requireContext())) {
            binding.frameBanner.visibility = View.VISIBLE
            if (getDefaultAdNetwork() == 1) {
                AdaptiveBannerManager(requireActivity()).loadBanner(binding.frameBanner) {
                    binding.frameBanner.hideView()
                }
            } else if (this.isMaxNetwork()) {
                MaxAdaptiveBannerManager(requireActivity()).loadBanner(binding.frameBanner) {
                    binding.frameBanner.hideView()
                }
            } else {
                binding.frameBanner.hideView()
            }
        } else {
            binding.frameBanner.hideView()
        }
    }

    /**
     * Below API 30 the flag is set on pause, so returning from a permission dialog, which only
     * pauses the fragment, still causes a re-check.
     */
    override fun onPause() {
        super.onPause()
        if ((Build.VERSION.SDK_INT) < 30) {
            this.shouldRefresh = true
        }
    }

    /**
     * Runs only when shouldRefresh is set, and clears it at the end, so a resume without a pause
     * or stop since the last one does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (this.shouldRefresh) {
            // On API 30 and up, access means all-files access from
            // Environment.isExternalStorageManager(); below that it means the runtime permission
            // check in hasStoragePermission.
            if ((Build.VERSION.SDK_INT) >= 30) {
                if (Environment.isExternalStorageManager()) {
                    this.viewModel.loadStorage()
                }
            } else {
                if (hasStoragePermission()) {
                    this.viewModel.loadStorage()
                }
            }
            Log.d("TAG12345", "checkShowRequestPermission: ")
            // With access, the home layout and the activity's child view are shown and recent
            // files load. Without access, both are hidden and the permission prompt is shown
            // instead.
            if ((Build.VERSION.SDK_INT) >= 30) {
                if (Environment.isExternalStorageManager()) {
                    this.viewModel.loadFileRecent()
                }
                (requireActivity() as MainActivity).binding.contentBinding.child.visibility =
                    if (Environment.isExternalStorageManager()) View.VISIBLE else View.GONE
                binding.llPermission.root.visibility =
                    if (!Environment.isExternalStorageManager()) View.VISIBLE else View.GONE
                binding.layoutHome.visibility =
                    if (Environment.isExternalStorageManager()) View.VISIBLE else View.GONE
            } else if (!hasStoragePermission()) {
                binding.llPermission.root.visibility = View.VISIBLE
                binding.layoutHome.visibility = View.GONE
                (requireActivity() as MainActivity).binding.contentBinding.child.visibility =
                    View.GONE
            } else {
                binding.llPermission.root.visibility = View.GONE
                binding.layoutHome.visibility = View.VISIBLE
                (requireActivity() as MainActivity).binding.contentBinding.child.visibility =
                    View.VISIBLE
                this.viewModel.loadFileRecent()
            }
            this.shouldRefresh = false
        }
    }

    /**
     * On API 30 and up the flag is set on stop, since granting all-files access happens in a
     * separate settings screen that stops the fragment.
     */
    override fun onStop() {
        super.onStop()
        if ((Build.VERSION.SDK_INT) >= 30) {
            this.shouldRefresh = true
        }
    }

    /**
     * Returns true only when getColorByName yields 0 for both the write and the read external
     * storage permission names.
     */
    fun hasStoragePermission(): Boolean =
        this.getColorByName("android.permission.WRITE_EXTERNAL_STORAGE") == 0 && this.getColorByName(
            "android.permission.READ_EXTERNAL_STORAGE",
        ) == 0

}
