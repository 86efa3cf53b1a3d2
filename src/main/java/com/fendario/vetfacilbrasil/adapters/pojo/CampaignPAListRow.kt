/*
 * Bundles a nullable campaign and current item id with three nullable tracker values of
 * log-content types; every field is mutable.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.campaign.model.Campaign
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class CampaignPAListRow(
    var campaign: Campaign?,
    var currentItemId: Int?,
    var contentForTracker: VETLogContent?,
    var contentIdForTracker: String?,
    var contentDetailForTracker: VETLogContentDetail?)
