/*
 * Callback that reloads the fragment's data by calling loadData.
 */
package com.dorratix.filemanager.base.fragment

class BaseStorageFragmentInitMenuToolbar114(
    private val fragment: BaseStorageFragment<*, *>
) : () -> Unit {
    override fun invoke() {
        fragment.loadData()
    }

}
