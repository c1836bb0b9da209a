package settings

import androidx.viewbinding.ViewBinding
import home.ui.HiltFragment

/**
 * Base of the settings screens: the Hilt fragment base (preferences injected on attach, Hilt
 * view-model factory) with no data step, since these screens only bind their views.
 */
abstract class BaseFragment<VB : ViewBinding> : HiltFragment<VB>() {
    override fun initData() {}
}
