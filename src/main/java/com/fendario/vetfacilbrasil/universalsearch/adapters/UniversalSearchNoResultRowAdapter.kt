/*
 * Builds a delegate for UniversalSearchNoResultRow items. Its only per-item behaviour is passing
 * taps on buttonNotfound to the caller's listener.
 */
@file:JvmName("UniversalSearchNoResultRowKt")

package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.databinding.UniversalSearchListItemNoResultsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun universalSearchNoResultRowAdapter(itemClickedListener: (UniversalSearchNoResultRow) -> Unit) = adapterDelegateViewBinding<UniversalSearchNoResultRow, Any, UniversalSearchListItemNoResultsBinding>(
    { layoutInflater, root -> UniversalSearchListItemNoResultsBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        // The listener is set again on every bind, so a recycled view passes on the item currently
        // bound to it.
        binding.buttonNotfound.setOnClickListener {
            itemClickedListener(item)
        }
    }
}
