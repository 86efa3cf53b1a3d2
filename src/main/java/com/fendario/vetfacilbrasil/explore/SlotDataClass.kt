/*
 * Pairs a campaign slot with an optional id, label and drawable icon.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.annotation.DrawableRes
import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot

data class SlotDataClass(
    val campaignSlot: CampaignSlot,
    val id: String?,
    val text: String?,
    @DrawableRes val icon: Int = 0
)
