/*
 * Shows a list of breeds for one drug and animal type inside a fragment, drawn with Compose.
 * newInstance puts the two ids into the arguments bundle. onCreateView reads them back, asks the
 * view model to load the data, and then draws each row of the view model's state in a lazy column.
 * Tapping a row passes its URL data to VETUrlManager, together with the tracking values set in
 * onCreate.
 */
package com.fendario.vetfacilbrasil.breeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.viewModels
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.IconTextRowRight
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.products.viewmodel.BreedListViewModel
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

class BreedListFragment : DefaultFragment() {

    /**
     * Stays 0 when the arguments are missing or empty, and openContent then sends null as the drug
     * id instead of "0".
     */
    private var idDrug: Int = 0
    private var animalType: Int = 0
    private val viewModel: BreedListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.readArgsTrackerParameters()
        // Uses the breed-list tracking values only when the content is still Empty after reading
        // the arguments, so a content that was already set keeps its own detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.BreedList
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // Loading happens only when the bundle has entries, and getInt gives 0 for a missing key.
        // Because this runs each time the view is created, loadData can be called again for the
        // same ids.
        arguments?.takeIf { it.isEmpty.not() }?.let {
            idDrug = it.getInt(ARG_ID)
            animalType = it.getInt(TYPE_ID)
            viewModel.loadData(idDrug, animalType)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                VETTheme {
                    val state by viewModel.state.collectAsState()
                    // A null list draws nothing, while an empty list draws an empty column.
                    state.list?.let {
                        LazyColumn {

                            // A rightAvatar of 0 means the row has no icon, so the painter is
                            // null.
                            itemsIndexed(items = it) { index, item ->
                                IconTextRowRight(
                                    text = item.primaryText.orEmpty(),
                                    painter = item.rightAvatar
                                        .takeIf { previewRes -> previewRes != 0 }
                                        ?.let { painterResource(it) },
                                    click = { openContent(item) }
                                )

                                // Puts dividers only between rows: with 3 items, rows 0 and 1 get
                                // one and row 2 does not.
                                if (index < it.size - 1)
                                    Divider(
                                        color = VETTheme.color.system.paleGrayLight
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openContent(row: DefaultVerticalRow) {
        // Skips the tap when the fragment has no activity, because requireActivity would throw, or
        // when the row holds no item.
        if (activity != null && row.item != null) {
            VETUrlManager.openUrlData(row.item!!.vetUrlData,
                requireActivity(),
                contentForTracker.rawValue,
                if (idDrug > 0) idDrug.toString() else null,
                contentDetailForTracker.rawValue
            )
        }
    }

    companion object {

        private const val ARG_ID = "arg_id"
        private const val TYPE_ID = "type_id"

        fun newInstance(idDrug: Int, idType: Int): BreedListFragment =
            BreedListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, idDrug)
                    putInt(TYPE_ID, idType)
                }
            }

        /**
         * True when the count of breeds for this drug is above 0, with the other filters passed as
         * null.
         */
        fun hasDataToBeDisplayed(
            drug: CDDrug
        ) = CDBreed.countAllItems(null, drug, null, null) > 0

    }

}
