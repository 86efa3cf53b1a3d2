/*
 * Returns the host activity's default view model factory, looked up only when invoked.
 */
package com.fendario.vetfacilbrasil.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider9(private val thisActivityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }

}
