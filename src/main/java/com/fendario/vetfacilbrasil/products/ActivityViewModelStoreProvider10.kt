/*
 * Returns the host activity's view model store, so view models kept there are shared at activity
 * scope; throws when detached.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider10(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
