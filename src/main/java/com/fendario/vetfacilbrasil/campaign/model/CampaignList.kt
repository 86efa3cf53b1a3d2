/*
 * Holds the campaigns last returned by the currentCampaigns_v4 cloud function in one singleton
 * loader and answers lookups over them by campaign type, display location or item id. loadData
 * sends device and user context to the cloud function, and its callback hands the result to
 * parseCampaigns. parseCampaigns prunes stale interaction counts, adds interaction weights to each
 * sortSequence, sorts ascending, stores the list and reports a status to the base loader. A sorted
 * list of item ids from default and internal campaigns, and its comma-joined string, are built
 * lazily and cached until the next parse or cache clear.
 */
package com.fendario.vetfacilbrasil.campaign.model

import android.net.Uri
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.user.User
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException

class CampaignList {

    object Instance : ListLoaderWithCacheControl() {

        private val TAG = "CampaignList"

        /**
         * Replaced by a fresh sorted copy on each parse that gets past the offline check, and
         * emptied by clearLocalCache. Every lookup below filters this list.
         */
        private var loadedCampaigns = ArrayList<Campaign>()

        // Get functions

        fun getCampaignsForHome(): List<Campaign> {
            // The literal "home" goes through getVetValue like any URL, so the result is the
            // default and internal campaigns whose displayIn contains that value.
            return campaignsForURL(
                "home",
                arrayListOf(CampaignType.DefaultType, CampaignType.InternalType)
            )
        }

        /**
         * A null in either field means it is rebuilt on the next read. Both fields are reset
         * together whenever the campaign list changes.
         */
        private var _itemIdsInCurrentCampaignsForSearchPriority: ArrayList<Int>? = null
        private var _itemIdsInCurrentCampaignsForSearchPriorityString: String? = null

        fun campaignsForItemId(
            itemId: Int,
            types: ArrayList<CampaignType>
        ): List<Campaign> {
            // When there is no URI for the id, vetValue is null and campaignsForURL returns an
            // empty list.
            val url = VETUrlData.uriForItemId(itemId)
            val vetValue = url?.toString()?.let { getVetValue(it) }
            return campaignsForURL(vetValue, types)
        }

        fun campaignsForDrugCompanyId(
            drugCompanyId: Int,
            types: ArrayList<CampaignType>
        ): List<Campaign> {
            val url = VETUrlData.uriForDrugCompanyId(drugCompanyId)
            val vetValue = url?.toString()?.let { getVetValue(it) }
            return campaignsForURL(vetValue, types)
        }

        fun campaignsForURL(
            url: String?,
            types: ArrayList<CampaignType>
        ): List<Campaign> {
            // Returns a new empty list, not null, when the URL or its derived value is missing, so
            // callers can iterate without checks.
            if (url == null) return ArrayList()
            val vetValue = getVetValue(url)
            if (vetValue == null) return ArrayList()

            return campaignsForTypes(types).filter {
                it.displayIn.contains(vetValue)
            }
        }

        fun campaignsForTypes(types: ArrayList<CampaignType>): List<Campaign> {
            // Filtering keeps the ascending sortSequence order set by parseCampaigns, so each
            // lookup built on this inherits it.
            return loadedCampaigns.filter {
                types.contains(it.campaignType)
            }
        }

        fun getInternalCampaigns(): List<Campaign> {
            return campaignsForTypes(arrayListOf(CampaignType.InternalType))
        }

        fun internalCampaignsForItemId(itemId: Int): List<Campaign> {
            return getInternalCampaigns().filter {
                // Keeps internal campaigns for which slotWithItemId finds a slot for the item.
                it.slotWithItemId(itemId) != null
            }
        }

        fun getFeatureCampaigns(): List<Campaign> {
            return campaignsForTypes(arrayListOf(CampaignType.FeatureType))
        }

        fun featureCampaignsForItemId(itemId: Int): List<Campaign> {
            return getFeatureCampaigns().filter {
                it.relatedItems.contains(itemId)
            }
        }

