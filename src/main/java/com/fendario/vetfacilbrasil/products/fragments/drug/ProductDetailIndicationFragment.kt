/*
 * Shows a drug's indication, contraindication, adverse effect, reproduction and overdosage texts
 * as multiline rows in a RecyclerView, with a Compose area for contact request campaign cards.
 * onCreateView reads the drug id from the arguments and loads the drug. It then builds a list that
 * starts with a section header and adds one row per non-empty text, and hands the list to
 * AllRecyclerViewAdapter. When the drug loads, setupContactCards fills the ComposeView from the
 * activity-scoped view model's list state. A tap on a card is logged with the tracker fields set
 * in onCreate and opens RequestCampaignsActivity.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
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

class ProductDetailIndicationFragment : DefaultFragment() {
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws because _binding is null.
     */
    private val binding get() = _binding!!
    private var drug: CDDrug? = null

    /**
     * Scoped to the host activity, so its campaign list is shared with other fragments of the same
     * activity.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    private var list: ArrayList<Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracker params
        readArgsTrackerParameters()
        // Defaults apply only when readArgsTrackerParameters found no content in the arguments, so
        // it must run first.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Indication
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)


        binding.recyclerview.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(activity)

        binding.recyclerview.layoutManager = layoutManager

        binding.recyclerview.itemAnimator = DefaultItemAnimator()


        // Load the drug from the arguments
        val idDrug = arguments?.takeIf {
            // Missing or empty arguments fall through to id 0, which is still passed to
            // loadWithId.
            it.isEmpty.not()
        }?.getInt(ARG_ID) ?: 0

        drug = CDDrug.loadWithId(idDrug)

        list = ArrayList()

        // The header section is always the first item, so the adapter gets a non-empty list even
        // when no drug is found.
        list?.add(DefaultVerticalSection(null))

        drug?.let {
            // Called after inflation because it writes into binding.composeview.
            setupContactCards()

            // TextUtils.isEmpty only rejects null or "", so a whitespace-only text still adds a
            // row here. hasDataToBeDisplayed trims, so it counts the same text as 0.
            if (TextUtils.isEmpty(it.indications).not()) {

                // The order of these blocks sets the display order of the sections.
                val rm = RowMultiline("Indicações", it.indications)

                list?.add(rm)
            }

            if (TextUtils.isEmpty(it.contraIndications).not()) {

                val rm = RowMultiline("Contraindicações / Precauções", it.contraIndications)

                list?.add(rm)
            }

            if (TextUtils.isEmpty(it.adverseEffects).not()) {

                val rm = RowMultiline("Efeitos Adversos", it.adverseEffects)

                list?.add(rm)
            }

            if (TextUtils.isEmpty(it.reproductionPregnancyLactation).not()) {

                val rm = RowMultiline("Reprodução, Gestação e Lactação", it.reproductionPregnancyLactation)

                list?.add(rm)
            }

            if (TextUtils.isEmpty(it.overdosage).not()) {

                val rm = RowMultiline("Superdosagem", it.overdosage)

                list?.add(rm)
            }

        }

        // Generate the rows
        val adapter = AllRecyclerViewAdapter(activity, list, null)

        // The adapter is built once from the finished list, and the list is not changed
        // afterwards.
        binding.recyclerview.adapter = adapter


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the view can be destroyed while the fragment instance lives
        // on.
        _binding = null
    }

    private fun setupContactCards() {
        binding.composeview.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The content recomposes whenever the view model's list state emits a new value.
            setContent {
                // In Compose world
                VETTheme {
                    Column {
                        // Reads the fragment field, so a null drug renders an empty Column.
                        drug?.let { drug ->
                            viewModelContactRequest.list.collectAsState().value?.let { list ->
                                binding.composeview.visibility = View.VISIBLE
                                // The ComposeView is made visible only once the list state is
                                // non-null; until then it keeps the visibility set by its layout.
                                RequestCampaigns(
                                    viewModel = viewModelContactRequest,
                                    data = list,
                                    onEvent = {
                                        when (it) {
                                            is RequestCampaignsEvents.ClickRow -> {
                                                // Taps with no row data are ignored, so neither a
                                                // log nor navigation happens.
                                                it.data?.let { data ->

                                                    VETTracker.trackAction(
                                                        action = VETLogAction.Tapped,
                                                        content = VETLogContent.ContactRequestCard.rawValue,
                                                        contentId = data.campaignObjectId ?: "",
                                                        source = contentForTracker.rawValue,
                                                        sourceId = drug.itemId?.toString(),
                                                        contentDetail = data.type?.getDisplayName() ?: "",
                                                        sourceDetail = contentDetailForTracker.rawValue,
                                                        value = UserPrompt.appointmentState.toString()
                                                    )


                                                    // With no attached activity, the whole call is
                                                    // skipped and requireContext is never reached.
                                                    activity?.startActivity(
                                                        RequestCampaignsActivity.createIntent(
                                                            requireContext(),
                                                            data.url.toString(),
                                                            data.title,
                                                            drug.itemId)
                                                    )

                                                }
                                            }
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }


    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param idDrug Drug id to be used on the binding.
         * @return A new instance of fragment ProductDetailIndicationFragment.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): ProductDetailIndicationFragment {
            // The id travels in the arguments bundle, which is kept across fragment recreation and
            // read back in onCreateView.
            return ProductDetailIndicationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, idDrug)
                }
            }
        }

        private const val ARG_ID = "arg_id"

        /**
         * Lets a caller check for content without building the fragment. trim with `it <= ' '`
         * strips spaces and control characters from both ends of each text.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            // For example, texts "  ", "", "x", "\n" and "" give lengths 0 + 0 + 1 + 0 + 0 = 1.
            val length = drug.indications.trim { it <= ' ' }.length +
                    drug.contraIndications.trim { it <= ' ' }.length +
                    drug.adverseEffects.trim { it <= ' ' }.length +
                    drug.reproductionPregnancyLactation.trim { it <= ' ' }.length +
                    drug.overdosage.trim { it <= ' ' }.length

            // True when at least one text has a character above space after trimming, as in the
            // example where the total is 1.
            return length > 0
        }
    }

}
