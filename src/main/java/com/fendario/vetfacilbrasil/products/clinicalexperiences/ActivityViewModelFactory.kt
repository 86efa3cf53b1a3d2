/*
 * Serves as a factory-producing lambda, and each call reads the activity's default factory again
 * rather than keeping it.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class ActivityViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
