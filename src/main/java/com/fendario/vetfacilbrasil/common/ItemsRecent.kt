/*
 * Keeps a history of recently opened items as a JSON list in the default shared preferences and
 * turns it back into objects for display. addRecentItemWithId reads the whole list through
 * allRecentItems, removes any older entry with the same id and type, puts the new entry first,
 * caps the list at 50 and writes it back. Readers go through filteredRecentItemsForSources, which
 * filters by source and trims to a limit. The result is then either queried row by row from the
 * full-text search table, or, on the deprecated path, loaded as model objects through two small
 * in-memory caches.
 */
package com.fendario.vetfacilbrasil.common

import androidx.preference.PreferenceManager

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.database.DatabaseHelper
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDCalculator
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.datamodel.CDVideo
import com.fendario.vetfacilbrasil.parse.BSParse
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType
import com.fendario.vetfacilbrasil.universalsearch.model.USMSQLStatements
import com.fendario.vetfacilbrasil.universalsearch.model.USMSearchItem
import com.fendario.vetfacilbrasil.universalsearch.model.UniversalSearchManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

import kotlin.DeprecationLevel

import org.joda.time.DateTime

class ItemsRecent {
    /**
     * Singleton holding the two caches; they live only in memory and are never written to
     * preferences.
     */
    object Instance {
        private const val TAG = "ItemsRecent"

        /**
         * Shared by every CDItem kind loaded on the deprecated path and searched by itemId alone;
         * the oldest entry sits at index 0.
         */
        private val cachedItems = ArrayList<CDItem>()
        /**
         * Drug companies are kept in their own list because they are matched by drugCompanyId
         * instead of itemId.
         */
        private val cachedDrugCompanies = ArrayList<CDDrugCompany>()
        /**
         * Maximum size of each cache; adding to a full cache first drops entries from the front.
         */
        private const val cacheSizeLimit = 20

        /**
         * Preference key that holds the JSON array; entries stored under any other key are not
         * read.
         */
        private const val kNSUDItemsRecentArrayKey = "NSUDItemsRecentArrayKey_v03"

        /**
         * Read and parsed from preferences again on every access, then sorted newest first; the
         * parsed list is not kept between calls.
         */
        private val allRecentItems: List<ItemsRecentData>
            get() {
                val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
                val itemsRecentJson = preferences.getString(kNSUDItemsRecentArrayKey, "")

                // Gson returns null for an empty string, so when nothing has been stored yet the
                // null check below produces an empty list.
                val itemsRecent = Gson().fromJson<ArrayList<ItemsRecentData>>(itemsRecentJson, object : TypeToken<ArrayList<ItemsRecentData>>() {

                }.type)
                if (itemsRecent != null) {
                    val now = DateTime.now().toDate()
                    // Comparing o2 to o sorts by date in descending order, so the latest entry
                    // ends up at index 0; a missing date counts as the current time and sorts
                    // among the newest.
                    return itemsRecent.sortedWith(Comparator<ItemsRecentData> { o, o2 -> ((o2.dateTime ?: now).compareTo(o.dateTime ?: now)) })
                }
                return ArrayList()
            }

        /**
         * A null id does nothing at all, while a null name only removes the matching entry and
         * adds nothing, which drops that item from the history.
         */
        fun addRecentItemWithId(itemId: String?,
                                itemName: String?,
                                itemType: ItemsRecentType,
                                source: String?) {
            if (itemId == null) {
                return
            }

            var items = ArrayList<ItemsRecentData>(allRecentItems)
            // Matching on both id and type keeps one entry per item, so opening an item again
            // moves it to the front instead of duplicating it; equal ids of different types stay
            // separate.
            items.removeAll { it.itemId == itemId && it.itemType === itemType }

            if (itemName != null) {
                // Saved as text in the same format that ItemsRecentData.dateTime parses back.
                val nowAsRecentDateStr = BSParse.localParseDateFormat().format(Date())
                items.add(0, ItemsRecentData(itemId, itemName, itemType, source, nowAsRecentDateStr))
            }

            // Keeps the 50 newest: with 50 stored and a new item inserted at the front the list
            // holds 51, and the last, oldest one is cut off.
            if (items.size > 50) {
                items = ArrayList(items.subList(0, 50))
            }

            val jsonString = Gson().toJson(items)

            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            val editor = preferences.edit()
            editor.putString(kNSUDItemsRecentArrayKey, jsonString)
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the next read through allRecentItems already sees the new list.
            editor.apply()
        }

