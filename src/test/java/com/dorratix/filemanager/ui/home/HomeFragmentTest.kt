/*
 * Drives MainActivity's home fragment under Robolectric. Each test sets the all-files-access app
 * op, builds MainActivity and takes the HomeFragment from the nav host's child fragments. It then
 * clicks cards, tiles, menu items or links and checks the intents the shadow activity recorded, or
 * the nav destination a started storage activity opens at. The @Before mounts a primary external
 * directory and reopens FileUtils.canOpen, and the @After clears AppOpenAdManager.isShowingAd. The
 * recent-files test borrows TestMediaProvider from the clean tests to feed the home screen twelve
 * images.
 */
package com.dorratix.filemanager.ui.home

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.ui.clean.CleanActivity
import com.dorratix.filemanager.ui.clean.TestMediaProvider
import com.dorratix.filemanager.ui.home.appmanager.AppManagerActivity
import com.dorratix.filemanager.ui.home.category.CategoryActivity
import com.dorratix.filemanager.ui.home.storage.explorer.waitFor
import com.dorratix.filemanager.ui.previewimage.PreviewImageActivity
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity
import com.dorratix.filemanager.ui.search.SearchFileActivity
import com.dorratix.filemanager.utils.file.LStorageVolume
import com.filemanager.systemfile.R
import holders.StorageHomeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.melrovik.libads.AppOpenAdManager
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    // A device always has its primary external storage; Robolectric starts with none.
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.addExternalDir("emulated/0")
        // A new process starts free to open files; a test before may have left the half-second guard up
        file.util.FileUtils.canOpen = true
    }

    // The permission panel raises it for the system screen; the user's return to home clears it
    @After
    fun backFromTheSystemScreen() {
        AppOpenAdManager.isShowingAd = false
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package. MODE_ALLOWED grants
     * all-files access, and MODE_IGNORED withholds it so the permission panel shows.
     */
    private fun setAllFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    private fun startHome(intent: Intent): Pair<MainActivity, HomeFragment> {
        // setup() runs create, start and resume. The idle then runs posted work so the nav host
        // has added HomeFragment before it is looked up.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // first throws if no HomeFragment is among the nav host's children.
        return main to host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    private fun homeIntent() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    // The first screen of the given class the home screen started
    private fun opened(main: MainActivity, screen: Class<*>): Intent =
        generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == screen.name }

    /**
     * Reads the current nav destination id of the activity's nav host. The !! throws when the
     * graph has no current destination.
     */
    private fun destination(activity: BaseStorageActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun homeShowsACardPerVolumeAndTheTilesAndACardOpensTheExplorer() {
        setAllFilesAccess(AppOpsManager.MODE_IGNORED)
        // Two volumes passed through the "key_storage_home" extra. The adapter is expected to show
        // one card for each.
        val volumes = arrayListOf(
            StorageHome(10L, 100L, LStorageVolume.Type.INTERNAL, ArrayList<Any>(), "/storage/emulated/0"),
            StorageHome(5L, 50L, LStorageVolume.Type.EXTERNAL, ArrayList<Any>(), "/storage/1A2B-3C4D"),
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putParcelableArrayListExtra("key_storage_home", volumes)
        val (main, home) = startHome(intent)

        val storage = home.binding.rcvStorage.adapter as StorageHomeAdapter
        assertEquals(2, storage.itemCount)
        // Seven category tiles. A later test relies on position 0 being images and position 6
        // being the app manager.
        assertEquals(7, home.binding.rcvCategory.adapter!!.itemCount)
        // Without storage access the permission panel replaces the home content.
        assertEquals(View.VISIBLE, home.binding.llPermission.root.visibility)
        assertEquals(View.GONE, home.binding.layoutHome.visibility)

        // Creating and binding the holder directly for position 1, the external volume, avoids
        // needing a laid-out RecyclerView.
        val holder = storage.createViewHolder(FrameLayout(main), 0)
        storage.bindViewHolder(holder, 1)
        holder.itemView.performClick()
        // Pops started activities until the storage screen, skipping any started earlier. The
        // sequence ends when the shadow returns null, so first throws if none matches.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == BaseStorageActivity::class.java.name }
        assertEquals("/storage/1A2B-3C4D", opened.getStringExtra("key_path"))
        assertEquals(CategoryEnum.EXPLORER, opened.getSerializableExtra("type"))
    }

    @Test
    fun withAllFilesAccessThePermissionPanelIsHidden() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (_, home) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(View.GONE, home.binding.llPermission.root.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutHome.visibility)
    }

    @Test
    fun hidingTheSafeFolderCardIsRemembered() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (_, home) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // A second startHome builds a new activity, so the card staying hidden there shows the
        // choice outlived the first screen.
        home.binding.tvShowSafe.performClick()
        assertEquals(View.GONE, home.binding.llSafeFolder.visibility)
        val (_, again) = startHome(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(View.GONE, again.binding.llSafeFolder.visibility)
    }

    @Test
    fun safeFolderCardOpensTheSafeFolderAtItsLock() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (main, home) = startHome(homeIntent())
        home.binding.llSafeFolder.performClick()
        val opened = opened(main, BaseStorageActivity::class.java)
        assertEquals(CategoryEnum.SAFE_FOLDER, opened.getSerializableExtra("type"))
        // The default of true makes this fail unless the extra is present and false.
        assertFalse(opened.getBooleanExtra("is_change_lock", true))
        // No lock yet, so the safe folder first asks for one
        val safe = Robolectric.buildActivity(BaseStorageActivity::class.java, opened).setup().get()
        assertEquals(R.id.chooseLockFragment, destination(safe))
    }

    @Test
    fun favouritesCardOpensTheFavouritesList() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (main, home) = startHome(homeIntent())
        home.binding.llFavorite.performClick()
        val opened = opened(main, BaseStorageActivity::class.java)
        assertEquals(CategoryEnum.FAVORITE, opened.getSerializableExtra("type"))
        val favourites = Robolectric.buildActivity(BaseStorageActivity::class.java, opened).setup().get()
        assertEquals(R.id.favoriteListFileFragment, destination(favourites))
    }

    @Test
    fun permissionPanelAsksForAllFilesAccessAndGoesOnceItIsGranted() {
        setAllFilesAccess(AppOpsManager.MODE_IGNORED)
        // The controller is kept so the lifecycle can be driven again after the system screen
        // returns.
        val controller = Robolectric.buildActivity(MainActivity::class.java, homeIntent()).setup()
        ShadowLooper.idleMainLooper()
        val main = controller.get()
        val home = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.llPermission.llPermission.performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.action)
        assertEquals("package:${main.packageName}", request.dataString)

        // The system screen covers the app; the user allows access there and comes back
        controller.pause().stop()
        // Access is granted while the activity is stopped. The result delivered next is a cancel,
        // so the hidden panel below must come from re-checking access on return.
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        controller.restart().start().resume()
        assertEquals(View.GONE, home.binding.llPermission.root.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutHome.visibility)
    }

    @Test
    fun privacyPolicyInThePermissionPanelOpensInTheBrowser() {
        setAllFilesAccess(AppOpsManager.MODE_IGNORED)
        val (main, home) = startHome(homeIntent())
        val policy = home.binding.llPermission.tvPolicy
        val text = policy.text as Spanned
        // single() requires exactly one clickable span in the policy text.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(main.getString(R.string.privacy_policy), text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(policy)
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
    }

    // Before Android 11 the panel asks for read and write; once the system will not ask again, a
    // snackbar leads to the app's settings page.
    @Test
    fun beforeAndroid11ARefusalLeadsToTheAppSettings() {
        val sdk = Build.VERSION.SDK_INT
        // Forcing SDK_INT to Q (29) sends the panel down the runtime-permission path. The finally
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            val (main, home) = startHome(homeIntent())
            assertEquals(View.VISIBLE, home.binding.llPermission.root.visibility)
            home.binding.llPermission.llPermission.performClick()
            val asked = shadowOf(main).lastRequestedPermission
            assertEquals(setOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                asked.requestedPermissions.toSet())
            // -1 is PERMISSION_DENIED, given for each requested permission.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
            ShadowLooper.idleMainLooper()

            // The snackbar is found through Material's own view ids because it is added to the
            // activity's view tree.
            assertEquals(main.getString(R.string.please_go_to_settings_to_grant_permission),
                main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
            main.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
            val settings = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals("package:${main.packageName}", settings.dataString)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun toolbarMenuOpensSearchNearbyShareAndTheCleaner() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (main, _) = startHome(homeIntent())
        val menu = main.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // performIdentifierAction fires the item as a tap would. The clean item has an action
        // view, so that view is clicked instead.
        menu.performIdentifierAction(R.id.search, 0)
        opened(main, SearchFileActivity::class.java)
        menu.performIdentifierAction(R.id.nearby_share, 0)
        opened(main, LanriVelActivity::class.java)
        menu.findItem(R.id.clean).actionView!!.performClick()
        opened(main, CleanActivity::class.java)
    }

    @Test
    fun recentShowsNineFilesThenMoreAndOpensThem() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Placed under the external directory mounted in the @Before.
        val download = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        TestMediaProvider.files.clear()
        // Twelve files, more than the nine the recent list shows.
        repeat(12) { TestMediaProvider.files.add(File(download, "photo$it.jpg").apply { writeText("jpeg") }) }
        // Registered again after the list was refilled, since this class has no @Before doing it.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
        val (main, home) = startHome(homeIntent())
        val recent = home.binding.rcvFileRecent
        // Ten items are nine files plus the entry at position 9 that the second click below relies
        // on.
        assertEquals(10, waitFor({ it == 10 }) { recent.adapter!!.itemCount })
        assertEquals(View.VISIBLE, recent.visibility)
        recent.measure(0, 0)
        // Measuring and laying out creates view holders, and findViewHolderForAdapterPosition
        // returns null for positions that have not been laid out.
        recent.layout(0, 0, 10000, 1920)   // room for all ten

        // Position 0 is one of the images, so it opens the preview.
        recent.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        opened(main, PreviewImageActivity::class.java)
        recent.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        assertEquals(CategoryEnum.RECENT, opened(main, CategoryActivity::class.java).getSerializableExtra("key_category_home"))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)   // previews may open again
    }

    @Test
    fun categoryTilesOpenTheirListAndTheAppTileTheAppManager() {
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (main, home) = startHome(homeIntent())
        val tiles = home.binding.rcvCategory
        tiles.measure(0, 0)
        // The layout gives room for positions 0 to 6 to have view holders.
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(CategoryEnum.IMAGE, opened(main, CategoryActivity::class.java).getSerializableExtra("key_category_home"))
        tiles.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        opened(main, AppManagerActivity::class.java)
    }

    @Test
    fun unfilledBannerAndNativeAdLeaveNoEmptyFrames() {
        // Marking the network online lets the banner and native ad requests go out, so their
        // failure path runs.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        val (_, home) = startHome(homeIntent())
        // Twenty seconds of looper time gives the unfilled loads time to end before both frames
        // are checked.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(View.GONE, home.binding.frameBanner.visibility)
        assertEquals(View.GONE, home.binding.nativeMedium.visibility)
    }
}
