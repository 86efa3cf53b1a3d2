/*
 * Starts the auto-scroll watcher in the given scope, but only when the completion State reads true
 * at the moment run() is called.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BannersTimerCompletionLauncher(
    private val scope: CoroutineScope,
    private val onCompletedDelegate: State<Boolean>,
    private val pagerState: PagerState,
    private val fragment: NewExploreFragment
) {
    fun run() {
        // The value is read once rather than observed, so a later switch to true launches nothing
        // until run() is called again.
        if (onCompletedDelegate.value) {
            scope.launch {
                BannersAutoScrollLauncher(pagerState, fragment).run()
            }
        }
    }
}
