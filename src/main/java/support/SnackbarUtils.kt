package support

import kotlinx.coroutines.Job

/**
 * Stops a pending background job before a new one starts.
 */
object SnackbarUtils {
    @JvmStatic
    fun cancelJob(job: Job) {
        job.cancel()
    }
}
