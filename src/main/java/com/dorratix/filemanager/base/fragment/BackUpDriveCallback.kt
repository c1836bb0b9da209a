package com.dorratix.filemanager.base.fragment

internal class BackUpDriveCallback(
    private val callback: () -> Unit,
) : () -> Unit {
    /**
     * Adapts a plain function to the callback the backup dialog takes.
     */
    override fun invoke() {
        callback.invoke()
    }
}
