/*
 * Forwards clinical-experience errors to the shared VETErrorCheck helpers, tagging each call with
 * the fixed source name "CXPErrorCheck".
 */
package com.fendario.vetfacilbrasil.clinicalexperience.helpers

import android.app.Activity
import com.fendario.vetfacilbrasil.common.VETErrorCheck
import com.fendario.vetfacilbrasil.config.VETException

class CXPErrorCheck {
	companion object {
		/**
		 * Reports the error to the user through the given activity, passing the optional log and
		 * location details through unchanged.
		 */
		fun notifyUserAboutErrorIfNeeded(error: VETException, activity: Activity, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {
			VETErrorCheck.notifyUserAboutErrorIfNeeded(error, activity, "CXPErrorCheck", logMessage, fileID, line, function)
		}

		/**
		 * Records a model error with no user-facing activity.
		 */
		fun trackModelError(error: VETException, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {
			VETErrorCheck.trackModelError(error, "CXPErrorCheck", logMessage, fileID, line, function)
		}
	}
}
