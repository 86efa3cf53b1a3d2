/*
 * Defines the rating categories exchanged as raw strings and the Portuguese UI text for each.
 * loadFromRawValue turns a stored string back into a category, and title, description and
 * canDisplayAvailabilityIn then decide what a rating screen shows for it.
 */
package com.fendario.vetfacilbrasil.rating.model

enum class RatingType(val rawValue: String) {
    Unknown(""),
    Performance("performance"),
    CostBenefit("costBenefit"),
    Availability("availability"),
    Upvote("upvote"),
    Report("report"),
    Quality("quality"),
    Feedback("feedback"),
    Speaker("speaker"),
    Content("content");

    /**
     * True only for Availability, and false for every other category.
     */
    val canDisplayAvailabilityIn: Boolean
        get() = when(this) {
            Unknown -> false
            Performance -> false
            CostBenefit -> false
            Availability -> true
            Upvote -> false
            Report -> false
            Quality -> false
            Feedback -> false
            Speaker -> false
            Content -> false
        }

    /**
     * Null means the category has no heading text. Only Performance, CostBenefit, Availability,
     * Upvote and Report carry one.
     */
    val title: String?
        get() = when(this) {
            Unknown -> null
            Performance -> "Avaliações de Eficácia"
            CostBenefit -> "Custo x Benefício"
            Availability -> "Disponibilidade"
            Upvote -> "Relevante"
            Report -> "Solicitar revisão"
            Quality -> null
            Feedback -> null
            Speaker -> null
            Content -> null
        }

    /**
     * Returns HTML-formatted text, so the caller must render the <b> and <br> tags. Only
     * Performance, CostBenefit and Availability have a description.
     */
    fun description(locatedIn: String? = null): String? {
        return when(this) {
            Unknown -> null
            Performance -> "Avalie sua experiência quanto à <b>eficácia</b> deste produto."
            CostBenefit -> "Avalie sua experiência quanto ao <b>custo x benefício</b> deste produto."
            Availability -> {
                // With locatedIn = "Centro", the text gains a second line ending in "Local:
                // <b>Centro.</b>". A null locatedIn gives the single-line text.
                locatedIn?.let {
                    "Avalie sua experiência quanto à <b>disponibilidade</b> deste produto.<br>Local: <b>$it.</b>"
                } ?: run {
                    "Avalie sua experiência quanto à <b>disponibilidade</b> deste produto."
                }
            }
            Upvote -> null
            Report -> null
            Quality -> null
            Feedback -> null
            Speaker -> null
            Content -> null
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unrecognized string yields null rather
         * than Unknown, so callers must handle both.
         */
        fun loadFromRawValue(rawValue: String?): RatingType? {
            return when(rawValue) {
                Unknown.rawValue -> Unknown
                Performance.rawValue -> Performance
                CostBenefit.rawValue -> CostBenefit
                Availability.rawValue -> Availability
                Upvote.rawValue -> Upvote
                Report.rawValue -> Report
                Quality.rawValue -> Quality
                Feedback.rawValue -> Feedback
                Speaker.rawValue -> Speaker
                Content.rawValue -> Content
                else -> null
            }
        }
    }
}
