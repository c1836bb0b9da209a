package settings

import androidx.viewbinding.ViewBinding
import category.BaseListFragment

/**
 * Base of the settings screens: the generic Hilt fragment base (preferences injected on attach,
 * Hilt view-model factory) with no data step, since these screens only bind their views.
 */
abstract class BaseFragment<VB : ViewBinding> : BaseListFragment<VB>() {
    override fun initData() {}
}
