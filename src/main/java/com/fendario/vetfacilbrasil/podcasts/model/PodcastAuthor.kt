/*
 * Holds one podcast speaker's display name and image address read from a Parse object, plus a weak
 * link back to the owning podcast.
 */
package com.fendario.vetfacilbrasil.podcasts.model

import com.fendario.vetfacilbrasil.common.getVetValue
import com.parse.ParseObject
import java.lang.ref.WeakReference

class PodcastAuthor() {
    private val TAG = "PodcastAuthor"
    private var weakPodcast: WeakReference<Podcast>? = null
    var imageUrl: String? = null
        private set
    var name: String? = null
        private set

    constructor(parentContent: WeakReference<Podcast>, parseObject: ParseObject?) : this() {
        dataFromJSONObject(parentContent, parseObject)
    }

    fun getPodcast(): Podcast? = weakPodcast?.get()

    private fun dataFromJSONObject(parentContent: WeakReference<Podcast>?, parseObject: ParseObject?) {
        // If either argument is null nothing is set, so name stays null and isValidAuthor returns
        // false.
        if (parentContent != null && parseObject != null) {
            weakPodcast = parentContent

            // Keys are read only when present, so absent keys leave the fields null.
            if (parseObject.keySet().contains("imageURL")) {
                imageUrl = parseObject.getString("imageURL")
            }
            if (parseObject.keySet().contains("displayName")) {
                name = parseObject.getString("displayName")
            }
        }
    }

    fun isValidAuthor() : Boolean {
        return (name?.getVetValue() != null)
    }
}
