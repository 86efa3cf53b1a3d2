/*
 * Looks up a company product line by its own id together with a drug company id, on an I/O
 * coroutine. loadWithIdInBackground passes both ids to CDCompanyProductLine.loadWithId and
 * forwards the result, possibly null, to a private helper. That helper wraps callback.done in
 * VETInterface.executeOnMainLooper, so the caller hears back only through the callback.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDCompanyProductLineKotlin {

    companion object {

        private fun callbackOnMainThreadInBackground(productLine: CDCompanyProductLine?,
                                                     callback: CDCompanyProductLine.OnSingleCompanyProductLineLoadComplete?) {
            VETInterface.executeOnMainLooper {
                callback?.done(productLine)
            }
        }

        private fun callbackOnMainThreadInBackground(productLines: List<CDCompanyProductLine?>?,
                                                     callback: CDCompanyProductLine.OnMultipleCompanyProductLineLoadComplete?
        ) {
            VETInterface.executeOnMainLooper { callback?.done(productLines) }
        }

        /**
         * The two ids must stay in this order, product line first and drug company second, because
         * they are forwarded positionally to loadWithId.
         */
        fun loadWithIdInBackground(productLineId: Int,
                                   drugCompanyId: Int,
                                   callback: CDCompanyProductLine.OnSingleCompanyProductLineLoadComplete) {
            // Creates coroutine Scope with I/O dispatcher
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                val productLine = CDCompanyProductLine.loadWithId(productLineId, drugCompanyId)
                // The product line may be null; it reaches done unchanged. If loadWithId throws
                // first, the callback is never invoked.
                callbackOnMainThreadInBackground(productLine, callback)
            }
        }
    }
}
