/*
 * Turns podcast data into card models for a list screen and exposes them as a nullable StateFlow.
 * load first rebuilds `list` from either a caller-supplied flow or the shared
 * PodcastList.Instance.availablePodcasts, then asks that shared instance to load data. Each
 * podcast is mapped through the three format helpers into a CardStreamingPodcastModel. Because
 * setup replaces `list` with a new flow, collectors must read `list` after load has run.
 */
package com.fendario.vetfacilbrasil.podcasts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardStreamingPodcastModel
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PodcastsListViewModel : ViewModel() {

    private val _list = MutableStateFlow<List<CardStreamingPodcastModel>?>(null)
    /**
     * Declared var so setup can swap in the mapped flow; with WhileSubscribed, mapping runs only
     * while someone collects, and null is emitted until a mapped value exists.
     */
    var list: StateFlow<List<CardStreamingPodcastModel>?> = _list.asStateFlow()

    /**
     * setup runs before loadData so the mapped flow is in place before data is requested; loadData
     * on the shared instance runs even when preList is given.
     */
    fun load (preList: MutableStateFlow<ArrayList<Podcast>>? = null) {
        setup(preList)

        PodcastList.Instance.loadData()
    }

    private fun setup(preList: MutableStateFlow<ArrayList<Podcast>>? = null) {
        if (preList == null) {
            list = PodcastList.Instance.availablePodcasts.map { list ->
                list?.map { data ->
                    CardStreamingPodcastModel(
                        titleCard = formatEpisodeNumber(data.episodeNumber)?.uppercase(),
                        title = data.title,
                        description = formatSpeakers(data.authorsListName),
                        duration = formatDuration(data.formattedDuration),
                        labelBtn = "Ouvir Podcast".uppercase(),
                        speakers = data.authors.mapNotNull {
                            // mapNotNull drops authors without an image URL, so three authors with
                            // one missing URL give two speaker images.
                            it.imageUrl
                        },
                        // only sponsors with a usable image are considered
                        imageCompany = data.sponsors
                        .filter { sponsor ->
                            return@filter (sponsor.imageUrl?.getVetValue() != null)
                        }
                        .map {
                            // Only the first qualifying sponsor's image is kept; if no sponsor
                            // passes the filter, firstOrNull yields null and the card has no
                            // company image.
                            return@map it.imageUrl ?: "INVALID IMAGE"
                        }.firstOrNull(),
                        vetUrlData = data.vetUrlData,
                        streamingOrPodcast = data
                    )
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
        }
        else {
            // Same mapping as the shared-source branch, applied to the caller's flow; any change
            // to card fields must be made in both branches.
            list = preList.map { list ->
                list?.map { data ->
                    CardStreamingPodcastModel(
                        titleCard = formatEpisodeNumber(data.episodeNumber)?.uppercase(),
                        title = data.title,
                        description = formatSpeakers(data.authorsListName),
                        duration = formatDuration(data.formattedDuration),
                        labelBtn = "Ouvir Podcast".uppercase(),
                        speakers = data.authors.mapNotNull {
                            it.imageUrl
                        },
                        // only sponsors with a usable image are considered
                        imageCompany = data.sponsors
                        .filter { sponsor ->
                            return@filter (sponsor.imageUrl?.getVetValue() != null)
                        }
                        .map {
                            return@map it.imageUrl ?: "INVALID IMAGE"
                        }.firstOrNull(),
                        vetUrlData = data.vetUrlData,
                        streamingOrPodcast = data
                    )
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
        }
    }

    /**
     * The return inside also exits the function, so 12 gives "Episódio 12", which the caller
     * uppercases; null gives null.
     */
    fun formatEpisodeNumber(episodeNumber: Int?): String? {
        episodeNumber?.also {
            return "Episódio $it"
        }
        return null
    }

    /**
     * Prefixes "com " to the non-null result of getVetValue; otherwise returns null, leaving the
     * card without a description.
     */
    fun formatSpeakers(speakers: String?): String? {
        speakers?.getVetValue()?.also {
            return "com $it"
        }
        return null
    }

    /**
     * Same pattern as formatSpeakers, with the "Tempo do podcast: " prefix.
     */
    fun formatDuration(duration: String?): String? {
        duration?.getVetValue()?.also {
            return "Tempo do podcast: $it"
        }
        return null
    }

}
