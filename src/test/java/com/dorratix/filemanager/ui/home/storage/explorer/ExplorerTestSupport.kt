package com.dorratix.filemanager.ui.home.storage.explorer

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.filemanager.systemfile.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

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
