/*
 * Adds each chunk's byte count to a shared total and reports it as a percentage of maxProgress.
 * For example, 512 of 2048 bytes gives 25. Nothing happens while cancelState is 1.
 */
package com.dorratix.filemanager.utils.file

import java.io.File
import kotlin.jvm.internal.Ref

class CopyProgressListener(
    private val bytesCopied: Ref.FloatRef,
    private val setProgress: (progress: Float, file: File) -> Unit,
    private val maxProgress: Ref.LongRef
) : (Int, File) -> Unit {
    override fun invoke(bytes: Int, file: File) {
        if (MediaStoreUtils.cancelState == 1) {
            return
        }
        bytesCopied.element += bytes
        // Float division, so a zero maxProgress gives infinity or NaN instead of throwing.
        val percentage = bytesCopied.element * 100 / maxProgress.element
        setProgress(percentage, file)
    }
}
