/*
 * Loads one disease record by id on an I/O coroutine and returns it through a disease callback.
 * loadWithIdInBackground returns at once. The launched coroutine calls CDDisease.loadWithId, then
 * passes the outcome to a private helper that runs callback.done through
 * VETInterface.executeOnMainLooper.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDDiseaseKotlin {

    companion object {

        private fun callbackOnMainThreadInBackground(disease: CDDisease?,
                                                     callback: CDDisease.OnSingleDiseaseLoadComplete?) {
            VETInterface.executeOnMainLooper {
                callback?.done(disease)
            }
        }

        private fun callbackOnMainThreadInBackground(diseases: List<CDDisease?>?,
                                                     callback: CDDisease.OnMultipleDiseaseLoadComplete?
        ) {
            VETInterface.executeOnMainLooper { callback?.done(diseases) }
        }

        /**
         * Returns before the disease is loaded; the result, possibly null, arrives only through
         * callback.done.
         */
        fun loadWithIdInBackground(itemId: Int, callback: CDDisease.OnSingleDiseaseLoadComplete) {
            // Creates coroutine Scope with I/O dispatcher
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                val disease = CDDisease.loadWithId(itemId)
                // The helper is reached only if loadWithId completes; a thrown exception ends the
                // coroutine without calling done.
                callbackOnMainThreadInBackground(disease, callback)
            }
        }
    }
}
