/*
 * Holds up to three nullable strings, with the same three-constructor shape as
 * CampaignCompanySimpleRow, where fields a constructor does not take stay null.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class CampaignProductSimpleRow {
    var id: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    /**
     * Only the text is set here, so id and secondaryText remain null until assigned.
     */
    constructor( primaryText:String?) {
        this.primaryText = primaryText
    }
    constructor(id: String?, primaryText: String?) {
        this.id = id
        this.primaryText = primaryText
    }
    constructor(id: String?, primaryText: String?, secondaryText: String?) {
        this.id = id
        this.primaryText = primaryText
        this.secondaryText = secondaryText
    }
}
