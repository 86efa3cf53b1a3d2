package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.ui.BannerViewRecyclerView

/**
 * A campaign banner with its nested rows. parentRecyclerView is set by BannerViewRowAdapterDelegate
 * so the nested list can stop the carousel scrolling sideways while it is touched.
 */
class CampaignBannerRow(
    var id: String?,
    var title: String?,
    var image: String?,
    var rows: ArrayList<Any>?
) {
    var parentRecyclerView: BannerViewRecyclerView? = null
}
