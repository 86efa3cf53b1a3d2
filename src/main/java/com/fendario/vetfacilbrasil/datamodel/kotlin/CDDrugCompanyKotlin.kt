/*
 * Loads one CDDrugCompany by id without blocking the caller. loadWithIdInBackground starts a
 * coroutine on Dispatchers.IO and runs the synchronous CDDrugCompany.loadWithId there. It then
 * passes the result to the single-item helper, which calls done inside the block given to
 * VETInterface.executeOnMainLooper.
 */
package com.fendario.vetfacilbrasil.datamodel.kotlin

import com.fendario.vetfacilbrasil.config.VETInterface
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CDDrugCompanyKotlin {
    companion object {
        private fun callbackOnMainThreadInBackground(
            drugCompany: CDDrugCompany?,
            callback: CDDrugCompany.OnSingleDrugCompanyLoadComplete?
        ) {
            // The helper accepts a null company and forwards it unchanged to done; a null callback
            // makes the block do nothing.
            VETInterface.executeOnMainLooper {
                callback?.done(drugCompany)
            }
        }

        private fun callbackOnMainThreadInBackground(
            drugCompanies: List<CDDrugCompany>?,
            callback: CDDrugCompany.OnMultipleDrugCompanyLoadComplete?
        ) {
            VETInterface.executeOnMainLooper {
                callback?.done(drugCompanies)
            }
        }

        fun loadWithIdInBackground(drugCompanyId: Int, callback: CDDrugCompany.OnSingleDrugCompanyLoadComplete) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                val drugCompany = CDDrugCompany.loadWithId(drugCompanyId)

                callbackOnMainThreadInBackground(drugCompany, callback)
            }
        }
    }
}
