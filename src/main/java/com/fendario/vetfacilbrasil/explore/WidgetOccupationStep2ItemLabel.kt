/*
 * Shows a VETKeyValue's name as plain text and ignores its id. Because it extends RowScope, it can
 * only be called inside a row scope.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fendario.vetfacilbrasil.common.base.VETKeyValue

@Composable
internal fun RowScope.WidgetOccupationStep2ItemLabel(
    state: VETKeyValue
) {
    Text(state.name)
}
