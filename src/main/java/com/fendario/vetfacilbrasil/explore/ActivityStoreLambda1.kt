/*
 * Yields the host activity's ViewModelStore, so ViewModels stored there are scoped to the activity
 * rather than this fragment.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
