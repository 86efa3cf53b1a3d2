/*
 * Holds one speaker's display name and image address, read from a Parse object, with a weak link
 * back to the streaming it belongs to. Streaming.speakers creates these and keeps only the valid
 * ones.
 */
package com.fendario.vetfacilbrasil.streaming.model

import com.fendario.vetfacilbrasil.common.vetValue
import com.parse.ParseObject
import java.lang.ref.WeakReference

// Help classes
class StreamingSpeaker {
    private val TAG = "StreamingSpeaker"

    var imageUrl: String? = null
        private set
    var name: String? = null
        private set

    private var weakStreaming: WeakReference<Streaming>? = null

    // Init methods
    constructor() { }
    constructor(parentContent: WeakReference<Streaming>, parseObject: ParseObject?) {
        dataFromJSONObject(parentContent, parseObject)
    }

    // Getters
    val streaming: Streaming? get() = weakStreaming?.get()

    /**
     * With a null argument nothing is set, so the speaker stays invalid; each key is read only
     * when it is present.
     */
    private fun dataFromJSONObject(parentContent: WeakReference<Streaming>?, parseObject: ParseObject?) {
        if (parentContent == null || parseObject == null) return

        weakStreaming = parentContent

        if (parseObject.keySet().contains("imageURL")) {
            imageUrl = parseObject.getString("imageURL")
        }

        if (parseObject.keySet().contains("displayName")) {
            name = parseObject.getString("displayName")
        }
    }

    val isValidSpeaker get() = name?.vetValue != null
}
