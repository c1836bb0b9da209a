package ad

import android.app.Activity
import com.dorratix.filemanager.ui.cleanning.CleaningFragment

/**
 * Ends the cleaning screen: shows the interstitial (when one loads), then returns RESULT_OK.
 */
class DelayedAdRunnable(private val fragment: CleaningFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.loadAndShowAdsInter {
            fragment.activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
