/*
 * Shows the features of the opened filter as a single-choice set of circle buttons in a bottom
 * sheet, led by an extra ALL button. The buttons are built from the activity-scoped
 * FeatureFilterViewModel, added to the container and laid out through a ConstraintLayout Flow
 * helper. A click clears every feature flag and button selection, then marks only the clicked one.
 * The choice is written straight into the feature objects before the view model is asked to update
 * results.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.LayoutBottomSheetFeatureUniqueBinding
import com.fendario.vetfacilbrasil.datamodel.helper.FeatureForDrugClassType
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.refactor.base.ButtonCircleView
import com.fendario.vetfacilbrasil.refactor.productsfilter.viewmodel.FeatureFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FeatureUniqueBottomSheetFragment: BottomSheetDialogFragment() {

    private var _binding: LayoutBottomSheetFeatureUniqueBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so the feature objects mutated here are the ones the activity
     * reads.
     */
    private val viewModel: FeatureFilterViewModel by activityViewModels()
    /**
     * Every button built for this sheet, ALL first; unSelectAll walks it to reset all choices
     * before a new one is set.
     */
    private val options = arrayListOf<ButtonCircleView>()

    companion object {
        fun newInstance(): FeatureUniqueBottomSheetFragment {
            return FeatureUniqueBottomSheetFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = LayoutBottomSheetFeatureUniqueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openedFilter.observe(viewLifecycleOwner) {
            it?.let { filterForDrugClassType ->
                binding.titleTv.text = filterForDrugClassType.nameForFilterView
                // ALL starts active only when no feature is selected. Its value is a plain string,
                // so selectOption's type check passes over it and picking it leaves every feature
                // cleared.
                context?.let { c ->
                    /*FIRST TO ALL!*/
                    options.add(
                        ButtonCircleView(
                        context = c,
                        label = filterForDrugClassType.nameForAllOption.toString(),
                            urlIconSelected = filterForDrugClassType.iconImageAllSelectedUri.toString(),
                            urlIconUnselect = filterForDrugClassType.iconImageAllUnselectedUri.toString(),
                            isActivated = filterForDrugClassType.countOfSelectedFeaturesForFilter == 0,
                        value = "ALL"
                    )
                    )
                    filterForDrugClassType.availableFeatures.forEach { feature ->
                        options.add(
                            ButtonCircleView(
                                context = c,
                                label = feature.displayNamePlural.toString(),
                                urlIconSelected = feature.iconImageSelectedUri.toString(),
                                urlIconUnselect = feature.iconImageUnselectedUri.toString(),
                                isActivated = feature.isSelectedForFilter,
                                value = feature
                            )
                        )
                    }
                    var count = 0
                    // One slot per option; count fills it in the same order the buttons are added.
                    val idsArray = IntArray(options.size)
                    options.forEach { option ->
                        option.setOnClickListener { selectOption(it as ButtonCircleView) }
                        // Each button goes into the container first and is then referenced by the
                        // Flow, which positions it.
                        binding.container.addView(option)
                        idsArray[count] = option.id
                        binding.flow.addView(option)
                        count++
                    }
                    // Assigning the full id array at the end sets the Flow's references to exactly
                    // these buttons in list order.
                    binding.flow.referencedIds = idsArray
                }
            }
        }
    }

    /**
     * Single choice: with A selected, clicking B clears A's flag and button, sets B's flag, logs B
     * and selects B's button. Clicking ALL leaves every flag false and only the ALL button
     * selected.
     */
    private fun selectOption(clickedButton: ButtonCircleView) {
        unSelectAll()
        clickedButton.value?.let { value ->
            if (value is FeatureForDrugClassType) {
                value.isSelectedForFilter = true
                VETTracker.trackAction(
                    action = VETLogAction.Filtered,
                    content = VETLogContent.ProductList.rawValue,
                    contentId = viewModel.drugClassType?.drugClassId?.toString() ?: "",
                    source = VETLogContent.ProductList.rawValue,
                    sourceId = viewModel.drugClassType?.drugClassId?.toString() ?: "",
                    contentDetail = null,
                    sourceDetail = null,
                    value = value.nameForTracker
                )
            }
        }
        // Applied to both ALL and feature buttons, after unSelectAll has cleared the rest.
        clickedButton.isSelected = true
        viewModel.updateResults()
    }

    private fun unSelectAll() {
       // The safe cast skips the ALL button, whose value is a string, while every button, ALL
       // included, is deselected.
       options.forEach { option ->
           option.value?.let { value ->
               (value as? FeatureForDrugClassType)?.isSelectedForFilter = false
           }
           option.isSelected = false
       }
    }
}
