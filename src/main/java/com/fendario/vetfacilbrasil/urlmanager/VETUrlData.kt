package com.fendario.vetfacilbrasil.urlmanager

import android.net.Uri
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.common.getVetParseUri
import com.fendario.vetfacilbrasil.common.getVetValue

/**
 * Holds a non-null Uri; nothing derived from it is cached, so each property read parses the query
 * string again.
 */
class VETUrlData (private val internalContentURL: Uri) {


    // Uri Data

    var queryURL: String? = null

    var title: String? = null

    /**
     * Like the other var fields, this is only set by callers and printed by log(); nothing in this
     * class reads it otherwise.
     */
    var displayAsExternalContent:Boolean = false

    /**
     * If true, will be loaded the preferred format content URL. If false, will be loaded the default.
     * Default: true
     */
    var usePreferredFormat:Boolean = true

    /**
     * If true, will be displayed modally without bars.
     * Default: false
     */
    var displayModallyWithoutBars:Boolean = false

    // Components
    
    val contentURL : Uri
        get() = internalContentURL

    /**
     * Same Uri as contentURL; log() reads its host, path and pathSegments.
     */
    val components : Uri
        get() = contentURL

    // Parameters

    val itemId: Int?
        get() = itemIdFromUri(contentURL)

    val drugCompanyId: Int?
        get() = drugCompanyIdFromUri(contentURL)

    val productLineId: Int?
        get() = productLineIdFromUri(contentURL)

    val dynamicContentId: String?
        get() = dynamicContentIdFromUri(contentURL)

    val clinicalExperienceId: String?
        get() = clinicalExperienceIdFromUri(contentURL)

    val newsFeedId: String?
        get() = newsFeedIdFromUri(contentURL)

    val tabId: String?
        get() = tabIdFromUri(contentURL)

    /**
     * Built fresh on each read; a query of itemId=5&x=1 gives {itemId=5, x=1}.
     */
    private val parameters: HashMap<String, String>
        get() = parametersFromUri(contentURL)

    val isInternalContent: Boolean
        get() = isInternalContentUri(contentURL)


    /**
     * The path must equal "/" plus contentType exactly: "item" matches path /item but not /item/
     * or /items.
     */
    fun isOfContentType(contentType: String): Boolean {
        return isUriOfContentType(contentURL, contentType)
    }

    /**
     * Optional values that are null are left out, while the three flags and isInternalContent are
     * always printed.
     */
    fun log() {
        BSLog.v(TAG, "VETUrlData:")
        BSLog.v(TAG, "   - contentURL: " + contentURL.toString())
        queryURL?.let { BSLog.v(TAG, "   - queryURL: $it") }
        title?.let { BSLog.v(TAG, "   - title: $it") }
        BSLog.v(TAG, "   - displayAsExternalContent: $displayAsExternalContent")
        BSLog.v(TAG, "   - usePreferredFormat: $usePreferredFormat")
        BSLog.v(TAG, "   - displayModallyWithoutBars: $displayModallyWithoutBars")
        itemId?. let { BSLog.v(TAG, "   - itemId: $it") }
        drugCompanyId?.let { BSLog.v(TAG, "   - drugCompanyId: $it") }
        productLineId?.let { BSLog.v(TAG, "   - productLineId: $it") }
        dynamicContentId?.let { BSLog.v(TAG, "   - dynamicContentId: $it") }
        clinicalExperienceId?.let { BSLog.v(TAG, "   - clinicalExperienceId: $it") }
        newsFeedId?.let { BSLog.v(TAG, "   - newsFeedId: $it") }
        tabId?.let { BSLog.v(TAG, "   - tabId: $it") }
        BSLog.v(TAG, "   - isInternalContent: $isInternalContent" )
        // Host and path can be null, for example for an opaque Uri, so they are printed only when
        // present.
        this.components.host?.let { BSLog.v(TAG, "   - components.host: $it")  }
        this.components.path?.let { BSLog.v(TAG, "   - components.path: $it") }
        BSLog.v(TAG, "   - components.pathSegments: " + components.pathSegments.joinToString(", "))

    }


