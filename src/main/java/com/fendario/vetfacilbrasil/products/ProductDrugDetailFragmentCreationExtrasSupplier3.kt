/*
 * Returns creation extras for building a ViewModel. A non-null value from extrasProducer wins;
 * when the producer is absent or gives null, the extras come from the fragment's activity, which
 * must be attached or requireActivity throws.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProductDrugDetailFragmentCreationExtrasSupplier3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Lambda<CreationExtras>(arity = 0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