        /**
         * A null sources list keeps every entry, and a limit of zero or less means no limit;
         * entries keep the newest-first order of allRecentItems.
         */
        private fun filteredRecentItemsForSources(sources: List<String>?,
                                                  limit: Int): List<ItemsRecentData> {
            var result: MutableList<ItemsRecentData> = ArrayList()

            if (sources != null) {
                // An entry with no source matches only if sources contains the exact fallback text
                // given after the elvis operator.
                val dataAfterFilterSources = allRecentItems.filter { sources.contains(it.source ?: "[source unavailable]") }
                result.addAll(dataAfterFilterSources)
            } else {
                result.addAll(allRecentItems)
            }

            // Example: a limit of 10 with 25 matching entries returns the 10 newest.
            if (limit > 0 && result.size > limit) {
                result = result.subList(0, limit)
            }
            return result
        }

        /**
         * The ERROR level makes every call fail to compile. For each entry the function returns a
         * cached object or loads one by its numeric id and caches it; entries that cannot be
         * loaded are skipped.
         */
        @Deprecated("Use `filteredRecentSearchItemsListForSources()` function instead", level = DeprecationLevel.ERROR)
        fun filteredRecentItemsObjectListForSources(sources: List<String>?,
                                                    limit: Int): ArrayList<Any> {
            val result = ArrayList<Any>()
            val recentDataItems = ArrayList(filteredRecentItemsForSources(sources, limit))
            for (data in recentDataItems) {
                val id = VETUtil.getIntegerFromString(data.itemId)
                when (data.itemType) {
                    ItemsRecentType.Company -> {
                        val drugCompany = cachedDrugCompanyWithId(id)
                        if (drugCompany != null) {
                            result.add(drugCompany)
                            // On a cache hit, continue skips the load and moves on to the next
                            // entry.
                            continue
                        }
                        val data2 = CDDrugCompany.loadWithId(id)
                        if (data2 != null) {
                            addDrugCompanyToCache(data2)
                            result.add(data2)
                        }
                    }
                    ItemsRecentType.Drug -> {
                        // The lookup uses the id alone, across every kind of item held in
                        // cachedItems.
                        val drug = cachedItemWithId(id)
                        if (drug != null) {
                            result.add(drug)
                            continue
                        } else {
                            val data2 = CDDrug.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                    ItemsRecentType.Calculator -> {
                        val calculator = cachedItemWithId(id)

                        if (calculator != null) {
                            result.add(calculator)
                            continue
                        } else {
                            val data2 = CDCalculator.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                    ItemsRecentType.Document -> {
                        val document = cachedItemWithId(id)

                        if (document != null) {
                            result.add(document)
                            continue
                        } else {
                            val data2 = CDDocument.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                    ItemsRecentType.Video -> {
                        val video = cachedItemWithId(id)
                        if (video != null) {
                            result.add(video)
                            continue
                        } else {
                            val data2 = CDVideo.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                    ItemsRecentType.Disease -> {
                        val disease = cachedItemWithId(id)
                        if (disease != null) {
                            result.add(disease)
                            continue
                        } else {
                            val data2 = CDDisease.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                    ItemsRecentType.Breed -> {
                        val breed = cachedItemWithId(id)
                        if (breed != null) {
                            result.add(breed)
                            continue
                        } else {
                            val data2 = CDBreed.loadWithId(id)
                            if (data2 != null) {
                                addItemToCache(data2)
                                result.add(data2)
                            }
                        }
                    }
                }
            }

            return result
        }

        /**
         * For each recent entry, runs a search-table query by id and content type and adds every
         * row that the search manager turns into a USMSearchItem. An entry with no matching row
         * adds nothing, and the output keeps the newest-first order.
         */
        fun filteredRecentSearchItemsListForSources(sources: List<String>?,
                                                    limit: Int): ArrayList<USMSearchItem> {
            val result = ArrayList<USMSearchItem>()
            val recentDataItems = ArrayList(filteredRecentItemsForSources(sources, limit))
            for (data in recentDataItems) {
                val contentId = data.itemId
                // The when is used as a value, so it must cover every ItemsRecentType; a new enum
                // value will not compile until it is mapped here.
                val contentType = when (data.itemType) {
                    ItemsRecentType.Company -> USMContentType.companies
                    ItemsRecentType.Drug -> USMContentType.drugs
                    ItemsRecentType.Calculator -> USMContentType.calculators
                    ItemsRecentType.Document -> USMContentType.documents
                    ItemsRecentType.Video -> USMContentType.videos
                    ItemsRecentType.Disease -> USMContentType.diseases
                    ItemsRecentType.Breed -> USMContentType.breeds
                }
                val sql = USMSQLStatements.ftsQuerySelectStatementWithIdAndType(contentType, contentId)
                val cursor = DatabaseHelper.getInstance().database.rawQuery(sql, arrayOf())
                if (cursor.count > 0) {
                    // Column indexes are worked out once per cursor and reused for every row.
                    val columnIndexes = UniversalSearchManager.getInstance().columnIndexes(cursor)
                    while (cursor.moveToNext()) {
                        // Rows the search manager returns as null are skipped.
                        UniversalSearchManager.getInstance().searchItemFromCursor(cursor, columnIndexes)?.let {
                            result.add(it)
                        }
                    }
                }
                // Closed after each entry, so only one cursor is open at a time.
                cursor.close()
            }
            return result
        }

        /**
         * Logs every stored entry, newest first.
         */
        fun listAll() {
            for (data in allRecentItems) {
                // The placeholder is printed only when dateTime is null.
                BSLog.v(TAG, "data: ${data.dateTime?.toString() ?: "dd/mm/yyyy"} - ${data.itemId} - ${data.itemType.rawValue}")
            }
        }

        /**
         * A company that is already cached is not added again, so it never takes two slots.
         * Example: with 20 cached, adding a new one removes index 0, the earliest added, and then
         * appends the new one.
         */
        private fun addDrugCompanyToCache(drugCompany: CDDrugCompany) {
            if (cachedDrugCompanyWithId(drugCompany.drugCompanyId) == null) {
                // Evict the oldest entries until there is room
                while (cachedDrugCompanies.size >= cacheSizeLimit) {
                    cachedDrugCompanies.removeAt(0)
                }
                cachedDrugCompanies.add(drugCompany)
            }
        }

        /**
         * A linear scan, which stays short because the cache holds at most 20 entries.
         */
        private fun cachedDrugCompanyWithId(drugCompanyId: Int): CDDrugCompany? {
            return cachedDrugCompanies.firstOrNull { it.drugCompanyId == drugCompanyId }
        }

        private fun addItemToCache(item: CDItem) {
            // An item with a null itemId is looked up as id 0.
            if (cachedItemWithId(item.itemId ?: 0) == null) {
                // Evict the oldest entries until there is room
                while (cachedItems.size >= cacheSizeLimit) {
                    cachedItems.removeAt(0)
                }
                cachedItems.add(item)
            }
        }

        private fun cachedItemWithId(itemId: Int): CDItem? {
            return cachedItems.firstOrNull { it.itemId == itemId }
        }
    }
}
