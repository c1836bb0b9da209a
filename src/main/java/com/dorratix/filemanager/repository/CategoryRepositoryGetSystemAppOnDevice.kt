/*
 * Collects package names of system apps from getAppOnDevice on the IO dispatcher, always leaving
 * out this app's own package.
 */
package com.dorratix.filemanager.repository

import android.content.pm.ApplicationInfo
import app.filemanager.data.MyApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CategoryRepository.getSystemAppOnDevice(): ArrayList<MyApplicationInfo> {
    val list = ArrayList<MyApplicationInfo>()
    withContext(Dispatchers.IO) {
        // Testing both bits means an app with either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP set
        // counts as a system app.
        getAppOnDevice().forEach {
            // system apps, including updated system apps
            if ((it.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0 && it.packageName != context.packageName) {
                list.add(MyApplicationInfo(it.packageName))
            }
        }
    }
    return list
}