    companion object {

        private val TAG = "VETUrlData"

        private const val SCHEME = "vetsmart"
        private const val DOMAIN = "app"

        private const val PATH_ITEM = "item"
        private const val PATH_DRUG_COMPANY = "drugCompany"
        private const val PATH_DYNAMIC_CONTENT = "dynamicContent"
        private const val PATH_CLINICAL_EXPERIENCE = "clinicalExperience"
        private const val PATH_NEWS_FEED = "newsFeed"
        private const val PATH_TAB = "tab"

        private const val KEY_ITEM_ID = "itemId"
        private const val KEY_DRUG_COMPANY_ID = "drugCompanyId"
        private const val KEY_PRODUCT_LINE_ID = "productLineId"
        private const val KEY_OBJECT_ID = "objectId"
        private const val KEY_ID = "id"

        const val VALUE_TAB_MEDICAL_RECORDS = "medicalRecords"
        const val VALUE_TAB_COMMUNITY = "community"

        /**
         * A null Uri gives null instead of an instance, so callers must handle a missing result.
         */
        fun createWithContentURL(contentURL: Uri?): VETUrlData? {
            if (contentURL != null) { return VETUrlData(contentURL) }
            return  null
        }

        fun uriForItemId(itemId: Int?):Uri? {
            itemId?. let {

                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_ITEM?$KEY_ITEM_ID=$it")
            }

            return null

        }

        fun uriForDrugCompanyId(drugCompanyId: Int?):Uri? {
            drugCompanyId?.let {
                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_DRUG_COMPANY?$KEY_DRUG_COMPANY_ID=$it")
            }
            return null

        }

        fun uriForDrugCompanyId(drugCompanyId: Int?,productLineId: Int?):Uri? {
            drugCompanyId?.let {
                productLineId?.let {
                    return getVetParseUri("$SCHEME://$DOMAIN/$PATH_DRUG_COMPANY?$KEY_DRUG_COMPANY_ID=$drugCompanyId&$KEY_PRODUCT_LINE_ID=$it")
                }
            }
            return null

        }

        /**
         * Dynamic content, clinical experience and news feed links all use the key objectId and
         * differ only by path, so the matching parser must be used for each.
         */
        fun uriForDynamicContentId(dynamicContentId: String?):Uri? {
            dynamicContentId?.let {
                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_DYNAMIC_CONTENT?$KEY_OBJECT_ID=$it")
            }
            return null

        }

        fun uriForClinicalExperienceId(clinicalExperienceId: String?):Uri? {
            clinicalExperienceId?.let {
                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_CLINICAL_EXPERIENCE?$KEY_OBJECT_ID=$it")
            }
            return null

        }

        fun uriForNewsFeedId(newsFeedId: String?):Uri? {
            newsFeedId?.let {
                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_NEWS_FEED?$KEY_OBJECT_ID=$it")
            }
            return null

        }

        /**
         * Tab links use the key id; VALUE_TAB_MEDICAL_RECORDS and VALUE_TAB_COMMUNITY are values
         * meant for it.
         */
        fun uriForTabId(id: String?):Uri? {
            id?.let {
                return getVetParseUri("$SCHEME://$DOMAIN/$PATH_TAB?$KEY_ID=$it")
            }
            return null

        }

        /**
         * Returns null if the path is not /item, if itemId is missing from the query, or if
         * getVetValue or the integer conversion gives null. The scheme is not checked, so any Uri
         * with path /item is read.
         */
        fun itemIdFromUri(uri: Uri?): Int? {
            if (isUriOfContentType(uri, PATH_ITEM)) {
                parametersFromUri(uri)[KEY_ITEM_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return VETUtil.getIntegerFromString(value)
                    }
                }
            }
            return null
        }

        fun drugCompanyIdFromUri(uri: Uri?): Int? {
            if (isUriOfContentType(uri, PATH_DRUG_COMPANY)) {
                parametersFromUri(uri)[KEY_DRUG_COMPANY_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return VETUtil.getIntegerFromString(value)
                    }
                }
            }
            return null
        }

        /**
         * Product line ids are read only from drugCompany links, the path uriForDrugCompanyId
         * builds them under.
         */
        fun productLineIdFromUri(uri: Uri?): Int? {
            if (isUriOfContentType(uri, PATH_DRUG_COMPANY)) {
                parametersFromUri(uri)[KEY_PRODUCT_LINE_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return VETUtil.getIntegerFromString(value)
                    }
                }
            }
            return null
        }

        /**
         * The value from getVetValue is returned without any number conversion.
         */
        fun dynamicContentIdFromUri(uri: Uri?): String? {
            if (isUriOfContentType(uri, PATH_DYNAMIC_CONTENT)) {
                parametersFromUri(uri)[KEY_OBJECT_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return value
                    }
                }
            }
            return null
        }

        fun clinicalExperienceIdFromUri(uri: Uri?): String? {
            if (isUriOfContentType(uri, PATH_CLINICAL_EXPERIENCE)) {
                parametersFromUri(uri)[KEY_OBJECT_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return value
                    }
                }
            }
            return null
        }


        fun newsFeedIdFromUri(uri: Uri?): String? {
            if (isUriOfContentType(uri, PATH_NEWS_FEED)) {
                parametersFromUri(uri)[KEY_OBJECT_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return value
                    }
                }
            }
            return null
        }

        fun tabIdFromUri(uri: Uri?): String? {
            if (isUriOfContentType(uri, PATH_TAB)) {
                parametersFromUri(uri)[KEY_ID]?. let { s ->
                    getVetValue(s)?. let { value ->
                        return value
                    }
                }
            }
            return null
        }


        /**
         * A null Uri gives false; otherwise the answer depends on the scheme alone.
         */
        fun isInternalContentUri(uri: Uri?): Boolean {
            return if (uri != null) {
                (uri.scheme == SCHEME)
            } else {
                (false)
            }
        }


        /**
         * A null Uri or a null content type gives false instead of a match.
         */
        private fun isUriOfContentType(uri: Uri?, contentType: String?): Boolean {
            if (uri != null && contentType != null) {
                return (uri.path == "/$contentType")
            }
            return false
        }

        /**
         * Splits on & and then on =, dropping trailing empty pieces. So a= yields only a key and
         * is skipped, a=b=c keeps b as the value and loses c, and a repeated key keeps its last
         * value. Example: a=&b=2 gives {b=2}.
         */
        private fun queryMap(query: String?): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            if (query != null) {
                val pairs = query.split("&".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (s in pairs) {
                    // Pairs without a key or a value are skipped
                    val key =
                        s.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray().getOrNull(0) ?: continue
                    val value =
                        s.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray().getOrNull(1) ?: continue
                    map[key] = value
                }
            }
            return map
        }

        /**
         * A null Uri gives an empty map, so every parser returns null for it. Otherwise the
         * entries of queryMap are copied into a new HashMap.
         */
        private fun parametersFromUri(uri: Uri?): HashMap<String, String> {
            val newMap = HashMap<String, String>()
            uri?. let { uri ->
                val query = uri.query
                val queryMap = queryMap(query)
                for (key1 in queryMap.keys) {
                    queryMap[key1]?. let {
                        newMap[key1] = it
                    }
                }
            }
            return newMap
        }
    }

}
