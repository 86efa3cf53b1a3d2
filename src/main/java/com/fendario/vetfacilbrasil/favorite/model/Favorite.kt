/*
 * A Parse-backed record of a favourite item, stored in the Favorite class. Each property reads and
 * writes a field of the same name through the nullable helpers. The content-id constructor also
 * fills in the current user's id, the app content type and the content kind "drug".
 */
package com.fendario.vetfacilbrasil.favorite.model

import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableBoolean
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName

@ParseClassName("Favorite")
class Favorite : VETParseObject {
    constructor() : super()
    /**
     * Sets the id first and then the defaults; the empty constructor, which Parse needs for
     * subclasses, leaves every field unset.
     */
    constructor(contentId: String) : this() {
        this.contentId = contentId
        this.populateDefaultValues()
    }

    private var userId: String?
        get() = nullableString("userId")
        set(value) {
            setNullableString("userId", value)
        }

    private var contentApp: String?
        get() = nullableString("contentApp")
        set(value) {
            setNullableString("contentApp", value)
        }

    var content: String?
        get() = nullableString("content")
        private set(value) {
            setNullableString("content", value)
        }

    var contentId: String?
        get() = nullableString("contentId")
        private set(value) {
            setNullableString("contentId", value)
        }

    /**
     * Read through nonNullBoolean, though the property is typed nullable; only code inside this
     * class can assign it.
     */
    var favorite: Boolean?
        get() = nonNullBoolean("favorite")
        private set(value) {
            setNullableBoolean("favorite", value)
        }

    /**
     * The setters are private, so these values can only be filled in through the content-id
     * constructor.
     */
    private fun populateDefaultValues() {
        userId = User.getInstance().userId
        contentApp = VETAppControl.getAppContentType()
        content = "drug"
    }
}
