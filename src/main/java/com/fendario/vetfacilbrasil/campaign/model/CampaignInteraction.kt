/*
 * Counts, per device, how often each campaign was accessed or viewed, and uses those counts to
 * move campaigns down the sort order. Each count is one integer in the app's default
 * SharedPreferences, keyed by the prefix, the action's raw value and the campaign id joined by
 * underscores. Pruning drops the counts of campaigns missing from a given list, and re-sequencing
 * adds weighted counts to each campaign's sortSequence.
 */
package com.fendario.vetfacilbrasil.campaign.model

import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.logs.VETLogAction

class CampaignInteraction {

    companion object {

        private val kSharedPrefsKeyPrefix = "VETCampaignInteraction"

        // Get Keys for CampaignInteraction

        private fun getKeysForCampaignInteractionInUserDefaults(): List<String> {
            // Reads every entry in the default preferences and keeps the keys that start with the
            // prefix. The match has no trailing underscore, so any key beginning with the same
            // letters is included.
            return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).all.keys
                .filter { it.startsWith(kSharedPrefsKeyPrefix) }
        }

        /**
         * Produces keys like prefix_<rawValue>_<campaignId>.
         * redefineCampaignSortSequencesWithCurrentCampaigns rebuilds this same layout inline, so
         * both places must change together.
         */
        private fun keyForCountOfInteractionsForCampaignId(
            campaignId: String,
            action: VETLogAction
        ): String {
            return "${kSharedPrefsKeyPrefix}_${action.rawValue}_$campaignId"
        }

        /**
         * A key that was never written reads as 0.
         */
        private fun countOfInteractionsForKey(key: String): Int {
            return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
                .getInt(key, 0)
        }

        /**
         * Takes the text after the last underscore as the id. Returns null when the key lacks the
         * prefix, has no underscore, or ends in one.
         */
        private fun campaignIdFromKey(key: String): String? {
            if (!key.startsWith(kSharedPrefsKeyPrefix)) return null
            val underlinePosition = key.lastIndexOf("_")
            if (underlinePosition >= 0) {
                val start = underlinePosition + 1
                if (key.length > start) {
                    return key.substring(start)
                }
            }
            return null
        }


        /**
         * Removes each count whose id is not the objectId of some campaign in the list; a null
         * objectId protects nothing. An empty list removes every key that yields an id. All
         * removals share one editor and one apply.
         */
        public fun clearOldCampaignInteractionsWithCurrentCampaigns(campaigns: List<Campaign>) {
            val campaignsWithObjectIds: List<String> = campaigns.mapNotNull { it.objectId }

            with(
                PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            ) {
                getKeysForCampaignInteractionInUserDefaults().forEach { key ->
                    val campaignId = campaignIdFromKey(key)
                    campaignId?.let {
                        if (!campaignsWithObjectIds.contains(it)) {
                            remove(key)
                        }
                    }
                }

                apply()
            }
        }

        /**
         * The first call for a campaign and action stores 1, since a missing key reads as 0.
         */
        public fun incrementInteractionsForCampaignId(campaignId: String, action: VETLogAction) {
            val key = keyForCountOfInteractionsForCampaignId(campaignId, action)
            val currentCount = countOfInteractionsForKey(key)
            val newCount = currentCount + 1

            with(
                PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            ) {
                putInt(key, newCount)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after this call sees the new count.
                apply()
            }
        }

        public fun countOfInteractionsForCampaignId(
            campaignId: String,
            action: VETLogAction
        ): Int {
            val key = keyForCountOfInteractionsForCampaignId(campaignId, action)
            return countOfInteractionsForKey(key)
        }

        /**
         * Adds 10000 per access and 100 per view to each sortSequence. A stored 0 still adds one
         * unit, and campaigns with no key or no objectId are left unchanged. For example, base 5
         * with 3 accesses and 2 views becomes 5 + 30000 + 200 = 30205.
         */
        public fun redefineCampaignSortSequencesWithCurrentCampaigns(campaigns: List<Campaign>): ArrayList<Campaign> {
            val keysForCampaignInteractionInUserDefaults =
                getKeysForCampaignInteractionInUserDefaults()
            val campaignsWithAccessedInteractions: List<String> =
                keysForCampaignInteractionInUserDefaults.filter {
                    it.contains("${kSharedPrefsKeyPrefix}_${VETLogAction.Accessed.rawValue}_")
                }
            val campaignsWithViewedInteractions: List<String> =
                keysForCampaignInteractionInUserDefaults.filter {
                    it.contains("${kSharedPrefsKeyPrefix}_${VETLogAction.Viewed.rawValue}_")
                }

            // The new list holds the same Campaign objects, so the sortSequence changes also show
            // through the list passed in.
            val newCampaigns: ArrayList<Campaign> = ArrayList(campaigns)
            newCampaigns.forEach { campaign ->
                campaign.objectId?.let { objectId ->

                    val campaignAccessedInteractionsKey =
                        "${kSharedPrefsKeyPrefix}_${VETLogAction.Accessed.rawValue}_$objectId"
                    // List.contains is an exact key match here, unlike the substring filters
                    // above.
                    if (campaignsWithAccessedInteractions.contains(campaignAccessedInteractionsKey)) {
                        val countOfInteractions =
                            countOfInteractionsForKey(campaignAccessedInteractionsKey)
                        campaign.sortSequence =
                            campaign.sortSequence + 10000 * (if (countOfInteractions == 0) 1 else countOfInteractions)
                    }

                    val campaignViewedInteractionsKey =
                        "${kSharedPrefsKeyPrefix}_${VETLogAction.Viewed.rawValue}_$objectId"
                    if (campaignsWithViewedInteractions.contains(campaignViewedInteractionsKey)) {
                        val countOfInteractions =
                            countOfInteractionsForKey(campaignViewedInteractionsKey)
                        campaign.sortSequence =
                            campaign.sortSequence + 100 * (if (countOfInteractions == 0) 1 else countOfInteractions)
                    }
                }
            }

            return newCampaigns
        }
    }
}
