/*
 * Defines the feature cards shown on a drug's product page. Each card has a preference key that
 * may be tied to the drug or its company, plus a Compose color, a drawable, and a Portuguese title
 * and description. contentCardsForDrugLoader picks cards based on the user's profile and on tap
 * timestamps kept in the default SharedPreferences. markContentCardAsTappedWithType writes a
 * timestamp, hasUserTappedContentCardWithType reads it and expires it after 90 days, and
 * resetAllKeys erases every such key. The remaining helpers turn cards into tracker strings and
 * map raw values back to cards.
 */
package com.fendario.vetfacilbrasil.products.model

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.user.UserPrompt
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * rawValue is the text used in tracker output and matched by loadFromRawValue. Preference keys are
 * built from the fixed names in keyForDrug instead, so renaming a rawValue leaves stored taps
 * intact.
 */
enum class ProductFeatureCardType(val rawValue: String) {
    MedicalRecordsPrescription("medicalRecordsPrescription"),
    MedicalRecordsVaccineReminder("medicalRecordsVaccineReminder"),
    StreamingGeneral("streamingGeneral"),
    StreamingProduct("streamingProduct"),
    StreamingCompany("streamingCompany"),
    PodcastGeneral("podcastGeneral"),
    PodcastProduct("podcastProduct"),
    PodcastCompany("podcastCompany"),
    ClinicalExperienceCreate("clinicalExperienceCreate"),
    ClinicalExperienceSeeMore("clinicalExperienceSeeMore"),
    Community("community");

    /**
     * General cards share one key for all drugs, so a single tap hides them on every product page.
     * Product and Company cards append the drug id or the company id, for example StreamingCompany
     * with company id 7 gives "kVETProductFeatureCardTypeStreamingCompany7". A null id yields a
     * null key, which the callers below treat as never tapped and never record.
     */
    private fun keyForDrug(drug: CDDrug): String? {
        val drugId = drug.itemId
        val companyId = drug.drugCompany?.drugCompanyId

        val prefix = keyPrefix

        return when (this) {
            MedicalRecordsPrescription -> prefix + "MedicalRecordsPrescription"
            MedicalRecordsVaccineReminder -> prefix + "MedicalRecordsVaccineReminder"
            StreamingGeneral -> prefix + "StreamingGeneral"
            StreamingProduct -> if (drugId != null) prefix + "StreamingProduct" + drugId else null
            StreamingCompany -> if (companyId != null) prefix + "StreamingCompany" + companyId else null
            PodcastGeneral -> prefix + "PodcastGeneral"
            PodcastProduct -> if (drugId != null) prefix + "PodcastProduct" + drugId else null
            PodcastCompany -> if (companyId != null) prefix + "PodcastCompany" + companyId else null
            ClinicalExperienceCreate -> prefix + "ClinicalExperienceCreate"
            ClinicalExperienceSeeMore -> prefix + "ClinicalExperienceSeeMore"
            Community -> prefix + "Community"
        }
    }

    /**
     * The getter reads VETTheme inside composition, so color can only be read from composable
     * code; image, title and descr have no such limit. Cards of the same family share one color.
     */
    @get:Composable
    val color: Color get() =
        when (this) {
            MedicalRecordsPrescription -> VETTheme.color.secondary.purpleLight
            MedicalRecordsVaccineReminder -> VETTheme.color.secondary.blueLight
            StreamingGeneral,
            StreamingProduct,
            StreamingCompany -> VETTheme.color.secondary.orangeLight
            PodcastGeneral,
            PodcastProduct,
            PodcastCompany -> VETTheme.color.secondary.blue
            ClinicalExperienceCreate,
            ClinicalExperienceSeeMore -> VETTheme.color.primary.tiffanyLight
            Community -> VETTheme.color.state.yellowLight
        }


