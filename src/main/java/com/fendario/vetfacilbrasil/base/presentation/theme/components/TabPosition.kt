package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Class holding information about a tab's position and width in Dp.
 */
@Immutable
class TabPosition internal constructor(val left: Dp, val width: Dp) {
    /**
     * The right offset of the tab, relative to its parent.
     */
    val right: Dp get() = left + width

    /**
     * Compares only left and width; right is derived from them, so equal tabs always have equal
     * right offsets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false
        if (left != other.left) return false
        if (width != other.width) return false
        return true
    }

    /**
     * Hashes the same two fields equals compares, so equal positions get equal hashes.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
