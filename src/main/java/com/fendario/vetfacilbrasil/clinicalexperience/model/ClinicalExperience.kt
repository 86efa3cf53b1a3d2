/*
 * Models a clinical experience stored in the Parse class "ClinicalExperience". Scalar fields are
 * read and written through typed helpers on string keys. Seven in-memory lists (attachments and
 * six kinds of related content) mirror JSON arrays kept under the keys in ArrayKey.
 * loadAllArraysFromJSONObjectArrays copies the stored arrays into the lists, and a save rewrites
 * the stored arrays from the lists just before uploading. Because of that, the lists must be
 * loaded after the data is fetched and before they are edited, or a save will drop the stored
 * arrays.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import android.net.Uri
import android.text.TextUtils
import com.fendario.vetfacilbrasil.clinicalexperience.helpers.CXPErrorCheck
import com.fendario.vetfacilbrasil.common.VETFileType
import com.fendario.vetfacilbrasil.common.VETUtilKt
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullBoolean
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nonNullString
import com.fendario.vetfacilbrasil.parse.nullableBoolean
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableJSONArray
import com.fendario.vetfacilbrasil.parse.nullableJSONObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableBoolean
import com.fendario.vetfacilbrasil.parse.setNullableDateTime
import com.fendario.vetfacilbrasil.parse.setNullableParseObject
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.rating.model.RatingList
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName
import com.parse.ParseUser
import java.util.Locale
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException

/**
 * Registers this subclass under the "ClinicalExperience" Parse class name, so fetched objects of
 * that class arrive as this type.
 */
@ParseClassName("ClinicalExperience")
class ClinicalExperience : VETParseObject {

    companion object {
        private const val TAG = "ClinicalExperience"
    }

    /**
     * Cache of the author parsed from the "author" JSON object; once set it is never parsed again,
     * even if that key changes.
     */
    private var _author: ClinicalExperienceAuthor? = null
    /**
     * Author built from the logged-in user for unsaved or modified objects; it is created once and
     * kept even if the logged-in user later changes.
     */
    private var _authorFakeUnsaved: ClinicalExperienceAuthor? = null
    var undeletableRelatedContent: ClinicalExperienceRelatedContent? = null

    /**
     * Working copies only: they stay empty until loadAllArraysFromJSONObjectArrays runs, and edits
     * reach the stored data only when a save rewrites the arrays.
     */
    val attachments = ArrayList<ClinicalExperienceAttachment>()
    val relatedProducts = ArrayList<ClinicalExperienceRelatedContent>()
    val relatedDiseases = ArrayList<ClinicalExperienceRelatedContent>()
    val relatedBreeds = ArrayList<ClinicalExperienceRelatedContent>()
    val relatedSymptoms = ArrayList<ClinicalExperienceRelatedContent>()
    val relatedExams = ArrayList<ClinicalExperienceRelatedContent>()
    val relatedSpecies = ArrayList<ClinicalExperienceRelatedContent>()

    /**
     * No-argument constructor as Parse subclassing requires; it sets no defaults, so objects built
     * this way or fetched from the server lack the user, app and release values.
     */
    constructor() : super()

    /**
     * Used for a brand-new experience: stores the publish time, then fills in the owner and app
     * defaults.
     */
    constructor(publishedAt: DateTime) : this() {
        this.publishedAt = publishedAt
        populateDefaultValues()
    }

    private fun populateDefaultValues() {
        // ParseUser.getCurrentUser() returns null when no session exists, and that null is passed
        // on as is.
        setUser(ParseUser.getCurrentUser())
        contentApp = VETAppControl.getAppContentType()
        publicRelease = VETAppControl.isPublicRelease()
    }

    private fun setUser(user: ParseUser?) {
        setNullableParseObject("user", user)
    }

    private var contentApp: String?
        get() = nullableString("contentApp")
        set(value) { setNullableString("contentApp", value) }
    private var publicRelease: Boolean
        get() = nonNullBoolean("publicRelease")
        set(value) { setNullableBoolean("publicRelease", value) }

    var publishedAt: DateTime
        get() = nullableDateTime("publishedAt") ?: DateTime.now()
        private set(value) { setNullableDateTime("publishedAt", value) }

    var title: String
        get() = nonNullString("title")
        set(value) { setNullableString("title", value) }

    var text: String
        get() = nonNullString("text")
        set(value) { setNullableString("text", value) }

