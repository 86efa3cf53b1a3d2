/*
 * Jumps to the list's first item at once, without animation.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
