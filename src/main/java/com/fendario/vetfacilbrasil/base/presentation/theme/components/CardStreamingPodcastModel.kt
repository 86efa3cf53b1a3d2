/*
 * Holds the display data for a streaming or podcast card; only the button label is non-null, and
 * the two untyped trailing fields default to null.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

data class CardStreamingPodcastModel(
    val titleCard: String?,
    val title: String?,
    val description: String?,
    val duration: String?,
    val labelBtn: String,
    val speakers: List<String>?,
    val imageCompany: String?,
    val vetUrlData: Any? = null,
    val streamingOrPodcast: Any? = null
)
