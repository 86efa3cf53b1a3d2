/*
 * Returns the host activity's ViewModelStore, making ViewModels kept there shared at activity
 * scope instead of fragment scope.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda4(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