    /**
     * Returns a drawable resource id; all variants of a family (general, product, company) show
     * the same illustration.
     */
    val image: Int get() =
        when (this) {
            MedicalRecordsPrescription -> R.drawable.ic_illustration_prescription
            MedicalRecordsVaccineReminder -> R.drawable.ic_illustration_reminder_vaccines
            StreamingGeneral, StreamingProduct, StreamingCompany -> R.drawable.ic_illustration_streaming
            PodcastGeneral, PodcastProduct, PodcastCompany -> R.drawable.ic_illustration_podcast
            ClinicalExperienceCreate, ClinicalExperienceSeeMore -> R.drawable.ic_illustration_clinical_experience
            Community -> R.drawable.ic_illustration_community
        }

    /**
     * Titles and descriptions are literal Portuguese strings, not string resources, so they do not
     * follow the device locale.
     */
    val title: String get() =
        when (this) {
            MedicalRecordsPrescription -> "Crie sua Prescrição"
            MedicalRecordsVaccineReminder -> "Crie Lembrete de Vacinas"
            StreamingGeneral -> "Assista Palestras Gratuitas"
            StreamingProduct -> "Palestras sobre o produto"
            StreamingCompany -> "Palestras dessa empresa"
            PodcastGeneral -> "Confira nosso Podcast"
            PodcastProduct -> "Podcasts sobre o produto"
            PodcastCompany -> "Podcasts dessa empresa"
            ClinicalExperienceCreate -> "Compartilhe experiências"
            ClinicalExperienceSeeMore -> "Veja mais expêriencias"
            Community -> "Comunidade Vetsmart"
        }

    val descr: String get() =
        when (this) {
            MedicalRecordsPrescription -> "Prescreva esse produto e envie grátis por WhatsApp para seus clientes"
            MedicalRecordsVaccineReminder -> "Envie lembretes para seus clientes de forma automática e gratuita"
            StreamingGeneral -> "Veja nossas transmissões ao vivo e aproveite para conferir nosso catálogo"
            StreamingProduct -> "Veja transmissões no nosso catálogo de palestras que envolvem esse produto"
            StreamingCompany -> "Assista palestras relacionadas à empresa desse produto"
            PodcastGeneral -> "Ouça de onde estiver nosso podcast com temas variados sobre veterinária"
            PodcastProduct -> "Ouça no nosso catálogo de podcasts que envolvem esse produto"
            PodcastCompany -> "Ouça podcasts relacionados à empresa desse produto"
            ClinicalExperienceCreate -> "Conte-nos sua experiência clínica com esse produto e fortaleça o conhecimento"
            ClinicalExperienceSeeMore -> "Veja as experiências clínica de outros profissionais com esse produto"
            Community -> "Entre em espaços para trocar experiências com a comunidade veterinária"
        }

