/*
 * Holds a nullable id, avatar Uri, name and company record, plus fullWidth, padding and height. No
 * constructor sets those last three, so they start as false, 0F and 0F until assigned.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import android.net.Uri

import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany

class CompanyRow {
    var id: String? = null
    var avatar: Uri? = null
    var name: String? = null
    var fullWidth = false
    var padding : Float = 0F
    var height : Float = 0F
    var company: CDDrugCompany? = null
    constructor(avatar: Uri?, name: String?) {
        this.avatar = avatar
        this.name = name
    }
    /**
     * Name and company stay null with this constructor.
     */
    constructor(
        id: String?,
        avatar: Uri?
    ) {
        this.id = id
        this.avatar = avatar
    }

    constructor(
        id: String?,
        avatar: Uri?,
        company: CDDrugCompany?,
        name: String?
    ) {
        this.id = id
        this.avatar = avatar
        this.company = company
        this.name = name
    }
}
