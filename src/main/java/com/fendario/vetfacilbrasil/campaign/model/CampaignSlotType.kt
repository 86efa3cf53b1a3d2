/*
 * Lists the slot kinds a campaign slot can hold, each tied to the exact raw string found in slot
 * JSON. The enum also supplies the drawable icon shown for each kind.
 */
package com.fendario.vetfacilbrasil.campaign.model

import com.fendario.vetfacilbrasil.R

enum class CampaignSlotType(val rawValue: String) {
    Banner("Banner"),
    Website("Website"),
    Info("Info"),
    Showroom("Showroom"),
    Drug("Drug"),
    Food("Food"),
    Calculator("Calculator"),
    Document("Document"),
    Video("Video"),
    Disease("Disease"),
    Breed("Breed");

    /**
     * The when is exhaustive, so a new constant will not compile until it gets an icon here.
     * Banner, Website and Info share one icon, and Disease reuses the Document icon.
     */
    val drawableResourceIconForCampaign: Int
        get() = when (this) {
            Banner, Website, Info -> R.drawable.icon_content_website_v2
            Showroom -> R.drawable.icon_showroom
            Drug -> R.drawable.item_type_01_drugs_v2
            Food -> R.drawable.item_type_01_food_v2
            Calculator -> R.drawable.item_type_02_calculators
            Document -> R.drawable.item_type_05_documents_v2
            Video -> R.drawable.item_type_06_videos_v2
            Disease -> R.drawable.item_type_05_documents_v2
            Breed -> R.drawable.item_type_09_breeds
        }

    companion object {
        /**
         * Matches are exact and case-sensitive, so "drug" returns null rather than Drug. Because
         * of the else branch, a new constant is not mapped until it is added here by hand.
         */
        fun loadFromRawValue(rawValue: String?): CampaignSlotType? = when (rawValue) {
            Banner.rawValue -> Banner
            Website.rawValue -> Website
            Info.rawValue -> Info
            Showroom.rawValue -> Showroom
            Drug.rawValue -> Drug
            Food.rawValue -> Food
            Calculator.rawValue -> Calculator
            Document.rawValue -> Document
            Video.rawValue -> Video
            Disease.rawValue -> Disease
            Breed.rawValue -> Breed
            else -> null
        }
    }
}
