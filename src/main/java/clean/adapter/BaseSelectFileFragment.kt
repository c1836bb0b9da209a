package clean.adapter

import androidx.viewbinding.ViewBinding
import base.NativeAdBaseView
import settings.BaseFragment
import com.melrovik.libads.NativeAdsManager

/**
 * Base of the file-picking screens: the subclass inflates its binding, names its native ad view
 * and loader in initAds, then sets up its views.
 */
abstract class BaseSelectFileFragment<VB : ViewBinding> : BaseFragment<VB>() {

    var nativeAdView: NativeAdBaseView?
        get() = admobNativeView
        set(value) {
            admobNativeView = value
        }

    var adsManager: NativeAdsManager?
        get() = admobNativeManager
        set(value) {
            admobNativeManager = value
        }

    protected abstract fun inflateBinding(): VB

    protected abstract fun setupViews()

    override fun createBinding(): VB = inflateBinding()

    protected open fun initAds() {
        initNativeAdmod()
    }

    override fun initViews() {
        initAds()
        setupViews()
    }

    override fun initData() {
    }
}
