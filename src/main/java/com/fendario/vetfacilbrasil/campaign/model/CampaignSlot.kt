/*
 * Holds one campaign slot, parsed from a JSON object and tied to its owning Campaign through a
 * weak reference. The second constructor hands both to dataFromJSONObject, which sets the fields
 * once, and the private setters keep them as parsed. The derived properties all read those fields,
 * mainly contentURL.
 */
package com.fendario.vetfacilbrasil.campaign.model

import android.net.Uri
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import java.lang.ref.WeakReference
import org.json.JSONObject

class CampaignSlot {
    var mainSlot: Boolean = false
        private set
    var sortSequence: Int = 0
        private set
    var slotId: String? = null
        private set
    var slotName: String? = null
        private set
    var slotSubtitle: String? = null
        private set
    var slotImageURL: String? = null
        private set
    var slotType: CampaignSlotType = CampaignSlotType.Info
        private set
    var contentURL: Uri? = null
        private set
    var queryURL: String? = null
        private set
    var displayAsExternalContent: Boolean = false
        private set

    /**
     * Weak, so a slot never keeps its Campaign alive; campaign is null after collection, or when
     * the no-argument constructor was used.
     */
    private var weakCampaign: WeakReference<Campaign>? = null

    val campaign: Campaign?
        get() = weakCampaign?.get()

    constructor()

    constructor(parentContent: WeakReference<Campaign>, jsonObject: JSONObject?) {
        dataFromJSONObject(parentContent, jsonObject)
    }

    val isInternalContent: Boolean
        get() = VETUrlData.isInternalContentUri(contentURL)

    /**
     * Computed on each read: null when createWithContentURL yields null, otherwise that result
     * with the slot's queryURL, name and external flag copied on.
     */
    val vetUrlData: VETUrlData?
        get() = VETUrlData.createWithContentURL(contentURL)?.apply {
            queryURL = this@CampaignSlot.queryURL
            title = this@CampaignSlot.slotName
            displayAsExternalContent = this@CampaignSlot.displayAsExternalContent
        }
    private fun dataFromJSONObject(parentContent: WeakReference<Campaign>?, jsonObject: JSONObject?) {
        // With either argument null, no field is assigned and all keep their defaults.
        if (parentContent == null || jsonObject == null) return

        weakCampaign = parentContent
        mainSlot = VETJSONReader.getBoolean(jsonObject, "main")
        sortSequence = VETJSONReader.getInteger(jsonObject, "sortSequence")
        slotId = VETJSONReader.getString(jsonObject, "slotId")
        slotName = VETJSONReader.getString(jsonObject, "slotName")
        slotSubtitle = VETJSONReader.getString(jsonObject, "slotSubtitle")
        slotImageURL = VETJSONReader.getString(jsonObject, "slotImage")
        // A missing slotType falls back to Info's raw value, and an unknown string maps to null,
        // so both end as Info.
        slotType = CampaignSlotType.loadFromRawValue(
            VETJSONReader.getString(jsonObject, "slotType", CampaignSlotType.Info.rawValue)
        ) ?: CampaignSlotType.Info
        VETJSONReader.getString(jsonObject, "contentURL", null)?.let {
            // If parsing throws, contentURL stays null, which makes isValidCampaignSlot false.
            try {
                contentURL = Uri.parse(it)
            } catch (e: Exception) {
                // Invalid URI, ignore
            }
        }
        queryURL = VETJSONReader.getString(jsonObject, "queryURL")
        displayAsExternalContent = VETJSONReader.getBoolean(jsonObject, "displayAsExternalContent")
    }

    val isValidCampaignSlot: Boolean
        get() {
            // The slot is invalid if slotName or contentURL is null, or if getVetValue returns
            // null for either.
            val validName = slotName?.let { getVetValue(it) } != null
            val validURL = contentURL?.toString()?.let { getVetValue(it) } != null
            return validName && validURL
        }

}