        /**
         * Built once and cached until parseCampaigns or clearLocalCache clears it. A call made before any load caches
         * an empty list. Ids come from the slot content URLs of default and internal campaigns,
         * and from displayIn only for non-internal ones.
         */
        fun getItemIdsInCurrentCampaignsForSearchPriority(): ArrayList<Int>? {
            if (_itemIdsInCurrentCampaignsForSearchPriority == null) {

                // The field is set to an empty list before the loops, so each !! below finds a
                // list.
                _itemIdsInCurrentCampaignsForSearchPriority = ArrayList()
                val allCampaigns = campaignsForTypes(
                    arrayListOf(
                        CampaignType.DefaultType,
                        CampaignType.InternalType
                    )
                )
                allCampaigns.forEach { campaign ->
                    campaign.slots.forEach { slot ->
                        VETUrlData.itemIdFromUri(slot.contentURL)?.let { itemId ->
                            _itemIdsInCurrentCampaignsForSearchPriority!!.add(itemId)
                        }
                    }

                    if (campaign.campaignType != CampaignType.InternalType) {
                        campaign.displayIn.forEach {
                            // Each displayIn string is tried on its own. An exception from
                            // Uri.parse or itemIdFromUri skips only that string.
                            try {
                                VETUrlData.itemIdFromUri(Uri.parse(it))?.let { itemId ->
                                    _itemIdsInCurrentCampaignsForSearchPriority!!.add(itemId)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                // remove duplicated values and sort
                val temp = _itemIdsInCurrentCampaignsForSearchPriority?.distinct()
                // distinct keeps first occurrences and the copy is sorted ascending, so ids 42, 7,
                // 42 become 7, 42.
                _itemIdsInCurrentCampaignsForSearchPriority = ArrayList(temp).apply {
                    sort()
                }
            }
            return _itemIdsInCurrentCampaignsForSearchPriority
        }

        fun getItemIdsInCurrentCampaignsForSearchPriorityString(): String? {
            // An empty id list leaves the string null, so callers get null when no campaign points
            // at an item. Ids 7 and 42 give "7, 42".
            if (_itemIdsInCurrentCampaignsForSearchPriorityString == null) {
                getItemIdsInCurrentCampaignsForSearchPriority()?.let {
                    if (it.isNotEmpty()) {
                        _itemIdsInCurrentCampaignsForSearchPriorityString = it.joinToString(", ") {
                            it.toString()
                        }
                    }
                }
            }
            return _itemIdsInCurrentCampaignsForSearchPriorityString
        }

        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - CampaignList")
            // Clearing both caches together with the list keeps them from describing campaigns
            // that are no longer held.
            loadedCampaigns.clear()
            _itemIdsInCurrentCampaignsForSearchPriority = null
            _itemIdsInCurrentCampaignsForSearchPriorityString = null
        }

        override val didLoadDataNotificationName: String
            get() = "VETCampaignListDidLoad"

        override fun loadData() {
            // When the base loader needs no load, the current list is reported as Loaded with
            // false and no cloud call is made.
            if (shouldLoadData(false)) {
                startLoadingProcess()

                val params = HashMap<String, Any>().apply {
                    // True whenever the build is not a public release.
                    put("developmentEnvironment", !VETAppControl.isPublicRelease())
                    put("appContentType", VETAppControl.getAppContentType())
                    put("appVersionName", VETAppControl.getAppVersionName())
                    put("deviceType", "android")

                    // A missing state or occupation id is sent as an empty string rather than left
                    // out.
                    put("stateId", User.getInstance().stateIdFromIpOrProfile ?: "")
                    put("occupationId", User.getInstance().occupationId ?: "")
                }

                BSLog.v(
                    "ParseConnection",
                    "ParseCloud.callFunctionInBackground - currentCampaigns_v4 - start"
                )
                ParseCloud.callFunctionInBackground(
                    "currentCampaigns_v4",
                    params,
                    FunctionCallback<List<Campaign>> { loadedCampaigns, e ->
                        BSLog.v(
                            "ParseConnection",
                            "ParseCloud.callFunctionInBackground - currentCampaigns_v4 - finish${if (e == null) "" else " - error: ${e.code} - ${e.localizedMessage}"}"
                        )
                        // This loadedCampaigns is the lambda's own parameter, the possibly null
                        // server result, not the field. It is passed on together with the error.
                        parseCampaigns(loadedCampaigns, e)
                    })
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
            }
        }

        private fun parseCampaigns(
            loadedCampaigns: List<Campaign>?,
            e: ParseException?
        ) {
            // The caches are dropped first, so the next id lookup rebuilds from the list stored
            // below.
            _itemIdsInCurrentCampaignsForSearchPriority = null
            _itemIdsInCurrentCampaignsForSearchPriorityString = null

            val newCampaigns: MutableList<Campaign> = ArrayList()
            if (loadedCampaigns != null) {
                newCampaigns.addAll(loadedCampaigns)
            }

            // When offline with nothing returned, this reports Initial, resets loading and
            // returns.
            if (!BSNetwork.isNetworkAvailable(MyApplication.instance) && newCampaigns.isEmpty()) {
                didLoadDataWithStatus(ListLoaderStatus.Initial, true)
                resetLoadingProcess()
                return
            }

            // Pruning runs before re-sequencing, so only current campaigns keep counts. An empty
            // result while online removes every count that yields an id.
            CampaignInteraction
                .clearOldCampaignInteractionsWithCurrentCampaigns(newCampaigns)

            val campaignsWithCurrentSortSequence = CampaignInteraction
                .redefineCampaignSortSequencesWithCurrentCampaigns(newCampaigns)

            newCampaigns.clear()
            newCampaigns.addAll(campaignsWithCurrentSortSequence)
            // Ascending order puts the most-used campaigns last: base 1 with two accesses becomes
            // 20001 and sorts after base 2 with none. The sort is stable, so equal values keep
            // server order.
            newCampaigns.sortWith(compareBy { it.sortSequence })
            // The let body runs even for a null result, so the stored list is replaced by the
            // sorted copy, possibly empty, on errors too.
            loadedCampaigns.let {
                this.loadedCampaigns = ArrayList(newCampaigns)
            }

            // An error reports Initial with false after the list was already replaced. Success
            // reports Loaded with true.
            if (e != null) {
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
            }
        }

        /**
         * Writes each home campaign's ids, call-to-action fields and slots to the verbose log,
         * framed by dashed lines.
         */
        private fun logAllLoadedHomeCampaign() {
            val campaigns = this.getCampaignsForHome()
            campaigns.forEach { campaign ->
                BSLog.v(TAG, "----------")
                BSLog.v(
                    TAG,
                    "objectId: ${campaign.objectId ?: ""} - name: ${campaign.campaignName ?: ""} - company: ${campaign.campaignCompanyId} - slots: ${campaign.slots.size}"
                )

                BSLog.v(TAG, "     cta: - type    : ${campaign.getCtaType() ?: "-"}")
                BSLog.v(TAG, "          - title   : ${campaign.getCtaTitle() ?: "-"}")
                BSLog.v(TAG, "          - subtitle: ${campaign.getCtaSubtitle() ?: "-"}")
                BSLog.v(TAG, "          - button  : ${campaign.getCtaButtonText()}")
                BSLog.v(TAG, "          - imageUrl: ${campaign.getCtaImageUrl() ?: "-"}")
                BSLog.v(TAG, "          - resource: ${campaign.getCtaIconResource() ?: "-"}")

                campaign.slots.forEach { slot ->
                    BSLog.v(TAG, "     - Slot: ${slot.slotName ?: ""} - é o banner: ${slot.mainSlot}")
                }

                BSLog.v(TAG, "----------")
            }
        }

        override val shouldPostNotificationSticky: Boolean
            get() = true

    }

}
