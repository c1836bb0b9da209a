/*
 * On a deeplink click, gets the ad's deeplink.click URLs for the success flag, builds a sender
 * from presenter state and calls sendTpat on each URL with the presenter's executor.
 */
package ads.tracking

import com.vungle.ads.internal.presenter.MRAIDPresenter
import ie.f
import ads.useragent.l_2
import xe.e_2

class MraidDeeplinkListener(
    private val presenter: MRAIDPresenter
) : e_2 {

    override fun onDeeplinkClick(success: Boolean) {
        val urls = presenter.advertisement.getTpatUrls("deeplink.click", success.toString())
        val tpatSender = presenter.let {
            // A new sender is built on every click, and the cast to f throws if executors is of
            // another type.
            l_2(
                it.vungleApiClient,
                it.placement.referenceId,
                it.advertisement.creativeId,
                it.advertisement.eventId(),
                (it.executors as f).ioExecutor,
                it.pathProvider,
                it.signalManager
            )
        }
        if (urls != null) {
            for (url in urls) {
                tpatSender.sendTpat(url, presenter.executor)
            }
        }
    }
}
