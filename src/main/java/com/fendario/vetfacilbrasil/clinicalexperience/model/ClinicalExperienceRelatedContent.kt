/*
 * Represents one piece of content linked to a clinical experience: a content type, an optional id
 * and a display name, built either from direct values or from a JSON object. The item property
 * turns the id into a data-model item through the type's itemFromId and caches the result.
 * getJsonRepresentation writes the trimmed fields back and leaves out blank ones. The companion
 * comparator orders entries by name.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import android.text.TextUtils
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.datamodel.CDItem
import java.io.Serializable
import java.util.Comparator
import org.json.JSONException
import org.json.JSONObject

class ClinicalExperienceRelatedContent : Serializable {
    var contentType = ClinicalExperienceRelatedContentType.Product; private set
    var contentId: String? = null; private set
    var contentName = ""; private set

    constructor(_contentType: ClinicalExperienceRelatedContentType, _contentId: String?, _contentName: String) {
        contentType = _contentType
        contentId = _contentId
        contentName = _contentName
    }

    constructor(_contentType: ClinicalExperienceRelatedContentType, jsonObject: JSONObject) {
        contentType = _contentType
        this.dataFromJSONObject(jsonObject)
    }

    private var _item: CDItem? = null
    val item: CDItem?
        get() {
            val contentId = this.contentId
            if (contentId != null) {
                val itemId = VETUtil.getIntegerFromString(contentId)
                // Only a non-null result is cached, so a type whose lookup returns null repeats
                // the lookup on every read; an id that parses to zero or less never triggers a
                // lookup.
                if (this._item == null && itemId > 0) {
                    this._item = this.contentType.itemFromId(itemId)
                }
            }

            return this._item
        }


    /**
     * The type is not read from the JSON, because the caller supplies it; a missing contentId
     * stays null.
     */
    private fun dataFromJSONObject(jsonObject: JSONObject) {
        this.contentId = VETJSONReader.getString(jsonObject, "contentId", null)
        this.contentName = VETJSONReader.getString(jsonObject,"contentName")
    }

    fun getJsonRepresentation(): JSONObject? {
        val jsonParameters = JSONObject()
        if (this.contentId != null && !TextUtils.isEmpty(this.contentId!!.trim())) {
            try {
                jsonParameters.put("contentId",this.contentId!!.trim())
            } catch (ignore: JSONException) {
                ignore.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(this.contentName.trim())) {
            try {
                jsonParameters.put("contentName",this.contentName.trim())
            } catch (ignore: JSONException) {
                ignore.printStackTrace()
            }
        }

        // Returns null rather than an empty object when both fields are blank, for example
        // contentId "  " with contentName "" adds no keys.
        return if (jsonParameters.length()>0)
            jsonParameters
        else
            null
    }


    companion object {

        class CaseInsensitiveComparator : Comparator<ClinicalExperienceRelatedContent> {
            override fun compare(lhs: ClinicalExperienceRelatedContent, rhs: ClinicalExperienceRelatedContent): Int {
                // The collator ignores case, so "gato" and "Gato" compare as equal and keep no
                // fixed order between them.
                return VETUtil.localizedCaseInsensitiveCollator().compare(lhs.contentName,rhs.contentName)
            }
        }
    }

}
