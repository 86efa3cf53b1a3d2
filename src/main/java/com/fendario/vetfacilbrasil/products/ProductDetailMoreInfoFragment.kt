/*
 * Builds a drug product's "more info" list of five rows (podcasts, streamings, distributors,
 * videos, more products) and routes a tap on each row to the matching screen. onCreate reads the
 * item id and optional VETLoader from the arguments and loads the drug. onCreateView then builds
 * the rows, marking each one disabled when its source has no data, and sets up the RecyclerView.
 * The podcast and streaming rows keep observing the loader's flows, so their disabled flag is
 * recomputed and the list redrawn whenever those values change. Tracking on resume and on row taps
 * uses contentForTracker and contentDetailForTracker, which onCreate sets to Product/MoreInfo when
 * they are still Empty.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.FragmentProductDetailMoreInfoBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.distributors.DistributorListFragment
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.podcasts.PodcastsListActivity
import com.fendario.vetfacilbrasil.products.adapters.MoreInfoRow
import com.fendario.vetfacilbrasil.products.adapters.moreInfoRowAdapter
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailMoreProductsFragment
import com.fendario.vetfacilbrasil.refactor.adapter.VerticalSpacerItemDecoration
import com.fendario.vetfacilbrasil.streaming.StreamingListActivity
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.video.VideosListFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Fragment for drug product detail's "more info" screen.
 * Shows rows that open related content for the drug.
 */
class ProductDetailMoreInfoFragment : DefaultFragment() {

    private var _binding: FragmentProductDetailMoreInfoBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Stays 0 when there are no arguments, because Bundle.getInt returns 0 for a missing key;
     * CDDrug.loadWithId is then called with 0.
     */
    private var itemId = 0
    /**
     * Null when no drug was loaded for itemId; the row builders and openMoreProducts pass a null
     * company on in that case.
     */
    private var drug: CDDrug? = null
    /**
     * Null when the argument is missing or holds another type; podcast and streaming rows then
     * start disabled and no flows are observed.
     */
    private var vetLoader: VETLoader? = null

    /**
     * Clearing the binding here makes the binding accessor throw if it is used after the view is
     * gone, so later callbacks must not touch it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The drug!! call requires that onCreate loaded a drug; with no drug for itemId this throws a
     * NullPointerException on every resume.
     */
    override fun onResume() {
        super.onResume()
        logPageView()
        VETTracker.trackItemAction(
            VETLogAction.Accessed, drug!!,
            VETLogContent.Product.rawValue, itemId.toString(),
            VETLogContentDetail.MoreInfo.rawValue, VETLogContentDetail.Home.rawValue
        )
    }

