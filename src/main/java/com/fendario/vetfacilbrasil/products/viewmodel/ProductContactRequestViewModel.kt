/*
 * Publishes a drug's contact-request rows and a one-time tracking event for the UI. setVetLoader
 * must come before load, or load does nothing. load replaces `list` with a new StateFlow mapped
 * from the loader's contactRequestCampaigns. Anyone who read `list` earlier keeps the old flow,
 * which is initially an empty list. track sends its Tracker event through a channel at most once
 * per ViewModel instance.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsRowData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProductContactRequestViewModel : ViewModel() {

    sealed class ProductContactRequestEvents {
        data class Tracker(val data: List<RequestCampaignsRowData>?): ProductContactRequestEvents()
    }

    /**
     * Latch so track emits only on its first call; later calls are ignored even with different
     * data.
     */
    private var hasTrackedContactRequest = false

    private var vetLoader: VETLoader?  = null
    private val _list: MutableStateFlow<List<RequestCampaignsRowData>?> = MutableStateFlow(arrayListOf())
    var list: StateFlow<List<RequestCampaignsRowData>?> = _list.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector of events receives the
     * event.
     */
    private val eventChannel = Channel<ProductContactRequestEvents>()
    val events: Flow<ProductContactRequestEvents> = eventChannel.receiveAsFlow()

    fun setVetLoader(vetLoader: VETLoader) {
        this.vetLoader = vetLoader
    }

    fun track(data: List<RequestCampaignsRowData>) {
        if (hasTrackedContactRequest) return
        hasTrackedContactRequest = true
        viewModelScope.launch {
            eventChannel.send(ProductContactRequestEvents.Tracker(data = data))
        }
    }

    /**
     * When the loader or cdDrug is null, list keeps its current flow. stateIn with WhileSubscribed
     * collects upstream only while subscribers exist, and the flow starts as null rather than an
     * empty list.
     */
    fun load(cdDrug: CDDrug?) {
        vetLoader?.let { vetLoader ->
            cdDrug?.let { cdDrug ->
                list = vetLoader.contactRequestCampaigns.map { list ->
                    list?.map {
                        // This mutates the loader's campaign objects, and it runs before getUrl is
                        // called for the row.
                        it.drug = cdDrug
                        RequestCampaignsRowData(
                            requestType = it.requestType,
                            url = it.getUrl(),
                            title = it.requestType.getTitle(),
                            message = it.requestType.subtitleForProduct(cdDrug),
                            image = it.requestType.getImage(),
                            campaignObjectId = it.campaignObjectId
                        )
                    }
                }.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = null
                )
            }
        }
    }
}
