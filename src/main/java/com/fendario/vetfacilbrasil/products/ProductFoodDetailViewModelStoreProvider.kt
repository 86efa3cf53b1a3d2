/*
 * Returns the host activity's ViewModelStore, so ViewModels built from it are shared across that
 * activity; throws while the fragment is detached.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ProductFoodDetailViewModelStoreProvider(private val thisActivityViewModels: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
