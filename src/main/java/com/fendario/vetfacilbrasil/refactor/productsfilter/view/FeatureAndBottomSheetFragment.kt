/*
 * Shows a bottom sheet of checkbox rows for the feature filter currently opened in the
 * activity-scoped FeatureFilterViewModel. Whenever openedFilter emits, the sheet sets the title
 * and HTML description, then refills featureDetails from that filter's availableFeatures. The
 * adapter's items are that same list instance, so refilling it and notifying updates the rows.
 * Tapping a row flips the selection on both the row and its feature object, tracks the action only
 * when it becomes selected, and asks the view model to recompute results.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.view

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.LayoutBottomSheetFeatureAndBinding
import com.fendario.vetfacilbrasil.datamodel.helper.FeatureForDrugClassType
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.refactor.adapter.featureAndFilterAdapter
import com.fendario.vetfacilbrasil.refactor.adapter.FeatureCheckboxFilterRow
import com.fendario.vetfacilbrasil.refactor.productsfilter.viewmodel.FeatureFilterViewModel
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class FeatureAndBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: FeatureFilterViewModel by activityViewModels()
    private var _binding: LayoutBottomSheetFeatureAndBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: LayoutBottomSheetFeatureAndBinding
        get() = _binding!!

    /**
     * The adapter holds this same list instance from onViewCreated on, so it is cleared and
     * refilled in place rather than replaced.
     */
    private var featureDetails: ArrayList<FeatureCheckboxFilterRow> = arrayListOf()
    private val adapterFoodDetails = ListDelegationAdapter<List<Any>>(featureAndFilterAdapter { row ->
        (row.value as FeatureForDrugClassType).let { featureForDrugClassType ->
            row.selected = !featureForDrugClassType.isSelectedForFilter
            featureForDrugClassType.isSelectedForFilter = !featureForDrugClassType.isSelectedForFilter
            // Only a change to selected is tracked; deselecting sends no event.
            if (featureForDrugClassType.isSelectedForFilter) {
                val screen = VETLogContent.ProductList.rawValue
                VETTracker.trackAction(
                    VETLogAction.Filtered,
                    screen,
                    viewModel.drugClassType?.drugClassId?.toString() ?: "",
                    screen,
                    viewModel.drugClassType?.drugClassId?.toString() ?: "",
                    value = featureForDrugClassType.nameForTracker
                )
            }
            viewModel.updateResults()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme here because the dialog is created after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutBottomSheetFeatureAndBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openedFilter.observe(viewLifecycleOwner) { featureType ->
            featureType?.apply {
                val featureHtmlText: Spanned = HtmlCompat.fromHtml(
                    this.descriptionText.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.titleTv.text = this.nameForFilterView
                binding.descriptionTv.text = featureHtmlText
                // Rows are rebuilt only while a context is attached.
                context?.apply {
                   this@FeatureAndBottomSheetFragment.featureDetails.clear()
                   availableFeatures.forEach { featureForDrugClassType ->
                       this@FeatureAndBottomSheetFragment.featureDetails.add(
                           FeatureCheckboxFilterRow(
                               label = featureForDrugClassType.displayNameSingular.toString(),
                               selected = featureForDrugClassType.isSelectedForFilter,
                               value = featureForDrugClassType
                           )
                       )
                   }
                   adapterFoodDetails.notifyDataSetChanged()
                }
            }
        }

        // Binds the shared list by reference, so later changes to featureDetails appear after a
        // notify call.
        adapterFoodDetails.items = featureDetails
        binding.recyclerView.addItemDecoration(
            DefaultViewUtils.addDivider(16.px)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapterFoodDetails

    }


    companion object {
        /**
         * Takes no arguments; the sheet's content comes entirely from the shared view model's
         * openedFilter.
         */
        fun newInstance(
        ) = FeatureAndBottomSheetFragment()
    }
}
