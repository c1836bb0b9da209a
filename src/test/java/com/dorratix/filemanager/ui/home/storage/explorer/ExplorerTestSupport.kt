package com.dorratix.filemanager.ui.home.storage.explorer

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.explorer.StorageExplorerAdapter
import app.filemanager.data.FileCategory
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

// The explorer on path, started as the home storage card starts it.
internal fun openExplorer(path: String, moveTo: Boolean = false): BaseStorageActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), BaseStorageActivity::class.java)
        .putExtra("type", CategoryEnum.EXPLORER)
        .putExtra("key_path", path)
        .putExtra("key_is_move_to", moveTo)
    return Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().get()
}

internal fun explorerFragment(activity: BaseStorageActivity): StorageExplorerFragment {
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment as StorageExplorerFragment
}

// Idles the main looper until check holds or five seconds pass (listing, copying and extraction run
// on background threads).
internal fun <T> waitFor(check: (T) -> Boolean, read: () -> T): T {
    var value = read()
    val end = System.currentTimeMillis() + 5000
    while (!check(value) && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
        value = read()
    }
    return value
}

// Waits until the explorer lists name, then returns that row's view.
internal fun row(activity: BaseStorageActivity, name: String): View {
    val rcv = activity.findViewById<RecyclerView>(R.id.rcvFile)!!
    val adapter = rcv.adapter as StorageExplorerAdapter
    val pos = waitFor({ it >= 0 }) { adapter.currentList.indexOfFirst { (it as FileCategory).file.name == name } }
    rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rcv.layout(0, 0, 1080, 1920)
    return rcv.findViewHolderForAdapterPosition(pos)!!.itemView
}

// The names the explorer lists, once they equal expected or five seconds pass.
internal fun shownNames(activity: BaseStorageActivity, expected: List<String>): List<String> {
    val adapter = activity.findViewById<RecyclerView>(R.id.rcvFile)!!.adapter as StorageExplorerAdapter
    return waitFor({ it == expected }) { adapter.currentList.map { (it as FileCategory).file.name } }
}

// Opens the menu of name's row and picks the item id.
internal fun rowMenu(activity: BaseStorageActivity, name: String, id: Int) {
    row(activity, name).findViewById<View>(R.id.imgMore)!!.performClick()
    ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
    ShadowLooper.idleMainLooper()
}
