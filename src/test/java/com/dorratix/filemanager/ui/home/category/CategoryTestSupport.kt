package com.dorratix.filemanager.ui.home.category

import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.dorratix.filemanager.enums.CategoryEnum
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

// Idles the main looper until done holds or five seconds pass (the lists load on background threads)
internal fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    ShadowLooper.idleMainLooper()
}

private fun fragments(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { fragments(it) }

// Opens the category as its home tile does (ConfigValues.openCategory) and waits for the first tab to list something
internal fun openCategory(type: CategoryEnum): Pair<CategoryActivity, FileListFragment> {
    val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java)
        .putExtra("key_category_home", type).putExtra("key_filter", -1)
    val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
    var list: FileListFragment? = null
    waitUntil {
        list = activity.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<FileListFragment>().firstOrNull()
        list?.categoryAdapter?.currentList?.isNotEmpty() == true
    }
    return activity to list!!
}

// The primary volume where the app finds it (volume list, folder picker, the FileProvider's
// external root), mounted
internal fun mountPrimaryVolume(): File {
    val primary = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0].parentFile!!.parentFile!!.parentFile!!
    ShadowEnvironment.setExternalStorageState(primary, Environment.MEDIA_MOUNTED)
    ShadowEnvironment.setExternalStorageDirectory(primary.toPath())
    forgetFileProviderRoots()
    return primary
}

// The app's FileProvider keeps the roots it first finds for the JVM's life; each test's folders differ
internal fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

// A device with an SD card: the context reports the app's folder on each volume, the primary one
// first (Robolectric reports the primary one only). The card is mounted by mountCard.
@Implements(className = "android.app.ContextImpl")
class TwoVolumesContext : ShadowContextImpl() {
    companion object {
        var card: File? = null
    }

    @Implementation
    override fun getExternalFilesDirs(type: String?): Array<File> =
        arrayOf(getExternalFilesDir(type), File(card, "Android/data/com.filemanager.systemfile/files"))
}

// Mounts an SD card beside the primary volume (for tests run with TwoVolumesContext) and returns its root
internal fun mountCard(): File {
    val card = ShadowEnvironment.addExternalDir("ABCD-1234")
    ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED)
    TwoVolumesContext.card = card
    return card
}
