/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, read through
 * requireActivity, which throws when the fragment is not attached.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProductDrugDetailFragmentViewModelFactorySupplier1(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(arity = 0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
