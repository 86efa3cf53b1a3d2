/*
 * Resolves the host activity's ViewModelStore per call, so ViewModels are held at activity scope;
 * a detached fragment makes requireActivity throw.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProductDrugDetailFragmentViewModelStoreSupplier5(private val fragment: Fragment) :
    Lambda<ViewModelStore>(arity = 0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
