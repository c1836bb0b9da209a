/*
 * Loads the device's user apps, system apps and APK files in parallel and wraps each item as an
 * AppAndFileKey in three groups, which it publishes through groupsLiveData. After publishing, it
 * fills in label, cache size and install time for the app entries. A separate selection list is
 * toggled or cleared, and each change is posted to selectedItemsLiveData. isAllSelected compares
 * that selection against every item in the groups.
 */
package com.dorratix.filemanager.ui.home.appmanager

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorratix.filemanager.App
import com.dorratix.filemanager.repository.CategoryRepository
import com.dorratix.filemanager.repository.getSystemAppOnDevice
import com.dorratix.filemanager.repository.getUserAppOnDevice
import com.dorratix.filemanager.ui.home.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.GroupApplicationInfo
import app.filemanager.data.MyApplicationInfo
import file.util.FileUtils

class AppManagerViewModel constructor(
    repository: CategoryRepository,

    ) : CategoryViewModel(repository) {

    /**
     * Replaced as a whole by loadData, so until that finishes this stays the empty initial list
     * and isAllSelected reports true.
     */
    var groups: MutableList<GroupApplicationInfo> = ArrayList()
    var groupsLiveData: MutableLiveData<MutableList<GroupApplicationInfo>> = MutableLiveData()

    /**
     * The same list instance is posted on every change, so observers receive one shared mutable
     * object rather than a snapshot.
     */
    var selectedItems3 = ArrayList<AppAndFileKey>()
    var selectedItemsLiveData = MutableLiveData<ArrayList<AppAndFileKey>>()

    /**
     * Loading starts as soon as the view model is constructed.
     */
    init {
        loadData()
    }

    /**
     * Membership uses equality on AppAndFileKey, so an item is never added twice: toggling it a
     * second time removes it.
     */
    fun toggleSelection(item: AppAndFileKey) {
        if (selectedItems3.contains(item)) {
            selectedItems3.remove(item)
        } else {
            selectedItems3.add(item)
        }
        selectedItemsLiveData.postValue(selectedItems3)
    }

    fun clearSelection2() {
        selectedItems3.clear()
        selectedItemsLiveData.postValue(selectedItems3)
    }

    fun loadData() {
        // The three repository queries run concurrently, and the grouped list is built only once
        // all three have returned. Failures go to exceptionHandler.
        job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val time = System.currentTimeMillis()

            val async1 = async { repository.getUserAppOnDevice() }
            val async2 = async { repository.getSystemAppOnDevice() }
            val async3 = async { repository.getApkFiles() }
            val userApps = async1.await()
            val systemApp = async2.await()
            val apkFiles = async3.await()
            val groupApplicationInfoList = ArrayList<GroupApplicationInfo>()
            // The first two groups are flagged as apps and keyed by package name, and the APK
            // group is flagged false and keyed by file path, so the detail pass below skips APKs.
            groupApplicationInfoList.add(GroupApplicationInfo(true, userApps
                .map { data -> AppAndFileKey(data = data, key = data.packageName) }.toCollection(ArrayList())))
            groupApplicationInfoList.add(GroupApplicationInfo(true, systemApp
                .map { data -> AppAndFileKey(data = data, key = data.packageName) }.toCollection(ArrayList())))
            groupApplicationInfoList.add(GroupApplicationInfo(false, apkFiles
                .map { data -> AppAndFileKey(data = data, key = data.file.path) }.toCollection(ArrayList())))

            // Assigned before posting, so isAllSelected already sees the new items once observers
            // are notified.
            groups = groupApplicationInfoList

            Log.d("TAG12345", "loadData: ${System.currentTimeMillis() - time}")

            groupsLiveData.postValue(groupApplicationInfoList)

            // Fill in the remaining details of the installed apps after the list is published
            groups.filter { group -> group.isApp }.forEach { group ->
                group.appList.forEach { app ->
                    val getApp = (app as AppAndFileKey).data as MyApplicationInfo
                    // These fields are written on objects that were already posted, and no new
                    // value is posted afterwards.
                    getApp.label = FileUtils.getAppLabel(App.instance!!, getApp.packageName)
                    getApp.cacheSize = FileUtils.getAppCacheSize(App.instance!!, getApp.packageName)
                    getApp.installTime = FileUtils.getApkLastModified(App.instance!!, getApp.packageName)
                }
            }

            Log.d("TAG12345", "loadData22: ${System.currentTimeMillis() - time}")

        }
    }

    /**
     * With no loaded items this returns true. With three items and two selected, all() fails on
     * the third and returns false.
     */
    override fun isAllSelected(): Boolean {
        val allData = ArrayList<AppAndFileKey>()
        groups.forEach { group ->
            allData.addAll(group.appList as List<AppAndFileKey>)
        }

        if (allData.isEmpty())
            return true

        return allData.all { data -> selectedItems3.contains(data) }
    }

}
