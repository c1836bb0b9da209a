/*
 * Activity and fragment helpers for closing a screen, registering back-press handlers, checking a
 * permission and showing toasts. When closing, they return to MainActivity if the screen was
 * opened from a notification and no task of this app holds more than one activity.
 */
@file:JvmName("ActivityUtilsKt")
package app.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorratix.filemanager.MainActivity
import com.dorratix.filemanager.base.fragment.BaseFragment

fun Activity.finishToMain(context: Context) {
    // 如果没有多个任务，并且需要返回主页面，跳转到启动页面
    if (!context.hasMultipleTasks() && intent.getBooleanExtra("from_notification", false)) {
        startActivity(Intent(this, MainActivity::class.java))
    }
    finish()
}

fun BaseFragment<*>.finishToMainFromFragment(context: Context) {
    // 如果没有多个任务，并且需要返回主页面，跳转到启动页面
    if (!context.hasMultipleTasks() && requireActivity().intent.getBooleanExtra("from_notification",
                    false)) {
        startActivity(Intent(requireContext(), MainActivity::class.java))
    }
    requireActivity().finish()
}

/**
 * The permission state (0 granted) of the permission named; HomeFragment's storage check
 */
fun Fragment.getColorByName(colorName: String): Int {
    return ContextCompat.checkSelfPermission(requireContext(), colorName)
}

fun Fragment.addBackPressCallback(callback: () -> Unit) {
    // The callback is bound to viewLifecycleOwner, so this must be called once the fragment's view
    // exists, and the callback is dropped when that view is destroyed. It is created enabled, so
    // it takes every back press until then.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = callback()
    })
}

/**
 * Returns true if any task of this app holds more than one activity.
 */
fun Context.hasMultipleTasks(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    am.appTasks.forEach { task ->
        if (task.taskInfo.numActivities > 1) {
            return true
        }
    }
    return false
}

/**
 * 展示toast
 */
fun Fragment.showToast(messageId: Int) {
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(requireContext(), messageId, 0).show()
}

fun Context.showToast(messageId: Int, duration: Int) {
    Toast.makeText(this, messageId, duration).show()
}
