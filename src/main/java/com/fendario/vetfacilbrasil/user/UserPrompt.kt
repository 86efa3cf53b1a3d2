/*
 * Decides when to ask a logged-in user for their occupation, activity or animal specialization,
 * and stores the answers as fields on the current Parse user. Each save method writes its fields
 * and then calls setLastPromptedAtNowForKey, which stamps the prompt's key in the user's
 * "lastPromptedAt" JSON and saves the user in the background; that one save also persists the
 * fields just written. The shouldPrompt getters read the session count, the account's age and
 * those stamps, and all three prompts share one 15-day cooldown. The file also derives an
 * appointment state from occupation and CRMV fields, and keeps one-shot tip flags in the default
 * shared preferences.
 */
package com.fendario.vetfacilbrasil.user

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.preference.PreferenceManager

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.common.base.VETKeyValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.medicalrecords.model.ClinicList
import com.fendario.vetfacilbrasil.parse.BSParse
import com.fendario.vetfacilbrasil.push.VETPushNotificationManager
import com.parse.ParseUser

import java.text.ParseException
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; every member lives in the companion object and reads or writes the
 * current Parse user, User.getInstance() or the default shared preferences.
 */
class UserPrompt {
    companion object {

        /**
         * The prompt getters return false while VETAppControl.getCurrentSession() is 5 or less, so
         * a prompt can first appear in session 6.
         */
        private const val minSessions = 5

        // CONTAINER

        private val USER_LAST_PROMPTED_AT = "lastPromptedAt"
        /**
         * Falls back to a new empty JSONObject when there is no current user or the field is
         * missing, so callers can read and write keys without null checks.
         */
        private fun getLastPromptedAt() : JSONObject {
            val lastPromptedAt : JSONObject? = if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().containsKey(USER_LAST_PROMPTED_AT)) {
                ParseUser.getCurrentUser().getJSONObject(USER_LAST_PROMPTED_AT)
            } else {
                null
            }
            return lastPromptedAt ?: JSONObject()
        }

