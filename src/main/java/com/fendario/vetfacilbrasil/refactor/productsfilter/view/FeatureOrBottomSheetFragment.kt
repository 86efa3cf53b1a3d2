/*
 * Shows the features of the currently opened filter as toggle chips in a bottom sheet, where any
 * number of them may be selected at once. It reads the filter from the activity-scoped
 * FeatureFilterViewModel and builds one ChipView per feature. Each tap flips that feature's
 * isSelectedForFilter flag directly on the feature object and then asks the view model to
 * recompute results. Only taps that turn a feature on are sent to VETTracker.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.LayoutBottomSheetFeatureOrBinding
import com.fendario.vetfacilbrasil.datamodel.helper.FeatureForDrugClassType
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.refactor.base.ChipView
import com.fendario.vetfacilbrasil.refactor.productsfilter.viewmodel.FeatureFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FeatureOrBottomSheetFragment: BottomSheetDialogFragment() {

    private var _binding: LayoutBottomSheetFeatureOrBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the filter state changed here is the same instance the
     * activity and its other fragments read.
     */
    val viewModel: FeatureFilterViewModel by activityViewModels()

    companion object {
        fun newInstance(): FeatureOrBottomSheetFragment {
            return FeatureOrBottomSheetFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = LayoutBottomSheetFeatureOrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the fragment does not keep the destroyed layout alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle so no update touches binding after onDestroyView; null
        // emissions are skipped.
        viewModel.openedFilter.observe(viewLifecycleOwner) {
            it?.let { filterForDrugClassType ->
                binding.titleTv.text = filterForDrugClassType.nameForFilterView
                context?.let { c ->
                    val chipsViews = arrayListOf<ChipView>()
                    // Each chip carries its feature object as value, which the click handler casts
                    // back, and starts selected according to the feature's current flag.
                    filterForDrugClassType.availableFeatures.forEach { feature ->
                        chipsViews.add(
                            ChipView(
                                context = c,
                                label = feature.displayNamePlural.toString(),
                                value = feature,
                                selected = feature.isSelectedForFilter
                            )
                        )
                    }
                    chipsViews.forEach { chip ->
                        chip.setEventListener(object : ChipView.Event{
                            override fun onClick(value: Any?) {
                                value?.let { v ->
                                    val f = v as FeatureForDrugClassType
                                    // Toggle: a selected feature becomes unselected and vice
                                    // versa, so several features can be on together.
                                    f.isSelectedForFilter = !f.isSelectedForFilter
                                    // Only switching a feature on is logged; the drug class id
                                    // falls back to an empty string when none is set.
                                    if (f.isSelectedForFilter) {
                                        VETTracker.trackAction(
                                            action = VETLogAction.Filtered,
                                            content = VETLogContent.ProductList.rawValue,
                                            contentId = viewModel.drugClassType?.drugClassId?.toString() ?: "",
                                            source = VETLogContent.ProductList.rawValue,
                                            sourceId = viewModel.drugClassType?.drugClassId?.toString() ?: "",
                                            contentDetail = null,
                                            sourceDetail = null,
                                            value = f.nameForTracker
                                        )
                                    }
                                    // Runs after every toggle, on or off, so results follow the
                                    // flag just changed.
                                    viewModel.updateResults()
                                }
                            }
                        })
                        binding.containerChips.addView(chip)
                    }
                }
            }
        }
    }
}
