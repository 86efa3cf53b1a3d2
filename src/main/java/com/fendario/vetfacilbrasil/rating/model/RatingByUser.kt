/*
 * Maps one user's rating of a content item, stored in Parse under the class "Rating", onto typed
 * properties. The full constructor sets the content id, rating type and value, and then stamps the
 * current user's id, the app content type and a fixed content value. Only ratingValue has a public
 * setter, so a saved rating can change its score but not its target or type.
 */
package com.fendario.vetfacilbrasil.rating.model

import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableInteger
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableInteger
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName

@ParseClassName("Rating")
class RatingByUser: VETParseObject {
    private var userId: String?
        get() = nullableString("userId")
        set(value) = setNullableString(key = "userId", value = value)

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
            // Unknown or missing "ratingItem" values fall back to RatingType.Unknown.
            return RatingType.loadFromRawValue(nullableString("ratingItem")) ?: RatingType.Unknown
        }
        private set(value) = setNullableString(key = "ratingItem", value = value.rawValue)

    var ratingValue: Int?
        get() = nullableInteger("ratingValue")
        set(value) {
            setNullableInteger(key = "ratingValue", value = value)
        }

    constructor() : super()

    constructor(contentId: String,
                ratingType: RatingType,
                ratingValue: Int) : this() {
        this.contentId = contentId
        this.ratingType = ratingType
        this.ratingValue = ratingValue
        populateDefaultValues()
    }

    private fun populateDefaultValues() {
        // The user id is captured from User.getInstance() when the rating is constructed, not when
        // it is saved.
        userId = User.getInstance().userId
        contentApp = VETAppControl.getAppContentType()
        content = "drug"
    }

}
