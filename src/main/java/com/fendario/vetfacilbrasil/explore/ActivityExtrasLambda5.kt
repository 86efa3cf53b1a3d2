/*
 * Yields ViewModel creation extras, using the optional producer's result when it is non-null and
 * otherwise the host activity's defaults.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambda5(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws when no activity is attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
