package settings

import androidx.viewbinding.ViewBinding
import category.BaseListFragment

/**
 * Base of the screens that have no Hilt base of their own (settings, storage detail, unused apps,
 * file picking for clean): the generic Hilt fragment base (preferences injected on attach, Hilt
 * view-model factory) with no data step by default.
 */
abstract class BaseFragment<VB : ViewBinding> : BaseListFragment<VB>() {
    override fun initData() {}
}
