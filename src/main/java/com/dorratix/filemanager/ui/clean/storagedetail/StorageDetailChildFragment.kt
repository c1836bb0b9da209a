/*
 * Shows the usage breakdown of one storage volume, chosen by the "currentTab" argument as an index
 * into the list held by storageDetailLiveData. The view model is scoped to the parent fragment, so
 * every child of that parent reads the same data. Each emission refills the chart and the used and
 * total labels. It then rebuilds one row per category, placing the row at index 5 in a separate
 * section.
 */
package com.dorratix.filemanager.ui.clean.storagedetail

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dorratix.filemanager.base.fragment.BaseFragment
import com.filemanager.systemfile.R
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.clean.CleanViewModel
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.utils.file.LStorageVolume
import databinding.LayoutItemCategoryStorageDetailBinding
import databinding.StorageDetailChildBinding
import media.ConfigValues
import app.filemanager.util.gone

class StorageDetailChildFragment : BaseFragment<StorageDetailChildBinding>() {

    private val viewModel: CleanViewModel by lazy {
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        ViewModelProvider(requireParentFragment()).get(CleanViewModel::class.java)
    }
    /**
     * Bundle.getInt gives 0 when the key is missing, but null arguments leave this null, and the
     * !! uses below then throw.
     */
    private val currentTab: Int? by lazy {
        arguments?.getInt(
            "currentTab"
        )
    }

    override fun createBinding(): StorageDetailChildBinding {
        return StorageDetailChildBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = (parentFragment as StorageDetailFragment)

        viewModel.storageDetailLiveData.observe(viewLifecycleOwner) { info ->
            binding.chart.storageList = info[currentTab!!].enumList as List<Pair<CategoryEnum, Long>>
            binding.chart.capacitySum = info[currentTab!!].capacitySum

            binding.tvUsed.text =
                AppUtils.formatFileSize(info[currentTab!!].capacityUsed) + " " + getString(
                    R.string.used
                )
            // The total label is the formatted capacity followed by a suffix chosen by volume
            // type: internal storage, SD card, or other for any remaining type.
            when (info[currentTab!!].type) {
                LStorageVolume.Type.INTERNAL -> {
                    binding.tvTotal.text =
                        String.format(
                            getString(R.string.s_total),
                            AppUtils.formatFileSize(info[currentTab!!].capacitySum)
                        ) + ". " + getString(
                            R.string.internal_storage
                        )
                }

                LStorageVolume.Type.EXTERNAL -> {
                    binding.tvTotal.text =
                        String.format(
                            getString(R.string.s_total),
                            AppUtils.formatFileSize(info[currentTab!!].capacitySum)
                        ) + ". " + getString(
                            R.string.sd_card
                        )
                }

                else -> {
                    binding.tvTotal.text =
                        String.format(
                            getString(R.string.s_total),
                            AppUtils.formatFileSize(info[currentTab!!].capacitySum)
                        ) + ". " + getString(
                            R.string.other
                        )
                }
            }

            // Both containers are cleared first, so each emission replaces the rows instead of
            // appending to them. The list is then deduplicated with toSet, which keeps
            // first-occurrence order, so identical pairs give one row and the index counts
            // distinct pairs only.
            binding.llOther.removeAllViews()
            binding.llCategory.removeAllViews()
            (info[currentTab!!].enumList as List<Pair<CategoryEnum, Long>>).toSet().toList().forEachIndexed { index, pair ->
                LayoutItemCategoryStorageDetailBinding.inflate(layoutInflater, null, false)
                    .apply {
                        imgThumbnail.setImageResource(pair.first.thumbnail)
                        tvType.text = getString(pair.first.text)
                        tvSize.text = AppUtils.formatFileSize(pair.second)
                        progress.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                pair.first.color
                            )
                        )
                        // The percentage is truncated toward zero, e.g. 2 GB of a 64 GB
                        // capacitySum is 3.125, which shows as 3.
                        progress.progress =
                            ((pair.second.toDouble()) / info[currentTab!!].capacitySum * 100).toInt()
                        // The entry at index 5 goes to the "other" section with its description shown
                        if (index != 5) {
                            // Rows other than index 5 hide their description, go to the category
                            // list and open their category when tapped.
                            tvDes.gone()
                            binding.llCategory.addView(root)
                            root.setOnClickListener {
                                // The last argument is 1 when the tab equals DEFAULT_TAB (0); any
                                // other tab, or null, passes 2.
                                ConfigValues.openCategory(
                                    requireContext(),
                                    pair.first,
                                    currentTab?.let { tab -> if (tab == DEFAULT_TAB) 1 else 2 }
                                        ?: 2,
                                )
                            }
                        } else {
                            // The index 5 row shows its description in the other section and gets
                            // no click listener.
                            tvDes.visibility = View.VISIBLE
                            binding.llOther.addView(root)
                        }
                    }

            }
        }
    }

    companion object {
        /**
         * The click handler compares currentTab with this value to choose the argument passed to
         * openCategory.
         */
        const val DEFAULT_TAB = 0
    }

}
