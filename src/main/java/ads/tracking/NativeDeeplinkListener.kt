/*
 * Sends each deeplink.click URL of the ad, chosen by the success flag, through the injected sender
 * on the presenter's executor.
 */
package ads.tracking

import com.vungle.ads.internal.presenter.NativeAdPresenter
import ads.useragent.l_2
import xe.e_2

class NativeDeeplinkListener(
    private val presenter: NativeAdPresenter,
    private val tpatSender: l_2
) : e_2 {

    override fun onDeeplinkClick(success: Boolean) {
        // A null advertisement or a null URL list returns without sending anything.
        for (url in presenter.advertisement?.let { ad ->
            ad.getTpatUrls("deeplink.click", success.toString())
        } ?: return) {
            tpatSender.sendTpat(url, presenter.executor)
        }
    }
}
