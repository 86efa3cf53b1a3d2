/*
 * Pairs one campaign with its list of slots as one value.
 */
package com.fendario.vetfacilbrasil.explore

import com.fendario.vetfacilbrasil.campaign.model.Campaign

data class CampaignDataClass(
    val campaign: Campaign,
    val slots: ArrayList<SlotDataClass>
)
