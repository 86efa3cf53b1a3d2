/*
 * Turns lists of Streaming records into lists of CardStreamingPodcastModel cards for a list
 * screen. load chooses the source flow, either one the caller passes or the shared
 * StreamingList.Instance.availableStreamings, and then asks that shared loader to fetch data.
 * setup maps each emitted list into cards and exposes the result as a StateFlow tied to
 * viewModelScope by reassigning list. Collectors should read list after load, because the
 * reassignment replaces the flow that was there before.
 */
package com.fendario.vetfacilbrasil.streaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardStreamingPodcastModel
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.fendario.vetfacilbrasil.streaming.model.StreamingList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StreamingListViewModel() : ViewModel() {

    /**
     * Backing flow that only gives list its first value; nothing in this class writes to it, so
     * list emits null until setup replaces it.
     */
    private val _list = MutableStateFlow<List<CardStreamingPodcastModel>?>(null)
    var list: StateFlow<List<CardStreamingPodcastModel>?> = _list.asStateFlow()


    /**
     * setup runs before loadData, so list is already reassigned when the loader is triggered.
     * loadData is called even when preList is supplied.
     */
    fun load(preList: MutableStateFlow<ArrayList<Streaming>>? = null) {
        setup(preList)
        StreamingList.Instance.loadData()
    }

    private fun setup(preList: MutableStateFlow<ArrayList<Streaming>>? = null) {
        // With no preList, the cards come from the shared StreamingList singleton.
        if (preList == null) {
            list =
                StreamingList.Instance.availableStreamings
                    .map { list ->
                        list?.map { streaming ->
                            CardStreamingPodcastModel(
                                titleCard = streaming.displayStatusText?.uppercase(),
                                title = streaming.title,
                                description = formatSpeakers(streaming.speakersListName),
                                duration = formatDuration(streaming.formattedDuration),
                                labelBtn = "Acessar Palestra".uppercase(),
                                speakers = streaming.speakers.mapNotNull { it.imageUrl },
                                imageCompany = streaming.sponsors
                                    .filter { it.imageUrl?.getVetValue() != null }
                                    .map {
                                        // The filter above already required a non-null imageUrl,
                                        // so this fallback only satisfies the type. Only the first
                                        // matching sponsor image is kept.
                                        it.imageUrl ?: "INVALID IMAGE"
                                    }
                                    .firstOrNull(),
                                vetUrlData = streaming.vetUrlData,
                                streamingOrPodcast = streaming
                            )
                        }
                    }
                    .stateIn(
                        viewModelScope,
                        SharingStarted.WhileSubscribed(),
                        null
                    )
        } else {
            // With WhileSubscribed, the mapping runs only while list has collectors, and the flow
            // starts at null. A null list from the source also maps to null.
            list = preList
                .map { list ->
                    list?.map { streaming ->
                        CardStreamingPodcastModel(
                            titleCard = streaming.displayStatusText?.uppercase(),
                            title = streaming.title,
                            description = formatSpeakers(streaming.speakersListName),
                            duration = formatDuration(streaming.formattedDuration),
                            labelBtn = "Acessar Palestra".uppercase(),
                            speakers = streaming.speakers.mapNotNull { it.imageUrl },
                            imageCompany = streaming.sponsors
                                .filter { it.imageUrl?.getVetValue() != null }
                                .map {
                                    it.imageUrl ?: "INVALID IMAGE"
                                }
                                .firstOrNull(),
                            vetUrlData = streaming.vetUrlData,
                            streamingOrPodcast = streaming
                        )
                    }
                }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    null
                )
        }
    }

    /**
     * Returns null when speakers is null or getVetValue gives null, so the card has no
     * description. Otherwise the value is prefixed with "com ".
     */
    fun formatSpeakers(speakers: String?): String? = speakers?.getVetValue()?.let {
        "com $it"
    }


    /**
     * Same rule as formatSpeakers: a null input or a null getVetValue result gives null, and any
     * other value is prefixed with "Tempo de palestra: ".
     */
    fun formatDuration(duration: String?): String? = duration?.getVetValue()?.let {
        "Tempo de palestra: $it"
    }
}
