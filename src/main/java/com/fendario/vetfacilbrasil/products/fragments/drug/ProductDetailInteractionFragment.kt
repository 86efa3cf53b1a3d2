/*
 * Shows a drug's interactions as a scrolling list, with a Compose strip of contact-request cards
 * above it. onCreate sets the tracker fields, falling back to product and interaction defaults.
 * onCreateView reads the drug id from the arguments and loads the drug. It then turns each
 * interaction into a section header followed by rows for its non-empty fields, ends with a
 * disclaimer, and hands the list to the adapter. The cards are set up only for a drug with
 * interactions; they read the activity-scoped contact-request view model and, on a tap, log it and
 * open the campaign screen with that drug's id.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.fendario.vetfacilbrasil.datamodel.CDDrugInteraction
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.user.UserPrompt

class ProductDetailInteractionFragment : DefaultFragment() {

    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Non-null view of _binding, usable only after onCreateView has assigned it; reading it
     * earlier makes the !! throw.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the contact-request list is shared with whatever else in
     * that activity uses this view model.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    /**
     * Holds both DefaultVerticalSection headers and RowMultiline rows, hence Any; it is built in
     * onCreateView and given to the adapter.
     */
    private var list: MutableList<Any>? = null
    /**
     * Loaded in onCreateView and read again inside the card composition, which renders nothing
     * while it is null.
     */
    internal var drug: CDDrug? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the check below, which applies defaults only when contentForTracker is
        // still Empty afterwards.
        readArgsTrackerParameters()
        // defaults
        if (this.contentForTracker != VETLogContent.Empty) {
        } else {
            // These defaults become the source and sourceDetail of the tap event logged from the
            // contact cards.
            this.contentForTracker = VETLogContent.Product
            this.contentDetailForTracker = VETLogContentDetail.Interaction
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        binding.recyclerview.setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = mLayoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()

        var idDrug: Int
        val bundle = this.arguments
        // Missing or empty arguments give id 0; a non-empty bundle without ARG_ID also yields 0
        // from getInt.
        idDrug = if (bundle != null && !bundle.isEmpty) {
            bundle.getInt(ARG_ID)
        } else {
            0
        }
        // If no drug is loaded, the list stays empty, no cards are set up and the adapter shows
        // nothing.
        this.drug = CDDrug.loadWithId(idDrug)

        // A fresh list on every view creation, so recreating the view does not append rows a
        // second time.
        this.list = java.util.ArrayList()

        this.drug?.let {
            val drug = this.drug ?: return@let
            if (drug.drugInteractionsSortedArray.isNotEmpty()) {
                // Cards are wired only when there are interactions to show; otherwise the compose
                // view gets no content here.
                this.setupContactCards()
                // One-based position of the current interaction, used in the fallback header; for
                // example, a third interaction with no ingredient is headed "Interação 3".
                var count = 0
                for (interaction: CDDrugInteraction in drug.drugInteractionsSortedArray) {
                    count += 1
                    if (!TextUtils.isEmpty(interaction.ingredient)) {
                        list?.add(DefaultVerticalSection(interaction.ingredient))
                    } else if (this.drug?.drugInteractionsSortedArray!!.isNotEmpty()) {
                        list?.add(DefaultVerticalSection("Interação $count"))
                    } else {
                        list?.add(DefaultVerticalSection(null))
                    }
                    // TextUtils.isEmpty is true for both null and "", so each field becomes a
                    // labelled row only when it has text; an interaction with just an ingredient
                    // yields only its header.
                    if (!TextUtils.isEmpty(interaction.type)) list?.add(
                        RowMultiline(
                            "Tipo de Interação",
                            interaction.type
                        )
                    )

                    if (!TextUtils.isEmpty(interaction.degree)) list?.add(
                        RowMultiline(
                            "Grau de Interação",
                            interaction.degree
                        )
                    )

                    if (!TextUtils.isEmpty(interaction.clinicalEffect)) list?.add(
                        RowMultiline(
                            "Efeito Clínico",
                            interaction.clinicalEffect
                        )
                    )

                    if (!TextUtils.isEmpty(interaction.mechanismOfAction)) list?.add(
                        RowMultiline(
                            "Mecanismo de Ação",
                            interaction.mechanismOfAction
                        )
                    )

                    if (!TextUtils.isEmpty(interaction.actions)) list?.add(
                        RowMultiline(
                            "Conduta",
                            interaction.actions
                        )
                    )

                    if (!TextUtils.isEmpty(interaction.notes)) list?.add(
                        RowMultiline(
                            "Observações da Interação",
                            interaction.notes
                        )
                    )

                }
                // An untitled section separates the last interaction from the disclaimer row.
                list?.add(DefaultVerticalSection(null))
                // disclaimer
                list?.add(
                    RowMultiline(
                        "Aviso Legal - Interações Medicamentosas",
                        "O Aplicativo Vetsmart contém informações de interação medicamentosas em geral, que foram levantadas por pesquisa realizada pelo próprio Vetsmart, de modo que as informações médicas e sobre medicamentos não é um aconselhamento médico veterinário e não deve ser tratado como tal. Portanto, a Vetsmart não garante nem declara que a informação sobre tratamentos médicos veterinários ou interações medicamentosas do Aplicativo Vetsmart: (A) estará constantemente disponível, ou disponíveis a todos; ou (B) são verdadeiras, precisas, completas, atuais ou não enganosas."
                    )
                )
            }
        }
        // The adapter is set even when the list is empty, so the RecyclerView always has one.
        binding.recyclerview.adapter = AllRecyclerViewAdapter(activity, this.list, null)

        val root = binding.root
        return root
    }

    /**
     * Fills the compose view with the contact-request cards for the current drug; it uses binding,
     * so it can only run once onCreateView has inflated it.
     */
    private fun setupContactCards() {
        // Ties the composition to the view tree's lifecycle rather than the fragment's, so it is
        // disposed when this view is destroyed.
        binding.composeview.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeview.setContent {
            VETTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // collectAsState recomposes this block each time the view model's list emits;
                    // a null value returns early without drawing anything.
                    this@ProductDetailInteractionFragment.drug?.let { drug ->
                        val viewModelContactRequest by viewModelContactRequest.list.collectAsState()

                        val requestCampaignsList = viewModelContactRequest ?: return@let
                        // The view is made visible only once a non-null campaign list arrives;
                        // before that its visibility is whatever the layout sets.
                        binding.composeview.visibility = View.VISIBLE
                        RequestCampaigns(
                            viewModel = this@ProductDetailInteractionFragment.viewModelContactRequest,
                            data = requestCampaignsList,
                            onEvent = remember(this@ProductDetailInteractionFragment, drug) {
                                { event ->
                                    when (event) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            // Rows without data are ignored, so nothing is logged
                                            // or opened for them.
                                            event.data?.let {
                                                // Logs the tap with the campaign id and type, each
                                                // defaulting to an empty string, and uses the
                                                // fragment's tracker content and detail as the
                                                // source.
                                                VETTracker.trackAction(
                                                    action = VETLogAction.Tapped,
                                                    content = VETLogContent.ContactRequestCard.rawValue,
                                                    contentId = it.campaignObjectId ?: "",
                                                    source = this@ProductDetailInteractionFragment.contentForTracker.rawValue,
                                                    sourceId = drug.itemId?.toString(),
                                                    contentDetail = it.type?.getDisplayName()
                                                        ?: "",
                                                    sourceDetail = this@ProductDetailInteractionFragment.contentDetailForTracker.rawValue,
                                                    value = UserPrompt.appointmentState.toString()
                                                )
                                                // Opens the campaign screen with the row's URL,
                                                // title and the drug id; nothing starts when the
                                                // fragment has no activity.
                                                this@ProductDetailInteractionFragment.activity?.startActivity(
                                                    RequestCampaignsActivity.createIntent(
                                                        this@ProductDetailInteractionFragment.requireContext(),
                                                        it.url.toString(),
                                                        it.title,
                                                        drug.itemId
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Uses the same non-empty test that onCreateView applies before building rows and cards.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            return drug.drugInteractionsSortedArray.isNotEmpty()
        }

        // init: ARGS of fragment
        private const val ARG_ID = "arg_id"

        @JvmStatic
        fun newInstance(idDrug: Int): ProductDetailInteractionFragment {
            val fragment = ProductDetailInteractionFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }
    }
}
