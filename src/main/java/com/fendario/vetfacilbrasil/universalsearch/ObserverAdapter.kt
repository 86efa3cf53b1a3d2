/*
 * Passes each Int that LiveData delivers to a wrapped callback. Two adapters are equal, with
 * matching hash codes, when their functions are equal.
 */
package com.fendario.vetfacilbrasil.universalsearch

import androidx.lifecycle.Observer

internal class ObserverAdapter(private val function: (Int) -> Unit)
    : Observer<Int> {
    override fun onChanged(persistencyState: Int) {
        function(persistencyState)
    }

    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
