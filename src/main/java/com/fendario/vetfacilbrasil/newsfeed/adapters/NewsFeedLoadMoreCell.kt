package com.fendario.vetfacilbrasil.newsfeed.adapters

/**
 * Last row of the news list; tapping it runs loadMoreCommand.
 */
class NewsFeedLoadMoreCell(val loadMoreCommand: () -> Unit)
