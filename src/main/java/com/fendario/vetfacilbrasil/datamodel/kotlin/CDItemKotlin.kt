/*
 * Runs CDItem.loadWithId on the IO dispatcher and posts the result to the caller's callback on the
 * main looper through a private overload. Each call builds its own CoroutineScope that is not
 * kept, so the load cannot be cancelled.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class CDItemKotlin {
    companion object {
        /**
         * A null callback drops the result, while a null item is passed through, so callers must
         * handle null.
         */
        private fun callbackOnMainThreadInBackground(item: CDItem?, callback: CDItem.OnSingleItemLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(item)
                }
            }
        }

        private fun callbackOnMainThreadInBackground(items: List<CDItem>?, callback: CDItem.OnMultipleItemLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(items)
                }
            }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDItem.OnSingleItemLoadComplete) {
            CoroutineScope(Dispatchers.IO).launch {
                val item = CDItem.loadWithId(itemId)
                callbackOnMainThreadInBackground(item, callback)
            }
        }
    }
}
