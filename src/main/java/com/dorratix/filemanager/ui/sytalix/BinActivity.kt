package com.dorratix.filemanager.ui.sytalix

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.p
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.d_2
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdSmallView
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.MaxNativeAdSmallView
import com.google.android.material.appbar.AppBarLayout
import com.dorratix.filemanager.base.activities.BaseAdsActivity
import common.Preconditions
import compat.ResourceLoader
import components.GeneratedComponentManagerOwner
import dagger.hilt.android.internal.managers.ActivityComponentManager
import databinding.ActivityBinBinding
import databinding.LoadingMoveBinding
import utils.finishToMain

class BinActivity: BaseAdsActivity<ActivityBinBinding>(), GeneratedComponentManagerOwner {

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    companion object {
        const val ZERO = 0
    }

    init {
        addOnContextAvailableListener(p(this, 4))
    }

    override fun loadNativeMax() {
        // Assigned before the base call, so the container is already set when the base
        // implementation runs.
        nativeAdContainer = binding.maxNativeMedium
        super.loadNativeMax()
    }

    override fun getBinding(): ActivityBinBinding {
        val view = layoutInflater.inflate(R.layout.activity_bin, null, false)
        // Remembers which view was looked up last, for the error message below
        var id = R.id.appBar
        val appBar: AppBarLayout? = d_2.q(R.id.appBar, view)
        if (appBar != null) {
            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            val rootLayout = view as ConstraintLayout
            id = R.id.frNative
            val frNative: FrameLayout? = d_2.q(R.id.frNative, view)
            if (frNative != null) {
                id = R.id.loadingMove
                val loadingMoveView: View? = d_2.q(R.id.loadingMove, view)
                if (loadingMoveView != null) {
                    val loadingMove = LoadingMoveBinding.bind(loadingMoveView)
                    id = R.id.maxNativeMedium
                    val maxNativeMedium: MaxNativeAdSmallView? = d_2.q(R.id.maxNativeMedium, view)
                    if (maxNativeMedium != null) {
                        id = R.id.nativeSmall
                        val nativeSmall: NativeAdSmallView? = d_2.q(R.id.nativeSmall, view)
                        if (nativeSmall != null) {
                            id = R.id.nav_host_fragment
                            // The nav host container is required but not kept in the binding;
                            // onCreate reaches its fragment through the fragment manager instead.
                            if (d_2.q<FragmentContainerView>(R.id.nav_host_fragment, view) != null) {
                                id = R.id.toolbar
                                val toolbar: Toolbar? = d_2.q(R.id.toolbar, view)
                                if (toolbar != null) {
                                    return ActivityBinBinding(rootLayout, appBar, frNative, loadingMove,
                                        maxNativeMedium, nativeSmall, toolbar)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then names the first required view missing
        // from the inflated layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked read skips the lock once set, and the second check
        // inside the lock ensures only one ActivityComponentManager is created if several threads
        // race here. The field is volatile so the first check sees the finished write.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishToMain(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the supportActionBar calls below; without it they are skipped by the
        // safe calls.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.m(true)
        supportActionBar?.n()

        // Throws if the fragment in nav_host_fragment is absent or is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(ResourceLoader.getDrawable(this, R.drawable.ic_back))
        toolbar.setNavigationOnClickListener { navController.navigateUp() }
        with(binding) {
            // The loading view swallows clicks and touches
            loadingMove.actionButton.setOnClickListener { }
            loadingMove.actionButton.setOnClickListener { }
            loadingMove.loadingLayout.setOnTouchListener { _, _ -> true }
        }
    }

    override fun loadAdmobNative() {
        // Both fields are set before the base call for the same reason.
        adLoader = binding.nativeSmall
        admobLoader = NativeAdsManager(this, "YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2")
        super.loadAdmobNative()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return Preconditions.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

}