    /**
     * Arguments are read before the tracker defaults are applied, and the defaults only replace
     * Empty, so a tracker value that is already set is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemId = it.getInt("ARG_ITEM_ID")
            drug = CDDrug.loadWithId(itemId)
            // Checking with is before the cast leaves vetLoader null instead of throwing
            // ClassCastException when the wrapped object has another type.
            if (it.getWrappedObject("ARG_VET_LOADER") is VETLoader) {
                vetLoader = it.getWrappedObject("ARG_VET_LOADER") as VETLoader
            }
        }
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.MoreInfo
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductDetailMoreInfoBinding.inflate(inflater, container, false)

        // The adapter and the flow collectors below share this list; the podcast row must be added
        // first and the streaming row second, because the collectors update indexes 0 and 1.
        val displayList = ArrayList<Any>()
        // Each tap maps the row id to a ProductDetailContentRelatedType. More products goes to
        // openMoreProducts. Streaming and podcast log through the loader's drug and open their
        // lists with the loader's current data. Every other row opens the generic related-content
        // screen.
        val adapterMainDelegate = moreInfoRowAdapter {
            // user click on an item
            if (ProductDetailContentRelatedType.getPDContentTypeFromValue(it.id) == ProductDetailContentRelatedType.CategoryMoreProducts) {
                openMoreProducts()
            } else // display streamings from product
                if (ProductDetailContentRelatedType.getPDContentTypeFromValue(it.id) == ProductDetailContentRelatedType.CategoryStreaming) {
                    // tracking streaming list page access with product
                    vetLoader?.drug?.let { product ->
                        VETTracker.trackItemAction(
                            VETLogAction.Accessed, product,
                            contentForTracker.rawValue, product.itemId.toString(),
                            VETLogContentDetail.StreamingList.rawValue, contentDetailForTracker.rawValue
                        )
                    }

                    // open Streaming list WITHOUT requesting to parse again streamings_product
                    startActivity(
                        StreamingListActivity.createIntent(
                            requireContext(), vetLoader?.streamingsProduct
                        )
                    )
                } else // display podcast from product
                    if (ProductDetailContentRelatedType.getPDContentTypeFromValue(it.id) == ProductDetailContentRelatedType.CategoryPodcast) {
                        // tracking podcast list page access with product
                        vetLoader?.drug?.let { product ->
                            VETTracker.trackItemAction(
                                VETLogAction.Accessed, product,
                                contentForTracker.rawValue, product.itemId.toString(),
                                VETLogContentDetail.PodcastList.rawValue, contentDetailForTracker.rawValue
                            )
                        }

                        // open Podcast list WITHOUT requesting to parse again podcasts_product
                        startActivity(
                            PodcastsListActivity.createIntent(
                                requireContext(), vetLoader?.podcastsProduct
                            )
                        )
                    } else {
                        // The distributor and video rows end up here, and the row id becomes the
                        // content type the screen shows for this itemId.
                        val intent = ProductDetailContentRelatedActivity.createIntent(
                            context, it.id, itemId
                        )
                        // Copies the current tracker values into the intent so the opened screen
                        // logs with the same content and detail.
                        DefaultActivity.setArgsTrackerParametersForIntent(
                            intent, contentForTracker, contentDetailForTracker
                        )
                        startActivity(intent)
                    }
        }

        val displayListAdapter = ListDelegationAdapter(
            adapterMainDelegate
        )

        // The last argument is the disabled flag, which is true when the loader's podcast value is
        // null or empty. For example, a loader whose podcast list is empty, or no loader at all,
        // gives a disabled row.
        var row = MoreInfoRow(
            ProductDetailContentRelatedType.CategoryPodcast.pdContentType,
            ProductDetailContentRelatedType.CategoryPodcast.label,
            ProductDetailContentRelatedType.CategoryPodcast.imageName,
            vetLoader?.podcastsProduct?.value.isNullOrEmpty()
        )
        displayList.add(row)
        row = MoreInfoRow(
            ProductDetailContentRelatedType.CategoryStreaming.pdContentType,
            ProductDetailContentRelatedType.CategoryStreaming.label,
            ProductDetailContentRelatedType.CategoryStreaming.imageName,
            vetLoader?.streamingsProduct?.value.isNullOrEmpty()
        )
        displayList.add(row)

        // hasDataToBeDisplayed is negated so that disabled means there is nothing to show; a null
        // drug passes a null company.
        row = MoreInfoRow(
            ProductDetailContentRelatedType.CategoryDistributor.pdContentType,
            ProductDetailContentRelatedType.CategoryDistributor.label,
            ProductDetailContentRelatedType.CategoryDistributor.imageName,
            !DistributorListFragment.hasDataToBeDisplayed(drug?.drugCompany)
        )
        displayList.add(row)

        // The second argument to the video check is always null from this screen.
        row = MoreInfoRow(
            ProductDetailContentRelatedType.CategoryVideo.pdContentType,
            ProductDetailContentRelatedType.CategoryVideo.label,
            ProductDetailContentRelatedType.CategoryVideo.imageName,
            !VideosListFragment.hasDataToBeDisplayed(drug, null)
        )
        displayList.add(row)

        row = MoreInfoRow(
            ProductDetailContentRelatedType.CategoryMoreProducts.pdContentType,
            ProductDetailContentRelatedType.CategoryMoreProducts.label,
            ProductDetailContentRelatedType.CategoryMoreProducts.imageName,
            !ProductDetailMoreProductsFragment.hasDataToBeDisplayed(requireContext(), drug?.drugCompany)
        )
        displayList.add(row)

        // Items are assigned only after all five rows are built, so the adapter starts with the
        // full list.
        displayListAdapter.items = displayList

        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Adds a spacing of 8.px between rows.
        binding.recyclerView.addItemDecoration(VerticalSpacerItemDecoration(8.px))
        binding.recyclerView.adapter = displayListAdapter

        // observe streamings & podcasts products loaded
        vetLoader?.let { vetLoader ->
            collectLatestLifecycleFlow(vetLoader.podcastsProduct) {
                (displayList[0] as MoreInfoRow).disabled = vetLoader.podcastsProduct?.value.isNullOrEmpty()
                // redraw rows
                displayListAdapter.notifyDataSetChanged()
            }
            // Each emission recomputes only the disabled flag of its own row, then redraws the
            // whole list. For example, if podcasts become non-empty, row 0 turns enabled while row
            // 1 keeps its last value.
            collectLatestLifecycleFlow(vetLoader.streamingsProduct) {
                (displayList[1] as MoreInfoRow).disabled = vetLoader.streamingsProduct?.value.isNullOrEmpty()
                // redraw rows
                displayListAdapter.notifyDataSetChanged()
            }
        }

        return binding.root
    }

    /**
     * Opens the company showroom when available, otherwise the related products list.
     */
    private fun openMoreProducts() {
        // The null check on drugCompany comes first, so the !! accesses run only when a company is
        // present.
        if (drug?.drugCompany != null && drug!!.drugCompany!!.showroomAvailable) {
            // Opens the company's URL data and passes the tracker content, the drug id as text and
            // the tracker detail.
            VETUrlManager.openUrlData(
                drug!!.drugCompany!!.getVETUrlData(), requireContext(),
                contentForTracker.rawValue, drug?.itemId.toString(),
                contentDetailForTracker.rawValue
            )
        } else {
            // Without a showroom, the generic related-content screen opens with the more-products
            // type for this itemId.
            val intent = ProductDetailContentRelatedActivity.createIntent(
                requireContext(),
                ProductDetailContentRelatedType.CategoryMoreProducts.pdContentType, itemId
            )
            DefaultActivity.setArgsTrackerParametersForIntent(
                intent, contentForTracker, contentDetailForTracker
            )
            startActivity(intent)
        }
    }

    companion object {

        /**
         * The argument keys must match those read in onCreate; the loader is stored wrapped and
         * may be null.
         */
        fun newInstance(itemId: Int, vetLoader: VETLoader?) = ProductDetailMoreInfoFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_ITEM_ID", itemId)
                putWrappedObject("ARG_VET_LOADER", vetLoader)
            }
        }

        /**
         * True if fragment contains data to display.
         */
        fun hasDataToBeDisplayed(context: Context, drug: CDDrug?): Boolean {
            if (VideosListFragment.hasDataToBeDisplayed(drug, null)) {
                return true
            }

            return if (DistributorListFragment.hasDataToBeDisplayed(drug?.drugCompany)) {
                true
            } else {
                ProductDetailMoreProductsFragment.hasDataToBeDisplayed(
                    context, drug?.drugCompany
                )
            }
        }
    }
}
