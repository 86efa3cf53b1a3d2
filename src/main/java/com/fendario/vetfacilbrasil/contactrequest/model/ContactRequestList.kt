/*
 * Loads a drug's current contact request campaigns from a Parse Cloud function and caches them in
 * memory per drug. loadContactRequestsForProduct first validates the item and company ids. It then
 * answers from the cache unless told to ignore it, checks connectivity, and calls the cloud
 * function with defaultParams. On success it fills the cache with field-by-field copies and
 * returns the fetched objects. Each outcome goes through callbackOnMainThreadInBackground, which
 * posts to the main looper.
 */
package com.fendario.vetfacilbrasil.contactrequest.model

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.parse.getNonNullObjectId
import com.parse.FunctionCallback
import com.parse.ParseCloud
import java.lang.ref.WeakReference

class ContactRequestList {
    object Instance {
        private val TAG = "ContactRequestList"
        private fun callbackOnMainThreadInBackground(contactRequests: List<ContactRequest>?, error: VETException?, callback:((contactRequests : List<ContactRequest>?, error : VETException?)->Unit)?) {
            callback?.let {
                VETTypeAlias.executeOnMainLooper {
                    it(contactRequests, error)
                }
            }
        }

        /**
         * Keyed by the string from keyForProduct. Each fetch replaces the whole list for its key,
         * and an empty response is stored too, so later lookups return that empty list instead of
         * fetching again.
         */
        private var loadedContactRequests = HashMap<String, ArrayList<ContactRequest>>()

        /**
         * Returns null when the drug has no key or nothing was fetched for it yet; otherwise it
         * returns the stored copies, not the objects handed out by the original fetch.
         */
        private fun cachedDataForProduct(drug: CDDrug): List<ContactRequest>? {
            val key = keyForProduct(drug)
            if (key != null && loadedContactRequests.keys.contains(key)) {
                return loadedContactRequests[key]
            }
            return null
        }
        fun defaultParams(itemId : Int, drugCompanyId: Int): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            params["appContentType"] = VETAppControl.getAppContentType()
            params["appVersionName"] = VETAppControl.getAppVersionName()
            params["deviceType"] = "android"
            params["drugCompanyId"] = drugCompanyId
            params["itemId"]  = itemId
            return params
        }
        /**
         * Needs both an item id and a drug company; for company 7 and item 42 the key is "7&42".
         * The return inside the let blocks exits the function, so the final null covers a missing
         * part.
         */
        private fun keyForProduct(drug: CDDrug): String? {
            drug.getItemId()?.let { itemId ->
                drug.getDrugCompany()?.let { drugCompany ->
                    return "${drugCompany.getDrugCompanyId()}&${itemId}"
                }
            }
            return null
        }

        private fun refreshCachedDataForProduct(drug: CDDrug, contactRequests: List<ContactRequest>) {
            keyForProduct(drug)?.let { key ->
                val data = ArrayList<ContactRequest>()
                contactRequests.forEach {
                    it.drug = drug
                    // Both the fetched object and its copy get drug and campaignObjectId, so
                    // callers see the same fields whether the data came from the network or from
                    // the cache.
                    it.campaignObjectId = it.getNonNullObjectId()

                    // The cache keeps a copy of each campaign with all its fields
                    val cloneContactRequest = ContactRequest()
                    it.keySet().forEach { columnName ->
                        val columnValue = it.get(columnName)
                        if (columnValue != null) {
                            cloneContactRequest.put(columnName, columnValue)
                        }
                    }
                    cloneContactRequest.drug = drug
                    // The copy is a new, unsaved object without an objectId, so the
                    // campaignObjectId getter falls back to this stored value to keep the
                    // campaign's id.
                    cloneContactRequest.campaignObjectId = it.getNonNullObjectId()
                    data.add(cloneContactRequest)
                }
                loadedContactRequests[key] = data
            }
        }

        @Deprecated(
            message = "Use VETLoader's loadDrugInfo function instead",
            level = DeprecationLevel.WARNING
        )
        fun loadContactRequestsForProduct(drug: CDDrug, ignoreCache: Boolean? = false,
                                          callback:(contactRequests : List<ContactRequest>?, error : VETException?)->Unit) {
            val itemId = drug.getItemId()
            val drugCompanyId = drug.getDrugCompany()?.getDrugCompanyId()
            if (itemId != null && drugCompanyId != null) {
                // A null ignoreCache counts as false, since only true skips the cache lookup.
                if (ignoreCache != true) {
                    cachedDataForProduct(drug)?.let { data ->
                        callbackOnMainThreadInBackground(data, null, callback)
                        return@loadContactRequestsForProduct
                    }
                }

                if (!BSNetwork.isNetworkAvailable(MyApplication.getInstance())) {
                    callbackOnMainThreadInBackground(null, VETException(VETExceptionCode.NoInternetConnection), callback)
                    return@loadContactRequestsForProduct
                }
                val params = defaultParams(itemId, drugCompanyId)
                BSLog.v("ParseConnection","ParseCloud.callFunctionInBackground - currentContactRequestCampaigns - start")
                // The cloud callback reaches this object only through the weak reference; if get()
                // returned null, no caching and no callback would happen.
                val weakThis = WeakReference(this)
                ParseCloud.callFunctionInBackground("currentContactRequestCampaigns", params, FunctionCallback<List<ContactRequest>>{response, e ->
                    BSLog.v("ParseConnection","ParseCloud.callFunctionInBackground - currentContactRequestCampaigns - finish${
                        if (e == null) ""
                        else " - error: ${e.code} - ${e.localizedMessage}"
                    }")
                    if (e != null) {
                        weakThis.get()?.callbackOnMainThreadInBackground(null, VETException(VETExceptionCode.UnknownError, e), callback)
                        return@FunctionCallback
                    }
                    response?.let { contactRequests ->
                        weakThis.get()?.refreshCachedDataForProduct(drug, contactRequests)
                        weakThis.get()?.callbackOnMainThreadInBackground(contactRequests, null, callback)
                        return@FunctionCallback
                    }
                    // Reached only when there was no error and the response was null.
                    weakThis.get()?.callbackOnMainThreadInBackground(null, VETException(VETExceptionCode.UnknownError, "Could not cast the response as an array of ContactRequest"), callback)
                })
                // Stops the method from falling through to the invalid-ids callback below once the
                // request has started.
                return
            }
            // Covers a drug that has no item id or no company id.
            callbackOnMainThreadInBackground(null, VETException(VETExceptionCode.AtLeastOneNonNullField, "Invalid itemId and/or drugCompanyId"), callback)
        }
    }
}
