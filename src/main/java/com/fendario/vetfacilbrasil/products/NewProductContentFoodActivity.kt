/*
 * Shows a food product's detail screen: a tabbed pager of content fragments under a toolbar, plus
 * a Compose carousel of feature cards. onCreate reads the item id and type from the intent and
 * loads the drug. It then builds one fragment per category that has data and preselects the tab
 * whose name matches the type. Contact-request events from one view model become Viewed tracking
 * actions, and onResume asks that view model to reload for the current drug. Each tab selection
 * goes through trackTab, which hands the previous tab's content detail to the new fragment before
 * it logs the access.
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

class NewProductContentFoodActivity : DefaultActivity() {
    private lateinit var binding: ActivityNewProductContentBinding
    private var adapter: ProductContentViewPagerAdapter? = null
    var mDrug: CDDrug? = null
    /**
     * Mirrors the pager index set through setCurrentTab; setupTabLayout checks it for zero to
     * decide whether the first tab must be tracked by hand.
     */
    private var pageSelected = 0
    /**
     * A value of -1 means no tab has been tracked yet, so trackTab skips copying a previous
     * fragment's detail.
     */
    private var previouslySelectedTab = -1
    /**
     * Kept only when the intent has no nonzero ARG_ITEM_ID; in that case mDrug also stays null.
     */
    private var itemId = 1508
    /**
     * Replaced by the intent's ARG_TYPE, which may be null, whenever an item id is present.
     */
    var typeId: String? = ""

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, so contact requests are reloaded each time; mDrug is null
        // here when the intent carried no item id.
        viewModelContactRequest.load(mDrug)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding = ActivityNewProductContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbarModalTitleListener = (object :
            ToolbarContentProducts.OnToolbarContentProductsListener {
            override fun onClickBack() {
                finish()
            }
        })
        readArgsTrackerParameters()
        // When the caller supplied no tracker content, the screen logs itself as Product with no
        // detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Empty
        }
        // Zero counts as absent: both reads default to 0, so itemId keeps its initial value and
        // createFragment checks data against a null drug.
        if (intent.getIntExtra("ARG_ITEM_ID", 0) != 0) {
            itemId = intent.getIntExtra("ARG_ITEM_ID", 0)
            typeId = intent.getStringExtra("ARG_TYPE")
            mDrug = CDDrug.loadWithId(itemId)
        }

        // One Viewed action is sent per contact request in the event's data. Nothing is sent when
        // typeId is null, and the detail value is null when the type matches no category.
        collectLatestLifecycleFlow(viewModelContactRequest.events) {
            when (it) {
                is ProductContactRequestViewModel.ProductContactRequestEvents.Tracker -> {
                    val appointmentState = UserPrompt.appointmentState
                    typeId?.let { type ->
                        val detailContentType =
                            FoodDetailContentType.getPDContentTypeFromValue(type)
                        it.data?.forEach { contactRequest ->
                            VETTracker.trackAction(
                                VETLogAction.Viewed,
                                VETLogContent.ContactRequestCard.rawValue,
                                contactRequest.campaignObjectId.orEmpty(),
                                contentForTracker.rawValue,
                                itemId.toString(),
                                contactRequest.type?.getDisplayName().orEmpty(),
                                detailContentType?.vetLogContentDetail?.rawValue,
                                appointmentState.toString()
                            )
                        }
                    }
                }
            }
        }

        // Must follow the intent reads, because createFragment checks mDrug for data and the tab
        // preselection reads typeId.
        setupTabLayout()
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                VETTheme {
                    // The carousel is composed only when both typeId and mDrug are non-null;
                    // otherwise the theme renders nothing.
                    typeId?.let { type ->
                        mDrug?.let { drug ->
                            val detailContentType =
                                FoodDetailContentType.getPDContentTypeFromValue(type)

                            CarrouselCards(
                                viewModelProductFeatureCardViewModel,
                                supportFragmentManager,
                                drug,
                                contentForTracker.rawValue,
                                detailContentType?.vetLogContentDetail?.rawValue
                            )
                        }
                    }
                }
            }
        }
        (intent.getWrappedObject("ARG_VET_LOADER") as? VETLoader)?.let {
            viewModelContactRequest.setVetLoader(it)
            viewModelProductFeatureCardViewModel.setup(it)
        }
    }

    private fun setCurrentTab(currentTab: Int) {
        pageSelected = currentTab
        binding.pager.currentItem = currentTab
    }

    /**
     * Tab titles, in the same order as the adapter's fragments. The mediator indexes this list by
     * pager position, so a title and its fragment must always be added together.
     */
    private val tabs: MutableList<String> = ArrayList()

    private fun setupTabLayout() {
        val tabLayout = binding.toolbar.tabLayout
        tabLayout.setTabRippleColor(null)
        adapter = ProductContentViewPagerAdapter(this)
        binding.pager.adapter = adapter
        // These calls fix the tab order. Categories without data are skipped, so positions shift:
        // if Nutritional has no data, Usage becomes position 1.
        createFragment(FoodDetailContentType.categoryComposition)
        createFragment(FoodDetailContentType.categoryNutritional)
        createFragment(FoodDetailContentType.categoryUsage)
        createFragment(FoodDetailContentType.categoryAbout)
        // This limit exceeds the four possible pages, so every fragment stays created once the
        // pager builds it.
        binding.pager.offscreenPageLimit = 10

        val tabLayoutMediator =
            TabLayoutMediator(tabLayout, binding.pager) { tab, position -> tab.text = tabs[position] }
        tabLayoutMediator.attach()
        val tabsCount = tabLayout.tabCount
        // The tab strip is the TabLayout's first child; each tab view in it gets 4.px side margins
        // and is laid out again.
        for (i in 0 until tabsCount) {
            val viewGroup = tabLayout.getChildAt(0) as ViewGroup
            val tabView = viewGroup.getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(4.px, 0, 4.px, 0)
            tabView.requestLayout()
        }

        // This listener is registered before setCurrentTab. Moving to a nonzero page therefore
        // selects that tab and reaches trackTab through here.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                trackTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        typeId?.let {
            val detailContentType =
                FoodDetailContentType.getPDContentTypeFromValue(it)
            // indexOf returns -1 when the type matches no category or that category was skipped
            // for lack of data. coerceAtLeast turns that into the first tab.
            setCurrentTab(tabs.indexOf(detailContentType?.getName()).coerceAtLeast(0))
        }
        // Page 0 is already selected, so no selection event fires for it, and the first tab is
        // tracked directly.
        if (pageSelected == 0) {
            trackTab(tabLayout.getTabAt(0))
        }
    }

    private fun createFragment(detailContentType: FoodDetailContentType) {
        // Only categories with data for the drug get a fragment and a title, keeping tabs and
        // adapter the same length.
        if (detailContentType.hasDataToBeDisplayed(mDrug)) {
            // Create fragment
            val fragment = detailContentType.getFragmentInstance(itemId)
            fragment.setArgsTrackerParameters(
                contentForTracker,
                detailContentType.vetLogContentDetail,
                contentDetailForTracker,
                itemId
            )
            tabs.add(detailContentType.getName())
            adapter?.addFragment(fragment)
        }
    }

    fun trackTab(tab: TabLayout.Tab?) {
        tab?.let {
            val fragment = adapter?.getFragment(it.position)
            fragment?.let {
                // Fragments whose tracker content is Empty keep their own parameters but still log
                // the access below.
                if (fragment.contentForTracker != VETLogContent.Empty) {
                    // The new fragment is handed the previous tab's content detail before it
                    // tracks its access. It starts at -1, so the first call keeps the caller's
                    // origin detail.
                    if (previouslySelectedTab >= 0) {
                        val previouslySelectedFragment = adapter?.getFragment(previouslySelectedTab)
                        previouslySelectedFragment?.let {
                            fragment.setArgsTrackerParameters(
                                fragment.contentForTracker,
                                fragment.contentDetailForTracker,
                                previouslySelectedFragment.contentDetailForTracker,
                                fragment.itemIdForTracker
                            )
                        }
                    }
                }
                // Access is logged for every fragment found at the tab's position.
                fragment.trackItemActionAccessed()
            }
            // The position is recorded even when the adapter has no fragment there.
            previouslySelectedTab = it.position
        }
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate; an idDrug of 0 is treated as no item.
         */
        fun createIntent(
            context: Context?,
            idDrug: Int,
            idType: String,
            vetLoader: VETLoader?
        ): Intent {
            return Intent(context, NewProductContentFoodActivity::class.java).apply {
                putExtra("ARG_ITEM_ID", idDrug)
                putExtra("ARG_TYPE", idType)
                putWrappedObject("ARG_VET_LOADER", vetLoader)
            }
        }
    }

    /**
     * Both view models are created lazily on first access, which happens in onCreate and onResume.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by viewModels()
    internal val viewModelProductFeatureCardViewModel: ProductFeatureCardViewModel by viewModels()
}
