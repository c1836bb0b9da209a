/*
 * Shared, stateless, no-argument callback whose invoke does nothing.
 */
package com.dorratix.filemanager.base.fragment

object BaseStorageFragmentOnViewCreatedNoop : Function0<Unit> {
    override fun invoke() {}
}
