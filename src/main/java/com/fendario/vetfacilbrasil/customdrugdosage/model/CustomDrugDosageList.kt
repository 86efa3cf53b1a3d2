/*
 * Keeps an in-memory cache of the signed-in Parse user's CustomDrugDosage objects and lets the
 * rest of the app read, add, change and delete them. Loading runs through the
 * ListLoaderWithCacheControl flow: loadData builds a ParseQuery, and parseCustomDrugDosages swaps
 * in the result and reports a status to the base class. Writes go to Parse and then update the
 * cache and post a change event on EventBus; with no network, saveEventually or deleteEventually
 * queue the write and the cache is updated at once. Insert and remove build a new list and swap
 * the reference, while readers work on copies from availableCustomDrugDosages.
 */
package com.fendario.vetfacilbrasil.customdrugdosage.model

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser

import org.greenrobot.eventbus.EventBus

class CustomDrugDosageList {

    /* Custom Drug Dosage Instances*/
    object Instance : ListLoaderWithCacheControl() {

        /* Constants */
        const val kVETCustomDrugDosageListDidChangeNotification = "VETCustomDrugDosageListDidChangeNotification"

        /* Class Vars */
        private lateinit var customDrugDosages: ArrayList<CustomDrugDosage>

        /* Class Methods */
        public override val didLoadDataNotificationName: String
            get() {
                return "VETCustomDrugDosageListDidLoad"
            }

        /**
         * Hands out a copy, so callers can filter or sort it without touching the cache, and a
         * later swap of customDrugDosages does not change a list already returned.
         */
        val availableCustomDrugDosages: ArrayList<CustomDrugDosage>
            get() {
                return ArrayList(customDrugDosages)
            }

        init {
            customDrugDosages = ArrayList<CustomDrugDosage>()
        }

        /**
         * Keeps dosages for the item and sorts them by subgroup with a case-insensitive collator,
         * a null subgroup counting as the empty string; subgroups "b", null and "A" come out as
         * null, "A", "b".
         */
        fun customDrugDosagesForItemId(itemId: Int): List<CustomDrugDosage> {
            return availableCustomDrugDosages.filter { it.itemId == itemId }.sortedWith { d1, d2 ->
                val collator = VETUtil.localizedCaseInsensitiveCollator()
                collator.compare(d1?.dosageSubGroup ?: "", d2?.dosageSubGroup ?: "")
            }
        }

        /**
         * Returns the first cached dosage whose objectId matches, or null if none matches or
         * nothing has loaded yet.
         */
        fun customDrugDosageForObjectId(objectId: String): CustomDrugDosage? {
            return availableCustomDrugDosages.find { it.objectId == objectId }
        }

        public override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - CustomDrugDosageList")
            customDrugDosages.clear()
        }

        /**
         * Null when no user is signed in; otherwise the query asks only for this user's rows with
         * content "item" and the current app content type.
         */
        private val queryForCustomDrugDosages: ParseQuery<CustomDrugDosage>?
            get() {
                if (ParseUser.getCurrentUser() != null) {
                    val query = ParseQuery.getQuery<CustomDrugDosage>("CustomDrugDosage")
                    query.whereEqualTo("user", ParseUser.getCurrentUser())
                    query.whereEqualTo("content", "item")
                    query.whereEqualTo("contentApp", VETAppControl.getAppContentType())
                    return query
                }
                return null
            }

        /**
         * If the base class declines the load, Loaded is reported with false straight away; if it
         * allows one but no user is signed in, no query starts and no status is reported.
         */
        public override fun loadData() {

            if (shouldLoadData(true)) {
                val query = queryForCustomDrugDosages
                if (query != null) {
                    startLoadingProcess()
                    BSLog.v("ParseConnection", "ParseQuery - CustomDrugDosage - All - start")
                    // Runs off the main thread; both results and errors go to
                    // parseCustomDrugDosages.
                    query.findInBackground { objs, e ->
                        BSLog.v("ParseConnection",
                                "ParseQuery - CustomDrugDosage - All - finish" +
                                        if (e == null) "" else " - error: ${e.code} - ${e.localizedMessage}")
                        parseCustomDrugDosages(objs, e)
                    }
                }
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
            }

        }

        /**
         * Objects from the query are copied into a fresh list first, so a null result simply means
         * an empty list.
         */
        private fun parseCustomDrugDosages(loadedItems: List<CustomDrugDosage>?, e: ParseException?) {
            val tempItems = ArrayList<CustomDrugDosage>()
            if (loadedItems != null) {
                tempItems.addAll(loadedItems)
            }

            // The list is replaced only when the query succeeded; with no results it becomes
            // empty.
            if (e == null) {
                customDrugDosages = tempItems
            }

            // A failed query leaves the old cache in place and drops the status back to Initial
            // with false; a success reports Loaded with true.
            if (e != null) {
                //TODO: verificar o que pode ter dado errado
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
            }
        }

        /**
         * Uses its own event name, separate from didLoadDataNotificationName, so listeners can
         * tell edits apart from full loads.
         */
        private fun notifyChangesInCustomDrugDosageList() {
            EventBus.getDefault().post(MessageEvent(kVETCustomDrugDosageListDidChangeNotification))
        }

