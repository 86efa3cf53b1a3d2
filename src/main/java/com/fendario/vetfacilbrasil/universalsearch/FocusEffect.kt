/*
 * Watches the window's focus flag through snapshotFlow, which emits only when the value changes,
 * and requests focus each time the window regains focus. It keeps suspending until its coroutine
 * is cancelled.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.WindowInfo

internal suspend fun requestFocusOnChange(
    currentWindowInfo: WindowInfo,
    focusRequester: FocusRequester
) {
    snapshotFlow {
        currentWindowInfo.isWindowFocused
    }.collect(
        FocusEffectCollector(focusRequester)
    )
}
