package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

/**
 * Events sent by the RequestCampaigns list to its host.
 */
sealed class RequestCampaignsEvents {
    data class ClickRow(val data: RequestCampaignsRowData?) : RequestCampaignsEvents()
}
