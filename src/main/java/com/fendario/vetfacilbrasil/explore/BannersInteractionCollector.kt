/*
 * Every pager interaction, of any kind, sets stopTimer and pauses the banner timer, which blocks
 * later timer restarts from the other collectors.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.flow.FlowCollector

class BannersInteractionCollector(
    private val fragment: NewExploreFragment
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        fragment.stopTimer = true
        fragment.viewModelBanners.pauseTimer()
    }
}
