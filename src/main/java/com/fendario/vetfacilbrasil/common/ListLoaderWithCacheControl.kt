/*
 * Tracks when a list was last fetched and what its load status is, so that subclasses can decide
 * whether a reload is due and can announce completion over EventBus. Subclasses supply loadData,
 * clearLocalCache and the notification settings. A load checks shouldLoadData, then calls
 * startLoadingProcess, then reports the outcome through didLoadDataWithStatus.
 */
package com.fendario.vetfacilbrasil.common

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.user.User
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.Seconds

abstract class ListLoaderWithCacheControl {
    // notifications
    open val didLoadDataNotificationName: String?
        get() = null
    open val shouldPostNotificationSticky: Boolean
        get() = false

    // private variables
    private var lastTimeTheListWasUpdated: DateTime? = null
    private var loadStatus = ListLoaderStatus.Initial
    /**
     * Refresh window in seconds: a list whose timestamp is at most this old is not reloaded.
     */
    private val kVETSecondsBeforeRefreshingList = 3600

    // ---------- availability
    open fun loadData() { }

    open fun clearLocalCache() {  }

    // --------- helpers
    fun startLoadingProcess() {
        lastTimeTheListWasUpdated = DateTime.now()
        loadStatus = ListLoaderStatus.Loading
    }

    fun resetLoadingProcess() {
        lastTimeTheListWasUpdated = null
        loadStatus = ListLoaderStatus.Initial
    }

    fun getLoadStatus() = loadStatus

    fun shouldLoadData(userBased: Boolean): Boolean
    {
        // The network check comes first, so with no connection the result is false even for a list
        // that was never loaded.
        val shouldReloadDataVariable = if (!BSNetwork.isNetworkAvailable(MyApplication.instance))
            false
        else if (loadStatus == ListLoaderStatus.Initial)
            true
        else if (lastTimeTheListWasUpdated == null)
            true
        else {
            val seconds = Seconds.secondsBetween(
                lastTimeTheListWasUpdated!!,
                DateTime.now()
            ).seconds
            // Example: with status Loading and a timestamp exactly 3600 seconds old, the result is
            // false; at 3601 seconds it becomes true.
            if (seconds <= kVETSecondsBeforeRefreshingList)
                false
            else
                true
        }

        if (userBased) {
            // For user-based lists with nobody logged in, the cache is cleared and false is
            // returned whether or not the data is stale.
            if (!User.getInstance().isUserLoggedIn()) {
                clearLocalCache()
            }
            return (shouldReloadDataVariable && User.getInstance().isUserLoggedIn())
        }

        return shouldReloadDataVariable;  // if this class is not user based it will always return this shouldReloadDataVariable var.
    }

    fun didLoadDataWithStatus(status: ListLoaderStatus, refreshed: Boolean)
    {
        // Status and timestamp change only when refreshed is true, but the notification below is
        // posted in both cases.
        if (refreshed) {
            loadStatus = status
            lastTimeTheListWasUpdated = DateTime.now()
        }

        didLoadDataNotificationName?.also {
            if (shouldPostNotificationSticky) {
                EventBus.getDefault().postSticky(MessageEvent(it))
            } else {
                EventBus.getDefault().post(MessageEvent(it))
            }
        }
    }

    fun forceLoadData()
    {
        clearLocalCache()
        // Going back to Initial makes the next shouldLoadData return true whenever the network is
        // up and, for user-based lists, a user is logged in.
        resetLoadingProcess()
        loadData()
    }
}