    companion object {
        /**
         * Shared by keyForDrug and resetAllKeys; changing it would leave earlier stored taps
         * unread and out of reach of the reset.
         */
        private const val keyPrefix = "kVETProductFeatureCardType"
        private const val TAG = "ProductFeatureCardType"

        /**
         * Returns null when fewer than two cards qualify, otherwise two or three cards in random
         * order. For a veterinarian without a clinic, only the two Medical Records cards are
         * candidates, so the result is either both of them or null.
         */
        fun contentCardsForDrugLoader(loader: VETLoader): List<ProductFeatureCardType>? {
            val cards = mutableListOf<ProductFeatureCardType>()

            // The same condition drives contentForTracker, so the tracked content label matches
            // the set of cards shown.
            if (UserPrompt.isVeterinaryWithoutAClinic) {
                // User is Veterinary without a clinic, show Medical Records cards

                // Check if user already tapped on this type and not expired
                if (!hasUserTappedContentCardWithType(MedicalRecordsPrescription, drug = loader.drug)) { cards.add(MedicalRecordsPrescription) }
                if (!hasUserTappedContentCardWithType(MedicalRecordsVaccineReminder, drug = loader.drug)) { cards.add(MedicalRecordsVaccineReminder) }

            } else {
                // User is not a Veterinary or has a clinic, show Content cards

                // Check if user already tapped on this type and not expired
                if (!hasUserTappedContentCardWithType(StreamingGeneral, drug = loader.drug)) {
                    // User didn't tap or is expired
                    cards.add(StreamingGeneral)
                } else {
                    // Streaming cards form a cascade: the general card shows until tapped, then
                    // the product card if the drug has streams, otherwise the company card if the
                    // company has streams. A null or empty current value counts as no streams, so
                    // that variant is skipped. At most one streaming card is added.
                    val streamingsProduct = loader.streamingsProduct.value
                    if (!hasUserTappedContentCardWithType(StreamingProduct, drug = loader.drug) && streamingsProduct != null && streamingsProduct.isNotEmpty()) {
                        // User doesn't tap or is expired and there are streamings
                        cards.add(StreamingProduct)
                    } else if (!hasUserTappedContentCardWithType(StreamingCompany, drug = loader.drug)) {
                        val streamingsCompany = loader.streamingsCompany.value
                        if (streamingsCompany != null && streamingsCompany.isNotEmpty()) {
                            // User doesn't tap or is expired and there are streamings
                            cards.add(StreamingCompany)
                        }
                    }
                }

                // Same cascade as streaming: general first, then product, then company, with at
                // most one podcast card.
                if (!hasUserTappedContentCardWithType(PodcastGeneral, drug = loader.drug)) {
                    // User didn't tap or is expired
                    cards.add(PodcastGeneral)
                } else {
                    val podcastsProduct = loader.podcastsProduct.value
                    if (!hasUserTappedContentCardWithType(PodcastProduct, drug = loader.drug) && podcastsProduct != null && podcastsProduct.isNotEmpty()) {
                        // User doesn't tap or is expired and there are podcasts
                        cards.add(PodcastProduct)
                    } else if (!hasUserTappedContentCardWithType(PodcastCompany, drug = loader.drug)) {
                        val podcastsCompany = loader.podcastsCompany.value
                        if (podcastsCompany != null && podcastsCompany.isNotEmpty()) {
                            // User doesn't tap or is expired and there are podcasts
                            cards.add(PodcastCompany)
                        }
                    }
                }

                // Clinical Experience cards
                if (!hasUserTappedContentCardWithType(ClinicalExperienceCreate, drug = loader.drug)) { cards.add(ClinicalExperienceCreate) }
                else if (!hasUserTappedContentCardWithType(ClinicalExperienceSeeMore, drug = loader.drug)) { cards.add(ClinicalExperienceSeeMore) }

                // Community card
                if (!hasUserTappedContentCardWithType(Community, drug = loader.drug)) { cards.add(Community) }
            }

            // Example: a user who is not a clinic-less veterinarian and has tapped nothing gets
            // StreamingGeneral, PodcastGeneral, ClinicalExperienceCreate and Community. That is
            // four cards, so the trailing Community is dropped before shuffling, and Community
            // only survives when an earlier group adds no card. Truncation happens before the
            // shuffle, so which cards are kept depends on insertion order, not chance.
            return when {
                cards.size < 2 -> null
                cards.size > 3 -> {
                    // Keep only the first 3 cards, then shuffle them
                    while (cards.size > 3) { cards.removeAt(cards.size - 1) }
                    // shuffled returns a new list, so callers never receive the mutable working
                    // list.
                    cards.shuffled()
                }
                else -> cards.shuffled()
            }
        }

        /**
         * Returns true only when a timestamp stored under the card's key, after getVetValue,
         * parses and is at most 90 days old. An older timestamp is deleted and false is returned,
         * so the card becomes eligible again. A null key or any exception also gives false, which
         * shows the card rather than hiding it.
         */
        private fun hasUserTappedContentCardWithType(type: ProductFeatureCardType, drug: CDDrug): Boolean {
            type.keyForDrug(drug)?.let { key ->
                try {
                    val app = MyApplication.instance
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
                    sharedPreferences.getString(key, "")?.let { tapDateString ->
                        getVetValue(tapDateString)?.let { tapDate ->
                            val days = Days.daysBetween(DateTime.parse(tapDate), DateTime.now()).days
                            // daysBetween counts whole elapsed days, so a tap 90 days and some
                            // hours ago still hides the card, while one 91 days ago clears the
                            // key.
                            if (days <= 90) {
                                // 90 days not passed, user just tapped, retain value
                                return true
                            } else {
                                // 90 days passed, user can see the card again, remove value
                                val editor = sharedPreferences.edit()
                                editor.remove(key)
                                editor.apply()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The log line prints the exception message, not the stored string, despite
                    // its wording.
                    Log.e(TAG, "Could not parse DateTime - tapDateString: \"${e.localizedMessage}\"")
                }
            }
            return false
        }

        /**
         * Stores DateTime.now() in Joda's default ISO-8601 text, which DateTime.parse in
         * hasUserTappedContentCardWithType reads back. Does nothing when keyForDrug returns null,
         * for example a product card for a drug without an id. apply writes asynchronously.
         */
        fun markContentCardAsTappedWithType(type: ProductFeatureCardType, drug: CDDrug) {
            type.keyForDrug(drug)?.let { key ->
                val app = MyApplication.instance
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
                val now = DateTime.now().toString()
                val editor = sharedPreferences.edit()
                editor.putString(key, now)
                editor.apply()
            }
        }

        fun resetAllKeys() {
            // Remove all values from SharedPreferences whose key has prefix: kVETProductFeatureCardType
            val app = MyApplication.instance
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
            // Keys are gathered into a separate list first, and all removals then go through one
            // editor and a single apply.
            val allKeys = sharedPreferences.all.keys

            val filteredKeys = mutableListOf<String>()

            for (key in allKeys) {
                // Matching by prefix clears every card type for every drug and company at once,
                // including keys whose ids are no longer known.
                if (key.startsWith(keyPrefix)) {
                    filteredKeys.add(key)
                }
            }

            if (filteredKeys.isNotEmpty()) {
                val editor = sharedPreferences.edit()
                for (key in filteredKeys) {
                    BSLog.v(TAG, "resetAllKeys() - $key")
                    editor.remove(key)
                }
                editor.apply()
            }
        }

        /**
         * Chooses the tracker content label with the same user check that selects the Medical
         * Records or content cards.
         */
        fun contentForTracker(): String {
            return if (UserPrompt.isVeterinaryWithoutAClinic) VETLogContent.MedicalRecordsCard.rawValue
                   else VETLogContent.ProductContentCard.rawValue
        }

        /**
         * Builds a JSON-like array of quoted raw values, for example [StreamingGeneral, Community]
         * gives ["streamingGeneral", "community"]; an empty list gives [].
         */
        fun valueForTrackerWithFeatureCards(featureCards: List<ProductFeatureCardType>): String {
            return "[${featureCards.joinToString(", ") { "\"${it.rawValue}\"" } }]"
        }

        /**
         * Inverse of rawValue; null or any unmatched string returns null, and matching is exact
         * and case-sensitive.
         */
        fun loadFromRawValue(rawValue: String?): ProductFeatureCardType? {
            return when (rawValue) {
                MedicalRecordsPrescription.rawValue -> MedicalRecordsPrescription
                MedicalRecordsVaccineReminder.rawValue -> MedicalRecordsVaccineReminder
                StreamingGeneral.rawValue -> StreamingGeneral
                StreamingProduct.rawValue -> StreamingProduct
                StreamingCompany.rawValue -> StreamingCompany
                PodcastGeneral.rawValue -> PodcastGeneral
                PodcastProduct.rawValue -> PodcastProduct
                PodcastCompany.rawValue -> PodcastCompany
                ClinicalExperienceCreate.rawValue -> ClinicalExperienceCreate
                ClinicalExperienceSeeMore.rawValue -> ClinicalExperienceSeeMore
                Community.rawValue -> Community
                else -> null
            }
        }
    }
}
