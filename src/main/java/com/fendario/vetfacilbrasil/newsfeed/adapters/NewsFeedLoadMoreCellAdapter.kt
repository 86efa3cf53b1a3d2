/*
 * Builds the list delegate for the load-more row; a tap anywhere on the row runs the bound cell's
 * command.
 */
package com.fendario.vetfacilbrasil.newsfeed.adapters

import com.fendario.vetfacilbrasil.databinding.NewsFeedLoadMoreCellBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun newsFeedLoadMoreCellAdapter(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<NewsFeedLoadMoreCell, Any, NewsFeedLoadMoreCellBinding>(
        { layoutInflater, root -> NewsFeedLoadMoreCellBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is set once per holder, but item is read at tap time, so a recycled row
        // runs its current cell's command.
        binding.cellRoot.setOnClickListener { item.loadMoreCommand() }
    }
