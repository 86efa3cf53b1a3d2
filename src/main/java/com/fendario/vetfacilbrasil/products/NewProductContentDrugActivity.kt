/*
 * Shows one drug's detail content as swipeable tabs, with a Compose carousel of feature cards
 * below, and logs what the user views through VETTracker. onCreate reads the drug id, content type
 * and loader from the extras that createIntent packs, then loads the drug. Tabs are then built
 * only for the content types that have data for that drug, and the type string picks the first tab
 * shown and the source detail sent to the logs. trackTab links each selected page's tracker
 * details to the page viewed before it. onResume reloads contact-request data, and the activity
 * logs each item of the resulting Tracker events.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.ActivityNewProductContentBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.products.adapters.ProductContentViewPagerAdapter
import com.fendario.vetfacilbrasil.products.ui.CarrouselCards
import com.fendario.vetfacilbrasil.products.ui.ToolbarContentProducts
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductFeatureCardViewModel
import com.fendario.vetfacilbrasil.user.UserPrompt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NewProductContentDrugActivity : DefaultActivity(){
    private lateinit var binding: ActivityNewProductContentBinding

    private var adapter: ProductContentViewPagerAdapter? = null
    /**
     * Index last passed to setCurrentTab; setupTabLayout reads it to decide whether the first tab
     * must be logged directly.
     */
    private var pageSelected = 0
    /**
     * Position of the last tab handled by trackTab, or -1 before the first call.
     */
    private var previouslySelectedTab = -1
    /**
     * Used when the intent carries no nonzero item id; it still becomes the fragment id and the
     * tracker source id.
     */
    private var itemId = 1508
    var typeId: String? = ""

    /**
     * Titles added in step with adapter fragments, so index i names page i for the mediator and
     * for indexOf lookups.
     */
    private val tabs: MutableList<String> = arrayListOf()

    private val viewModelContactRequest by viewModels<ProductContactRequestViewModel>()
    val viewModelProductFeatureCardViewModel by viewModels<ProductFeatureCardViewModel>()

    override fun onResume() {
        super.onResume()
        // Runs after onCreate, so mDrug is already set; the data reloads on every return to the
        // foreground.
        viewModelContactRequest.load(mDrug)
    }

    var mDrug: CDDrug? = null

    companion object {
        private const val ARG_ITEM_ID = "ARG_ITEM_ID"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_VET_LOADER = "ARG_VET_LOADER"

        /**
         * The loader is wrapped here and read back with getWrappedObject in onCreate; an idDrug of
         * 0 is later treated as no id.
         */
        fun createIntent(context: Context?, idDrug: Int, idType:String, vetLoader: VETLoader?): Intent {
            val intent = Intent(context, NewProductContentDrugActivity::class.java)
            intent.putExtra(ARG_ITEM_ID, idDrug)
            intent.putExtra(ARG_TYPE, idType)
            intent.putWrappedObject(ARG_VET_LOADER, vetLoader)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityNewProductContentBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.toolbar.toolbarModalTitleListener = (object : ToolbarContentProducts.OnToolbarContentProductsListener {
            override fun onClickBack() {
                finish()
            }
        })
        readArgsTrackerParameters()
        // With no content supplied by the caller, logs default to Product with an empty detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Empty
        }
        // getIntExtra returns 0 for a missing extra, so 0 leaves itemId and typeId at their
        // defaults and mDrug null.
        if (intent.getIntExtra(ARG_ITEM_ID, 0) != 0) {
            itemId = intent.getIntExtra(ARG_ITEM_ID, 0)
            typeId = intent.getStringExtra(ARG_TYPE)
            mDrug = CDDrug.loadWithId(itemId)
        }

        // Each Tracker event logs one Viewed action per item in event.data, with the drug id as
        // the source id.
        collectLatestLifecycleFlow(
            viewModelContactRequest.events
        ) { event ->
            when (event) {
                is ProductContactRequestViewModel.ProductContactRequestEvents.Tracker -> {
                    val appointmentState = UserPrompt.appointmentState

                    // A null typeId skips logging entirely; an unmatched one still logs, with a
                    // null source detail.
                    this.typeId?.let { typeIdParameter ->
                        val productDetailContentType =
                            ProductDetailContentType.getPDContentTypeFromValue(
                                typeIdParameter
                            )
                        event.data?.forEach {
                            VETTracker.trackAction(
                                action = VETLogAction.Viewed,
                                content = VETLogContent.ContactRequestCard.rawValue,
                                contentId = it.campaignObjectId ?: "",
                                source = contentForTracker.rawValue,
                                sourceId = "$itemId",
                                contentDetail = it.type?.getDisplayName() ?: "",
                                sourceDetail = productDetailContentType?.vetLogContentDetail?.rawValue,
                                value = appointmentState.toString()
                            )
                        }
                    }

                }
            }
        }

        // Must follow the drug load and readArgsTrackerParameters, since createFragment checks the
        // drug's data and passes the tracker content to each page.
        setupTabLayout()

        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The carousel is drawn only when both typeId and mDrug are non-null.
        binding.composeView.setContent {
            VETTheme() {
                this@NewProductContentDrugActivity.typeId?.let{ typeId ->
                    val productDetailContentType = ProductDetailContentType.getPDContentTypeFromValue(typeId)
                    mDrug?.let {
                        CarrouselCards(
                            model = viewModelProductFeatureCardViewModel,
                            supportFragmentManager = supportFragmentManager,
                            drug = it,
                            contentForTracker = contentForTracker.rawValue,
                            contentDetailForTracker = productDetailContentType?.vetLogContentDetail?.rawValue
                        )
                    }
                }
            }
        }

        // The loader reaches the view models only when the extra is a VETLoader; otherwise neither
        // gets one.
        if (intent.getWrappedObject(ARG_VET_LOADER) is VETLoader) {
            val vetLoader = intent.getWrappedObject(ARG_VET_LOADER) as VETLoader
            viewModelContactRequest.setVetLoader(vetLoader)
            viewModelProductFeatureCardViewModel.setup(vetLoader)
        }
    }

    private fun setCurrentTab(currentTab: Int) {
        pageSelected = currentTab
        val pager = binding.pager
        pager.currentItem = currentTab
    }

    private fun setupTabLayout() {
        val tabLayout = binding.toolbar.tabLayout
        tabLayout.tabRippleColor = null
        adapter = ProductContentViewPagerAdapter(this)
        binding.pager.adapter = adapter

        // This call order is the tab order. Types without data are skipped, so a position does not
        // map to a fixed type.
        createFragment(ProductDetailContentType.categoryIndications)
        createFragment(ProductDetailContentType.categoryUsage)
        createFragment(ProductDetailContentType.categoryDosageForms)
        createFragment(ProductDetailContentType.categoryAbout)
        createFragment(ProductDetailContentType.categoryInteraction)
        createFragment(ProductDetailContentType.categoryPharmacology)
        createFragment(ProductDetailContentType.categoryReferences)

        // At most seven pages are created, so a limit of 10 keeps every page alive off screen.
        binding.pager.offscreenPageLimit = 10

        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->

            tab.text = tabs[position]

        }.attach()

        val count = tabLayout.tabCount
        for (i in 0 until count) {
            // The tab layout's first child is the strip holding the tab views, and its child i is
            // tab i.
            val tab = tabLayout.getChildAt(0) as ViewGroup
            val child = tab.getChildAt(i)
            // Set the margin for each tab through params
            val params = child.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(4.px, 0, 4.px, 0)
            child.requestLayout()
        }

        // Registered after attach and before setCurrentTab, so a page change through the mediator
        // selects a tab and calls trackTab.
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                trackTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }
            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })

        typeId?.let { typeIdParameter ->
            val productDetailContentType =  ProductDetailContentType.getPDContentTypeFromValue(typeIdParameter)
            // indexOf returns -1 when the type's title is absent because that type had no data or
            // no match, and coerceAtLeast turns it into tab 0. For example, if the drug lacks
            // indications and typeId names usage, usage sits at index 0.
            setCurrentTab(tabs.indexOf(productDetailContentType?.getName()).coerceAtLeast(0))

        }
        // Staying on page 0 changes nothing, so no selection event fires and the first tab is
        // logged here.
        if (pageSelected == 0) { trackTab(tabLayout.getTabAt(0)) }
    }

    private fun createFragment(detailContentType: ProductDetailContentType) {
        // Only types with data for mDrug get a page and a title, keeping tabs and the adapter the
        // same length.
        if (detailContentType.hasDataToBeDisplayed(mDrug)) {
            val pdContentID = detailContentType.getFragmentInstance(itemId)
            // The page starts with the activity's own detail as its origin; trackTab replaces that
            // origin on later selections.
            pdContentID.setArgsTrackerParameters(contentForTracker, detailContentType.vetLogContentDetail, contentDetailForTracker, itemId)
            tabs.add(detailContentType.getName())
            adapter?.addFragment(pdContentID)
        }
    }

    /**
     * When the selected page has tracker content and an earlier tab exists, its origin detail is
     * replaced with the previous page's detail before it logs access. For example, moving from tab
     * 0 to tab 2 gives tab 2 the detail of tab 0 as its origin.
     */
    fun trackTab(tab: TabLayout.Tab?) {
        tab?.let { tab ->

            var selectedFragment = adapter?.getFragment(tab.position)

            selectedFragment?.let { selectedFragment ->
                if (selectedFragment.contentForTracker != VETLogContent.Empty) {
                    if (previouslySelectedTab >= 0) {
                        var previousStageFragment = adapter?.getFragment(previouslySelectedTab)
                        previousStageFragment?.let { previousFragment ->
                            selectedFragment.setArgsTrackerParameters(
                                selectedFragment.contentForTracker,
                                selectedFragment.contentDetailForTracker,
                                previousFragment.contentDetailForTracker,
                                selectedFragment.itemIdForTracker)
                        }
                    }
                }
                // Access is logged even when the page's content is Empty; only the origin update
                // is skipped.
                selectedFragment.trackItemActionAccessed()
            }
            // This is updated after tracking so the next selection sees this tab as its
            // predecessor. It starts at -1, so the first call keeps the caller's origin detail.
            previouslySelectedTab = tab.position
        }
    }
}
