package com.fendario.vetfacilbrasil.explore

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.fendario.vetfacilbrasil.common.base.VETKeyValue

/**
 * Row label that renders only the option's name; its id is never displayed.
 */
internal class WidgetOccupationStep2ItemLabel(
    private val state: VETKeyValue
) : Function3<RowScope, Composer, Int, Unit>
{
    override fun invoke(
        RowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        Text(state.name)
    }
}
