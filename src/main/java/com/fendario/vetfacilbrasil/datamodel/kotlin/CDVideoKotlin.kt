/*
 * Loads one CDVideo by id on the IO dispatcher and delivers it on the main looper through a
 * private overload. A fresh CoroutineScope is made per call and not kept, so there is no way to
 * cancel the load.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class CDVideoKotlin {
    companion object {
        private fun callbackOnMainThreadInBackground(video: CDVideo?, callback: CDVideo.OnSingleVideoLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(video)
                }
            }
        }

        /**
         * The list may be null and is forwarded as is, and a null callback skips delivery.
         */
        private fun callbackOnMainThreadInBackground(videos: List<CDVideo>?, callback: CDVideo.OnMultipleVideoLoadComplete?) {
            VETInterface.executeOnMainLooper {
                if (callback != null) {
                    callback.done(videos)
                }
            }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDVideo.OnSingleVideoLoadComplete) {
            CoroutineScope(Dispatchers.IO).launch {
                val video = CDVideo.loadWithId(itemId)
                callbackOnMainThreadInBackground(video, callback)
            }
        }
    }
}
