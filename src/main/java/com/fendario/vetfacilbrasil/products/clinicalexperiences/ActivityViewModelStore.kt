/*
 * Serves as a store-producing lambda, and each call returns the activity's current viewModelStore
 * with nothing cached here.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore.
 */
class ActivityViewModelStore(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
