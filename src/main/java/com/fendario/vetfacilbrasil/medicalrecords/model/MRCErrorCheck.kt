/*
 * Groups error helpers for the medical records code. Both methods forward every argument unchanged
 * to VETErrorCheck, adding "MRCErrorCheck" as the source label, so callers only supply the error
 * and optional context.
 */
package com.fendario.vetfacilbrasil.medicalrecords.model

import android.app.Activity

import com.fendario.vetfacilbrasil.common.VETErrorCheck
import com.fendario.vetfacilbrasil.config.VETException

/**
 * MRC namespace
 *
 * Used to group all methods that help find errors.
 */
class MRCErrorCheck {

    companion object {

        fun notifyUserAboutErrorIfNeeded(error: VETException, activity: Activity, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {
            VETErrorCheck.notifyUserAboutErrorIfNeeded(error, activity, "MRCErrorCheck", logMessage, fileID, line, function)
        }

        /**
         * Used by ClinicList when a clinic query fails. Unlike the notify variant, it needs no
         * Activity.
         */
        fun trackModelError(error: VETException, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {
            VETErrorCheck.trackModelError(error, "MRCErrorCheck", logMessage, fileID, line, function)
        }
    }
}
