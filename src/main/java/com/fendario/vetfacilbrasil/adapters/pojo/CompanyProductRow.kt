/*
 * Holds an id, avatar Uri, two texts and an item, all nullable and mutable. The constructors set
 * growing subsets: first avatar alone, then id, texts and avatar, then those plus the item. Any
 * field a constructor does not take stays null.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri

import com.fendario.vetfacilbrasil.datamodel.CDItem

class CompanyProductRow {
    var id: String? = null
    var avatar: Uri? = null
    var primaryText: String? = null
    var secondText: String? = null
    var item: CDItem? = null

    /**
     * Only the avatar is set here, so id, both texts and item stay null.
     */
    constructor(avatar: Uri?) {
        this.avatar = avatar
    }
    constructor(
        id: String?,
        primaryText: String?,
        secondText: String?,
        avatar: Uri?
    ) {
        this.id = id
        this.avatar = avatar
        this.primaryText = primaryText
        this.secondText = secondText
    }
    constructor(
        id: String?,
        primaryText: String?,
        secondText: String?,
        avatar: Uri?, item: CDItem?
    ) {
        this.id = id
        this.avatar = avatar
        this.primaryText = primaryText
        this.secondText = secondText
        this.item = item
    }
}
