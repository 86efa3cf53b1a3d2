package com.fendario.vetfacilbrasil.newsfeed.adapters

import org.joda.time.DateTime

/**
 * One news item of the list; a null text leaves its label empty.
 */
data class NewsFeedListCell(
    val newsFeedObjectId: String,
    val categoryTitle: String?,
    val newsFeedTitle: String?,
    val imageUrl: String?,
    val creatorTitle: String?,
    val publishedAt: DateTime?
)
