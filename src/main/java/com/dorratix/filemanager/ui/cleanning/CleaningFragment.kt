/*
 * Drives the cleaning screen. It checks the layout, sets up the interstitial and small native ad
 * managers, loops a fade on the cleaning label and gives the Lottie animation a listener holding
 * this fragment. count1To100 animates the percentage label over two seconds and then runs a
 * caller-supplied action, and CleaningAnimationEndAction matches that action's shape.
 * onDestroyView stops the looping fade.
 */
package com.dorratix.filemanager.ui.cleanning

import android.view.View


import android.animation.ValueAnimator
import androidx.core.animation.doOnEnd
import com.dorratix.filemanager.base.fragment.BaseFragment
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.filemanager.systemfile.R
import com.melrovik.libads.InterstitialSingleReqAdManager
import com.melrovik.libads.NativeAdSmallView
import com.melrovik.libads.NativeAdsManager
import ui.binding.CleaningBinding
import app.utils.addBackPressCallback
import app.utils.showToast
import com.bumptech.glide.d_2

class CleaningFragment : BaseFragment<CleaningBinding>() {
    @JvmField
    var isAnimating = false

    /**
     * Kept so onDestroyView can stop the infinite fade; without it, the repeat would keep running
     * after the view is gone.
     */
    private var cleaningAnim: YoYo.YoYoString? = null

    // Inflates the layout and binds the required child views, failing on the first missing one
    override fun createBinding(): CleaningBinding {
        val view = layoutInflater.inflate(R.layout.fragment_cleaning, null, false)
        var missingId = R.id.clAlready
        val clAlready = d_2.q(R.id.clAlready, view) as ConstraintLayout?
        if (clAlready != null) {
            missingId = R.id.clProgress
            // clProgress, imageView9, textView7 and tvPercent are only checked for presence and
            // are not kept in the binding; tvPercent is looked up again in count1To100.
            if ((d_2.q(R.id.clProgress, view) as ConstraintLayout?) != null) {
                missingId = R.id.imageView9
                if ((d_2.q(R.id.imageView9, view) as ImageView?) != null) {
                    missingId = R.id.lottie
                    val lottie = d_2.q(R.id.lottie, view) as LottieAnimationView?
                    if (lottie != null) {
                        missingId = R.id.nativeSmall
                        val nativeSmall = d_2.q(R.id.nativeSmall, view) as NativeAdSmallView?
                        if (nativeSmall != null) {
                            missingId = R.id.textView7
                            if ((d_2.q(R.id.textView7, view) as TextView?) != null) {
                                missingId = R.id.tvCleaning
                                val tvCleaning = d_2.q(R.id.tvCleaning, view) as TextView?
                                if (tvCleaning != null) {
                                    missingId = R.id.tvPercent
                                    if ((d_2.q(R.id.tvPercent, view) as TextView?) != null) {
                                        return CleaningBinding(view as ConstraintLayout, clAlready, lottie, nativeSmall, tvCleaning)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        admobInterstitialManager = InterstitialSingleReqAdManager(requireContext())
    }

    override fun initNativeAdmod() {
        binding.nativeSmall.let { nativeView ->
            admobNativeView = nativeView
            admobNativeManager = NativeAdsManager(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/0000000001"
            )
        }
        // admobNativeView and admobNativeManager are both assigned before super.initNativeAdmod() runs.
        super.initNativeAdmod()
    }

    override fun initViews() {
        // YoYo.INFINITE makes the fade repeat until cleaningAnim.stop() is called.
        cleaningAnim = YoYo.with(Techniques.FadeOut).repeat(YoYo.INFINITE).playOn(binding.tvCleaning)
        binding.lottie.addAnimatorListener(CleaningAnimatorListener(this))
        // Back presses on this screen only show the scanning-please-wait toast.
        addBackPressCallback {
            showToast(R.string.scanning_please_wait)
        }
    }

    override fun onDestroyView() {
        // Stopped before super.onDestroyView, so the fade ends while the view still exists.
        cleaningAnim?.stop()
        cleaningAnim = null
        super.onDestroyView()
    }

    // Counts the percentage shown from 1 to 100, then runs onEnd
    fun count1To100(onEnd: () -> Unit) {
        val tvPercent = binding.root.findViewById<TextView>(R.id.tvPercent)!!
        ValueAnimator.ofInt(1, 100).apply {
            // Each value is (int)(1 + fraction * 99) under the default accelerate-decelerate
            // interpolator, so the count moves slower at both ends. Halfway through, at 1000 ms,
            // the fraction is 0.5 and the label reads 50%.
            duration = 2000
            addUpdateListener { tvPercent.text = "${it.animatedValue}%" }
            // doOnEnd also fires if the animator is cancelled, so onEnd runs either way.
            doOnEnd { onEnd() }
            start()
        }
    }
}
