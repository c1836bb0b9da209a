/*
 * Hosts a navigation graph in an activity that builds its own view binding, gets its preferences
 * from a Hilt activity component, and fills ad slots for its base class. When the context first
 * becomes available, the component is created lazily and the settings provider is read from it
 * once. inflateBinding checks each required child view in a fixed order and fails on the first one
 * that is missing. onCreate wires the toolbar to navigate up through the NavController, and
 * pressing back returns to the main screen.
 */
package com.dorratix.filemanager.ui.sytalix

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.filemanager.systemfile.R
import com.melrovik.libads.NativeAdSmallView
import com.melrovik.libads.NativeAdsManager
import com.melrovik.max.MaxNativeAdSmallView
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.content.res.AppCompatResources
import app.callbacks.ViewModelComponent
import app.sytalix.ui.BinActivityInjector
import com.dorratix.filemanager.base.activities.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import databinding.ActivityBinBinding
import preferences.AppPreferences
import ui.binding.ProgressDialogBinding
import app.utils.finishToMain

class BinActivity: BaseActivity<ActivityBinBinding>(), GeneratedComponentManager<Any> {

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    /**
     * Guards the listener so the preferences are fetched at most once per activity instance.
     */
    @JvmField
    var injected = false

    companion object {
        const val ZERO = 0
    }

    /**
     * The listener is registered before onCreate and dispatched from the base onCreate, so
     * sharePreference is set before this class's onCreate body runs.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The component must implement both BinActivityInjector and ViewModelComponent, or
                // either cast throws ClassCastException.
                sharePreference = ((generatedComponent() as BinActivityInjector) as ViewModelComponent).singletonC.settingsProvider.get() as AppPreferences
            }
        }
    }

    /**
     * nativeAdContainer is assigned before the base call, which relies on it being set.
     */
    override fun initNativeMax() {
        nativeAdContainer = binding.maxNativeMedium
        super.initNativeMax()
    }

    override fun inflateBinding(): ActivityBinBinding {
        // Inflated with no parent, so the ConstraintLayout root is detached until it becomes the
        // content view.
        val view = layoutInflater.inflate(R.layout.activity_bin, null, false)
        // Remembers which view was looked up last, for the error message below
        var id = R.id.appBar
        val appBar: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.appBar)
        if (appBar != null) {
            val rootLayout = view as ConstraintLayout
            id = R.id.frNative
            val frNative: FrameLayout? = ViewBindings.findChildViewById(view, R.id.frNative)
            if (frNative != null) {
                id = R.id.loadingMove
                val loadingMoveView: View? = ViewBindings.findChildViewById(view, R.id.loadingMove)
                if (loadingMoveView != null) {
                    val loadingMove = ProgressDialogBinding.bind(loadingMoveView)
                    id = R.id.maxNativeMedium
                    val maxNativeMedium: MaxNativeAdSmallView? = ViewBindings.findChildViewById(view, R.id.maxNativeMedium)
                    if (maxNativeMedium != null) {
                        id = R.id.nativeSmall
                        val nativeSmall: NativeAdSmallView? = ViewBindings.findChildViewById(view, R.id.nativeSmall)
                        if (nativeSmall != null) {
                            id = R.id.nav_host_fragment
                            // The nav host is only checked for presence; it is not stored in the
                            // binding, and onCreate finds it through the fragment manager.
                            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) != null) {
                                id = R.id.toolbar
                                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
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
        // Reports the first missing view: if frNative is absent, id still holds R.id.frNative when
        // the nested checks fall through.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Not null here, because the block above always assigns it before this line.
        return componentManager!!.generatedComponent()
    }

    /**
     * finishToMain runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishToMain(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar is hidden, but the toolbar's own navigation listener below still handles
        // taps on the back icon.
        supportActionBar?.hide()

        // The cast throws if the nav_host_fragment container does not hold a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_back))
        toolbar.setNavigationOnClickListener { navController.navigateUp() }
        with(binding) {
            // The loading view swallows clicks and touches
            loadingMove.view.setOnClickListener { }
            loadingMove.view.setOnClickListener { }
            loadingMove.constraintLayout.setOnTouchListener { _, _ -> true }
        }
    }

    /**
     * adLoader and admobLoader must both be set before the base method loads the small native ad.
     */
    override fun loadAdmobNative() {
        adLoader = binding.nativeSmall
        admobLoader = NativeAdsManager(this, "YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2")
        super.loadAdmobNative()
    }

    /**
     * Wraps the inherited factory so ViewModels requested from this activity go through Hilt's
     * activity factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

}
