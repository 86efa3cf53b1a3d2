/*
 * Shows a drug's pharmacology texts as labelled multiline rows in a RecyclerView, plus a Compose
 * area with contact request campaigns for that drug. onCreate settles the tracker content, then
 * onCreateView loads the drug from the id argument, builds the row list and, when a drug was
 * found, sets the Compose content. The campaign list comes from a view model scoped to the
 * activity, so other screens of that activity share it. Tapping a campaign logs a tracker action
 * and opens the campaign screen for this drug. The companion builds instances with the id argument
 * and checks whether any of the eight text fields holds visible text.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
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

class ProductDetailPharmacologyFragment : DefaultFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    private val binding get() = _binding!!

    /**
     * Rows handed to the adapter, rebuilt from scratch on every onCreateView.
     */
    private var list: ArrayList<Any>? = null
    /**
     * Set in onCreateView from the id argument. The Compose lambdas read it when they run, not
     * when they are created.
     */
    var drug: CDDrug? = null

    /**
     * Scoped to the activity, so its list state outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setupContactCards and anything else that uses binding must not run until the
        // next onCreateView.
        this._binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the check below, so the product pharmacology fallback applies only when
        // the arguments left the tracker content empty.
        readArgsTrackerParameters()

        // no tracker content came with the arguments, fall back to the product pharmacology
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Pharmacology
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        this._binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)

        binding.recyclerview.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()

        // pego o remedio pelo id
        val id = arguments?.takeUnless { it.isEmpty }?.getInt(ARG_ID)
        // With no id the lookup uses 0. If it returns null, the list holds only the section header
        // and the Compose area gets no content.
        drug = CDDrug.loadWithId(id ?: 0)

        // Crio toda a lista a partir do zero
        list = ArrayList()
        list?.let { arrayList ->
            arrayList.add(DefaultVerticalSection(null))
            drug?.let { _ ->
                setupContactCards()

                // TextUtils.isEmpty treats both null and "" as empty. A whitespace-only field such
                // as "  " still gets a row here, even though hasDataToBeDisplayed counts it as 0.
                if (TextUtils.isEmpty(drug?.compatibility).not())
                    arrayList.add(RowMultiline("Compatibilidade", drug?.compatibility))
                if (TextUtils.isEmpty(drug?.pharmacodynamics).not())
                    arrayList.add(RowMultiline("Farmacodinâmica", drug?.pharmacodynamics))
                if (TextUtils.isEmpty(drug?.pharmacokinetics).not())
                    arrayList.add(RowMultiline("Farmacocinética", drug?.pharmacokinetics))
                if (TextUtils.isEmpty(drug?.laboratoryConsiderations).not())
                    arrayList.add(
                        RowMultiline(
                            "Considerações Laboratoriais",
                            drug?.laboratoryConsiderations
                        )
                    )
                if (TextUtils.isEmpty(drug?.adverseEffects).not())
                    arrayList.add(RowMultiline("Efeitos Adversos", drug?.adverseEffects))
                if (TextUtils.isEmpty(drug?.reproductionPregnancyLactation).not())
                    arrayList.add(
                        RowMultiline(
                            "Reprodução, Gestação e Lactação",
                            drug?.reproductionPregnancyLactation
                        )
                    )
                if (TextUtils.isEmpty(drug?.overdosage).not())
                    arrayList.add(RowMultiline("Superdosagem", drug?.overdosage))
                if (TextUtils.isEmpty(drug?.monitoring).not())
                    arrayList.add(RowMultiline("Monitoramento", drug?.monitoring))
            }
        }

        // The empty lambda means taps on these rows do nothing.
        val adapter = AllRecyclerViewAdapter(
            activity, list, { }
        )
        binding.recyclerview.adapter = adapter

        return binding.root
    }

    private fun setupContactCards() {
        // Uses binding, so it is only valid while the view exists. It is called from onCreateView
        // after inflation.
        binding.composeview.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                VETTheme {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        drug?.let { itDrug ->
                            viewModelContactRequest.list.collectAsState().let {
                                it.value?.let {

                                    // Changes visibility from inside composition, once the first
                                    // non-null list arrives. Nothing here hides the view again.
                                    binding.composeview.visibility = View.VISIBLE

                                    // remember is keyed on the fragment and the drug, so
                                    // recompositions reuse the same event lambda until either one
                                    // changes.
                                    RequestCampaigns(
                                        viewModelContactRequest, it, remember(this@ProductDetailPharmacologyFragment, itDrug) {
                                            { event ->
                                                when (event) {
                                                    is RequestCampaignsEvents.ClickRow -> {
                                                        // Rows with null data are ignored: nothing is logged
                                                        // and nothing is opened.
                                                        event.data?.let { item ->

                                                            VETTracker.trackAction(
                                                                action = VETLogAction.Tapped,
                                                                content = VETLogContent.ContactRequestCard.rawValue,
                                                                contentId = item.campaignObjectId
                                                                    ?: "",
                                                                source = contentForTracker.rawValue,
                                                                sourceId = itDrug.itemId?.toString(),
                                                                contentDetail = item.type?.getDisplayName()
                                                                    ?: "",
                                                                sourceDetail = contentDetailForTracker.rawValue,
                                                                value = UserPrompt.appointmentState.toString()
                                                            )


                                                            // If the fragment has no activity, nothing starts. A
                                                            // null url reaches createIntent as the text "null",
                                                            // because toString on a null reference returns that
                                                            // string.
                                                            activity?.startActivity(
                                                                RequestCampaignsActivity.createIntent(
                                                                    requireContext(),
                                                                    item.url.toString(),
                                                                    item.title,
                                                                    itDrug.itemId
                                                                )
                                                            )
                                                        }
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

    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreateView.
         */
        private const val ARG_ID = "arg_id"

        @JvmStatic
        fun newInstance(
            idDrug: Int
        ): ProductDetailPharmacologyFragment {
            return ProductDetailPharmacologyFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, idDrug)
                }
            }
        }

        /**
         * Trims characters up to ' ' (spaces and control characters) from both ends of each field
         * and adds up what remains. Example: compatibility " \n" with every other field "" gives
         * 0, so false; monitoring "x" gives 1, so true. Every field must be non-null, because trim
         * is called on each one directly.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            var length = 0

            length += drug.compatibility.trim { it <= ' ' }.length
            length += drug.pharmacodynamics.trim { it <= ' ' }.length
            length += drug.pharmacokinetics.trim { it <= ' ' }.length
            length += drug.laboratoryConsiderations.trim { it <= ' ' }.length
            length += drug.adverseEffects.trim { it <= ' ' }.length
            length += drug.reproductionPregnancyLactation.trim { it <= ' ' }.length
            length += drug.overdosage.trim { it <= ' ' }.length
            length += drug.monitoring.trim { it <= ' ' }.length

            return length > 0
        }
    }
}
