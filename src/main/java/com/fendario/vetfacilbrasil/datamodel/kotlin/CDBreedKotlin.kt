/*
 * Loads one breed by id on a background I/O coroutine and reports it through a breed callback.
 * loadWithIdInBackground runs CDBreed.loadWithId off the caller's thread. It then hands the result
 * to a private helper, which passes the callback call to VETInterface.executeOnMainLooper, so
 * loading and delivery happen in separate steps.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDBreedKotlin {

    companion object {

        private fun callbackOnMainThreadInBackground(breed: CDBreed?,
                                                     callback: CDBreed.OnSingleBreedLoadComplete?) {
            // The breed may be null; it is passed through unchanged, so the callback's done must
            // accept a missing record.
            VETInterface.executeOnMainLooper {
                callback?.done(breed)
            }
        }

        private fun callbackOnMainThreadInBackground(breeds: List<CDBreed?>?,
                                                     callback: CDBreed.OnMultipleBreedLoadComplete?
        ) {
            VETInterface.executeOnMainLooper { callback?.done(breeds) }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDBreed.OnSingleBreedLoadComplete) {
            // Creates coroutine Scope with I/O dispatcher
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                val breed = CDBreed.loadWithId(itemId)
                callbackOnMainThreadInBackground(breed, callback)
            }
        }
    }
}
