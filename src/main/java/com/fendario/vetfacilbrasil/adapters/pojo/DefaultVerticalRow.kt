/*
 * Holds one vertical row's id, two texts, left and right Int avatars, an optional item and several
 * display fields, all mutable. Each constructor sets its own subset of id, texts, avatars and
 * item, and fields it does not take keep their initial value. No constructor sets contentType,
 * multiline, disabled, anyObject or primaryTextIndicatorImage, so they start as null or false
 * until assigned.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType

class DefaultVerticalRow {
    var id: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var leftAvatar: Int = 0
    var rightAvatar: Int = 0
    var item: CDItem? = null
    var contentType: USMContentType? = null
    var multiline = false
    /**
     * Nullable Boolean starting at false, so it can also hold null as a third state besides true
     * and false.
     */
    var disabled: Boolean? = false
    var anyObject: Any? = null
    var primaryTextIndicatorImage: Int? = null

    constructor( primaryText:String?) {
        this.primaryText = primaryText
    }
    constructor( id:String?, primaryText:String?) {
        this.id = id
        this.primaryText = primaryText
    }
    constructor(id: String?, primaryText: String?, item: CDItem?) {
        this.id = id
        this.primaryText = primaryText
        this.item = item
    }
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?
    )  {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
    }
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?,
        item: CDItem?
    ) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.item = item
    }
    constructor(
        id: String?,
        primaryText: String?,
        avatar: Int,
        positionAvatar: String?
    )  {
        this.id = id
        this.primaryText = primaryText
        // Only the exact string "left" chooses leftAvatar. Anything else, including null or
        // "Left", goes to rightAvatar, so (id, "Cats", 4, "top") yields leftAvatar 0 and
        // rightAvatar 4.
        if (positionAvatar == "left") {
            this.leftAvatar = avatar
        } else {
            this.rightAvatar = avatar
        }
    }
    constructor(
        id: String?,
        primaryText: String?,
        avatar: Int,
        positionAvatar: String?, item: CDItem?
    ) {
        this.id = id
        this.primaryText = primaryText
        // Uses the same exact-match test as the constructor above; item is set after the avatar
        // either way.
        if (positionAvatar == "left") {
            this.leftAvatar = avatar
        } else {
            this.rightAvatar = avatar
        }
        this.item = item
    }
    /**
     * A call with just id, primaryText and secondaryText resolves to the three-parameter
     * constructor instead, because Kotlin prefers the candidate that needs no default arguments.
     */
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?,
        leftAvatar: Int = 0,
        rightAvatar: Int = 0
    ) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.leftAvatar = leftAvatar
        this.rightAvatar = rightAvatar
    }
    /**
     * Since item follows the defaulted avatars, a call can omit the avatars only if it passes item
     * by name.
     */
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?,
        leftAvatar: Int = 0,
        rightAvatar: Int = 0, item: CDItem?
    ) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.leftAvatar = leftAvatar
        this.rightAvatar = rightAvatar
        this.item = item
    }
    /**
     * A call like (id, "Dogs", 7) lands here, giving leftAvatar 7, rightAvatar 0 and secondaryText
     * null.
     */
    constructor(
        id: String?,
        primaryText: String?,
        leftAvatar: Int = 0,
        rightAvatar: Int = 0
    ) {
        this.id = id
        this.primaryText = primaryText
        this.leftAvatar = leftAvatar
        this.rightAvatar = rightAvatar
    }
    /**
     * A positional four-argument call ending in an Int resolves here rather than to the defaulted
     * constructor. Both leave rightAvatar at 0.
     */
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?,
        leftAvatar: Int
    ) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.leftAvatar = leftAvatar
    }
    constructor(
        id: String?,
        primaryText: String?,
        secondaryText: String?,
        leftAvatar: Int, item: CDItem?
    ) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.leftAvatar = leftAvatar
        this.item = item
    }
}
