/*
 * Maps a Parse object of class ContactRequestCampaign to typed fields and builds the web URL for a
 * contact request about a drug. The getters read raw columns on every access. They fall back to
 * empty lists or a default type when data is missing or unrecognised. ContactRequestList fills in
 * drug and campaignObjectId after loading, and getUrl joins those fields with the logged-in user's
 * session token.
 */
package com.fendario.vetfacilbrasil.contactrequest.model

import android.net.Uri
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

@ParseClassName("ContactRequestCampaign")
class ContactRequest : VETParseObject() {
    private val TAG = "ContactRequest"

    /**
     * Not a Parse column; it stays null until a loader assigns it, and getUrl returns null while
     * it is null.
     */
    var drug: CDDrug? = null
    val drugCompanyId: Int
        get() = nonNullInteger("drugCompanyId")
    /**
     * Rebuilt from the JSON array on every read; entries that getInt cannot convert are logged and
     * skipped, and a missing column yields an empty list.
     */
    val displayInItemIds: List<Int>
        get() {
            val list = ArrayList<Int>()
            val displayInItemIds = getJSONArray("displayInItemIds")
            if (displayInItemIds != null) {
                val count = displayInItemIds.length()
                for (i in 0 until count) {
                    try {
                        list.add(displayInItemIds.getInt(i))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            return list
        }
    val requestType: ContactRequestRequestType
        get() {
            val requestType = nullableString("requestType")
            if (requestType != null) {
                val __requestType = ContactRequestRequestType.loadFromRawValue(requestType)
                if (__requestType != null) return __requestType
            }
            // A missing requestType column and a raw value that loadFromRawValue does not
            // recognise both resolve to Visit.
            return ContactRequestRequestType.Visit
        }
    val contactTypes: List<ContactRequestContactType>
        get() {
            val list = ArrayList<ContactRequestContactType>()
            val contactTypes = getJSONArray("contactTypes")
            if (contactTypes != null) {
                val count = contactTypes.length()
                for (i in 0 until count) {
                    try {
                        val contactType = contactTypes.getString(i)
                        val __contactType =
                            ContactRequestContactType.loadFromRawValue(contactType)
                        // Unknown raw values are dropped silently, so the list can be shorter than
                        // the stored array.
                        if (__contactType != null) list.add(__contactType)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            return list
        }

    private var _campaignObjectId: String? = null
    // Prefers the object's own id, falling back to the id copied from the original campaign
    var campaignObjectId: String
        get() = objectId.takeUnless { it == null }?.getVetValue() ?: _campaignObjectId?.getVetValue() ?: ""
        set(value) {
            _campaignObjectId = value
        }

    /**
     * The return inside the nested let blocks is non-local and leaves getUrl directly; any failed
     * condition falls through to the final null. For contact types Person and Remote the query
     * gains contactTypes=[%22person%22,%22remote%22], where %22 is an encoded double quote.
     */
    fun getUrl(): Uri? {
        if (contactTypes.isEmpty()) return null
        val itemId = drug?.getItemId()
        if (itemId != null) {
            if (User.getInstance().isUserLoggedIn() && !User.getInstance().isAnonymousUser()) {
                User.getInstance().getSessionToken()?.let { token ->
                    token.getVetValue()?.let { token_encoded ->
                        var strUrl =
                            "https://www.petcare-portal.example/${VETAppControl.getAppContentTypeShortDescr()
                                .lowercase(Locale.ROOT)}/solicitacao/$itemId?requestType=" + requestType.rawValue + "&contactTypes=["
                        strUrl += contactTypes.map { contactType ->
                            "%22" + contactType.rawValue + "%22"
                        }.joinToString(",")
                        strUrl += "]"
                        strUrl += "&device=android&app=" + VETAppControl.getAppContentType()
                        strUrl += "&token=$token_encoded"

                        return try {
                            val uri = Uri.parse(strUrl)
                            uri
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
            }
        }
        return null
    }
}
