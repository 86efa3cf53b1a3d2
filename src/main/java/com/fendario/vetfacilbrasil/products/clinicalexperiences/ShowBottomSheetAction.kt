/*
 * Wraps showing the bottom sheet as a suspending call, so callers must invoke it from a coroutine.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class ShowBottomSheetAction(
    private val state: ModalBottomSheetState
) {
    suspend operator fun invoke() = state.show()
}
