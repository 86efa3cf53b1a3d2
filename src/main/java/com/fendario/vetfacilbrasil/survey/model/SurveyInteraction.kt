/*
 * Records that a user has answered a survey, both in a local list kept in shared preferences and
 * as a "SurveyInteraction" server object. A new instance built from a Survey fills in the user and
 * the creation metadata. saveCurrentInteractionInBackground first writes to the local list, then
 * checks the object and the network, and only then saves to the server. hasInteraction checks the
 * local list before it queries the server, and it copies any server hit into the local list.
 * Because of this, later checks skip the network.
 */
package com.fendario.vetfacilbrasil.survey.model

import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.medicalrecords.model.MRCErrorCheck
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableParseObject
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableParseObject
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.user.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.coroutines.suspendGet

@ParseClassName("SurveyInteraction")
class SurveyInteraction() : VETParseObject() {
    constructor(survey: Survey) : this() {
        this.survey = survey
        populateDefaultValues()
    }

    /**
     * One entry of the local list. It holds only the survey's objectId.
     */
    class SurveyInteractionData(val survey: String)

    companion object {
        const val NSUDKeyPrefix = "VETSurveyInteraction"
        private const val TAG = "SurveyInteraction"

        /**
         * Returns the locally stored list, newest entry first. If the stored value is missing or
         * empty, or does not parse to a list, a new empty list is returned.
         */
        fun getAllSurveyInteractions(): ArrayList<SurveyInteractionData> {
            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            sharedPref.getString(NSUDKeyPrefix, "")?.let { json ->
                val listType = object : TypeToken<ArrayList<SurveyInteractionData>>() {}.type
                Gson().fromJson<ArrayList<SurveyInteractionData>>(json, listType)?.let {
                    return it
                }
            }
            return ArrayList<SurveyInteractionData>()
        }
    }

    var survey: Survey?
        get(): Survey? = nullableParseObject("survey") as? Survey

        set(newValue: Survey?) {
            this.setNullableParseObject("survey", newValue)
        }

    var user: ParseUser?
        get(): ParseUser? = nullableParseObject("user") as? ParseUser

        set(newValue: ParseUser?) {
            this.setNullableParseObject("user", newValue)
        }

    var createdDevice: String?
        get(): String? = nullableString("createdDevice")

        set(newValue: String?) {
            this.setNullableString("createdDevice", newValue)
        }

    var createdAppVersion: String?
        get(): String? = nullableString("createdAppVersion")

        set(newValue: String?) {
            this.setNullableString("createdAppVersion", newValue)
        }

    var createdApp: String?
        get(): String? = nullableString("createdApp")

        set(newValue: String?) {
            this.setNullableString("createdApp", newValue)
        }

    /**
     * Returns null only when both survey and user are set. Otherwise it returns the error given to
     * the callback.
     */
    private val canSaveCurrentInteraction: VETException?
        get() {
            if (this.survey != null && this.user != null) {
                return null
            }
            return VETException(VETExceptionCode.AtLeastOneNonNullField)
        }

    fun saveCurrentInteractionInBackground(callback: ((Boolean, VETException?) -> Unit)?) {
        // The local record is written before any check. So a survey counts as answered on this
        // device even if the server save is refused or fails.
        this.addLocalInteraction()

        this.canSaveCurrentInteraction?.let {
            VETTypeAlias.callbackOnMainThreadInBackground(false, it, callback)
            return
        }

        // The network check runs only after the fields are valid, so missing fields are reported
        // first.
        VETException.getNoInternetConnectionValidation()?.let {
            VETTypeAlias.callbackOnMainThreadInBackground(false, it, callback)
            return
        }

        this.saveInBackground {
            if (it != null) {
                // A save error is logged through trackModelError and then passed to the callback
                // with false.
                VETException(VETExceptionCode.AndroidException, it).also { exception ->
                    MRCErrorCheck.trackModelError(
                        exception,
                        null,
                        TAG,
                        131,
                        "saveCurrentInteractionInBackground()"
                    )
                    VETTypeAlias.callbackOnMainThreadInBackground(false, exception, callback)
                }
            } else {
                VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
            }
            // The survey list is reloaded after success and after failure, once the callback has
            // been queued.
            SurveyList.Instance.forceLoadData()
        }
    }

    /**
     * Only empty fields are filled, so values that are already set are kept. The user is set only
     * when someone is logged in.
     */
    private fun populateDefaultValues() {
        if (User.getInstance().isUserLoggedIn()) {
            this.user = ParseUser.getCurrentUser()
        }

        if (TextUtils.isEmpty(this.createdDevice)) {
            this.createdDevice = "android"
        }
        if (TextUtils.isEmpty(this.createdAppVersion)) {
            this.createdAppVersion = VETAppControl.getAppVersionName()
        }
        if (TextUtils.isEmpty(this.createdApp)) {
            this.createdApp = VETAppControl.getAppContentType()
        }
    }

    /**
     * Moves this survey's id to the front of the local list and keeps at most 50 entries. It does
     * nothing when survey is null.
     */
    private fun addLocalInteraction() {
        this.survey?.let { survey ->
            val surveyInteractions = getAllSurveyInteractions()
            // The loop runs backwards, so removeAt does not shift the entries that are still to be
            // checked. Every earlier copy of the id is removed.
            var i = surveyInteractions.size - 1
            while (i >= 0) {
                if (surveyInteractions[i].survey == survey.objectId) {
                    surveyInteractions.removeAt(i)
                }
                i -= 1
            }
            surveyInteractions.add(0, SurveyInteractionData(survey.objectId))
            // The oldest entries are dropped from the end. For example, 50 entries plus a new id
            // make 51, and the last one is removed.
            while (surveyInteractions.size > 50) {
                surveyInteractions.removeAt(surveyInteractions.size - 1)
            }
            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            with(sharedPref.edit()) {
                putString(NSUDKeyPrefix, Gson().toJson(surveyInteractions))
                apply()
            }
        }
    }

    /**
     * Returns true as soon as the local list holds the survey's id. Otherwise it returns false
     * when there is no survey or no user.
     */
    suspend fun hasInteraction(): Boolean {
        if (this.survey == null) return false
        val surveyInteractions = getAllSurveyInteractions()
        for (surveyInteraction in surveyInteractions) {
            if (surveyInteraction.survey == this.survey?.objectId) {
                return true
            }
        }
        return this.user?.let {
            try {
                val query = ParseQuery.getQuery(SurveyInteraction::class.java)
                query.whereEqualTo("user", it)
                query.whereEqualTo("survey", this.survey)
                // A server hit is written to the local list, so the next check for this survey
                // does not need a query.
                query.firstInBackground.suspendGet()?.let { surveyInteraction ->
                    surveyInteraction.addLocalInteraction()
                    return@hasInteraction true
                }
            } catch (e: ParseException) {
                // A failed query, including "no results" reported as an exception, counts as no
                // interaction.
                return@hasInteraction false
            }
            return@hasInteraction false
        } ?: false

    }

}
