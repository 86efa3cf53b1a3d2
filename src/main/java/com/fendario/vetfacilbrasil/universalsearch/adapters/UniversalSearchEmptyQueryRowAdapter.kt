/*
 * Builds a delegate that claims every UniversalSearchEmptyQueryRow in a list of Any and inflates
 * its layout without attaching it to the parent. Nothing is bound per item, so the layout always
 * shows as inflated.
 */
@file:JvmName("UniversalSearchEmptyQueryRowKt")

package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.databinding.UniversalSearchListItemEmptyQueryBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun universalSearchEmptyQueryRowAdapter() = adapterDelegateViewBinding<UniversalSearchEmptyQueryRow, Any, UniversalSearchListItemEmptyQueryBinding>(
    { layoutInflater, root -> UniversalSearchListItemEmptyQueryBinding.inflate(layoutInflater, root, false) }
) {
}
