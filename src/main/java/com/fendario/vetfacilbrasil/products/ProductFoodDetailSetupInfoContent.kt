/*
 * Builds the Compose body of a food product's detail screen, drawing its data and actions from the
 * owning fragment. One column holds three parts: contact-request campaign cards fed by the
 * fragment's contact-request view model, an embedded classic view of related items when the drug
 * has any, and four white category rows that each open one kind of content for the drug. The
 * campaign list is collected as state, so the cards recompose when the view model emits a new
 * list, and a null list hides that block.
 */
package com.fendario.vetfacilbrasil.products

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fendario.vetfacilbrasil.base.presentation.theme.components.IconTextRow
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.refactor.base.RelatedItemController
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Keeps a reference to the fragment, so view models, tracker fields and navigation are read from
 * it at each use.
 */
class ProductFoodDetailSetupInfoContent(private val fragment: ProductFoodDetailFragment, val drug: CDDrug) {
    @Composable
    fun Content() {
        Column {
            // collectAsState keeps a subscription open while this composable stays in the
            // composition.
            val data = fragment.viewModelContactRequest.list.collectAsState().value
            if (data != null) {
                // Read each time this block composes; the tap handler logs whatever value was read
                // then, as text.
                val state = UserPrompt.appointmentState
                RequestCampaigns(fragment.viewModelContactRequest, data) {
                    when (it) {
                        is RequestCampaignsEvents.ClickRow -> {
                            // A tap on a row without data is ignored: nothing is tracked and no
                            // screen opens.
                            if (it.data != null) {
                                // A missing campaign id or type name is sent as an empty string,
                                // not null.
                                VETTracker.trackAction(VETLogAction.Tapped, VETLogContent.ContactRequestCard.rawValue, it.data.campaignObjectId.orEmpty(), fragment.contentForTracker.rawValue, fragment.itemId.toString(), it.data.type?.getDisplayName().orEmpty(), fragment.contentDetailForTracker.rawValue, state.toString())
                                // With no activity attached, the safe call skips the whole launch,
                                // including requireContext, so nothing throws.
                                fragment.activity?.startActivity(
                                    RequestCampaignsActivity.createIntent(fragment.requireContext(), it.data.url.toString(), it.data.title, fragment.itemId)
                                )
                            }
                        }
                    }
                }
            }
            // Sits in the composable body, so it runs again on every recomposition of this column.
            fragment.campaignDrug(drug)
            if (!drug.relatedDrugsForProduct.isNullOrEmpty()) {
                // setup runs only inside the factory, once when the view is first created, because
                // no update lambda is passed.
                AndroidView(factory = {
                    RelatedItemController(it).apply {
                        setup(drug)
                    }
                })
                Spacer(modifier = Modifier.height(16.dp))
            }
            Column(modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()) {

                // A category without data stays listed but dimmed, and ignores taps.
                IconTextRow(FoodDetailContentType.categoryComposition.getName(), painterResource(FoodDetailContentType.categoryComposition.imageName), disabled = !FoodDetailContentType.categoryComposition.hasDataToBeDisplayed(drug)
                ) {
                    // Each row passes the drug's itemId with its own pdContentType; the four rows
                    // differ only in which category they use.
                    fragment.openContent(drug.itemId, FoodDetailContentType.categoryComposition.pdContentType)
                }

                IconTextRow(FoodDetailContentType.categoryNutritional.getName(), painterResource(FoodDetailContentType.categoryNutritional.imageName), disabled = !FoodDetailContentType.categoryNutritional.hasDataToBeDisplayed(drug)
                ) {
                    fragment.openContent(drug.itemId, FoodDetailContentType.categoryNutritional.pdContentType)
                }

                IconTextRow(FoodDetailContentType.categoryUsage.getName(), painterResource(FoodDetailContentType.categoryUsage.imageName), disabled = !FoodDetailContentType.categoryUsage.hasDataToBeDisplayed(drug)
                ) {
                    fragment.openContent(drug.itemId, FoodDetailContentType.categoryUsage.pdContentType)
                }

                IconTextRow(FoodDetailContentType.categoryAbout.getName(), painterResource(FoodDetailContentType.categoryAbout.imageName), disabled = !FoodDetailContentType.categoryAbout.hasDataToBeDisplayed(drug)
                ) {
                    fragment.openContent(drug.itemId, FoodDetailContentType.categoryAbout.pdContentType)
                }
            }
        }
    }
}