        /**
         * Removing first keeps one entry per objectId; the saved object goes to the end, and order
         * does not matter because customDrugDosagesForItemId sorts.
         */
        private fun insertOrUpdateDrugDosageInLocalArray(customDrugDosage: CustomDrugDosage) {
            removeDrugDosageFromLocalArray(customDrugDosage)

            val tempCDD = ArrayList<CustomDrugDosage>(customDrugDosages)
            tempCDD.add(customDrugDosage)
            customDrugDosages = tempCDD
        }

        /**
         * Drops every entry that is the same instance or shares a non-null objectId. Going
         * backwards keeps removeAt from shifting indices not yet visited: in [a, b, a2] with a2
         * sharing a's id, index 2 and then index 0 are removed, leaving [b].
         */
        private fun removeDrugDosageFromLocalArray(customDrugDosage: CustomDrugDosage) {
            val tempCDD = ArrayList<CustomDrugDosage>(customDrugDosages)

            if (tempCDD.isNotEmpty()) {
                for (i in tempCDD.indices.reversed()) {
                    val cdd = tempCDD[i]
                    if (cdd === customDrugDosage || (cdd.objectId != null && cdd.objectId == customDrugDosage.objectId))
                        tempCDD.removeAt(i)
                }
            }

            customDrugDosages = tempCDD
        }

        /**
         * Updates the cached dosage with this objectId, or creates a new one for the current user,
         * then saves it. The callback gets true on success and false otherwise.
         */
        fun insertOrUpdateCustomDrugDosageWithObjectId(objectId: String?,
                                                       itemId: Int,
                                                       animalType1: Boolean,
                                                       animalType2: Boolean,
                                                       subGroup: String,
                                                       minDosage: Double,
                                                       maxDosage: Double,
                                                       dosageUOM: String,
                                                       referenceValue: Double,
                                                       referenceUOM: String,
                                                       interval: String?,
                                                       treatmentDuration: String?,
                                                       notes: String?,
                                                       callback: VETInterface.OnBoolComplete?) {

            // The objectId is passed through getVetValue first, and only a non-null result is
            // looked up in the cache.
            val id = if (objectId != null) getVetValue(objectId) else null
            var customDrugDosage: CustomDrugDosage? = null
            if (id != null) {
                customDrugDosage = customDrugDosageForObjectId(id)
            }

            // A new object is built only when no cached one matched; if no user is signed in
            // either, the callback below gets false.
            if (customDrugDosage == null && ParseUser.getCurrentUser() != null) {
                val user = ParseUser.getCurrentUser()
                customDrugDosage = CustomDrugDosage(user, itemId)
            }

            if (customDrugDosage != null) {
                customDrugDosage.animalType1Dosage = animalType1
                customDrugDosage.animalType2Dosage = animalType2
                customDrugDosage.dosageSubGroup = subGroup
                customDrugDosage.minDosage = minDosage
                customDrugDosage.maxDosage = maxDosage
                customDrugDosage.dosageUnitOfMeasure = dosageUOM
                customDrugDosage.referenceValue = referenceValue
                customDrugDosage.referenceUnitOfMeasure = referenceUOM
                customDrugDosage.dosageInterval = interval
                customDrugDosage.treatmentDuration = treatmentDuration
                customDrugDosage.dosageNotes = notes

                // Online, the cache is updated and the event posted only after Parse confirms the
                // save; on error only the callback hears about it.
                if (BSNetwork.isNetworkAvailable(MyApplication.instance)) {
                    // A val copy of the var, so the save lambda can use it as non-null.
                    val cdd = customDrugDosage
                    customDrugDosage.saveInBackground { e ->
                        if (e == null) {
                            insertOrUpdateDrugDosageInLocalArray(cdd)
                            VETInterface.callbackOnMainThreadInBackground(true, callback)
                            notifyChangesInCustomDrugDosageList()
                        } else {
                            VETInterface.callbackOnMainThreadInBackground(false, callback)
                        }
                    }
                } else {
                    // Offline, saveEventually queues the save, and the cache, callback and event
                    // go ahead as if it had worked.
                    insertOrUpdateDrugDosageInLocalArray(customDrugDosage)
                    customDrugDosage.saveEventually()
                    VETInterface.callbackOnMainThreadInBackground(true, callback)
                    notifyChangesInCustomDrugDosageList()
                }
            } else {
                //TODO: verificar, não foi possível adicionar ou atualizar a dosagem
                VETInterface.callbackOnMainThreadInBackground(false, callback)
            }
        }

        /**
         * Does nothing if the objectId is not cached, and in that case the callback is never
         * called.
         */
        fun removeCustomDrugDosageWithObjectId(objectId: String, callback: VETInterface.OnBoolComplete?) {

            val customDrugDosage = customDrugDosageForObjectId(objectId)
            if (customDrugDosage != null) {
                if (BSNetwork.isNetworkAvailable(MyApplication.instance)) {
                    // The cached entry is removed only after Parse confirms the delete.
                    customDrugDosage.deleteInBackground { e ->
                        if (e == null) {
                            removeDrugDosageFromLocalArray(customDrugDosage)
                            VETInterface.callbackOnMainThreadInBackground(true, callback)
                            notifyChangesInCustomDrugDosageList()
                        } else {
                            VETInterface.callbackOnMainThreadInBackground(false, callback)
                        }
                    }

                } else {
                    // Offline, the delete is queued and the entry leaves the cache at once.
                    customDrugDosage.deleteEventually()
                    removeDrugDosageFromLocalArray(customDrugDosage)
                    VETInterface.callbackOnMainThreadInBackground(true, callback)
                    notifyChangesInCustomDrugDosageList()
                }
            }
        }
    }
}
