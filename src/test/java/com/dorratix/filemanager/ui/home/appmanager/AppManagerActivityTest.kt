/*
 * Exercises the app manager screen under Robolectric by registering fake packages with the
 * shadowed package manager and opening the activity as the home category tile does. Each test then
 * taps rows, popup menus and toolbar actions and checks which intents the activity starts or what
 * the list shows. The helpers find the list page by walking the fragment tree to a ListAppFragment
 * and read package names straight from the adapter's current list. They also poll the main looper
 * until background loading has posted its results. Packages a test expects at the start must be
 * installed before open, because open waits until those packages are listed.
 */
package com.dorratix.filemanager.ui.home.appmanager

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.MyApplicationInfo
import app.manager.ui.AppListAdapter
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import com.dorratix.filemanager.ui.clean.LaterCallingBackMediaScanner
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppManagerActivityTest {

    /**
     * The Robolectric application; its package manager is the one the shadow edits, so installed
     * packages are visible to the activity under test.
     */
    private val context = RuntimeEnvironment.getApplication()

    // A user app a launcher can open (only those are listed)
    private fun install(name: String, label: String, appFlags: Int = 0): ComponentName {
        // sourceDir ends in "<package>/base.apk", and the share tests check exactly those last two
        // path segments of the sent stream.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                sourceDir = "/data/app/$name/base.apk"
                // Passing ApplicationInfo.FLAG_SYSTEM here makes the app a system app, which puts
                // it on the system tab rather than the installed one.
                flags = appFlags
            }
        })
        // The returned component lets a test compare it with the component of the intent the
        // activity later starts.
        val main = ComponentName(name, "$name.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(main)
        shadowOf(context.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        return main
    }

    /**
     * Polls for up to 10 seconds, idling the main looper for 50 ms and sleeping 20 ms each round
     * so background work can post back. It never fails on timeout; the caller's following
     * assertion does. The last idle flushes work posted after the condition turned true.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        ShadowLooper.idleMainLooper()
    }

    // Opened as the home tile opens it; waits for the installed tab to list the apps
    private fun open(vararg packages: String): AppManagerActivity {
        // The extra key and CategoryEnum.APP value are what select the app manager content inside
        // AppManagerActivity.
        val intent = Intent(context, AppManagerActivity::class.java).putExtra("key_category_home", CategoryEnum.APP)
        // setup() runs the activity through create, start and resume, so its fragments are
        // attached before polling starts.
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java, intent).setup().get()
        // Waits until the list view exists and every requested package is in its adapter. With no
        // packages, all() on an empty array is true, so it returns as soon as the RecyclerView is
        // found.
        waitUntil { rows(activity)?.let { r -> packages.all { it in shown(r) } } == true }
        return activity
    }

    /**
     * Nullable because the RecyclerView may not be inflated yet while open is still polling.
     */
    private fun rows(activity: AppManagerActivity) = activity.window.decorView.findViewById<RecyclerView>(R.id.rcvFile)

    /**
     * Assumes every item is an AppAndFileKey wrapping a MyApplicationInfo; any other item type
     * throws ClassCastException.
     */
    private fun shown(rows: RecyclerView) =
        (rows.adapter as AppListAdapter).currentList.map { ((it as AppAndFileKey).data as MyApplicationInfo).packageName }

    private fun row(activity: AppManagerActivity, name: String): View {
        val rows = rows(activity)!!
        // If name is not listed, indexOf gives -1, no holder is found and the !! throws. A row
        // that is listed but not bound throws the same way.
        return rows.findViewHolderForAdapterPosition(shown(rows).indexOf(name))!!.itemView
    }

    /**
     * Depth-first: the fragment itself comes first, then each child's subtree.
     */
    private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

    /**
     * Takes the first ListAppFragment in traversal order across all top-level fragments, which is
     * the page the helpers act on.
     */
    private fun list(activity: AppManagerActivity) =
        activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<ListAppFragment>().first()

    private fun toolbar(activity: AppManagerActivity) = list(activity).parentFr.getToolbar()

    /**
     * Triggering the toolbar's "more" item makes the list fragment build its popupMenu, whose menu
     * is returned so tests can inspect or trigger items.
     */
    private fun more(activity: AppManagerActivity): android.view.Menu {
        toolbar(activity).menu.performIdentifierAction(R.id.more, 0)
        return list(activity).popupMenu.menu
    }

    @Test
    fun installedAppsTabListsAUserAppAndTappingItOpensIt() {
        // Installed with a launcher activity, so the row's tap can start exactly that component.
        val main = install("com.example.notes", "Notes")
        val activity = open("com.example.notes")

        row(activity, "com.example.notes").performClick()
        assertEquals(main, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun longPressSelectsAndTheMenuFitsTheSelection() {
        install("com.example.notes", "Notes")
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        val activity = open("com.example.notes", "com.example.maps", "com.example.mail")
        // Counts every listed row, not just the three installed here, so the select-all title is
        // checked against the whole list.
        val all = shown(rows(activity)!!).size

        // A long press enters selection mode with that row ticked, and the toolbar title becomes
        // the count plus the "selected" string.
        row(activity, "com.example.notes").performLongClick()
        ShadowLooper.idleMainLooper()
        assertEquals("1 " + context.getString(R.string.selected), toolbar(activity).title)
        assertTrue((row(activity, "com.example.notes").findViewById<CheckBox>(R.id.checkbox))!!.isChecked)
        // Selection mode also reveals the checkbox on unticked rows.
        assertTrue((row(activity, "com.example.maps").findViewById<CheckBox>(R.id.checkbox))!!.isShown)
        var menu = more(activity)
        assertTrue(menu.findItem(R.id.uninstall).isVisible)
        assertTrue(menu.findItem(R.id.app_info).isVisible)
        // With one installed app selected, uninstall and app info are offered, while move to trash
        // is not.
        assertFalse(menu.findItem(R.id.move_to_trash).isVisible)

        // A tap now ticks the row instead of opening the app
        row(activity, "com.example.maps").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2 " + context.getString(R.string.selected), toolbar(activity).title)
        // Nothing was started, confirming the tap in selection mode only toggled the row.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        menu = more(activity)
        // With two apps selected, app info is no longer visible, since it needs a single app.
        assertFalse(menu.findItem(R.id.app_info).isVisible)

        menu.performIdentifierAction(R.id.select_all, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("$all " + context.getString(R.string.selected), toolbar(activity).title)
        // Everything is selected: only "unselect all" is offered
        menu = more(activity)
        // Compares the ids of every item in the menu, so the menu must hold this one item alone,
        // not merely have the others hidden.
        assertEquals(listOf(R.id.un_select_all), (0 until menu.size()).map { menu.getItem(it).itemId })

        // The cancel arrow ends the selection
        (0 until toolbar(activity).childCount).map { toolbar(activity).getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        // Leaving selection mode restores the screen title and hides the checkboxes again.
        assertEquals(context.getString(R.string.app_manager), toolbar(activity).title)
        assertFalse((row(activity, "com.example.maps").findViewById<CheckBox>(R.id.checkbox))!!.isShown)
    }

    @Test
    fun sortByNameZToAReordersTheAppsAndHidesSizeWithoutUsageAccess() {
        // No usage access, as on a new device
        shadowOf(context.getSystemService(android.app.AppOpsManager::class.java)).setMode(
            android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName, android.app.AppOpsManager.MODE_IGNORED)
        // Installed out of label order: b is Beta, a is Alpha and c is Gamma. Z to A by label
        // therefore gives c, b, a, which differs from package-name order.
        install("com.example.b", "Beta")
        install("com.example.a", "Alpha")
        install("com.example.c", "Gamma")
        val activity = open("com.example.a", "com.example.b", "com.example.c")

        more(activity).performIdentifierAction(R.id.sort_by, 0)
        // The "sort_by" menu action shows this dialog on the list fragment.
        val dialog = list(activity).dialogSort
        // Without usage access, the largest-first option is hidden, since sizes are not available.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvLargestFirst)!!.visibility)
        dialog.findViewById<TextView>(R.id.tvNameZA)!!.performClick()

        // By the apps' names (Gamma, Beta, Alpha), once they are known
        val ours = { shown(rows(activity)!!).filter { it.startsWith("com.example.") } }
        // Polls because labels and the new order arrive after background loading.
        waitUntil { ours() == listOf("com.example.c", "com.example.b", "com.example.a") }
        assertEquals(listOf("com.example.c", "com.example.b", "com.example.a"), ours())
    }

    @Test
    fun selectFromTheRowMenuTicksTheRowAndTheSelectionSharesAndUninstallsItsApps() {
        install("com.example.notes", "Notes")
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        val activity = open("com.example.notes", "com.example.maps", "com.example.mail")
        // The row's more button builds a per-row popup menu, which the adapter keeps in
        // morePopupMenu.
        row(activity, "com.example.notes").findViewById<View>(R.id.imgMore)!!.performClick()
        (rows(activity)!!.adapter as AppListAdapter).morePopupMenu!!.menu.performIdentifierAction(R.id.select, 0)
        ShadowLooper.idleMainLooper()
        row(activity, "com.example.maps").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2 " + context.getString(R.string.selected), toolbar(activity).title)
        assertEquals(listOf(true, true, false), listOf("com.example.notes", "com.example.maps", "com.example.mail")
            .map { row(activity, it).findViewById<CheckBox>(R.id.checkbox)!!.isChecked })

        // The toolbar's share sends both installed APKs
        toolbar(activity).menu.performIdentifierAction(R.id.share, 0)
        // The started activity is a chooser; the actual send intent is carried inside it under
        // EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Stream URIs are reduced to their last two path segments, so the order and the APKs of
        // the two selected apps are both checked.
        assertEquals(listOf("com.example.notes/base.apk", "com.example.maps/base.apk"),
            send.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.map { it.path!!.split("/").takeLast(2).joinToString("/") })

        // Uninstall asks the system once for each
        more(activity).performIdentifierAction(R.id.uninstall, 0)
        // Pulls every started-for-result intent until none remain and keeps only the ACTION_DELETE
        // ones. The sequence is consumed once, by toList.
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }.filter { it.intent.action == Intent.ACTION_DELETE }
        assertEquals(listOf("package:com.example.maps", "package:com.example.notes"), asked.map { it.intent.dataString }.toList())   // the latest first
    }

    @Test
    fun uninstallFromTheRowMenuAsksTheSystemAndReloadsOnceDone() {
        install("com.example.notes", "Notes")
        val activity = open("com.example.notes")
        row(activity, "com.example.notes").findViewById<View>(R.id.imgMore)!!.performClick()
        val adapter = rows(activity)!!.adapter as AppListAdapter
        adapter.morePopupMenu!!.menu.performIdentifierAction(R.id.uninstall, 0)

        // Uninstall hands the deletion to the system through an ACTION_DELETE request for result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, request.intent.action)
        assertEquals("package:com.example.notes", request.intent.dataString)
        // Removes the package as the system would, before reporting the result, so the reload no
        // longer finds it.
        shadowOf(context.packageManager).deletePackage("com.example.notes")
        // Delivering RESULT_OK for that request is what makes the screen reload its list.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        waitUntil { "com.example.notes" !in shown(rows(activity)!!) }
        assertFalse("com.example.notes" in shown(rows(activity)!!))
    }

    @Test
    fun appInfoOpensTheAppsSettingsPage() {
        install("com.example.notes", "Notes")
        val activity = open("com.example.notes")
        row(activity, "com.example.notes").findViewById<View>(R.id.imgMore)!!.performClick()
        (rows(activity)!!.adapter as AppListAdapter).morePopupMenu!!.menu.performIdentifierAction(R.id.app_info, 0)

        // App info starts the system's application details page for the row's package.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.example.notes", settings.dataString)
    }

    @Test
    fun shareSendsTheInstalledApk() {
        install("com.example.notes", "Notes")
        val activity = open("com.example.notes")
        row(activity, "com.example.notes").findViewById<View>(R.id.imgMore)!!.performClick()
        (rows(activity)!!.adapter as AppListAdapter).morePopupMenu!!.menu.performIdentifierAction(R.id.share, 0)

        // The share starts a chooser; its EXTRA_INTENT carries an ACTION_SEND for the app's APK.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("com.example.notes/base.apk"))
    }

    /**
     * Sets the GET_USAGE_STATS app op for this app's uid and package, which the screen checks to
     * decide whether to show the permission banner.
     */
    private fun setUsageAccess(mode: Int) = shadowOf(context.getSystemService(android.app.AppOpsManager::class.java))
        .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.packageName, mode)

    @Test
    fun grantingUsageAccessFromTheBannerHidesItAndPullingRefreshesTheList() {
        setUsageAccess(android.app.AppOpsManager.MODE_IGNORED)
        install("com.example.notes", "Notes")
        val activity = open("com.example.notes")
        // The permission banner lives in the parent fragment's binding.
        val banner = list(activity).parentFr.binding.layoutPermission
        assertEquals(View.VISIBLE, banner.root.visibility)

        banner.textView.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        setUsageAccess(android.app.AppOpsManager.MODE_ALLOWED)
        // The result is RESULT_CANCELED, yet the banner hides, so the screen rechecks the app op
        // rather than relying on the result code.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, banner.root.visibility)
        // Not asked for again on the next visit
        assertEquals(View.GONE, list(open("com.example.notes")).parentFr.binding.layoutPermission.root.visibility)

        // An app installed meanwhile shows up once the list is pulled
        install("com.example.maps", "Maps")
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, standing in for a pull gesture.
        val swipe = activity.window.decorView.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { "com.example.maps" in shown(rows(activity)!!) }
        assertTrue("com.example.maps" in shown(rows(activity)!!))
    }

    // The page of the tab chosen (0 installed, 1 system, 2 APK files) once it shows
    private fun tab(activity: AppManagerActivity, index: Int): ListAppFragment? {
        // Selecting the tab makes its page start. The search then returns the ListAppFragment
        // whose "currentTab" argument equals index and which is resumed, or null until that page
        // exists, so callers poll.
        activity.window.decorView.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)!!.getTabAt(index)!!.select()
        return list(activity).let { fragments(it.parentFr).filterIsInstance<ListAppFragment>() }
            .firstOrNull { it.arguments?.getInt("currentTab") == index && it.isResumed }
    }

    // Download/game.apk in the media index, and the app manager on its APK files tab
    private fun openApkTab(): Pair<java.io.File, ListAppFragment> {
        val primary = com.dorratix.filemanager.ui.home.category.mountPrimaryVolume()
        // The content "apk" is what the share test reads back through the content resolver.
        val apk = java.io.File(primary, "Download/game.apk").apply { parentFile!!.mkdirs(); writeText("apk") }
        // TestMediaProvider's file list is static, so it is cleared first to keep files from
        // earlier tests out of the index.
        com.dorratix.filemanager.ui.clean.TestMediaProvider.files.clear()
        com.dorratix.filemanager.ui.clean.TestMediaProvider.files.add(apk)
        // Registers that provider under the "media" authority, so the APK tab's media query finds
        // exactly this one file.
        Robolectric.setupContentProvider(com.dorratix.filemanager.ui.clean.TestMediaProvider::class.java, "media")
        val activity = open()
        // Waits for the APK tab to list that single file before returning it.
        waitUntil { tab(activity, 2)?.adapter?.itemCount == 1 }
        return apk to tab(activity, 2)!!
    }

    @Test
    @Config(shadows = [LaterCallingBackMediaScanner::class])   // the move counts a file once it is scanned
    fun apkFileTabShowsInfoAndMovesTheFileToTheBin() {
        val (apk, apkList) = openApkTab()
        // Position 0 is the only row, the game.apk file.
        val row = apkList.binding.rcvFile.findViewHolderForAdapterPosition(0)!!.itemView

        row.findViewById<View>(R.id.imgMore)!!.performClick()
        apkList.adapter.morePopupMenu!!.menu.performIdentifierAction(R.id.file_info, 0)
        // The file info action shows a dialog, which is the latest dialog Robolectric has
        // recorded.
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.dismiss()

        row.findViewById<View>(R.id.imgMore)!!.performClick()
        apkList.adapter.morePopupMenu!!.menu.performIdentifierAction(R.id.move_to_trash, 0)
        // The move finishes asynchronously; both the file's removal from disk and the emptied list
        // are awaited.
        waitUntil { !apk.exists() && apkList.adapter.itemCount == 0 }
        assertFalse(apk.exists())
        assertEquals(0, apkList.adapter.itemCount)
    }

    @Test
    fun systemAppsTabListsTheSystemAppsOnly() {
        install("com.example.notes", "Notes")
        // FLAG_SYSTEM keeps this app off the installed tab and puts it on the system tab.
        install("com.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM)
        val activity = open("com.example.notes")
        assertFalse("com.example.dialer" in shown(rows(activity)!!))

        waitUntil { tab(activity, 1)?.adapter?.itemCount == 1 }
        val system = tab(activity, 1)!!
        val shown = system.adapter.currentList.map { ((it as AppAndFileKey).data as MyApplicationInfo).packageName }
        assertEquals(listOf("com.example.dialer"), shown)
        // The row shows the app's label from nonLocalizedLabel, not its package name.
        assertEquals("Dialer", system.binding.rcvFile.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName)!!.text)
    }

    @Test
    fun apkFileRowSharesTheFileAndAddsItToFavourites() {
        val (apk, apkList) = openApkTab()
        val activity = apkList.requireActivity()
        // The popup closes after each action, so the row's more button is clicked again every time
        // a menu is needed.
        fun rowMenu(): android.view.Menu {
            apkList.binding.rcvFile.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgMore)!!.performClick()
            return apkList.adapter.morePopupMenu!!.menu
        }
        fun favourites(): List<String> {
            var paths = emptyList<String>()
            // The DAO query runs on a separate thread that is joined before returning, keeping it
            // off the main thread.
            Thread { paths = apkList.viewModel.repository.favoriteDao.getAllFavorites().map { it.path } }.apply { start(); join() }
            return paths
        }

        rowMenu().performIdentifierAction(R.id.share, 0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Reading the shared URI back yields the "apk" text openApkTab wrote, proving the stream
        // points at that file.
        assertEquals("apk", activity.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText())

        rowMenu().performIdentifierAction(R.id.add_to_favorite, 0)
        waitUntil { favourites().isNotEmpty() }
        assertEquals(listOf(apk.path), favourites())

        rowMenu().performIdentifierAction(R.id.remove_from_favorites, 0)
        waitUntil { favourites().isEmpty() }
        assertEquals(emptyList<String>(), favourites())
    }
}
