/*
 * Lists every product of the same company as one drug, grouped under first-letter headers, with
 * contact-request cards in a Compose view above them. newInstance stores the drug id in the
 * arguments, and onCreateView reads it back and loads the drug. It then calls setupContactCards
 * and flattens the company's drugs into section and row objects for an adapter. A click on a row
 * opens that drug's URL data. The cards read an activity-scoped view model shared with the host
 * activity, and the binding exists only between onCreateView and onDestroyView.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.content.Context
import android.os.Bundle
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
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.databinding.LayoutSimpleListFastscrollBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.UserPrompt
import java.util.Locale

class ProductDetailMoreProductsFragment : DefaultFragment() {

    private var drug: CDDrug? = null

    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView,
     * including from late Compose callbacks.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_ID = "arg_id"

        fun newInstance(idDrug: Int): ProductDetailMoreProductsFragment {
            val fragment = ProductDetailMoreProductsFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        /**
         * Returns false for companies 997–998–999 without querying; any other id is passed as the
         * only filter, so company 42 counts with the list [42]. A null company or null id leaves
         * the list empty when it is passed to countAllItems.
         */
        fun hasDataToBeDisplayed(context: Context?, drugCompany: CDDrugCompany?): Boolean {
            val companiesId = mutableListOf<Int>()

            // Companies 997, 998 and 999 never have products to show
            val companyId = drugCompany?.drugCompanyId
            if (companyId != null) {
                if (companyId != 997 && companyId != 998 && companyId != 999)
                    companiesId.add(companyId)
                else
                    return false
            }

            return CDDrug.countAllItems(
                null,
                companiesId,
                null,
                null,
                null,
                null
            ) > 0
        }
    }

    /**
     * Mixed list of DefaultVerticalSection headers and DefaultVerticalRow items, in display order,
     * handed to the adapter as is.
     */
    private var list: ArrayList<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()
        // Tracker values from the arguments are kept; the product-list defaults apply only when no
        // content was supplied.
        if (this.contentForTracker == VETLogContent.Empty) {
            this.contentForTracker = VETLogContent.ProductList
            this.contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while it stays on the back stack.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)

        val recyclerView = binding.recyclerview
        recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Missing or empty arguments leave the id at 0, which is still passed to loadWithId.
        var id = 0
        val args = arguments
        if (args != null && !args.isEmpty)
            id = args.getInt(ARG_ID)

        list = ArrayList()

        drug = CDDrug.loadWithId(id)
        // When no drug loads, no contact cards are set up and no adapter is attached, so the list
        // shows nothing.
        drug?.let {
            setupContactCards()

            val companyId = it.drugCompany.drugCompanyId

            var currentLetter = ""
            val drugs = it.drugCompany.drugsSortedArray
            for (drug in drugs) {
                var nameFirstLetter =
                    VETUtil.firstLetterNoAccents(drug.itemName).uppercase(Locale.getDefault())
                // A header is added each time the first letter changes, so the grouping depends on
                // drugsSortedArray order. For example, "Apoquel", "Amoxil", "Bravecto" give the
                // header A, two rows, the header B and one row. A letter that reappears later
                // would get a second header.
                if (currentLetter != nameFirstLetter) {
                    currentLetter = nameFirstLetter
                    list?.add(DefaultVerticalSection(nameFirstLetter))
                }
                list?.add(
                    DefaultVerticalRow(
                        drug.itemId.toString(), drug.itemName,
                        drug.listOfActiveIngredientsWithoutLinks, drug
                    )
                )
            }
            // The callback ignores headers and rows without an item, and it only opens a URL while
            // the fragment is attached to an activity.
            val adapter = AllRecyclerViewAdapter(activity, list) { dataParam ->

                if (dataParam is DefaultVerticalRow) {
                    val row = dataParam
                    if (row.item != null) {
                        if (activity != null) {
                            var companyIdString = ""
                            // A company id of zero or below is sent as an empty string instead of
                            // its number.
                            if (companyId > 0) {
                                companyIdString = companyId.toString()
                            }
                            VETUrlManager.openUrlData(
                                row.item!!.vetUrlData, requireContext(),
                                contentForTracker.rawValue, companyIdString,
                                contentDetailForTracker.rawValue
                            )
                        }
                    }
                }

            }

            recyclerView.adapter = adapter
        }
        return binding.root
    }

    private fun setupContactCards() {
        // The compose view is made visible only from inside the composition, once the view model
        // list emits a non-null value.
        binding.composeview.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                VETTheme {
                    Column {
                        // The drug was set in onCreateView before this call, so the cards are
                        // built only for a loaded drug.
                        drug?.let { drug ->
                            viewModelContactRequest.list.collectAsState().value?.let {
                                // Setting visibility during composition keeps the card area hidden
                                // until there are campaigns to show.
                                binding.composeview.visibility = View.VISIBLE

                                RequestCampaigns(viewModelContactRequest, it, { events ->
                                    when (events) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            // A tap with null data does nothing. Otherwise the tap
                                            // is tracked first and the campaign screen opens
                                            // afterwards. A missing campaignObjectId or type is
                                            // logged as an empty string.
                                            events.data?.let { rowData ->
                                                VETTracker.trackAction(
                                                    VETLogAction.Tapped,
                                                    VETLogContent.ContactRequestCard.rawValue,
                                                    rowData.campaignObjectId ?: "",
                                                    contentForTracker.rawValue,
                                                    drug.itemId?.toString(),
                                                    rowData.type?.getDisplayName() ?: "",
                                                    contentDetailForTracker.rawValue,
                                                    UserPrompt.appointmentState.toString()
                                                )

                                                // The campaign screen gets the row's URL and title
                                                // plus the current drug id, so the request is tied
                                                // to this product.
                                                activity?.startActivity(
                                                    RequestCampaignsActivity.createIntent(
                                                        requireContext(),
                                                        rowData.url.toString(),
                                                        rowData.title,
                                                        drug.itemId
                                                    )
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


}
