/*
 * Shows a food product's composition as a scrolling list, with a Compose area of contact request
 * campaign cards above it. The product is loaded as a CDDrug from the id passed in the fragment
 * arguments. The cards come from a view model scoped to the activity, so they are shared with the
 * other fragments of that activity. onCreate settles the tracker labels and onCreateView builds
 * the list. Tapping a card uses those labels to log the tap, then opens RequestCampaignsActivity.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.fendario.vetfacilbrasil.products.fragments.food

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

class FoodDetailCompositionFragment : DefaultFragment() {
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Throws if read while no view exists, so it must only be used between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var list: ArrayList<Any?>? = null
    var allRecyclerViewAdapter: AllRecyclerViewAdapter? = null
    private var drug: CDDrug? = null

    // View model shared with the activity, providing the contact request cards
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding a
        // destroyed view tree.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()
        // Defaults are applied only when the arguments left the content empty, so tracker values
        // supplied by the caller are kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Composition
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.recyclerview.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()

        // With no arguments or an empty bundle, the id falls back to 0 before the lookup.
        drug = CDDrug.loadWithId(arguments?.takeIf { !it.isEmpty }?.getInt(ARG_ID) ?: 0)

        list = ArrayList()

        // When no drug is loaded, the Compose area is never set up and the adapter gets an empty
        // list.
        drug?.apply {

            // Show contact cards compose area
            setupContactCards()
            // The header section comes first, so the composition row is always drawn below it.
            list?.add(DefaultVerticalSection(null))

            // TextUtils.isEmpty only catches null or "", so a whitespace-only composition still
            // adds a row. hasDataToBeDisplayed trims before checking, so it treats that same text
            // as empty.
            if (!TextUtils.isEmpty(basicComposition)) {
                list?.add(RowMultiline("Composição Básica do Produto", basicComposition))
            }
        }

        allRecyclerViewAdapter = AllRecyclerViewAdapter(activity, list, null)
        binding.recyclerview.adapter = allRecyclerViewAdapter
        return root
    }

    override fun onResume() {
        super.onResume()
        // Asks for a new layout pass of the root each time the fragment resumes.
        binding.root.requestLayout()
    }

    private fun setupContactCards() {
        binding.composeview.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // In Compose world
            setContent {
                VETTheme {
                    Column {
                        // The drug is read when the composition runs, after onCreateView has
                        // assigned it.
                        drug?.let { currentDrug ->
                            val listCampaignsDisplayed = viewModelContactRequest.list.collectAsState().value
                            // While the list is null, no cards are drawn and this code leaves the
                            // view's visibility unchanged.
                            if (listCampaignsDisplayed != null) {
                                binding.composeview.visibility = View.VISIBLE
                                RequestCampaigns(viewModelContactRequest, listCampaignsDisplayed) {
                                    when (it) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            it.data?.let {
                                                // A missing campaign id or type is logged as an
                                                // empty string, and the appointment state is logged
                                                // as its string form.
                                                VETTracker.trackAction(
                                                    VETLogAction.Tapped,
                                                    VETLogContent.ContactRequestCard.rawValue,
                                                    it.campaignObjectId ?: "",
                                                    contentForTracker.rawValue,
                                                    currentDrug.itemId?.toString(),
                                                    it.type?.getDisplayName() ?: "",
                                                    contentDetailForTracker.rawValue,
                                                    "${UserPrompt.appointmentState}"
                                                )

                                                // The url goes through a string template, so a null
                                                // url is passed on as the text "null".
                                                activity?.startActivity(RequestCampaignsActivity.createIntent(requireContext(), "${it.url}", it.title, currentDrug.itemId))
                                            }
                                        }
                                    }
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
         * The same key is written by newInstance and read back in onCreateView.
         */
        private const val ARG_ID = "arg_id"

        /**
         * Fragment initialization.
         *
         * @param idDrug the drug id to be displayed.
         *
         * @return A new instance of fragment FoodDetailCompositionFragment.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): FoodDetailCompositionFragment {
            val fragment = FoodDetailCompositionFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            // The trim drops every character up to and including the space, so control characters
            // also count as blank. For example, "  \n" gives false.
            return drug.basicComposition.trim { it <= ' ' }.isNotEmpty()
        }
    }
}
