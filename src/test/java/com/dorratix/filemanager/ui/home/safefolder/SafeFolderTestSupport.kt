package com.dorratix.filemanager.ui.home.safefolder

import android.content.Context
import android.content.Intent
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

// The preferences the safe folder keeps its lock type and password in
internal val safeFolderPrefs
    get() = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)

// The safe folder as its home card opens it: the lock screen first, laid out so its dots and keys can be touched
internal fun openSafeFolder(): BaseStorageActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), BaseStorageActivity::class.java)
        .putExtra("type", CategoryEnum.SAFE_FOLDER)
    return Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().visible().get()
}
