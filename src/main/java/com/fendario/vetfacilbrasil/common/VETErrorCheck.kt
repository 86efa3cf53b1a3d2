/*
 * Turns a VETException into error tracking and, where an Activity is given, a Toast.
 * notifyUserAboutErrorIfNeeded serves the view side: it picks a Toast message, then tracks the
 * event as "View". trackModelError builds the same log text with no UI and tracks it as "Model".
 * Both append Parse details from additionalLogForParseError, which reads the current ParseUser and
 * the User singleton. isInternetConnectionError lets callers treat connectivity failures on their
 * own.
 */
package com.fendario.vetfacilbrasil.common

import android.app.Activity
import android.widget.Toast
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseException
import com.parse.ParseUser

class VETErrorCheck {

    companion object {

        /**
         * Returns true when the app code is NoInternetConnection or the wrapped cause is a
         * ParseException with CONNECTION_FAILED; a null error gives false.
         */
        fun isInternetConnectionError(error: VETException?): Boolean {
            if (error != null) {
                // as? yields null for a cause that is not a ParseException, so the Parse
                // comparison below is false rather than throwing.
                val parseException = error.exception as? ParseException
                return error.exceptionCode == VETExceptionCode.NoInternetConnection || parseException?.code == ParseException.CONNECTION_FAILED
            }

            return false
        }

        /**
         * The Toast text depends on the error. A Parse cause shows its localized message, but only
         * if that message is non-empty. Any other known code shows that code's message.
         * UnknownError or a null error shows the generic fallback text. With a null activity
         * nothing is shown, but the error is still tracked.
         */
        fun notifyUserAboutErrorIfNeeded(error: VETException?, activity: Activity?, content: String, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {

            var message_forLog = "line ${line ?: "-"} ${if (logMessage != null) " - $logMessage" else ""} - "

            if (error != null) {

                message_forLog += error.exceptionCode.message

                if (error.exception is ParseException) {
                    message_forLog += additionalLogForParseError(error.exception)
                    if (!error.exception.localizedMessage.isNullOrEmpty() && activity != null) {
                        Toast.makeText(activity, "Parse: ${error.exception.localizedMessage}", Toast.LENGTH_LONG).show()
                    }
                } else if (error.exceptionCode != VETExceptionCode.UnknownError) {
                    if (activity != null) {
                        Toast.makeText(activity, error.exceptionCode.message, Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (activity != null) {
                        Toast.makeText(activity, "Ocorreu um erro desconhecido… Tente novamente mais tarde.", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                message_forLog += "No error, yet not success… Check it out!"

                if (activity != null) {
                    Toast.makeText(activity, "Ocorreu um erro desconhecido… Tente novamente mais tarde.", Toast.LENGTH_LONG).show()
                }
            }

            // fileID and function become empty strings when absent; with a null error, toString on
            // the null code yields the text "null".
            VETTracker.trackAction(VETLogAction.Error, content, "View", fileID ?: "", null, error?.exceptionCode?.code.toString(), function ?: "", message_forLog)
        }

        /**
         * Builds the same log text as notifyUserAboutErrorIfNeeded but never touches the UI,
         * tagging the event "Model".
         */
        fun trackModelError(error: VETException?, content: String, logMessage: String? = null, fileID: String? = null, line: Int? = null, function: String? = null) {

            var message_forLog = "line ${line ?: "-"} ${if (logMessage != null) " - $logMessage" else ""} - "

            if (error != null) {

                message_forLog += error.exceptionCode.message

                if (error.exception is ParseException) {
                    message_forLog += additionalLogForParseError(error.exception)
                }

            } else {

                message_forLog += "No error, yet not success… Check it out!"

            }

            VETTracker.trackAction(VETLogAction.Error, content, "Model", fileID ?: "", null, error?.exceptionCode?.code.toString(), function ?: "", message_forLog)
        }

        /**
         * Appends the Parse code and message plus the identity state of the current user, calling
         * ParseUser.getCurrentUser() separately for each field.
         */
        private fun additionalLogForParseError(parseException: ParseException?): String {
            if (parseException == null) { return "" }

            val code = parseException.code
            val message = parseException.localizedMessage

            // Each id falls back to an empty string when there is no current user or no id.
            val parseUser_objectID = ParseUser.getCurrentUser()?.objectId ?: ""
            val androidUser_objectID = User.getInstance().userId ?: ""

            // The session token itself is never written to the log, only whether one exists
            val parseUser_sessionToken = if (ParseUser.getCurrentUser()?.sessionToken.isNullOrEmpty()) "" else "***"
            // false when no Parse user is logged in.
            val parseUser_isAuthenticated = ParseUser.getCurrentUser()?.isAuthenticated ?: false

            return " - Parse Error Code: '$code' - Parse Error Message: '$message' - " +
                    "(ParseUser objectId: '$parseUser_objectID' - Android User objectId: '$androidUser_objectID' - ParseUser sessionToken: '$parseUser_sessionToken' - ParseUser isAuthenticated: '$parseUser_isAuthenticated')"
        }
    }
}
