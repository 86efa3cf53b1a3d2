/*
 * Holds a fixed copy of a user's public profile (id, name, CRMV data, verified flag and photo
 * URLs), shown as the author of a clinical experience. It is filled either from a User or from
 * JSON with matching key names. Setters are private, so the values cannot change after
 * construction.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import android.net.Uri
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.user.User
import java.io.Serializable
import org.json.JSONObject

class ClinicalExperienceAuthor : Serializable {

    var id: String? = null
        private set
    var name: String? = null
        private set
    var crmv: String? = null
        private set
    var crmvStateId: String? = null
        private set
    var verified: Boolean = false
        private set
    var imageURL: Uri? = null
        private set
    var thumbnailURL: Uri? = null
        private set

    /**
     * Photo URLs are taken from the user's profile photo files; if a file or its URL is missing,
     * the matching Uri stays null.
     */
    constructor(user: User) {
        this.id = user.userId
        this.name = user.fullName
        this.crmv = user.crmv
        this.crmvStateId = user.crmvStateId
        this.verified = user.isVerifiedUser()
        user.profilePhoto?.url?.let {
            try {
                // A parse failure is ignored and leaves imageURL null instead of failing
                // construction.
                this.imageURL = Uri.parse(it)
            } catch (e: Exception) {
            }
        }

        user.profilePhotoThumbnail?.url?.let {
            try {
                this.thumbnailURL = Uri.parse(it)
            } catch (e: Exception) {
            }
        }
    }

    constructor(jsonObject: JSONObject) {
        dataFromJSONObject(jsonObject)
    }

    private fun dataFromJSONObject(jsonObject: JSONObject) {
        this.id = VETJSONReader.getString(jsonObject, "id", null)
        this.name = VETJSONReader.getString(jsonObject, "name", null)
        this.crmv = VETJSONReader.getString(jsonObject, "crmv", null)
        this.crmvStateId = VETJSONReader.getString(jsonObject, "crmvStateId", null)
        // A missing or null "verified" entry reads as false.
        this.verified = VETJSONReader.getBoolean(jsonObject, "verified", false) ?: false

        // URLs are parsed the same way as in the User constructor: when the key is absent or the
        // string cannot be parsed, the Uri stays null.
        VETJSONReader.getString(jsonObject, "imageURL", null)?.let {
            try {
                this.imageURL = Uri.parse(it)
            } catch (e: Exception) {
            }
        }

        VETJSONReader.getString(jsonObject, "thumbnailURL", null)?.let {
            try {
                this.thumbnailURL = Uri.parse(it)
            } catch (e: Exception) {
            }
        }
    }


}
