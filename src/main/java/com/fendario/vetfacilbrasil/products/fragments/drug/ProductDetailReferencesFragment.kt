/*
 * Shows a drug's references and recommended literature as one multiline row in a list, with a
 * Compose area of contact-request campaign cards above it. newInstance stores the drug id in the
 * arguments, and onCreateView reads it back to load the drug into the drug field, which the
 * Compose content also reads. The campaign list comes from a view model shared with the host
 * activity. Tapping a card logs a tracker action and opens the campaign screen for that drug.
 * onCreate settles the tracker content before the view is built, so those values are ready when a
 * card is tapped.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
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
import kotlin.jvm.JvmStatic

class ProductDetailReferencesFragment : DefaultFragment() {
    /**
     * Scoped to the host activity, so the campaign list it exposes is shared with the activity's
     * other fragments rather than held per fragment.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Throws if read after onDestroyView or before onCreateView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!
    private var list: ArrayList<Any>? = null
    var drug: CDDrug? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()

        // When no tracker content was set, the fragment reports itself as Product with an empty
        // detail, and card taps later send these as the source.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        binding.recyclerview.setHasFixedSize(true)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()

        val args = arguments
        // Missing or empty arguments fall back to id 0, which is still passed to loadWithId.
        val id = if (args != null && !args.isEmpty) {
            args.getInt(ARG_ID)
        } else 0
        drug = CDDrug.loadWithId(id)
        list = ArrayList()

        // With no drug, the Compose content is never set and the adapter receives an empty list.
        drug?.let {
            setupContactCards()

            // TextUtils.isEmpty only rejects null or zero-length text, so text made only of spaces
            // still gets a row here, while hasDataToBeDisplayed trims it and returns false.
            if (TextUtils.isEmpty(it.referencesAndReccomendedLiterature) == false) {
                list?.add(
                    RowMultiline(
                        "Referências/Literatura Recomendada",
                        it.referencesAndReccomendedLiterature
                    )
                )
            }
        }

        // The click callback does nothing, so tapping the row has no effect.
        val adapter = AllRecyclerViewAdapter(
            activity,
            list!!
        ) { _ -> }
        binding.recyclerview.adapter = adapter

        return binding.root
    }

    private fun setupContactCards() {
        val composeView = binding.composeview
        // Disposes the composition together with the view tree's lifecycle, in step with the
        // binding being cleared in onDestroyView.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            VETTheme {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // collectAsState recomposes each time the campaign list emits. A null list
                    // renders nothing, and a non-null one makes the compose view visible.
                    drug?.let { drug ->
                        viewModelContactRequest.list.collectAsState().value?.let { contactRequestCampaigns ->
                            binding.composeview.setVisibility(View.VISIBLE)

                            RequestCampaigns(
                                viewModel = viewModelContactRequest,
                                data = contactRequestCampaigns,
                                onEvent = remember(this@ProductDetailReferencesFragment, drug) { {
                                    when (it) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            // Rows without data are ignored. A missing campaign id
                                            // or type is logged as an empty string, and a missing
                                            // item id gives a null sourceId.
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

                                                // If the fragment is no longer attached to an
                                                // activity, the safe call skips starting the
                                                // campaign screen.
                                                activity?.startActivity(
                                                    RequestCampaignsActivity.createIntent(
                                                        context = requireContext(),
                                                        url = data.url.toString(),
                                                        titleCampaign = data.title,
                                                        idModel = drug.itemId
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

    companion object {
        // The arguments.
        private const val ARG_ID = "arg_id"
        /**
         * Lets Java callers invoke newInstance as a static method on the class.
         */
        @JvmStatic
		fun newInstance(idDrug: Int): ProductDetailReferencesFragment {
            val fragment = ProductDetailReferencesFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        /**
         * Trims before the emptiness check, so for example "  " becomes "" and the result is
         * false, while any visible character gives true.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            val referencesAndRecommended = drug.referencesAndReccomendedLiterature

            return referencesAndRecommended.trim().isEmpty().not()
        }
    }
}
