/*
 * Requests focus on the given requester each time it receives true, and ignores false.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.flow.FlowCollector

internal class FocusEffectCollector(private val focusRequester: FocusRequester) : FlowCollector<Boolean> {
    override suspend fun emit(value : Boolean) {
        if (value) {
            focusRequester.requestFocus()
        }
    }
}