    // A missing flag is stored as false on first read
    val isDeleted: Boolean
        get() {
            val deleted = nullableBoolean("isDeleted")
            if (deleted == null) {
                // This write happens inside a getter, so merely reading isDeleted can add pending
                // data to the object.
                setDeleted(false)
                return false
            }
            return deleted
        }

    val thumbnailImageFromAttachments: Pair<VETFileType, Uri?>?
        get() {
            // Returns null only when there are no attachments. With attachments but no matching
            // type, it returns (Other, null), so a non-null pair does not guarantee a Uri.
            if (attachments.isEmpty()) return null

            fun firstUriOfType(type: VETFileType): Pair<VETFileType, Uri>? {
                val path = attachments.firstOrNull {
                    // An attachment without a file or URL gives a null type and never matches.
                    it.file?.url?.let { url -> VETUtilKt.fileType(url) } == type
                }?.file?.url ?: return null

                return try {
                    // If parsing throws, null is returned and the search moves on to the next
                    // type.
                    Pair(type, Uri.parse(path))
                } catch (_: Exception) { null }
            }

            // Type priority beats list order. Example: attachments [PDF, video] yield the Video
            // pair, because Image is tried first and fails, and Video is tried before PDF.
            return firstUriOfType(VETFileType.Image)
                ?: firstUriOfType(VETFileType.Video)
                ?: firstUriOfType(VETFileType.PDF)
                ?: Pair(VETFileType.Other, null)
        }

    val upvoteCount: Int
        get() = nonNullInteger("upvoteCount")

    val reportCount: Int
        get() = nonNullInteger("reportCount")

    fun hasUserUpvoted(callback: (Boolean) -> Unit) {
        // An unsaved object has no objectId and cannot have ratings, so it answers false without a
        // lookup.
        if (objectId != null) {
            RatingList.Instance.isClinicalExperienceUpvoted(objectId!!) {
                VETTypeAlias.callbackOnMainThreadInBackground(it, callback)
            }
        } else {
            VETTypeAlias.callbackOnMainThreadInBackground(false, callback)
        }
    }

    fun hasUserFavorited(callback: (Boolean) -> Unit) {
        // Same rule as hasUserUpvoted, checked against the favorites list instead.
        if (objectId != null) {
            FavoriteList.Instance.isClinicalExperienceFavorite(objectId!!) {
                VETTypeAlias.callbackOnMainThreadInBackground(it, callback)
            }
        } else {
            VETTypeAlias.callbackOnMainThreadInBackground(false, callback)
        }
    }

    val vetUrlData: VETUrlData?
        get() = VETUrlData.createWithContentURL(VETUrlData.uriForClinicalExperienceId(objectId))

    val textForSharing: String
        get() = when(TextUtils.isEmpty(title)) {
            true -> "Experiência Clínica"
            false -> "Experiência Clínica: ${title}"
        }


