package app.utils

import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageStats
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Stores the reported code size and releases the waiting latch.
 */
class CodeSizeObserver(
    private val codeSize: Ref.LongRef,
    private val latch: CountDownLatch
) : IPackageStatsObserver.Stub() {
    override fun onGetStatsCompleted(pStats: PackageStats?, succeeded: Boolean) {
        // The size is stored before countDown so the released thread reads the new value.
        codeSize.element = pStats!!.codeSize
        latch.countDown()
    }
}
