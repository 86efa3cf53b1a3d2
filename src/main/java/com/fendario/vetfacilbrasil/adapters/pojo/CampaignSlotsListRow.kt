/*
 * Pairs a nullable id with a nullable, mutable list of untyped rows.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class CampaignSlotsListRow(
    var id: String?,
    var rows: ArrayList<Any>?
)
