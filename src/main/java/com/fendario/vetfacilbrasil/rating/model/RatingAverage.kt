/*
 * Maps one aggregate rating record for a content item, stored in Parse, onto typed Kotlin
 * properties: average, display flag, per-star counts, rating type and optional availability text.
 * Each getter reads its Parse key through the VETParseObject helpers on every access, and setters
 * outside the class are private. The contentId constructor sets the id and then stamps the app
 * content type and a fixed content value. Formatting of averages is shared with a static helper,
 * so screens without data can show the same zero text.
 */
package com.fendario.vetfacilbrasil.rating.model

import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nonNullDouble
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableBoolean
import com.fendario.vetfacilbrasil.parse.setNullableDouble
import com.fendario.vetfacilbrasil.parse.setNullableInteger
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.parse.ParseClassName
import java.text.NumberFormat

/**
 * Records are stored and queried under the Parse class "RatingCount", not under the Kotlin class
 * name.
 */
@ParseClassName("RatingCount")
class RatingAverage : VETParseObject {
    private var contentApp: String?
        get() = nullableString("contentApp")
        set(value) = setNullableString(key = "contentApp", value = value)

    var content: String?
        get() = nullableString("content")
        private set(value) = setNullableString(key = "content", value = value)
    var contentId: String?
        get() = nullableString("contentId")
        private set(value) = setNullableString(key = "contentId", value = value)
    var ratingType: RatingType
        get() {
            // A missing or unrecognised "ratingItem" value reads as RatingType.Unknown, so this
            // property is never null.
            return RatingType.loadFromRawValue(nullableString("ratingItem")) ?: RatingType.Unknown
        }
        private set(value) = setNullableString(key = "ratingItem", value = value.rawValue)

    var displayRatingAverage: Boolean
        get() = nonNullBoolean("displayRating")

        private set(value) {
            setNullableBoolean(key = "displayRating", value = value)
        }

    var ratingAverage: Double
        get() = nonNullDouble("ratingAvg")
        private set(value) {
            setNullableDouble(key = "ratingAvg", value = value)
        }

    val ratingAverageFormatted: String
        get() = formattedValue(ratingAverage)

    companion object {
        // Gives the text an average of zero would show, for items that have no rating record.
        fun getRatingAverageUnavailableFormatted(): String {
            return formattedValue(0.toDouble())
        }

        private fun formattedValue(doubleValue: Double?): String {
            // Uses the device's default locale with exactly one fraction digit and the default
            // half-even rounding, so 3.47 gives "3.5" in an English locale and "3,5" in Brazilian
            // Portuguese; a null input is shown as 0.0.
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.minimumIntegerDigits = 1
            numberFormat.minimumFractionDigits = 1
            numberFormat.maximumFractionDigits = 1
            numberFormat.isGroupingUsed = true
            return numberFormat.format(doubleValue ?: 0.0)
        }
    }

    /**
     * Not backed by any key: the sum of the stored star counts.
     */
    val ratingTotalCount: Int
        get() = rating1StarCount + rating2StarCount + rating3StarCount + rating4StarCount + rating5StarCount
    /**
     * Star counts use zero-based keys: one star is "rating0" and five stars is "rating4".
     */
    var rating1StarCount: Int
        get() = nonNullInteger("rating0")
        private set(value) = setNullableInteger(key = "rating0", value = value)
    var rating2StarCount: Int
        get() = nonNullInteger("rating1")
        private set(value) = setNullableInteger(key = "rating1", value = value)
    var rating3StarCount: Int
        get() = nonNullInteger("rating2")
        private set(value) = setNullableInteger(key = "rating2", value = value)
    var rating4StarCount: Int
        get() = nonNullInteger("rating3")
        private set(value) = setNullableInteger(key = "rating3", value = value)
    var rating5StarCount: Int
        get() = nonNullInteger("rating4")
        private set(value) = setNullableInteger(key = "rating4", value = value)

    var availabilityIn: String?
        get() {
            // Availability text is exposed only for Availability ratings; for any other type this
            // reads null even if the key holds a value.
            return if (ratingType == RatingType.Availability) {
                nullableString("availabilityIn")
            } else {
                null
            }
        }
        private set(value) {
            // Stores null instead of the given value unless ratingType already reads Availability,
            // so the type must be set before this.
            val availabilityIn = if (ratingType == RatingType.Availability) {
                value
            } else {
                null
            }
            setNullableString(key = "availabilityIn", value = availabilityIn)
        }

    constructor() : super()

    /**
     * contentId is assigned before the defaults are filled in.
     */
    constructor(contentId: String) : this() {
        this.contentId = contentId
        populateDefaultValues()
    }

    private fun populateDefaultValues() {
        contentApp = VETAppControl.getAppContentType()
        content = "drug"
    }

}
