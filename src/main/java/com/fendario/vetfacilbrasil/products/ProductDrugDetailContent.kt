/*
 * Renders the body of a drug detail screen inside a ProductDrugDetailFragment, drawing state and
 * navigation from that fragment. Top to bottom it shows contact-request campaigns from the
 * fragment's view model, then a native related-items view, then seven category rows. A tap on a
 * campaign row is logged through VETTracker and may start RequestCampaignsActivity. A tap on a
 * category row calls the fragment's openContent with the drug's itemId and that category's content
 * type. The composable has to run while the fragment still has its view model and context.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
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
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailAboutFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailDosageFormsFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailIndicationFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailInteractionFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailPharmacologyFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailReferencesFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailUsageFragment
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.refactor.base.RelatedItemController
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Callable as a composable through invoke. It keeps the host fragment and the drug it shows, and
 * reads both each time it composes.
 */
internal class ProductDrugDetailContent(
    private val fragment: ProductDrugDetailFragment, private val drug: CDDrug
) {
    @Composable
    operator fun invoke() {
        Column {
            // collectAsState subscribes to the campaign list, so a new value recomposes this
            // Column. While the value is null, the whole campaign block is skipped.
            val state = fragment.viewModelContactRequest.list.collectAsState()
            val list = state.value
            if (list != null) {
                // Read once per composition and reported with every tap on a campaign row
                val appointmentState = UserPrompt.Companion.appointmentState
                // The lambda handles only ClickRow. Any other RequestCampaignsEvents value falls
                // through the when and does nothing here.
                RequestCampaigns(
                    fragment.viewModelContactRequest,
                    list
                ) { sendEvent: RequestCampaignsEvents ->
                    when (sendEvent) {
                        is RequestCampaignsEvents.ClickRow -> {
                            // A row with null data is ignored: nothing is logged and nothing
                            // opens. Null campaignObjectId and type become empty strings in the
                            // log call, and itemId and appointmentState are sent as their string
                            // forms.
                            sendEvent.data?.let { data ->

                                VETTracker.Companion.trackAction(
                                    VETLogAction.Tapped,
                                    VETLogContent.ContactRequestCard.rawValue,
                                    data.campaignObjectId ?: "",
                                    fragment.contentForTracker.rawValue,
                                    fragment.itemId.toString(),
                                    data.type?.getDisplayName() ?: "",
                                    fragment.contentDetailForTracker.rawValue,
                                    appointmentState.toString()
                                )

                                // Logging above runs even when url is null, so a row with no url
                                // is tracked but opens nothing. Because of the safe call on
                                // activity, the intent, and so requireContext, are built only when
                                // the fragment has an activity.
                                data.url?.let { url ->

                                    fragment.activity?.startActivity(
                                        RequestCampaignsActivity.createIntent(
                                            fragment.requireContext(),
                                            url.toString(),
                                            data.title,
                                            fragment.itemId
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // This is a plain call in the composable body, so it runs again on each recomposition
            // of this Column, not once per screen.
            fragment.campaignDrug(drug)

            // The related block and its 16dp spacer appear only when relatedDrugsForProduct is
            // neither null nor empty.
            if (!drug.relatedDrugsForProduct.isNullOrEmpty()) {
                // The factory runs when the view is first created, and there is no update lambda.
                // So setup(drug) is applied once and is not repeated if this block recomposes.
                AndroidView(
                    factory = { context: Context ->
                        RelatedItemController(context).apply {
                            setup(drug)
                        }
                    }
                )

                Spacer(Modifier.height(16.dp))
            }

            // A white, full-width container for the category rows. The campaign and related
            // sections above sit outside it.
            val fillMaxWidth = Modifier.background(Color.White)
                .fillMaxWidth()

            // One row per content category; each row opens the matching detail screen
            Column(fillMaxWidth) {

                // Each row follows the same steps: label and icon from its
                // ProductDetailContentType entry, then disabled set to the inverse of that detail
                // fragment's hasDataToBeDisplayed(drug). So a category with no data still appears,
                // only marked disabled.
                val name = ProductDetailContentType.categoryIndications.getName()
                val painterResource =
                    painterResource(ProductDetailContentType.categoryIndications.imageName)
                val needsResearch =
                    !ProductDetailIndicationFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                // How disabled affects the click lambda is up to IconTextRow. This code passes the
                // handler in either case.
                IconTextRow(
                    name,
                    painterResource,
                    disabled = needsResearch
                ) { openIndications(fragment, drug) }

                // Usage row, checked against ProductDetailUsageFragment's data test.
                val name1 = ProductDetailContentType.categoryUsage.getName()
                val painterResource1 =
                    painterResource(ProductDetailContentType.categoryUsage.imageName)
                val needsResearch1 =
                    !ProductDetailUsageFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name1,
                    painterResource1,
                    disabled = needsResearch1
                ) { openUsage(fragment, drug) }

                // Dosage forms row. Its enabled state depends only on
                // ProductDetailDosageFormsFragment.hasDataToBeDisplayed.
                val name2 = ProductDetailContentType.categoryDosageForms.getName()
                val painterResource2 =
                    painterResource(ProductDetailContentType.categoryDosageForms.imageName)
                val needsResearch2 =
                    !ProductDetailDosageFormsFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name2,
                    painterResource2,
                    disabled = needsResearch2
                ) { openDosageForms(fragment, drug) }

                // About row, the fourth of seven. The order of these blocks is the order on
                // screen.
                val name3 = ProductDetailContentType.categoryAbout.getName()
                val painterResource3 =
                    painterResource(ProductDetailContentType.categoryAbout.imageName)
                val needsResearch3 =
                    !ProductDetailAboutFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name3,
                    painterResource3,
                    disabled = needsResearch3
                ) { openAbout(fragment, drug) }

                // Interaction row, checked with ProductDetailInteractionFragment.
                val name4 = ProductDetailContentType.categoryInteraction.getName()
                val painterResource4 =
                    painterResource(ProductDetailContentType.categoryInteraction.imageName)
                val needsResearch4 =
                    !ProductDetailInteractionFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name4,
                    painterResource4,
                    disabled = needsResearch4
                ) { openInteraction(fragment, drug) }

                // Pharmacology row, checked with ProductDetailPharmacologyFragment.
                val name5 = ProductDetailContentType.categoryPharmacology.getName()
                val painterResource5 =
                    painterResource(ProductDetailContentType.categoryPharmacology.imageName)
                val needsResearch5 =
                    !ProductDetailPharmacologyFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name5,
                    painterResource5,
                    disabled = needsResearch5
                ) { openPharmacology(fragment, drug) }

                // References row, the last entry in the list.
                val name6 = ProductDetailContentType.categoryReferences.getName()
                val painterResource6 =
                    painterResource(ProductDetailContentType.categoryReferences.imageName)
                val needsResearch6 =
                    !ProductDetailReferencesFragment.Companion.hasDataToBeDisplayed(
                        drug
                    )
                IconTextRow(
                    name6,
                    painterResource6,
                    disabled = needsResearch6
                ) { openReferences(fragment, drug) }
            }
        }
    }

    /**
     * Opens by drug.itemId, not fragment.itemId (the value used for tracking above), together with
     * the category's pdContentType. Each open helper below differs only in its
     * ProductDetailContentType entry.
     */
    private fun openIndications(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryIndications.pdContentType
        )
    }

    /**
     * Sends the usage content type for this drug.
     */
    private fun openUsage(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryUsage.pdContentType
        )
    }

    /**
     * Sends the dosage forms content type.
     */
    private fun openDosageForms(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryDosageForms.pdContentType
        )
    }

    /**
     * Sends the about content type.
     */
    private fun openAbout(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryAbout.pdContentType
        )
    }

    /**
     * Sends the interaction content type.
     */
    private fun openInteraction(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryInteraction.pdContentType
        )
    }

    /**
     * Sends the pharmacology content type.
     */
    private fun openPharmacology(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryPharmacology.pdContentType
        )
    }

    /**
     * Sends the references content type, matching the last row drawn in invoke.
     */
    private fun openReferences(fragment: ProductDrugDetailFragment, drug: CDDrug) {
        fragment.openContent(
            drug.itemId, ProductDetailContentType.categoryReferences.pdContentType
        )
    }

}
