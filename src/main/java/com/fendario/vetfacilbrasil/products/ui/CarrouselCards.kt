/*
 * Shows a horizontally paged row of feature cards for a drug, taken from the view model's state,
 * and sends a tap on a card to the matching screen. The composable collects the view model state
 * and logs a Viewed event keyed on the drug and the logged value. It then draws each list entry as
 * an illustrated card. A tap parses the card's raw value into a card type, marks that type as
 * tapped for the drug, logs a Tapped event, starts the activity for that type and asks the view
 * model to refresh.
 */
package com.fendario.vetfacilbrasil.products.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardIllustrationTitleDescription
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardIllustrationTitleDescriptionParams
import com.fendario.vetfacilbrasil.community.CommunityActivity
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.medicalrecords.screens.MRCHomeActivity
import com.fendario.vetfacilbrasil.podcasts.PodcastsListActivity
import com.fendario.vetfacilbrasil.products.fragments.ClinicExperiencesActivity
import com.fendario.vetfacilbrasil.products.model.ProductFeatureCardType
import com.fendario.vetfacilbrasil.products.viewmodel.ProductFeatureCardViewModel
import com.fendario.vetfacilbrasil.streaming.StreamingListActivity
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CarrouselCards(
    model: ProductFeatureCardViewModel = viewModel(),
    supportFragmentManager: FragmentManager,
    drug: CDDrug,
    contentForTracker: String,
    contentDetailForTracker: String?
) {
    // collectAsState recomposes this function each time the view model's state flow emits, so the
    // list and the logged value below always come from the latest state.
    val state by model.state.collectAsState()
    val context = LocalContext.current
    // A null list returns before the effect and the pager, so no Viewed event is logged and
    // nothing is drawn until the state carries a list. An empty list still goes on: the effect
    // runs and the pager gets zero pages.
    val list = state.list ?: return

    // The content label comes from the card type alone, not from this function's arguments, and
    // the Viewed and Tapped events both use it.
    val contentForLog = ProductFeatureCardType.contentForTracker()

    // Tracker viewed action
    val valForLog = ProductFeatureCardType.valueForTrackerWithFeatureCards(list)
    // This call sits in an effect, so it runs again only when the drug or the logged value changes.
    LaunchedEffect(drug.itemId, valForLog) {
        // Unlike the Tapped call below, this call passes no card type and adds the value derived
        // from the whole list as its last argument.
        VETTracker.trackAction(
            VETLogAction.Viewed,
            contentForLog,
            "",
            contentForTracker,
            drug.itemId.toString(),
            null,
            contentDetailForTracker,
            valForLog
        )
    }

    // The page count is the list size, so every page index handed to the content lambda is a valid
    // index into the list.
    HorizontalPager(
        count = list.size,
        modifier = Modifier
            .fillMaxWidth()
            .background(VETTheme.color.system.paleGrayLight),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 32.dp, bottom = 16.dp),
        itemSpacing = 16.dp
    ) { page ->
        val contentCard = list[page]

        // The handler is remembered per page and rebuilt only when one of these keys changes, so
        // recomposing the pager reuses the same click lambda.
        val onClickCard = remember(
            contentCard, drug, contentForLog, contentForTracker, contentDetailForTracker, context, model
        ) {
            {
                // A raw value that maps to no known type makes the tap do nothing: nothing is
                // marked, logged or opened, and no refresh is requested.
                val featureCardType = ProductFeatureCardType.loadFromRawValue(contentCard.rawValue)
                if (featureCardType != null) {
                    // The tapped mark is recorded before logging and navigation, and the refresh
                    // at the end of this block is requested after it.
                    ProductFeatureCardType.markContentCardAsTappedWithType(featureCardType, drug)
                    VETTracker.trackAction(
                        VETLogAction.Tapped,
                        contentForLog,
                        featureCardType.rawValue,
                        contentForTracker,
                        drug.itemId.toString(),
                        null,
                        contentDetailForTracker,
                    )

                    // Each branch starts one activity from the composition's context. The
                    // community card and the general podcast and streaming cards open their
                    // screens with no extra data.
                    when (featureCardType) {
                        ProductFeatureCardType.Community -> {
                            context.startActivity(CommunityActivity.createIntent(context))
                        }

                        ProductFeatureCardType.PodcastGeneral -> {
                            context.startActivity(PodcastsListActivity.createIntent(context))
                        }

                        // Product and company variants pass the matching list held by the view
                        // model's loader. If the loader is null, the safe call passes null on.
                        ProductFeatureCardType.PodcastProduct -> {
                            context.startActivity(
                                PodcastsListActivity.createIntent(
                                    context,
                                    model.vetLoader?.podcastsProduct
                                )
                            )
                        }

                        ProductFeatureCardType.PodcastCompany -> {
                            context.startActivity(
                                PodcastsListActivity.createIntent(
                                    context,
                                    model.vetLoader?.podcastsCompany
                                )
                            )
                        }

                        ProductFeatureCardType.StreamingGeneral -> {
                            context.startActivity(StreamingListActivity.createIntent(context))
                        }

                        ProductFeatureCardType.StreamingProduct -> {
                            context.startActivity(
                                StreamingListActivity.createIntent(
                                    context,
                                    model.vetLoader?.streamingsProduct
                                )
                            )
                        }

                        ProductFeatureCardType.StreamingCompany -> {
                            context.startActivity(
                                StreamingListActivity.createIntent(
                                    context,
                                    model.vetLoader?.streamingsCompany
                                )
                            )
                        }

                        // Both clinical-experience cards open the same screen with the same drug
                        // id and loader. The card type only changes the logged raw value and the
                        // tapped mark.
                        ProductFeatureCardType.ClinicalExperienceCreate -> {
                            context.startActivity(
                                ClinicExperiencesActivity.createIntent(
                                    context,
                                    drug.itemId,
                                    model.vetLoader
                                )
                            )
                        }

                        ProductFeatureCardType.ClinicalExperienceSeeMore -> {
                            context.startActivity(
                                ClinicExperiencesActivity.createIntent(
                                    context,
                                    drug.itemId,
                                    model.vetLoader
                                )
                            )
                        }

                        // The two medical-records cards also open the same home screen with no
                        // extra data.
                        ProductFeatureCardType.MedicalRecordsVaccineReminder -> {
                            context.startActivity(MRCHomeActivity.createIntent(context))
                        }

                        ProductFeatureCardType.MedicalRecordsPrescription -> {
                            context.startActivity(MRCHomeActivity.createIntent(context))
                        }
                    }

                    // Refresh is requested only for recognized card types, right after the
                    // activity has been started.
                    model.refresh()
                }
            }
        }

        // Putting clickable on the card's modifier makes the whole card the tap target. headerText
        // is null, so no header text is passed to the card.
        CardIllustrationTitleDescription(
            modifier = Modifier
                .clickable(
                    onClick = onClickCard
                ),
            params = CardIllustrationTitleDescriptionParams(
                imageResId = contentCard.image,
                color = contentCard.color,
                title = contentCard.title,
                description = contentCard.descr,
                headerText = null
            )
        )
    }
}

/**
 * The preview applies the theme to empty content, so it draws no carousel.
 */
@Preview(widthDp = 450)
@Composable
fun PreviewCarrouselCards() {
    VETTheme {
    }
}
