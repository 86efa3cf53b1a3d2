package com.fendario.vetfacilbrasil.adapters.pojo

/**
 * An optional title above a vertical list of rows, which are typed Any.
 */
class CampaignProductListRow(
    var title: String?,
    var rows: ArrayList<Any>?
)
