/*
 * Shows a Compose list of disease rows for one drug and animal type, and opens a row's linked
 * content when tapped. newInstance stores both ids in the arguments. onCreate settles the tracker
 * values. onCreateView reads the ids, asks DiseaseListViewModel to load, and redraws whenever its
 * state flow emits. openContent then passes the tapped row's URL data, the drug id and the tracker
 * values to VETUrlManager.
 */
package com.fendario.vetfacilbrasil.diseases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

class DiseaseListFragment : DefaultFragment() {
    /**
     * Stays 0 when arguments are missing or empty, and openContent then sends null instead of an
     * id.
     */
    private var idDrug: Int = 0
    private var animalType: Int = 0

    private val viewModel: DiseaseListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // If reading the tracker arguments leaves the content Empty, the screen falls back to
        // DiseaseList with an Empty detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.DiseaseList
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let { arg ->
            if (!arg.isEmpty) {
                idDrug = arg.getInt(ARG_ID)
                animalType = arg.getInt(TYPE_ID)
                // Runs on every onCreateView call, so rebuilding the view also asks the view model
                // to load again.
                viewModel.loadData(idDrug, animalType)
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                VETTheme {
                    val viewModelState by viewModel.state.collectAsState()
                    // A null list renders nothing, and elements that are not DefaultVerticalRow
                    // produce an empty item with no divider.
                    viewModelState.list?.let { data ->
                        LazyColumn(
                            content = {
                                items(
                                    key = null,
                                    count = data.size,
                                    itemContent = { index ->
                                        val element = data[index]
                                        if (element is DefaultVerticalRow) {
                                            // A rightAvatar of 0 means no icon, so the row gets a
                                            // null painter instead of a resource lookup.
                                            val bitmap = if (element.rightAvatar != 0)
                                                painterResource(element.rightAvatar) else null
                                            IconTextRowRight(
                                                text = element.primaryText ?: "",
                                                painter = bitmap,
                                                click = { openContent(element) }
                                            )
                                            // Draws dividers only between rows. With 3 items,
                                            // indexes 0 and 1 get one and index 2 does not.
                                            if (index < data.size - 1) {
                                                Divider(
                                                    color = VETTheme.color.system.paleGrayLight
                                                )
                                            }
                                        }
                                    }
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    private fun openContent(element: DefaultVerticalRow) {
        // Taps are ignored while the fragment has no activity or the row carries no item.
        if (activity != null && element.item != null) {
            VETUrlManager.openUrlData(
                element.item!!.vetUrlData,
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

        /**
         * Writes both ids under the same keys that onCreateView reads back.
         */
        fun newInstance(idDrug: Int, idType: Int): DiseaseListFragment = DiseaseListFragment().apply {
            arguments = Bundle().also { args ->
                args.putInt(ARG_ID, idDrug)
                args.putInt(TYPE_ID, idType)
            }
        }

        /**
         * True only when CDDisease.countAllItems, filtered by this drug alone with the other three
         * filters null, returns more than zero.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean =
            CDDisease.countAllItems(null, drug, null, null) > 0L
    }
}
