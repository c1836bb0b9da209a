/*
 * Runs the app's main drawer screen. It builds a DrawerBinding from activity_main, links an
 * ActionBarDrawerToggle to the toolbar, sends drawer taps to DrawerItemListener, and connects the
 * NavHostFragment's controller to ToolbarNavigationListener and back handling to BackPressHandler.
 * onCreate reads a first-open preference before clearing it, so the notification request and the
 * rate dialog depend on launch history. onResume reloads the "MyBin" folder under filesDir through
 * BinViewModel and fills the bin item's size badge from a size computed on the IO dispatcher.
 */
package com.dorratix.filemanager

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.d_2
import com.filemanager.systemfile.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.melrovik.libads.AppOpenAdManager
import com.dorratix.filemanager.ui.sytalix.BinViewModel
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.FileUtils
import app.callbacks.HiltActivityBase
import app.callbacks.ToolbarNavigationListener
import ui.binding.DrawerBinding
import ui.binding.MultiRootBinding
import app.dialogs.RateDialog
import extensions.applyWindowInsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasks.DelayedTask
import java.io.File

class MainActivity : HiltActivityBase<DrawerBinding>(0) {
    private var drawerToggle: ActionBarDrawerToggle? = null
    lateinit var navController: NavController
    @JvmField
    var backPressPending = false



    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED; the result callback does nothing with the grant or
     * denial.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    // Binds activity_main: the drawer, its navigation view and the included toolbar
    override fun inflateBinding(): DrawerBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val drawerLayout = view as DrawerLayout
        // missingId records which lookup is in progress, so the exception at the end names the
        // first root-level view that was not found.
        var missingId = R.id.navigationView
        val navigationView = d_2.q(R.id.navigationView, view) as NavigationView?
        if (navigationView != null) {
            missingId = R.id.toolbarMain
            val toolbarMain = d_2.q(R.id.toolbarMain, view)
            if (toolbarMain != null) {
                // The toolbar-level views are searched inside toolbarMain, and this tracker names
                // whichever of appBar or toolbar is missing.
                var missingToolbarId = R.id.appBar
                val appBar = d_2.q(R.id.appBar, toolbarMain) as AppBarLayout?
                if (appBar != null) {
                    missingToolbarId = R.id.toolbar
                    val toolbar = d_2.q(R.id.toolbar, toolbarMain) as Toolbar?
                    if (toolbar != null) {
                        // toolbarMain must be a CoordinatorLayout, or this cast throws
                        // ClassCastException instead of the missing-view exception.
                        val contentBinding = MultiRootBinding(toolbarMain as CoordinatorLayout, appBar, toolbar, 1)
                        return DrawerBinding(drawerLayout, drawerLayout, navigationView, contentBinding)
                    }
                }
                val resourceName = toolbarMain.resources.getResourceName(missingToolbarId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val binViewModel by viewModels<BinViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // The flag defaults to true, so a fresh install requests POST_NOTIFICATIONS on Android
            // 13 and above; later in onCreate the flag is written as false.
            if(getSharePreference().getBoolean("neko_file_manager_first_open_app",true)){
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        val isShowRate = intent.getBooleanExtra("isShowRate",false)
        // This check runs before the first-open flag is cleared, so the first launch never shows
        // the rate dialog. Later launches show it only when the app is unrated, storage permission
        // is held and the intent asked for it.
        if (!getSharePreference().getBoolean("neko_file_manager_first_open_app", true) && !getSharePreference().getBoolean("is_rated",false) && AppUtils.hasStoragePermission(this)){
            if(isShowRate){
                RateDialog(this, getSharePreference()).show()
            }
        }

        getSharePreference().putBoolean("neko_file_manager_first_open_app",false)

        AppOpenAdManager.isShowingAd = false

        val drawerLayout: DrawerLayout = binding.drawerContent
        // sibling holds the Toolbar that inflateBinding passed to MultiRootBinding, which is what
        // makes this cast valid.
        val toolbar : Toolbar = binding.contentBinding.sibling as Toolbar
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
        drawerToggle = toggle

        toggle.setHomeAsUpIndicator(R.drawable.ic_menu)

        drawerLayout.addDrawerListener(toggle)
        // syncState is called after the listener is added so the indicator matches the drawer's
        // current open or closed state.
        toggle.syncState()

        val navigationView: NavigationView = binding.navigationView
        navigationView.setNavigationItemSelectedListener {
            // Returning true marks the tapped item as selected, and the drawer closes after every
            // tap whatever the item was.
            DrawerItemListener(this).onNavigationItemSelected(it)
            binding.drawerContent.close()
            true
        }

        // The cast throws if nav_host_fragment is absent or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment


        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(ToolbarNavigationListener(this))
        setSupportActionBar(binding.contentBinding.sibling as Toolbar)

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))

        applyWindowInsets(this)


    }

    // Clears the pending back press after three seconds
    suspend fun resetBackPressPending() {
        delay(3000)
        backPressPending = false
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The toggle gets the first chance at the item, so the home button opens and closes the
        // drawer before normal menu handling.
        drawerToggle?.let { toggle ->
            if (toggle.onOptionsItemSelected(item)) {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(3), 500)
    }

    override fun onResume() {
        super.onResume()

        val menuItem = binding.navigationView.menu.findItem(R.id.bin)
        val view = menuItem.actionView
        val textView = view?.findViewById<TextView>(R.id.tvSize)
        // "..." stays in the badge until the coroutine below finishes computing the size.
        textView?.text = "..."

        val folder = File(filesDir.path, "MyBin")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        binViewModel.loadListFileBin(File(folder.path))
        // Each emission maps the trash entries to their pathInBin values, so only files listed by
        // the view model are counted.
        binViewModel.trashFilesData.observe(this) { trashFiles ->
            val listFilePath = trashFiles.toMutableList().map { it.pathInBin }
            lifecycleScope.launch {
                // Summing file sizes touches the disk, so it runs on Dispatchers.IO. The folder is
                // created again here in case it is gone when the work runs.
                val textSize = withContext(Dispatchers.IO) {
                    val binFolder = File(filesDir.path, "MyBin")
                    if (!binFolder.exists()) {
                        binFolder.mkdirs()
                    }

                    AppUtils.formatFileSize(
                        FileUtils.getSizeOfListedFiles(
                            File(binFolder.path),
                            listFilePath
                        )
                    )

                }
                // The action view is looked up again when the result arrives rather than reusing
                // the one fetched earlier.
                val view = menuItem.actionView
                val textView = view?.findViewById<TextView>(R.id.tvSize)
                textView?.text = textSize

            }
        }

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