    val urlForSharing: Uri?
        get() {
            // Unsaved objects have no shareable URL.
            val cxpId = this.objectId ?: return null
            return try {
                val appContentTypeShortDescr = VETAppControl.getAppContentTypeShortDescr()
                // Locale.ROOT keeps the lowercased path segment the same on every device locale; a
                // Turkish locale, for example, would otherwise lowercase "I" to a dotless i.
                Uri.parse("https://www.sharing-portal.example/${appContentTypeShortDescr.lowercase(
                    Locale.ROOT)}/experienciaclinica/$cxpId")
            } catch (_: Exception) {
                null
            }
        }


    /**
     * True only when a user is logged in, both ids are non-null and non-empty, and they are equal.
     * For an unsaved or modified object with no stored author, author may be built from the
     * logged-in user.
     */
    val canCurrentUserEditThisContent: Boolean
        get() {
            if (User.getInstance().isUserLoggedIn) {
                val currentUserId = User.getInstance().getUserId()
                val authorId = author?.id
                if (currentUserId !== null && authorId !== null && currentUserId.isNotEmpty() && authorId.isNotEmpty())
                    return currentUserId == authorId
            }
            return false
        }

    /**
     * The stored key for each list. Load and refresh both use these names, so changing one breaks
     * the link to data already saved under the old key.
     */
    private enum class ArrayKey(val rawValue: String) {
        Attachments("attachments"),
        RelatedProducts("relatedProducts"),
        RelatedDiseases("relatedDiseases"),
        RelatedBreeds("relatedBreeds"),
        RelatedSymptoms("relatedSymptoms"),
        RelatedExams("relatedExams"),
        RelatedSpecies("relatedSpecies");
    }

    val author: ClinicalExperienceAuthor?
        get() {
            // Parses the stored author lazily, on first access.
            if (_author == null) {
                nullableJSONObject("author")?.let {
                    _author = ClinicalExperienceAuthor(it)
                }
            }

            // Unsaved or locally modified experience: fall back to the logged-in user
            if (_author == null && (objectId == null || isDirty)) {
                // Built only while someone is logged in; until then this path returns null.
                if(_authorFakeUnsaved == null && User.getInstance().isUserLoggedIn) {
                    _authorFakeUnsaved = ClinicalExperienceAuthor(User.getInstance())
                }
                return _authorFakeUnsaved
            } else {
                return _author
            }
        }

    private fun setDeleted(value: Boolean) {
        setNullableBoolean("isDeleted", value)
    }

    /**
     * Only marks the flag true and does not save. No public call clears it.
     */
    fun setDeleted() {
        setDeleted(true)
    }

    private fun populateAttachmentArrayFromKey(array: ArrayList<ClinicalExperienceAttachment>, key: String){
        // Clearing first keeps repeated loads from duplicating entries.
        array.clear()
        nullableJSONArray(key)?.let {
            for (i in 0 until it.length())
                // Entries that are not JSON objects are logged and skipped, and the rest are kept.
                // Example: [obj, "x", obj] gives two attachments.
                try {
                    array.add(ClinicalExperienceAttachment(it.getJSONObject(i)))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
        }
    }

    private fun refreshAttachmentJSONObjectArrayWithKey(array: ArrayList<ClinicalExperienceAttachment>, key:String){
        // The old array is removed before rebuilding. Items whose JSON representation is null are
        // left out.
        if(containsKey(key)) remove(key)
        val jsonAttachments = JSONArray()
        array.forEach { attachmentExp ->
            attachmentExp.getJsonRepresentation()?.let { jsonAttachment ->
                jsonAttachments.put(jsonAttachment)
            }
        }
        // An empty result removes the key rather than storing [], so emptying the list clears the
        // field on the next save.
        if (jsonAttachments.length() > 0) put(key, jsonAttachments)
    }

    /**
     * Same parsing rules as the attachments version, with each item tagged by contentType so later
     * code knows its kind.
     */
    private fun populateRelatedContentArrayFromKey(array: ArrayList<ClinicalExperienceRelatedContent>, key: String, contentType: ClinicalExperienceRelatedContentType){
        array.clear()
        nullableJSONArray(key)?.let {
            for (i in 0 until it.length())
                try {
                    array.add(ClinicalExperienceRelatedContent(contentType, it.getJSONObject(i)))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
        }
    }

    /**
     * Mirror of refreshAttachmentJSONObjectArrayWithKey for related content: it rebuilds the
     * array, and an empty list removes the key.
     */
    private fun refreshRelatedContentJSONObjectArrayWithKey(array: ArrayList<ClinicalExperienceRelatedContent>, key:String){
        if(containsKey(key)) remove(key)
        val jsonContent = JSONArray()
        array.forEach { it ->
            it.getJsonRepresentation()?.let { jsonRelated ->
                jsonContent.put(jsonRelated)
            }
        }
        if (jsonContent.length() > 0) put(key, jsonContent)
    }

    /**
     * Returns the live list, not a copy, so changes to it are what the next save writes.
     */
    fun relatedContentArrayWithContentType(contentType: ClinicalExperienceRelatedContentType): ArrayList<ClinicalExperienceRelatedContent> {
        return when (contentType) {
            ClinicalExperienceRelatedContentType.Product -> relatedProducts
            ClinicalExperienceRelatedContentType.Disease -> relatedDiseases
            ClinicalExperienceRelatedContentType.Breed -> relatedBreeds
            ClinicalExperienceRelatedContentType.Symptom -> relatedSymptoms
            ClinicalExperienceRelatedContentType.Exam -> relatedExams
            ClinicalExperienceRelatedContentType.Specie -> relatedSpecies
        }
    }
    /**
     * Copies the caller's items into the existing list, so references obtained earlier through
     * relatedContentArrayWithContentType stay valid.
     */
    fun setRelatedContentArrayWithContentType(array: ArrayList<ClinicalExperienceRelatedContent>, contentType: ClinicalExperienceRelatedContentType){
        when(contentType){
            ClinicalExperienceRelatedContentType.Product -> {relatedProducts.clear(); relatedProducts.addAll(array)}
            ClinicalExperienceRelatedContentType.Disease -> {relatedDiseases.clear(); relatedDiseases.addAll(array)}
            ClinicalExperienceRelatedContentType.Breed -> {relatedBreeds.clear(); relatedBreeds.addAll(array)}
            ClinicalExperienceRelatedContentType.Symptom -> {relatedSymptoms.clear(); relatedSymptoms.addAll(array)}
            ClinicalExperienceRelatedContentType.Exam -> {relatedExams.clear(); relatedExams.addAll(array)}
            ClinicalExperienceRelatedContentType.Specie -> {relatedSpecies.clear(); relatedSpecies.addAll(array)}
        }
    }

    /**
     * Must run after the object's data is fetched and before the lists are read or edited;
     * otherwise they stay empty and the next save removes the stored arrays.
     */
    internal fun loadAllArraysFromJSONObjectArrays() {
        populateAttachmentArrayFromKey(attachments, ArrayKey.Attachments.rawValue)
        populateRelatedContentArrayFromKey(relatedProducts, ArrayKey.RelatedProducts.rawValue, ClinicalExperienceRelatedContentType.Product)
        populateRelatedContentArrayFromKey(relatedDiseases, ArrayKey.RelatedDiseases.rawValue, ClinicalExperienceRelatedContentType.Disease)
        populateRelatedContentArrayFromKey(relatedBreeds, ArrayKey.RelatedBreeds.rawValue, ClinicalExperienceRelatedContentType.Breed)
        populateRelatedContentArrayFromKey(relatedSymptoms, ArrayKey.RelatedSymptoms.rawValue, ClinicalExperienceRelatedContentType.Symptom)
        populateRelatedContentArrayFromKey(relatedExams, ArrayKey.RelatedExams.rawValue, ClinicalExperienceRelatedContentType.Exam)
        populateRelatedContentArrayFromKey(relatedSpecies, ArrayKey.RelatedSpecies.rawValue, ClinicalExperienceRelatedContentType.Specie)
    }

    /**
     * Called only from saveCurrentClinicalExperienceInBackground, right before uploading.
     */
    private fun refreshAllJSONObjectArrays(){
        refreshAttachmentJSONObjectArrayWithKey(attachments, ArrayKey.Attachments.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedProducts, ArrayKey.RelatedProducts.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedDiseases, ArrayKey.RelatedDiseases.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedBreeds, ArrayKey.RelatedBreeds.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedSymptoms, ArrayKey.RelatedSymptoms.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedExams, ArrayKey.RelatedExams.rawValue)
        refreshRelatedContentJSONObjectArrayWithKey(relatedSpecies, ArrayKey.RelatedSpecies.rawValue)
    }

    /**
     * Returns the first failed check or null. Checks run in order: login, connectivity, then
     * attachment files still dirty. An attachment with no file passes.
     */
    private fun canSaveCurrentClinicalExperience(): VETException? {
        //User checking
        if(!User.getInstance().isUserLoggedIn) return VETException(VETExceptionCode.NoLoggedInUser)
        VETException.noInternetConnectionValidation?.let { return it }

        //Attachment checking
        if (attachments.any { attAux -> attAux.file?.isDirty == true }) {
            return VETException(VETExceptionCode.AtLeastOneFileIsNotSaved)
        }
        return null
    }

    fun saveCurrentClinicalExperienceInBackground(callback: (Boolean, VETException?) -> Unit) {
        // On a failed check the callback gets false and the error. The arrays are not rewritten
        // and nothing is sent.
        canSaveCurrentClinicalExperience()?.let {
            VETTypeAlias.callbackOnMainThreadInBackground(false, it, callback)
            return
        }

        // Must come before saveInBackground so the upload carries the lists' current contents.
        refreshAllJSONObjectArrays()
        saveInBackground { error ->
            if (error == null) {
                // Only a successful save drops the list's local cache; a failed one leaves it
                // untouched.
                ClinicalExperienceList.Instance.clearLocalCache()
                VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
            } else {
                // The SDK error is wrapped as AndroidException so callers always receive a
                // VETException.
                val castedException = VETException(VETExceptionCode.AndroidException, error)
                CXPErrorCheck.trackModelError(castedException, null, TAG,484, "saveCurrentClinicalExperienceInBackground()")
                VETTypeAlias.callbackOnMainThreadInBackground(false, castedException, callback)
            }
        }
    }
}
