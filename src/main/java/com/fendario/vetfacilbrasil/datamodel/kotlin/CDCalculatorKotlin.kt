/*
 * Fetches one calculator by id on an I/O coroutine and delivers it to a single-calculator
 * callback. loadWithIdInBackground runs CDCalculator.loadWithId in the background. Its result then
 * goes to a private helper that schedules callback.done through VETInterface.executeOnMainLooper.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDCalculatorKotlin {

    companion object {

        private fun callbackOnMainThreadInBackground(calculator: CDCalculator?,
                                                     callback: CDCalculator.OnSingleCalculatorLoadComplete?) {
            // The lambda captures calculator and callback, so they are read when the scheduled
            // block runs, not when the helper returns.
            VETInterface.executeOnMainLooper {
                callback?.done(calculator)
            }
        }

        private fun callbackOnMainThreadInBackground(calculators: List<CDCalculator?>?,
                                                     callback: CDCalculator.OnMultipleCalculatorLoadComplete?
        ) {
            VETInterface.executeOnMainLooper { callback?.done(calculators) }
        }

        fun loadWithIdInBackground(itemId: Int, callback: CDCalculator.OnSingleCalculatorLoadComplete) {
            // Creates coroutine Scope with I/O dispatcher
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                val calculators = CDCalculator.loadWithId(itemId)
                // Despite the plural name, this resolves to the single-item helper, because only
                // that overload takes OnSingleCalculatorLoadComplete. If loadWithId throws, this
                // line is skipped and done is never called.
                callbackOnMainThreadInBackground(calculators, callback)
            }
        }
    }
}
