/*
 * Fetches a single document by id on an I/O coroutine and hands it to a document callback.
 * loadWithIdInBackground launches CDDocument.loadWithId in a new scope. The result then goes to a
 * private helper, which schedules callback.done through VETInterface.executeOnMainLooper rather
 * than calling it on the worker thread.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDDocumentKotlin {

    companion object {

        private fun callbackOnMainThreadInBackground(document: CDDocument?,
                                                     callback: CDDocument.OnSingleDocumentLoadComplete?) {
            VETInterface.executeOnMainLooper {
                // The safe call skips delivery when the callback is null; a null document still
                // reaches done.
                callback?.done(document)
            }
        }

        private fun callbackOnMainThreadInBackground(documents: List<CDDocument?>?,
                                                     callback: CDDocument.OnMultipleDocumentLoadComplete?
        ) {
            VETInterface.executeOnMainLooper { callback?.done(documents) }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDDocument.OnSingleDocumentLoadComplete) {
            // Creates coroutine Scope with I/O dispatcher
            val scope = CoroutineScope(Dispatchers.IO)

            // Each call launches an independent coroutine, so two requests may finish and call
            // back in either order.
            scope.launch {
                val document = CDDocument.loadWithId(itemId)
                callbackOnMainThreadInBackground(document, callback)
            }
        }
    }
}
