/*
 * Shows the products of one drug class and lets the user narrow them by feature filters. onCreate
 * reads the class id from the intent, hands the loaded class to FeatureFilterViewModel, then wires
 * two lists: a horizontal menu of filters and a vertical list of results. A tap on a menu row asks
 * the view model to open that filter, and the observed openedFilter value picks which bottom sheet
 * to show. Each results emission refills a backing list that the adapter shares, then logs feature
 * campaign impressions. Header and no-results rows both clear all filters through the view model.
 */
package com.fendario.vetfacilbrasil.refactor.productsfilter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.campaign.model.CampaignList
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.core.extensions.getPx
import com.fendario.vetfacilbrasil.databinding.ActivityFeatureFilterBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType
import com.fendario.vetfacilbrasil.datamodel.helper.FilterTypeForFeatureType
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.refactor.adapter.HorizontalSpacerItemDecoration
import com.fendario.vetfacilbrasil.refactor.adapter.MenuFilterRow
import com.fendario.vetfacilbrasil.refactor.adapter.FeatureFilterRow
import com.fendario.vetfacilbrasil.refactor.adapter.featureFilterAdapter
import com.fendario.vetfacilbrasil.refactor.adapter.featureFilterHeaderAdapter
import com.fendario.vetfacilbrasil.refactor.adapter.featureFilterNoResultsAdapter
import com.fendario.vetfacilbrasil.refactor.adapter.menuFilterAdapter
import com.fendario.vetfacilbrasil.refactor.productsfilter.viewmodel.FeatureFilterViewModel
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class FeatureFilterActivity : DefaultActivity() {

    private lateinit var binding: ActivityFeatureFilterBinding

    /**
     * Holds mixed row types because the delegation adapter picks a delegate per item type; the
     * same list instance is given to the adapter, so the observer clears and refills it in place
     * and then calls notifyDataSetChanged.
     */
    private val itemsResults = arrayListOf<Any>()
    private val itemsMenu = arrayListOf<MenuFilterRow>()

    private val viewModel by viewModels<FeatureFilterViewModel>()

    /**
     * Menu rows whose filter is null do nothing when tapped.
     */
    private val adapterMenu = ListDelegationAdapter(
        menuFilterAdapter { item ->
            item.filter?.let { viewModel.openFilter(it) }
        }
    )

    private val adapterResults = ListDelegationAdapter(
        featureFilterHeaderAdapter {
            viewModel.clearFilters()
        },
        featureFilterAdapter { item ->
            item.drug?.apply {
                // The Accessed event is logged before the URL opens; with no drug class loaded,
                // the class id is sent as an empty string.
                trackFoodFeatureCampaignForDrug(this, VETLogAction.Accessed)
                VETUrlManager.openUrlData(vetUrlData, this@FeatureFilterActivity, VETLogContent.ProductList.rawValue, viewModel.drugClassType?.drugClassId?.toString() ?: "")
            }
        },
        featureFilterNoResultsAdapter {
            viewModel.clearFilters()
        }
    )

    private fun openBottomSheetAnd() {
        val bottomSheetFragment = FeatureAndBottomSheetFragment.newInstance()
        bottomSheetFragment.show(supportFragmentManager, "FeatureAndBottomSheet")
    }

    private fun openBottomSheetOr() {
        val bottomSheetFragment = FeatureOrBottomSheetFragment.newInstance()
        bottomSheetFragment.show(supportFragmentManager, "FeatureOrBottomSheet")
    }

    private fun openBottomSheetUnique() {
        val bottomSheetFragment = FeatureUniqueBottomSheetFragment.newInstance()
        bottomSheetFragment.show(supportFragmentManager, "FeatureUniqueBottomSheet")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, because window features such as content transitions can
        // only be requested before content is added.
        setupAnimationTransition()

        binding = ActivityFeatureFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readArgsTrackerParameters()
        // Falls back to a default tracker context only when the launch arguments supplied none.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.FeatureFilters
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // A missing extra gives id 0; when loadWithId yields null, setup is skipped, and the title
        // and tracker ids below use null-safe reads that fall back to "Categoria" and an empty
        // string.
        CDDrugClassType.loadWithId(intent.getIntExtra(ARG_ITEM_ID, 0))?.let {
            viewModel.setup(it)
        }

        DefaultViewUtils.setupMainToolBarWithBack(
            this,
            binding.mainToolbar.mainToolbar as? Toolbar,
            viewModel.drugClassType?.drugClassNamePlural ?: "Categoria"
        ) {
            finish()
        }

        setupMenu()
        setupResults()
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    private fun setupMenu() {
        binding.recyclerViewMenuFilter.addItemDecoration(HorizontalSpacerItemDecoration(getPx(16)))
        binding.recyclerViewMenuFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewMenuFilter.adapter = adapterMenu

        // When menuFilters() returns null, nothing is observed and the menu stays empty.
        viewModel.menuFilters()?.observe(this) { items ->
            itemsMenu.clear()
            items.forEach {
                itemsMenu.add(it)
            }
            adapterMenu.setItems(itemsMenu)
            adapterMenu.notifyDataSetChanged()
        }

        // Only the Unique, Or and And filter types open a sheet; any other type, or a null filter,
        // is ignored.
        viewModel.openedFilter.observe(this) { filter ->
            filter?.apply {
                when (this.filterType) {
                    FilterTypeForFeatureType.Unique -> {
                        openBottomSheetUnique()
                    }
                    FilterTypeForFeatureType.Or -> {
                        openBottomSheetOr()
                    }
                    FilterTypeForFeatureType.And -> {
                        openBottomSheetAnd()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun setupResults() {
        viewModel.itemsResultsLive.observe(this) { items ->
            itemsResults.clear()
            itemsResults.addAll(items)
            adapterResults.setItems(itemsResults)
            adapterResults.notifyDataSetChanged()
            trackFoodFeatureCampaignImpression()
        }
        // The list is assigned before any emission, so the adapter already has a list to bind when
        // the RecyclerView is attached.
        adapterResults.items = itemsResults
        binding.recyclerViewResults.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewResults.adapter = adapterResults
        // Called after the observer is registered, so the first result set reaches it.
        viewModel.updateResults()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Stops at the first drug without a feature campaign.
    private fun trackFoodFeatureCampaignImpression(): Unit {
        // Header and no-results rows are skipped by the cast. For example, with rows [header, A
        // with a campaign, B without, C with], A is logged as Viewed, the loop stops at B, and C
        // is never logged; this runs on every results emission, so the same impressions can be
        // logged again.
        for (featureFilterRow in itemsResults) {
            val row = featureFilterRow as? FeatureFilterRow ?: continue
            val drug = row.drug ?: continue
            if (!trackFoodFeatureCampaignForDrug(drug, VETLogAction.Viewed)) {
                break
            }
        }
    }

    /**
     * Returns true only when the drug has an itemId and at least one feature campaign exists for
     * it; only the first campaign in the list is logged.
     */
    private fun trackFoodFeatureCampaignForDrug(drug: CDDrug, action: VETLogAction): Boolean {
        drug.itemId?.let { itemId ->
            val campaignList = CampaignList.Instance.featureCampaignsForItemId(itemId)
            if (campaignList.isNotEmpty()) {
                val campaign = campaignList[0]
                VETTracker.trackCampaignAction(
                    action,
                    campaign,
                    VETLogContent.ProductList.rawValue,
                    viewModel.drugClassType?.drugClassId?.toString() ?: "",
                    drug.itemId?.toString(),
                    null
                )

                return true
            }
        }

        return false
    }

    private fun setupAnimationTransition() {
        // Requested here so that the Z-axis enter and return transitions set below play when the
        // activity opens and when it finishes.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(
            resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        )
        window.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(
            resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        )
    }

    companion object {
        const val ARG_ITEM_ID = "ARG_ITEM_ID"
        /**
         * Puts the class id under ARG_ITEM_ID, the key onCreate reads back with a default of 0.
         */
        fun createIntent(context: Context, id: Int): Intent {
            val intent = Intent(context, FeatureFilterActivity::class.java)
            intent.putExtra(ARG_ITEM_ID, id)
            return intent
        }
    }
}
