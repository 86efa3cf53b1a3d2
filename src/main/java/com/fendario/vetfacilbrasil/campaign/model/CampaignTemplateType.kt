/*
 * Names the template kinds a campaign can use, keyed by lowercase raw strings. Each kind also
 * carries its Portuguese display label and chip styling. The chip properties work as a set, since
 * only Release shows a chip and has colours.
 */
package com.fendario.vetfacilbrasil.campaign.model

import android.graphics.Color

enum class CampaignTemplateType(val rawValue: String) {
    Release("release"),
    Product("product"),
    Service("service"),
    Institutional("institutional"),
    Prontuario("prontuario"),
    Content("content"),
    Store("store"),
    Bulario("bulario");

    /**
     * Exhaustive, so a new constant needs a label here before the code compiles.
     */
    val displayName: String
        get() = when (this) {
            Release -> "Lançamento"
            Product -> "Produto"
            Service -> "Serviço"
            Institutional -> "Institucional"
            Prontuario -> "Prontuário"
            Content -> "Conteúdo"
            Store -> "Minha Loja"
            Bulario -> "Bulário"
        }

    /**
     * Checks if this template type should display a chip (badge) in the UI.
     */
    val shouldDisplayChip: Boolean
        get() = when (this) {
            // Callers that read the colours below get non-null values only for Release, where this
            // is true.
            Release -> true
            else -> false
        }

    /**
     * Gets the chip background color for this template type.
     */
    val chipBackgroundColor: Int?
        get() = when (this) {
            Release -> Color.parseColor("#1993F7")
            else -> null
        }

    /**
     * Gets the chip text color for this template type.
     */
    val chipTextColor: Int?
        get() = when (this) {
            Release -> Color.WHITE
            else -> null
        }

    companion object {
        /**
         * Comparison is exact and case-sensitive: "Release" returns null because the raw values
         * are lowercase.
         */
        fun loadFromRawValue(rawValue: String?): CampaignTemplateType? = when (rawValue) {
            Release.rawValue -> Release
            Product.rawValue -> Product
            Service.rawValue -> Service
            Institutional.rawValue -> Institutional
            Prontuario.rawValue -> Prontuario
            Content.rawValue -> Content
            Store.rawValue -> Store
            Bulario.rawValue -> Bulario
            else -> null
        }
    }
}
