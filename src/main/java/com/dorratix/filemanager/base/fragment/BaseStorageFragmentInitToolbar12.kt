/*
 * Callback that calls the fragment's navigateUp.
 */
package com.dorratix.filemanager.base.fragment

class BaseStorageFragmentInitToolbar12(
    private val fragment: BaseStorageFragment<*, *>
) : () -> Unit {
    override fun invoke() {
        fragment.navigateUp()
    }

}
