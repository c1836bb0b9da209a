/*
 * Labels each tab for a TabLayoutMediator from the storage list: position indexes tabs, a volume
 * of type EXTERNAL gets the sd_card string, and any other type gets internal_storage.
 */
package com.dorratix.filemanager.ui.clean.storagedetail

import androidx.fragment.app.Fragment
import com.dorratix.filemanager.model.StorageHome
import com.dorratix.filemanager.utils.file.LStorageVolume
import com.filemanager.systemfile.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names each storage tab after its volume: internal storage or SD card.
 */
class StorageTabConfigurator(private val tabs: List<StorageHome>, private val fragment: Fragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Position indexes tabs directly, so the list must have as many entries as the pager, or the
     * lookup throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            if (tabs[position].type == LStorageVolume.Type.EXTERNAL) R.string.sd_card else R.string.internal_storage
        )
    }
}
