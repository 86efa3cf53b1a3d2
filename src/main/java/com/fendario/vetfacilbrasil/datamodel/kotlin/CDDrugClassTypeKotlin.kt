/*
 * Runs CDDrugClassType counts and list loads away from the caller. Each public method launches a
 * coroutine on Dispatchers.IO and calls the matching synchronous CDDrugClassType query, passing
 * null as the first argument and the optional parent id. It then hands the result to its callback
 * through a main-looper helper. The private overloads keep that delivery step in one place for
 * single and list results.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDDrugClassTypeKotlin {
    companion object {
        /**
         * A null callback turns the posted block into a no-op, while a null drugClassType is still
         * passed to done.
         */
        private fun callbackOnMainThreadInBackground(
            drugClassType: CDDrugClassType?,
            callback: CDDrugClassType.OnSingleDrugClassTypeLoadComplete?
        ) {
            VETInterface.executeOnMainLooper {
                callback?.done(drugClassType)
            }
        }

        private fun callbackOnMainThreadInBackground(
            drugClassTypes: List<CDDrugClassType>,
            callback: CDDrugClassType.OnMultipleDrugClassTypeLoadComplete?
        ) {
            VETInterface.executeOnMainLooper {
                callback?.done(drugClassTypes)
            }
        }

        // count all items
        fun countAllItemsInBackground(parentClassTypeId: Int?, callback: VETInterface.OnLongComplete) {
            // A new scope is built on every call, so concurrent calls run independently and share
            // no state.
            val coroutineScope = CoroutineScope(Dispatchers.IO)

            coroutineScope.launch {
                val drugClassTypeQuantity =
                    CDDrugClassType.countAllItems(null, parentClassTypeId)
                VETInterface.callbackOnMainThreadInBackground(drugClassTypeQuantity, callback)
            }
        }

        // query
        fun loadAllItemsInBackground(
            parentClassTypeId: Int?,
            callback: CDDrugClassType.OnMultipleDrugClassTypeLoadComplete
        ) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                val drugClassTypes = CDDrugClassType.loadAllItems(null, parentClassTypeId)
                callbackOnMainThreadInBackground(drugClassTypes, callback)
            }
        }
    }
}
