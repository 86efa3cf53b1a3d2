/*
 * Runs CDDrug queries off the main thread, delivers the results on the main looper, and sorts drug
 * lists for display. Each loader launches a coroutine on the IO dispatcher and runs the query
 * there. A private overload then posts the callback to the main looper. The scope is not kept, so
 * a load cannot be cancelled once started.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.helper.FilterForDrugClassType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class CDDrugKotlin {
    companion object {
        /**
         * A null callback drops the result, while a null drug is passed through to the callback as
         * is.
         */
        private fun callbackOnMainThreadInBackground(drug: CDDrug?, callback: CDDrug.OnSingleDrugLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(drug)
                }
            }
        }

        private fun callbackOnMainThreadInBackground(drugs: List<CDDrug>, callback: CDDrug.OnMultipleDrugLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(drugs)
                }
            }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDDrug.OnSingleDrugLoadComplete) {
            CoroutineScope(Dispatchers.IO).launch {
                val drug = CDDrug.loadWithId(itemId)
                callbackOnMainThreadInBackground(drug, callback)
            }
        }

        fun loadAllItemsInBackground(drugCompanyIds: List<Int>?, drugClassTypeIds: List<Int>?, itemHighlight: Boolean?, removeUnavailable: Boolean?, filters: List<FilterForDrugClassType>?, callback: CDDrug.OnMultipleDrugLoadComplete) {
            CoroutineScope(Dispatchers.IO).launch {
                // Null goes as the first argument, and the filters are forwarded unchanged, nulls
                // included.
                val list = CDDrug.loadAllItems(null, drugCompanyIds, drugClassTypeIds, itemHighlight, removeUnavailable, filters)
                callbackOnMainThreadInBackground(list, callback)
            }
        }

        fun sortedDrugsWithShowroomAvailableOnTop(originalItems: ArrayList<CDDrug>): ArrayList<CDDrug> {
            //showroom disponível primeiro, depois por Nome com uma colação localizada
            val collator = VETUtil.localizedCaseInsensitiveCollator()
            // False sorts before true, so drugs whose company has a showroom come first, then
            // names by collator, with null names compared as "". E.g. [Zeta no showroom, Beta
            // showroom, alfa showroom] gives alfa, Beta, Zeta.
            val sortedList = originalItems.sortedWith(
                compareBy<CDDrug> { !it.drugCompany.showroomAvailable }
                    .thenBy(collator) { it.itemName ?: "" })
            // sortedWith returns a new list, so the input list is left unchanged.
            return ArrayList(sortedList)
        }
    }
}
