/*
 * Wraps one non-null campaign slot in a mutable property.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot

class CampaignProductWithImageRow(
    var slot: CampaignSlot
)
