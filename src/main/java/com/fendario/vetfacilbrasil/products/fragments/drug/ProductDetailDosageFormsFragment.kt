/*
 * Builds a scrolling list for one drug, loaded by the id in the fragment arguments: a section of
 * related veterinary products sharing its active ingredient, then a multiline row of its dosage
 * forms and concentrations, with a Compose view above showing contact-request campaign cards from
 * an activity-scoped view model. Related products whose company has a showroom are listed at once,
 * while the rest are held back behind a "Ver mais produtos" row. indexShowMore records that row's
 * position, so a tap can remove it and insert the held-back rows in its place. The list, adapter
 * and binding are rebuilt in onCreateView and the adapter and binding are released in
 * onDestroyView.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultMoreRow
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline
import com.fendario.vetfacilbrasil.adapters.pojo.ThreeLineRow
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
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.UserPrompt

class ProductDetailDosageFormsFragment: DefaultFragment() {
    /**
     * Set to null in onDestroyView, so addMoreProducts uses a non-null adapter to tell whether the
     * list is still being built or is already on screen.
     */
    var allRecyclerViewAdapter: AllRecyclerViewAdapter? = null
    private var list: ArrayList<Any>? = null
    private var drug: CDDrug? = null
    /**
     * Adapter position where held-back rows are inserted; it starts at the show-more row and
     * advances by one per inserted row so those rows keep their order.
     */
    private var indexShowMore = 0
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()


    private var _binding: LayoutSimpleListFastscrollBinding? = null

    /**
     * Throws if read after onDestroyView has cleared _binding and before the next onCreateView
     * sets it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // Tracker fields are filled in only when the arguments read just before left the content
        // as Empty.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.DosageForm
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =  LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)

        // improve performance for recyclerview widgets
        val mRecyclerView = binding.recyclerview
        mRecyclerView.setHasFixedSize(true)

        // use a linear layout manager
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        mRecyclerView.layoutManager = manager
        mRecyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        // Missing or empty arguments fall back to id 0; if loadWithId then yields null, the list
        // stays empty and no contact cards are set up.
        val idDrug = if ((arguments != null && !(arguments!!.isEmpty))) arguments!!.getInt(
            ARG_ID) else 0
        drug = CDDrug.loadWithId(idDrug)
        list = ArrayList()

        var displayShowMore = false
        if (drug != null) {

            setupContactCards()

            // The section header is added whenever related drugs exist, even if every one of them
            // ends up held back.
            if (drug!!.getRelatedDrugsForActiveIngredient(false).isNotEmpty()) {
                list!!.add(DefaultVerticalSection(
                    "Opções veterinárias"))
                for (drug in drug!!.getRelatedDrugsForActiveIngredient(false)) {
                    // Related drugs without a company are neither listed nor counted toward the
                    // show-more row.
                    if (drug.drugCompany != null) {
                        if (!drug.drugCompany.showroomAvailable) {
                            displayShowMore = true
                        } else {
                            list!!.add(ThreeLineRow(drug.itemId.toString(),
                                drug.itemName,
                                drug.drugCompany.drugCompanyName,
                                drug.listOfActiveIngredientsWithoutLinks,
                                this.getImageIndicatorForDrug(drug)).also { it.item = drug})
                        }
                    }
                }
            }

            if (displayShowMore) {
                // A size of 1 means only the header was added, so every related drug with a
                // company lacks a showroom; instead of a lone show-more row, the held-back rows
                // are appended directly at index 1. For example, header plus two showroom rows
                // gives size 3, so the show-more row sits at index 3.
                if (list!!.size == 1) {
                    indexShowMore = list!!.size
                    addMoreProducts()
                } else {
                    indexShowMore = list!!.size
                    list!!.add(DefaultMoreRow("showMoreProducts", "Ver mais produtos"))
                }
            }

            list!!.add(DefaultVerticalSection(null))
            // Added even when the dosage forms text is empty; hasDataToBeDisplayed lets callers
            // check that case beforehand.
            list!!.add(RowMultiline("Apresentações e Concentrações",
                drug!!.listOfDrugDosageForms))
            list!!.add(DefaultVerticalSection(null))

        }

        val listener = OnClickListener { obj ->
            if (obj is ThreeLineRow) {
                if (obj.item != null && activity != null) {
                    // Joins the tracker detail and the product content name with " - ", and the
                    // opened URL is attributed to the current drug's id.
                    val logContentDetail = "${contentDetailForTracker.rawValue} - ${VETLogContent.VeterinaryProduct.rawValue}"
                    VETUrlManager.openUrlData(obj.item!!.vetUrlData,
                        requireActivity(),
                        contentForTracker.rawValue,
                        "${drug!!.itemId}",
                        logContentDetail)
                    return@OnClickListener
                }
            } else if (obj is DefaultMoreRow) {
                // The show-more row is removed first so the first held-back row lands exactly
                // where it stood.
                allRecyclerViewAdapter!!.deleteItem(indexShowMore)
                addMoreProducts()
                return@OnClickListener
            }
        }

        allRecyclerViewAdapter = AllRecyclerViewAdapter(activity, list, listener)
        mRecyclerView.adapter = allRecyclerViewAdapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        allRecyclerViewAdapter = null
        _binding = null
    }

    /**
     * During onCreateView the adapter is still null, so rows are appended to list, which the
     * adapter is then built from; once the adapter exists they are inserted at indexShowMore. For
     * example, with indexShowMore 3 and two held-back drugs, rows go to 3 and 4 and indexShowMore
     * ends at 5.
     */
    private fun addMoreProducts() {
        for (drug in drug!!.getRelatedDrugsForActiveIngredient(false)) {
            if (drug.drugCompany != null && !drug.drugCompany.showroomAvailable) {
                val row = ThreeLineRow(drug.itemId.toString(),
                    drug.itemName,
                    drug.drugCompany.drugCompanyName,
                    drug.listOfActiveIngredientsWithoutLinks,
                    this.getImageIndicatorForDrug(drug), drug)
                row.item = drug
                if (allRecyclerViewAdapter != null) {
                    allRecyclerViewAdapter!!.addItem(row, indexShowMore)
                    indexShowMore++
                } else {
                    list!!.add(row)
                }
            }
        }
    }

    /**
     * An unavailable drug gets the unavailable indicator even when its company has a showroom; a
     * null unavailable counts as available, and a drug without a company or showroom gets no
     * indicator.
     */
    private fun getImageIndicatorForDrug(drug: CDDrug?): Int? {
        if (drug == null) {
            return null
        }

        if (drug.unavailable == true) {
            return CDDrug.getIndicatorUnavailableImage()
        } else if (drug.drugCompany != null) {
            if (drug.drugCompany.showroomAvailable) {
                return CDDrug.getIndicatorMarcaAmigaImage()
            }
        }

        return null
    }

    /**
     * The composition collects the view model's list and makes the compose view visible only once
     * that list is non-null; the strategy disposes it with the view's lifecycle so it does not
     * outlive the binding.
     */
    private fun setupContactCards() {
        binding.composeview.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                VETTheme {
                    Column {
                        drug?.let { drug ->
                            val items by viewModelContactRequest.list.collectAsState()
                            items?.let { items ->
                                binding.composeview.visibility = View.VISIBLE
                                RequestCampaigns(
                                    viewModelContactRequest,
                                    items,
                                ) { e ->
                                    when (e) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            (e.data)?.apply {
                                                // The tap is logged with the campaign id, its type
                                                // name and the drug id before the campaign activity
                                                // is started with the card's url and title.
                                                VETTracker.trackAction(
                                                    VETLogAction.Tapped,
                                                    "${VETLogContent.ContactRequestCard.rawValue}",
                                                    "${this.campaignObjectId.orEmpty()}",
                                                    "${contentForTracker.rawValue}",
                                                    drug.itemId?.toString(),
                                                    "${this.type?.getDisplayName().orEmpty()}",
                                                    contentDetailForTracker.rawValue,
                                                    UserPrompt.appointmentState.toString()
                                                )

                                                activity?.startActivity(
                                                    RequestCampaignsActivity.createIntent(
                                                        requireContext(),
                                                        "${url}",
                                                        title,
                                                        drug.itemId
                                                    )
                                                )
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
        private const val ARG_ID = "arg_id"

        /**
         * The id stored here under ARG_ID is read back in onCreateView.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): ProductDetailDosageFormsFragment {
            val fragment = ProductDetailDosageFormsFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            // Trimming with it <= ' ' strips spaces and control characters, so a null or blank
            // text such as "  " gives length 0 and false.
            val dosageFormsLength = if (drug.listOfDrugDosageForms != null) drug.listOfDrugDosageForms.trim { it <= ' ' }.length else 0
            return (dosageFormsLength > 0)
        }
    }
}
