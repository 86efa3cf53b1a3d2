/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda3(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
