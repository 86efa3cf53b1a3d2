package com.fendario.vetfacilbrasil.adapters.pojo

/**
 * A tappable campaign slot title; rows without an id get no click handler.
 */
class CampaignBannerSlotRow(
    var id: String?,
    var title: String?
)
