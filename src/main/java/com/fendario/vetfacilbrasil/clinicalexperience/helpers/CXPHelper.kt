/*
 * Remembers, in default SharedPreferences, which item IDs the user has tapped to visit clinical
 * experience tabs, kept as a set of decimal ID strings under one key. The check method reads that
 * set, and the mark method adds an ID so later checks for that item return false.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.helpers

import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication

class CXPHelper {
    companion object {
        private const val kSharedPrefsKeyHasVisitedClinicalExperienceTabs = "kSharedPrefsKeyHasVisitedClinicalExperienceTabs"

        fun canPromptUserToVisitClinicalExperiencesForItemId(itemId: Int): Boolean {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())

            @Suppress("USELESS_CAST")
            val values = sharedPrefs.getStringSet(kSharedPrefsKeyHasVisitedClinicalExperienceTabs, HashSet<String>()) as MutableSet<String>?
            if (values == null) return true

            // An ID is compared as its string form, e.g. with the stored set {"5"}, item 7 gives
            // true and item 5 gives false.
            return !values.contains(itemId.toString())
        }

        fun markAsUserTappedToVisitClinicalExperiencesForItemId(itemId: Int) {
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
            // Work on a copy; the set returned by SharedPreferences must not be modified
            val values: MutableSet<String> = sharedPrefs.getStringSet(kSharedPrefsKeyHasVisitedClinicalExperienceTabs, HashSet<String>())
                ?.toMutableSet() ?: HashSet()

            // Writes only when the ID is new, so repeated taps cause no extra preference edits.
            if (!values.contains(itemId.toString())) {
                values.add(itemId.toString())
                // apply() updates the in-memory preferences at once and saves to disk in the
                // background.
                sharedPrefs.edit()
                    .putStringSet(kSharedPrefsKeyHasVisitedClinicalExperienceTabs, values)
                    .apply()
            }
        }
    }
}
