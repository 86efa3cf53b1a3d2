/*
 * Shows a food product's nutritional details as a scrolling list. onCreateView reads a drug id
 * from the arguments, loads the CDDrug, and builds a list for AllRecyclerViewAdapter: a section
 * header, then one multiline row for each non-empty nutritional text. When the drug loads, a
 * Compose view above the list observes the activity-scoped contact-request view model and shows
 * request campaign cards. Tapping a card logs a tracker action and opens RequestCampaignsActivity.
 * The binding exists only between onCreateView and onDestroyView. Callers can use
 * hasDataToBeDisplayed beforehand to decide whether this screen has anything to show.
 */
package com.fendario.vetfacilbrasil.products.fragments.food

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.LayoutSimpleListFastscrollBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.user.UserPrompt

class FoodDetailNutritionalFragment : DefaultFragment() {

    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModelContactRequest : ProductContactRequestViewModel by activityViewModels()
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }
    var drug: CDDrug? = null
    private var list: ArrayList<Any>? = null

    companion object {
        private const val ARG_ID = "arg_id"

        @JvmStatic
        fun newInstance(idDrug: Int) = FoodDetailNutritionalFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_ID, idDrug)
                    }
                }

        // True when any nutritional text is non-blank after trimming control and space characters
        fun hasDataToBeDisplayed(drug: CDDrug):Boolean{
            var nCharacters = 0
            // The predicate removes every character at or below the space code point from both
            // ends. For example, "  \n" adds 0 and " 5% " adds 2, so a drug with only those two
            // fields returns true.
            drug.listOfGuaranteedAnalysis?.let { nCharacters += it.trim { c -> c <= ' ' }.length }
            drug.listOfMetabolizableEnergy?.let { nCharacters += it.trim { c -> c <= ' ' }.length }
            drug.listOfAdditives?.let { nCharacters += it.trim { c -> c <= ' ' }.length }
            return nCharacters > 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // The product/nutritional tracker context is applied only when readArgsTrackerParameters
        // left contentForTracker as Empty, so context passed in by a caller wins.
        if(contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Nutritional
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
            _binding =
                    LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
            binding.recyclerview.setHasFixedSize(true)
            val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
            binding.recyclerview.layoutManager = mLayoutManager
            binding.recyclerview.itemAnimator = DefaultItemAnimator()
            // Missing or empty arguments fall back to id 0, which is still passed to loadWithId.
            val idDrug: Int = if (arguments != null && !requireArguments().isEmpty) {
                requireArguments().getInt(ARG_ID)
            } else {
                0
            }
            // Stored in the field because the composable built in setupContactCards reads
            // this.drug, not the local copy below.
            this.drug = CDDrug.loadWithId(idDrug)
            list = ArrayList()
            val drug = this.drug
            // If no drug loads, the adapter gets an empty list and the contact cards are never set
            // up.
            if(drug != null) {
                setupContactCards()
                // The section has a null title and always sits at position 0, ahead of any rows.
                list?.add(DefaultVerticalSection(null))
                // TextUtils.isEmpty is true only for null or "". Text made only of whitespace
                // still gets a row here, although hasDataToBeDisplayed would count it as empty.
                if(!TextUtils.isEmpty(drug.listOfGuaranteedAnalysis)) {
                    list?.add(RowMultiline("Níveis de Garantia", drug.listOfGuaranteedAnalysis))
                }
                if(!TextUtils.isEmpty(drug.listOfMetabolizableEnergy)) {
                    list?.add(RowMultiline("Energia Metabolizável", drug.listOfMetabolizableEnergy))
                }
                if(!TextUtils.isEmpty(drug.listOfAdditives)) {
                    list?.add(RowMultiline("Enriquecimento do Produto", drug.listOfAdditives))
                }
            }
            val adapter = AllRecyclerViewAdapter(activity, list, null)
            binding.recyclerview.adapter = adapter

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh measure and layout pass each time the fragment returns to the foreground.
        binding.root.requestLayout()
    }

    private fun setupContactCards(){
        // The composition is disposed together with the fragment's view tree lifecycle, matching
        // the lifetime of the binding it writes to.
        binding.composeview.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeview.setContent {
            VETTheme {
                Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Nothing is composed unless a drug was loaded.
                    drug?.let { drug ->
                        val dataSource by viewModelContactRequest.list.collectAsState()
                        dataSource?.let { dataSource ->
                            binding.composeview.isVisible = true
                            RequestCampaigns(
                                    viewModelContactRequest,
                                    dataSource,
                                    onEvent = { it ->
                                        when(it) {
                                            is RequestCampaignsEvents.ClickRow -> {
                                                // Taps on rows without campaign data are ignored.
                                                // Otherwise the tap is tracked first, then the
                                                // campaign page opens with its url, title and the
                                                // drug's item id.
                                                it.data?.let { productCampaign ->
                                                    VETTracker.trackAction(
                                                            VETLogAction.Tapped,
                                                            VETLogContent.ContactRequestCard.rawValue,
                                                            productCampaign.campaignObjectId.orEmpty(),
                                                            contentForTracker.rawValue,
                                                            drug.itemId?.toString(),
                                                            productCampaign.type?.getDisplayName().orEmpty(),
                                                            contentDetailForTracker.rawValue,
                                                            UserPrompt.appointmentState.toString()
                                                    )
                                                    // If the fragment is no longer attached to an
                                                    // activity, the safe call skips starting the screen.
                                                    activity?.startActivity(
                                                            RequestCampaignsActivity.createIntent(
                                                                    requireContext(),
                                                                    productCampaign.url.toString(),
                                                                    productCampaign.title,
                                                                    drug.itemId
                                                            )
                                                    )
                                                }
                                            }
                                        }
                                    }
                            )
                        }
                    }
                }
            }
        }
    }
}