        /**
         * Parses the stamp with the same BSParse.localParseDateFormat used when writing it.
         * Returns null when the key is absent, when its value is empty or when it fails to parse;
         * JSON and parse errors are printed and swallowed.
         */
        private fun getLastPromptedAtForKey(key: String): Date? {

            var lastPromptedAt : Date? = null
            try {
                if (getLastPromptedAt().has(key)) {
                    val lastPromptedAtString = getLastPromptedAt().getString(key)
                    if (!TextUtils.isEmpty(lastPromptedAtString)) {
                        try {
                            lastPromptedAt = BSParse.localParseDateFormat().parse(lastPromptedAtString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return lastPromptedAt
        }

        /**
         * Replaces this key's stamp with the current time and writes the whole JSON object back
         * onto the user. It then saves the user in the background, which is the only save on the
         * prompt paths, so the save methods must call this after putting their fields.
         */
        private fun setLastPromptedAtNowForKey(key: String) {
            try {
                val jsonObject = getLastPromptedAt()

                if (jsonObject.has(key)) {
                    jsonObject.remove(key)
                }
                val nowAsString = BSParse.localParseDateFormat().format(Date())
                if (!TextUtils.isEmpty(nowAsString)) {
                    jsonObject.put(key, nowAsString)

                    ParseUser.getCurrentUser().put(USER_LAST_PROMPTED_AT, jsonObject)

                    // The callback ignores the save's error argument and refreshes the
                    // installation data once the save finishes.
                    ParseUser.getCurrentUser().saveInBackground { e ->
                        VETPushNotificationManager.updateParseInstallationDataIfNeeded()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // OCCUPATION

        private val occupationVeterinaryId = "VET"
        private val occupationStudentId = "EST"
        private val occupationRuralProducerId = "PEC"
        private val occupationRetailerId = "PET"
        /**
         * "OUT" has the same value as activityOtherId; each prompt compares against its own
         * constant.
         */
        private val occupationOtherId = "OUT"

        /**
         * Key inside the lastPromptedAt JSON, also read by
         * hasUserRepliedToAnyPromptsInTheLastDays.
         */
        const val USER_LAST_PROMPTED_AT_OCCUPATION_ID = "occupation"

        /**
         * Builds a new four-entry list on every access; the third entry is "PEC" in the BE variant
         * and "PET" otherwise.
         */
        val availableOccupationValuesForSelection: ArrayList<VETKeyValue>
            get() {
                val availableValues = ArrayList<VETKeyValue>()

                availableValues.add(VETKeyValue(occupationVeterinaryId, "Médico Veterinário"))
                availableValues.add(VETKeyValue(occupationStudentId, "Estudante de Veterinária"))
                if (VETAppControl.isVetSmartBE()) {
                    availableValues.add(VETKeyValue(occupationRuralProducerId, "Pecuarista"))
                } else {
                    availableValues.add(VETKeyValue(occupationRetailerId, "Lojista / Distribuidor"))
                }
                availableValues.add(VETKeyValue(occupationOtherId, "Outros"))

                return availableValues
            }
        /**
         * Lists all six ids, including "TUT", which is never offered for selection, so a stored id
         * from either variant can still be shown with its label.
         */
        val availableOccupationValuesForDisplay: ArrayList<VETKeyValue>
            get() {
                val availableValues = ArrayList<VETKeyValue>()

                availableValues.add(VETKeyValue(occupationVeterinaryId, "Médico Veterinário"))
                availableValues.add(VETKeyValue(occupationStudentId, "Estudante de Veterinária"))
                availableValues.add(VETKeyValue(occupationRuralProducerId, "Pecuarista"))
                availableValues.add(VETKeyValue(occupationRetailerId, "Lojista / Distribuidor"))
                availableValues.add(VETKeyValue("TUT", "Tutor / Dono de Animal"))
                availableValues.add(VETKeyValue(occupationOtherId, "Outros"))

                return availableValues
            }

        /**
         * Any value other than "OUT" (case-insensitive) is saved at once with no description.
         * "OUT" opens a dialog with a one-line text field, and the save runs only from the OK
         * button; dismissing the dialog leaves the user and the stamp unchanged.
         */
        fun saveSelectedValueForPromptedOccupationOLD(selectedValue: String, presenterActivity: Activity?) {
            if (!selectedValue.equals(occupationOtherId, ignoreCase = true)) {
                actuallySaveSelectedValueForPromptedOccupationOLD(selectedValue, null)
            } else {
                val builder = AlertDialog.Builder(presenterActivity)
                builder.setTitle("Outra ocupação")
                builder.setMessage("Poderia nos dizer qual sua ocupação?")
                val linearLayout = LinearLayout(presenterActivity)
                linearLayout.orientation = LinearLayout.VERTICAL
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.setMargins(VETUtil.dpToPx(18), 0, VETUtil.dpToPx(18), 0)
                val input = EditText(presenterActivity)
                input.gravity = Gravity.START or Gravity.TOP
                input.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                input.setLines(1)
                input.maxLines = 1
                input.isSingleLine = true

                input.layoutParams = lp
                linearLayout.addView(input, lp)

                builder.setView(linearLayout)
                // The text is read when OK is pressed, not when the dialog is built.
                builder.setPositiveButton("OK") { dialog, which -> actuallySaveSelectedValueForPromptedOccupationOLD(selectedValue, input.text.toString()) }
                builder.show()
            }
        }

        /**
         * Always clears occupationOther first, then sets it only if the trimmed description is
         * non-empty. For example, "  " leaves the field removed, and " Zootecnista " is stored as
         * "Zootecnista".
         */
        private fun actuallySaveSelectedValueForPromptedOccupationOLD(selectedValue: String, otherDescription: String?) {
            ParseUser.getCurrentUser().put("occupationId", selectedValue)
            ParseUser.getCurrentUser().remove("occupationOther")
            if (otherDescription != null) {
                val trimmedText = otherDescription.trim()
                if (!TextUtils.isEmpty(trimmedText)) {
                    ParseUser.getCurrentUser().put("occupationOther", trimmedText)
                }
            }
            setLastPromptedAtNowForKey(USER_LAST_PROMPTED_AT_OCCUPATION_ID)
        }

        /**
         * Removes occupationOther, crmv and crmvStateId first so values from an earlier occupation
         * do not survive. It then adds back only the fields that fit the new choice. For example,
         * switching from "VET" with CRMV "123" to "EST" drops crmv, crmvStateId, activityId and
         * activityOther.
         */
        fun saveSelectedValueForPromptedOccupation(selectedValue: String, otherDescription: String?, crmv: String?, crmvStateId: String?) {
            ParseUser.getCurrentUser().remove("occupationOther")
            ParseUser.getCurrentUser().remove("crmv")
            ParseUser.getCurrentUser().remove("crmvStateId")

            ParseUser.getCurrentUser().put("occupationId", selectedValue)

            // Exact, case-sensitive match; a lower-case "vet" would not keep the CRMV fields.
            if (selectedValue == occupationVeterinaryId) {
                if (crmv != null) {
                    val trimmedCRMV = crmv.trim()
                    if (!TextUtils.isEmpty(trimmedCRMV)) {
                        ParseUser.getCurrentUser().put("crmv", trimmedCRMV)
                    }
                }

                if (crmvStateId != null) {
                    val trimmedStateId = crmvStateId.trim()
                    if (!TextUtils.isEmpty(trimmedStateId)) {
                        ParseUser.getCurrentUser().put("crmvStateId", trimmedStateId)
                    }
                }
            }

            // Activity is asked only of "VET" users (see shouldPromptToUpdateActivity), so any
            // other occupation drops its activity fields.
            if (selectedValue != occupationVeterinaryId) {
                ParseUser.getCurrentUser().remove("activityId")
                ParseUser.getCurrentUser().remove("activityOther")
            }

            if (selectedValue == occupationOtherId) {
                if (otherDescription != null) {
                    val trimmedText = otherDescription.trim()
                    if (!TextUtils.isEmpty(trimmedText)) {
                        ParseUser.getCurrentUser().put("occupationOther", trimmedText)
                    }
                }
            }

            setLastPromptedAtNowForKey(USER_LAST_PROMPTED_AT_OCCUPATION_ID)
        }

        /**
         * The checks run in order: login, session count, shared cooldown, missing occupation
         * (prompt), then account age and the last occupation stamp, both against the occupation's
         * minimum months.
         */
        val shouldPromptToUpdateOccupation: Boolean
            get() {

                if (!User.getInstance().isUserLoggedIn || ParseUser.getCurrentUser() == null || TextUtils.isEmpty(ParseUser.getCurrentUser().objectId)) {
                    return false
                }

                if (VETAppControl.getCurrentSession() <= minSessions) {
                    return false
                }

                // Already asked in the last N days? Do not ask again
                if (hasUserRepliedToAnyPromptsInTheLastDays) {
                    return false
                }

                if (TextUtils.isEmpty(User.getInstance().occupationId)) {
                    return true
                }

                // "VET" users wait 12 months before being asked again, and everyone else waits 6.
                val minimumMonths = if (User.getInstance().occupationId == occupationVeterinaryId) 12 else 6

                if (ParseUser.getCurrentUser().createdAt == null) {
                    return false
                }

                // Months.monthsBetween counts whole months, and <= needs more than the minimum. A
                // vet account exactly 12 months old is not asked; at 13 months it can be.
                if (Months.monthsBetween(DateTime(ParseUser.getCurrentUser().createdAt), DateTime.now()).months <= minimumMonths) {
                    return false
                }

                val lastPromptedAt = getLastPromptedAtForKey(USER_LAST_PROMPTED_AT_OCCUPATION_ID)
                // The account is old enough but this prompt was never answered, so the user is
                // asked.
                if (lastPromptedAt == null) {
                    return true
                }

                // Example: a vet last answered 10 months ago; 10 > 12 is false, so no prompt.
                return Months.monthsBetween(DateTime(lastPromptedAt), DateTime.now()).months > minimumMonths
            }

        // ACTIVITY

        private val activityHomeVisitId = "DOM"
        private val activityClinicCareId = "CLN"
        private val activityClinicOwnerId = "PRP"
        /**
         * Activity ids are stored as activityId; "OUT" unlocks the free-text activityOther.
         */
        private val activityOtherId = "OUT"

        const val USER_LAST_PROMPTED_AT_ACTIVITY_ID = "activity"

        /**
         * Empty in the BE variant, so activity has no options there.
         */
        val availableActivityValuesForSelection: ArrayList<VETKeyValue>
            get() {
                val availableValues = ArrayList<VETKeyValue>()

                if (!VETAppControl.isVetSmartBE()) {
                    availableValues.add(VETKeyValue(activityHomeVisitId, "Atendo em Domicílio"))
                    availableValues.add(VETKeyValue(activityClinicCareId, "Atendo em Clínica ou Pet Shop"))
                    availableValues.add(VETKeyValue(activityClinicOwnerId, "Proprietário de Clínica ou Pet Shop"))
                    availableValues.add(VETKeyValue(activityOtherId, "Outros"))
                }

                return availableValues
            }

        val availableActivityValuesForDisplay: ArrayList<VETKeyValue>
            get() = availableActivityValuesForSelection

        /**
         * In the BE variant it returns before writing anything, so no stamp is recorded either.
         */
        fun saveSelectedValueForPromptedActivity(selectedValue: String, otherDescription: String?) {

            if (VETAppControl.isVetSmartBE()) {
                return
            }

            ParseUser.getCurrentUser().put("activityId", selectedValue)
            ParseUser.getCurrentUser().remove("activityOther")
            if (selectedValue == activityOtherId) {
                if (otherDescription != null) {
                    val trimmedText = otherDescription.trim()
                    if (!TextUtils.isEmpty(trimmedText)) {
                        ParseUser.getCurrentUser().put("activityOther", trimmedText)
                    }
                }
            }
            setLastPromptedAtNowForKey(USER_LAST_PROMPTED_AT_ACTIVITY_ID)
        }

        /**
         * Only non-BE users whose occupation is exactly "VET" can be asked. An empty activity
         * prompts at once; a stored activity is checked against the current options.
         */
        val shouldPromptToUpdateActivity: Boolean
            get() {

                if (VETAppControl.isVetSmartBE()) {
                    return false
                }

                if (!User.getInstance().isUserLoggedIn || ParseUser.getCurrentUser() == null || TextUtils.isEmpty(ParseUser.getCurrentUser().objectId)) {
                    return false
                }

                if (VETAppControl.getCurrentSession() <= minSessions) {
                    return false
                }

                // Already asked in the last N days? Do not ask again
                if (hasUserRepliedToAnyPromptsInTheLastDays) {
                    return false
                }

                if (TextUtils.isEmpty(User.getInstance().occupationId)) {
                    return false
                }

                if (User.getInstance().occupationId != occupationVeterinaryId) {
                    return false
                }

                if (TextUtils.isEmpty(User.getInstance().activityId)) {
                    return true
                }

                // An activity that is no longer offered is always prompted; a known one only after the minimum months
                var hasActivityHasChanged = true
                if (User.getInstance().activityId != null) {
                    for (keyValue in availableActivityValuesForSelection) {
                        if (!TextUtils.isEmpty(keyValue.id)) {
                            if (User.getInstance().activityId == keyValue.id) {
                                hasActivityHasChanged = false
                                break
                            }
                        }
                    }
                }

                if (!hasActivityHasChanged) {

                    // Same 6-month rule as the occupation prompt, applied to the account's age and
                    // the last activity stamp.
                    val minimumMonths = 6

                    if (ParseUser.getCurrentUser().createdAt == null) {
                        return false
                    }

                    if (Months.monthsBetween(DateTime(ParseUser.getCurrentUser().createdAt), DateTime.now()).months <= minimumMonths) {
                        return false
                    }

                    val lastPromptedAt = getLastPromptedAtForKey(USER_LAST_PROMPTED_AT_ACTIVITY_ID)
                    if (lastPromptedAt == null) {
                        return true
                    }

                    return Months.monthsBetween(DateTime(lastPromptedAt), DateTime.now()).months > minimumMonths
                }
                // Reached when the stored activityId matches none of the current options, so the
                // user is asked regardless of age or stamp.
                return true
            }

        // ANIMAL SPECIALIZATION (BE)

        private val animalSpecializationBEBovines = "BOV"
        /**
         * Stored as animalSpecializationBEId; only offered in the BE variant.
         */
        private val animalSpecializationBEEquines = "EQU"

        const val USER_LAST_PROMPTED_AT_ANIMAL_SPECIALIZATION_BE_ID = "animalSpecializationBE"

        /**
         * Empty outside the BE variant.
         */
        val availableAnimalSpecializationBEValuesForSelection: ArrayList<VETKeyValue>
            get() {
                val availableValues = ArrayList<VETKeyValue>()

                if (VETAppControl.isVetSmartBE()) {
                    availableValues.add(VETKeyValue(animalSpecializationBEBovines, "Bovinos"))
                    availableValues.add(VETKeyValue(animalSpecializationBEEquines, "Equinos"))
                }

                return availableValues
            }

        val availableAnimalSpecializationBEValuesForDisplay: ArrayList<VETKeyValue>
            get() = availableAnimalSpecializationBEValuesForSelection

        /**
         * Outside the BE variant nothing is stored and no stamp is written.
         */
        fun saveSelectedValueForPromptedAnimalSpecializationBE(selectedValue: String) {
            if (VETAppControl.isVetSmartBE()) {
                ParseUser.getCurrentUser().put("animalSpecializationBEId", selectedValue)
                setLastPromptedAtNowForKey(USER_LAST_PROMPTED_AT_ANIMAL_SPECIALIZATION_BE_ID)
            }
        }

        /**
         * BE only and vet only. A missing specialization prompts at once; otherwise the account
         * and the last specialization stamp must both be older than 12 whole months.
         */
        val shouldPromptToUpdateAnimalSpecializationBE: Boolean
            get() {
                if (!VETAppControl.isVetSmartBE()) {
                    return false
                }

                if (!User.getInstance().isUserLoggedIn || ParseUser.getCurrentUser() == null || TextUtils.isEmpty(ParseUser.getCurrentUser().objectId)) {
                    return false
                }

                if (VETAppControl.getCurrentSession() <= minSessions) {
                    return false
                }

                // Already asked in the last N days? Do not ask again
                if (hasUserRepliedToAnyPromptsInTheLastDays) {
                    return false
                }

                if (TextUtils.isEmpty(User.getInstance().occupationId)) {
                    return false
                }

                // Adding an id to this list widens who is asked; the check after it rejects any
                // occupation not in the list.
                val allowedOccupations = ArrayList<String>()
                // Only VETs are asked questions at the moment
                allowedOccupations.add(occupationVeterinaryId)

                if (!allowedOccupations.contains(User.getInstance().occupationId)) {
                    return false
                }

                if (TextUtils.isEmpty(User.getInstance().animalSpecializationBE)) {
                    return true
                }

                val minimumMonths = 12

                if (ParseUser.getCurrentUser().createdAt == null) {
                    return false
                }

                if (Months.monthsBetween(DateTime(ParseUser.getCurrentUser().createdAt), DateTime.now()).months <= minimumMonths) {
                    return false
                }

                val lastPromptedAt = getLastPromptedAtForKey(USER_LAST_PROMPTED_AT_ANIMAL_SPECIALIZATION_BE_ID)
                if (lastPromptedAt == null) {
                    return true
                }

                return Months.monthsBetween(DateTime(lastPromptedAt), DateTime.now()).months > minimumMonths
            }

        // APPOINTMENT

        enum class AppointmentState {
            NotLoggedIn,
            LoggedInButNotVet,
            LoggedInButMissingData,
            LoggedInAndIsVet
        }

        /**
         * Not logged in wins first. The occupation is then compared with "VET" ignoring case, and
         * a vet lacking either crmv or crmvStateId is LoggedInButMissingData.
         */
        val appointmentState: AppointmentState
            get() {
                if (!User.getInstance().isUserLoggedIn) {
                    return AppointmentState.NotLoggedIn
                }

                if (!User.getInstance().occupationId.equals(occupationVeterinaryId, ignoreCase = true)) {
                    return AppointmentState.LoggedInButNotVet
                }

                return if (TextUtils.isEmpty(User.getInstance().crmv) || TextUtils.isEmpty(User.getInstance().crmvStateId)) {
                    AppointmentState.LoggedInButMissingData
                } else AppointmentState.LoggedInAndIsVet

            }

        /**
         * Always false in the BE variant; otherwise true until
         * markAsDoNotPromptAgainToVisitAppointmentTab sets the same preference key.
         */
        val shouldPromptUserToVisitAppointmentTab: Boolean
            get() {
                if (VETAppControl.isVetSmartBE()) {
                    return false
                }

                return !PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean("kSharedPrefsKeyHasVisitedAppointmentTab", false)
            }

        fun markAsDoNotPromptAgainToVisitAppointmentTab() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean("kSharedPrefsKeyHasVisitedAppointmentTab", true)
            editor.apply()
        }

        /**
         * Needs a CRMV-complete vet and a clinic list that loaded successfully, so a list that
         * failed or has not loaded yields false rather than "no clinics".
         */
        val isVeterinaryWithoutAClinic: Boolean
            get() {
                if (VETAppControl.isVetSmartBE()) {
                    return false
                }

                return appointmentState === AppointmentState.LoggedInAndIsVet &&
                        ClinicList.Instance.wasSuccessfullyLoaded &&
                        ClinicList.Instance.clinics.isEmpty()
            }

        /**
         * Stays true until the mark method below stores the same "_v03" key; a different key
         * string would make every user see the tip again.
         */
        val shouldPromptUserToVisitFilterFeature: Boolean
            get() = !PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean("kSharedPrefsKeyHasVisitedFilterFeature_v03", false) && !VETAppControl.isVetSmartBE()

        fun markAsDoNotPromptAgainToVisitFilterFeature() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean("kSharedPrefsKeyHasVisitedFilterFeature_v03", true)
            editor.apply()
        }

        /**
         * Reads the same preference key as the search-product-prescription tip, so marking either
         * tip hides both.
         */
        val shouldPromptUserToVisitTipTreatment: Boolean
            get() = !PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean("kSharedPrefsKeyHasVisitedFilterTreatment", false) && !VETAppControl.isVetSmartBE()

        fun markAsDoNotPromptAgainToVisitTipTreatment() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean("kSharedPrefsKeyHasVisitedFilterTreatment", true)
            editor.apply()
        }

        /**
         * Shares "kSharedPrefsKeyHasVisitedFilterTreatment" with the treatment tip above.
         */
        val shouldPromptUserToVisitTipSearchProductPrescription: Boolean
            get() = !PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean("kSharedPrefsKeyHasVisitedFilterTreatment", false) && !VETAppControl.isVetSmartBE()

        fun markAsDoNotPromptAgainToVisitTipSearchProductPrescription() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean("kSharedPrefsKeyHasVisitedFilterTreatment", true)
            editor.apply()
        }

        /**
         * The key is per user: a userId "abc" gives "..._abc", and a null userId gives the bare
         * prefix, shared by all such cases.
         */
        private val clinicalExperienceId: String
            get() {
                val ident = User.getInstance().userId
                return "kSharedPrefsKeyHasUserAgreedClinicalExperience_" + (ident ?: "")
            }

        /**
         * True until markAsHasAgreedToClinicalExperience runs for the same userId, so each account
         * on the device agrees separately.
         */
        val shouldPromptUserForClinicalExperienceAgreement: Boolean
            get() = !PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).getBoolean(clinicalExperienceId, false)

        fun markAsHasAgreedToClinicalExperience() {
            val editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
            editor.putBoolean(clinicalExperienceId, true)
            editor.apply()
        }

        /**
         * Returns true as soon as any of the three stamps is recent. Because every save writes a
         * stamp, answering one prompt also holds back the other two.
         */
        private val hasUserRepliedToAnyPromptsInTheLastDays: Boolean
            get() {
                // A user must wait at least 15 days between prompts
                val values = arrayOf(USER_LAST_PROMPTED_AT_OCCUPATION_ID, USER_LAST_PROMPTED_AT_ACTIVITY_ID, USER_LAST_PROMPTED_AT_ANIMAL_SPECIALIZATION_BE_ID)
                for (value in values) {

                    val lastPromptedAt = getLastPromptedAtForKey(value)

                    if (lastPromptedAt != null) {

                        // Days.daysBetween counts whole days, and <= blocks up to and including
                        // day 15. A stamp 15 days old still blocks, and one 16 days old does not.
                        if (Days.daysBetween(DateTime(lastPromptedAt), DateTime.now()).days <= 15) {
                            return true
                        }
                    }
                }

                return false
            }
    }
}
