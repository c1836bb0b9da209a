/*
 * Handles the result of a user-agent lookup. A non-null value ends the timing metric, logs it and
 * is stored on the API client. Null only logs an error and leaves the client unchanged.
 */
package ads.useragent

import analytics.Metric
import analytics.VungleLogger
import callback.ResultConsumer
import com.vungle.ads.internal.network.VungleApiClient
import logging.LogCompanion

class UserAgentCallback(
        private val uaMetric: Metric,
        private val client: VungleApiClient
) : ResultConsumer<String?> {
    override fun accept(userAgent: String?) {
        if (userAgent != null) {
            // The interval is ended before the duration is calculated, so the logged time runs up
            // to this callback.
            uaMetric.markEnd()
            VungleLogger.logMetric(
                    uaMetric.getMetricType(),
                    uaMetric.calculateIntervalDuration()
            )

            client.uaString = userAgent
        } else {
            LogCompanion.e("VungleApiClient", "Cannot Get UserAgent. Setting Default Device UserAgent")
            VungleLogger.logError(7, "Fail to get user agent.")
        }
    }
}
