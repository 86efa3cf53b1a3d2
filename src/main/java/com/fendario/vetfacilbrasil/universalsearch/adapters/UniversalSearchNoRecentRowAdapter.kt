/*
 * Builds a delegate for UniversalSearchNoRecentRow items. It inflates the no-result row layout and
 * copies each item's text into text1 on every bind.
 */
@file:JvmName("UniversalSearchNoRecentRowKt")

package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.databinding.LayoutUniversalSearchNoResultRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun universalSearchNoRecentsRowAdapter() = adapterDelegateViewBinding<UniversalSearchNoRecentRow, Any, LayoutUniversalSearchNoResultRowBinding>(
    { layoutInflater, root -> LayoutUniversalSearchNoResultRowBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // A null primaryText leaves text1 showing empty text.
        binding.text1.text = item.primaryText
    }
}
