/*
 * Keeps a process-wide cache of highlighted drugs in shuffled order. getHighlightedItemsArray
 * returns the cache, or loads it through CDDrug.loadAllItemsInBackground when it is empty. The
 * loaded list is stored and a copy is handed to the caller on the main looper. Instance registers
 * with the default EventBus when it is first initialized. After that, a DatabaseOnlineUpdate
 * carrying the update message reloads and reshuffles the cache. The cache is replaced rather than
 * changed in place, and callers receive copies.
 */
package com.fendario.vetfacilbrasil.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.events.DatabaseOnlineUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemsHighlight {
    object Instance {
        private val TAG = "ItemsHighlight"
        /**
         * An empty list means nothing is loaded yet; if a load returns no drugs it stays empty, so
         * the next request loads again.
         */
        private var highlightedItemsArray = ArrayList<CDDrug>()

        internal fun callbackOnMainThreadInBackground(drugs:List<CDDrug>, callback: ((List<CDDrug>) -> Unit)?){
            callback?.let {
                VETTypeAlias.executeOnMainLooper {
                    it.invoke(drugs)
                }
            }
        }

        /**
         * Being sticky, an update posted before registration is still delivered once Instance
         * registers.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        fun onDatabaseOnlineUpdate(event: DatabaseOnlineUpdate) {
            when(event.message) {
                "VSDatabaseOnlineUpdateDidUpdateNotification" -> this.refreshHighlightedItems()
            }
        }

        private val mMessageReceiver = object  : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != null) {
                    when (intent.action) {
                        "VSDatabaseOnlineUpdateDidUpdateNotification" -> {
                            this@Instance.refreshHighlightedItems()
                        }
                    }
                }
            }
        }

        private fun refreshHighlightedItems() {
            this.populateHighlightedItems {  highlightedItems ->
                this.highlightedItemsArray = ArrayList(highlightedItems)
            }
        }

        /**
         * Each call made while the cache is empty starts its own load, and the last one to finish
         * sets the cache.
         */
        fun getHighlightedItemsArray(callbackGetHighlightedItems: (List<CDDrug>) -> Unit) {
            if(this.highlightedItemsArray.isEmpty()) {
                this.populateHighlightedItems {  highlightedItems ->
                    this.highlightedItemsArray = ArrayList(highlightedItems)
                    callbackOnMainThreadInBackground(ArrayList(highlightedItems), callback = callbackGetHighlightedItems)
                }
            } else {
                callbackOnMainThreadInBackground(ArrayList(this.highlightedItemsArray), callback = callbackGetHighlightedItems)
            }
        }

        private fun populateHighlightedItems(callbackPopulateHighlightedItems: (List<CDDrug>) -> Unit) {
            CDDrug.loadAllItemsInBackground(
                null,
                null,
                true,
                true,
                null
            ) { loadedItems ->
                CoroutineScope(Dispatchers.IO).launch {
                    val highlightedItems = loadedItems ?: arrayListOf()
                    this@Instance.callbackOnMainThreadInBackground( highlightedItems.shuffled(), callback = callbackPopulateHighlightedItems)
                }
            }
        }

        init {
            // This runs on first access to Instance, so update events are only received once
            // something has touched the object.
            EventBus.getDefault().register(this)
        }
    }
}
