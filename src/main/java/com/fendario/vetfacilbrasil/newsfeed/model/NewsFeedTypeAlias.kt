/*
 * Delivers a news item or VETException to a callback, posted through
 * VETTypeAlias.executeOnMainLooper; a null callback does nothing.
 */
package com.fendario.vetfacilbrasil.newsfeed.model

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETTypeAlias

typealias CallbackLoadNewsFeed = (newsFeed: NewsFeed?, error: VETException?) -> Unit

fun callbackOnLoadNewsFeedOnMainThreadInBackground(newsFeed: NewsFeed?, error: VETException?, callback: CallbackLoadNewsFeed?) {
    callback?.let {
        VETTypeAlias.executeOnMainLooper {
            callback(newsFeed, error)
        }
    }
}
