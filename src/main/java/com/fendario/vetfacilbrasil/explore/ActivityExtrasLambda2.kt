/*
 * Supplies ViewModel creation extras, preferring a non-null result from the optional producer and
 * otherwise falling back to the host activity's defaults.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda2(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
