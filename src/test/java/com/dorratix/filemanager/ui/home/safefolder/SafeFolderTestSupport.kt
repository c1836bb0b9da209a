package com.dorratix.filemanager.ui.home.safefolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.widget.Lock9View
import com.filemanager.systemfile.R
import media.ConfigValues
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// The preferences the safe folder keeps its lock type and password in
internal val safeFolderPrefs
    get() = RuntimeEnvironment.getApplication().getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE)

// The safe folder as its home card opens it: the lock screen first, laid out so its dots and keys can be touched
internal fun openSafeFolder(): BaseStorageActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), BaseStorageActivity::class.java)
        .putExtra("type", CategoryEnum.SAFE_FOLDER)
    return openSafeFolder(intent)
}

internal fun openSafeFolder(intent: Intent): BaseStorageActivity =
    Robolectric.buildActivity(BaseStorageActivity::class.java, intent).setup().visible().get()

internal fun currentDestination(activity: BaseStorageActivity): Int {
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return host.navController.currentDestination!!.id
}

// Presses the keypad keys of pin, then Next
internal fun typePin(activity: BaseStorageActivity, pin: String) {
    val keyboard = activity.findViewById<View>(R.id.keyboard)!!
    val keys = intArrayOf(R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9)
    pin.forEach { keyboard.findViewById<View>(keys[it - '0'])!!.performClick() }
    activity.findViewById<View>(R.id.tvNext)!!.performClick()
    ShadowLooper.idleMainLooper()
}

// Drags a finger over the dots numbered in order (1 top left ... 9 bottom right)
internal fun draw(activity: BaseStorageActivity, dots: String) {
    val lock = activity.findViewById<Lock9View>(R.id.patternView)!!
    fun touch(action: Int, dot: Char) {
        val cell = lock.getChildAt(dot - '1')
        val event = MotionEvent.obtain(0, 0, action, (cell.left + cell.right) / 2f, (cell.top + cell.bottom) / 2f, 0)
        lock.dispatchTouchEvent(event)
        event.recycle()
    }
    touch(MotionEvent.ACTION_DOWN, dots.first())
    dots.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
    touch(MotionEvent.ACTION_UP, dots.last())
    ShadowLooper.idleMainLooper()
}

// The intent the home tile (changeLock false) or the settings row "change lock" (true) starts
internal fun safeFolderIntent(changeLock: Boolean): Intent {
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    ConfigValues.openCategory(from, changeLock, CategoryEnum.SAFE_FOLDER)
    return shadowOf(from).nextStartedActivity
}
