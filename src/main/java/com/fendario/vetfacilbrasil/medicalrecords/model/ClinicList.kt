/*
 * Loads the clinics the current user belongs to into a shared list held by the Instance singleton.
 * queryForClinic checks the user state, then builds a query for Clinic rows whose objectId matches
 * accepted, non-deleted ClinicUser rows for that user. loadClinicsForCurrentUserInBackground
 * clears the list, runs the query, and on success replaces the list and posts
 * kVETClinicListDidChangeLoadedClinics on EventBus. Every outcome reaches the optional callback
 * through VETTypeAlias.callbackOnMainThreadInBackground, and failures are also reported via
 * MRCErrorCheck.
 */
package com.fendario.vetfacilbrasil.medicalrecords.model

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.events.MedicalRecordEvent
import com.fendario.vetfacilbrasil.user.User
import com.parse.FindCallback
import com.parse.ParseException
import com.parse.ParseQuery
import com.parse.ParseUser

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

class ClinicList {

    companion object {

        /**
         * Hands the clinic and error to VETTypeAlias.executeOnMainLooper. Does nothing when
         * callback is null.
         */
        private fun callbackOnMainThreadInBackground(clinic: Clinic?, e: VETException?, callback: ((clinic: Clinic?, e: VETException?) -> Unit)?) {

            callback?.let {
                VETTypeAlias.executeOnMainLooper {
                    it(clinic, e)
                }
            }
        }

        /**
         * Returns noCurrentUserValidation when it is set, otherwise noLoggedInUserValidation.
         * Returns null when neither check reports a problem.
         */
        val noUserForClinicException: VETException?
            get() {
                if(VETException.noCurrentUserValidation != null) {
                    return VETException.noCurrentUserValidation
                }

                if(VETException.noLoggedInUserValidation != null) {
                    return VETException.noLoggedInUserValidation
                }

                return null
            }
    }

    object Instance {

        private const val TAG = "MedicalRecords - ClinicList"

        /**
         * Name carried by the MedicalRecordEvent posted after a successful load that returned
         * results.
         */
        const val kVETClinicListDidChangeLoadedClinics = "VETClinicListDidChangeLoadedClinics"

        private val instanceCreation = DateTime.now()

        /**
         * The list of all [Clinic] objects of the current user.
         */
        var clinics: ArrayList<Clinic> = arrayListOf()
            private set

        /**
         * Whether the [loadClinicsForCurrentUserInBackground] successfully finished.
         */
        var wasSuccessfullyLoaded: Boolean = false
            private set

        private var currentUserObjectId: String? = null

        /**
         * Holds either a ready query or the reason none could be built. Callers check e before
         * query.
         */
        private data class ClinicQuery (
            var query: ParseQuery<Clinic>?,
            var e: VETException?
        )

        private fun queryForClinic(objectId: String?): ClinicQuery {

            val noUserError = noUserForClinicException
            if (noUserError != null) {
                return ClinicQuery(null, noUserError)
            }

            val currentUser = ParseUser.getCurrentUser()

            if (currentUser == null) {
                // noUserForClinicException was null just above, so this normally returns
                // ClinicQuery(null, null). The caller handles that case as a failure with no
                // error.
                return ClinicQuery(null, noUserForClinicException)
            }

            if (! User.getInstance().isUserLoggedIn()) {
                return ClinicQuery(null, noUserForClinicException)
            }

            //SQL: select * from ClinicUser where user = (currentUser) and accepted = true and isDeleted = false
            val clinicUserQuery = ParseQuery.getQuery(ClinicUser::class.java)
            clinicUserQuery.whereEqualTo("user", currentUser)
            clinicUserQuery.whereEqualTo("accepted", true)
            clinicUserQuery.whereEqualTo("isDeleted", false)

            //SQL: select * from Clinic where isDeleted = false and objectId IN (query)
            val clinicQuery = ParseQuery.getQuery(Clinic::class.java)

            objectId?.let {
                clinicQuery.whereEqualTo("objectId", it)
            }

            clinicQuery.whereEqualTo("isDeleted", false)
            /**
             * Restricts clinics to those whose objectId equals the "clinic.objectId" value of a
             * matching ClinicUser row, so only accepted, non-deleted memberships count.
             */
            clinicQuery.whereMatchesKeyInQuery("objectId", "clinic.objectId", clinicUserQuery)
            clinicQuery.orderByAscending("name")
            /**
             * At most 10 clinics, the first 10 by ascending name, are returned.
             */
            clinicQuery.setLimit(10)

            return ClinicQuery(clinicQuery, null)
        }

        /**
         * Forces a refresh of [clinics].
         * Posts [kVETClinicListDidChangeLoadedClinics] after successfully finished.
         *
         * @param [callback] the completion handler optional block.
         *      @param [didSucceed] whether the load succeeded.
         *      @param [error] the [VETException] error optional parameter.
         */
        fun loadClinicsForCurrentUserInBackground(callback: ((didSucceed: Boolean, error: VETException?) -> Unit)?) {

            // Clearing happens before validation, so the list is empty after any early return
            // below.
            clinics.clear()

            val clinicQueryOrError = queryForClinic(null)

            if (clinicQueryOrError.e != null) {
                VETTypeAlias.callbackOnMainThreadInBackground(false, clinicQueryOrError.e, callback)
                return
            }

            // Covers the ClinicQuery(null, null) case from queryForClinic. The callback gets false
            // without an error.
            if (clinicQueryOrError.query == null) {
                VETTypeAlias.callbackOnMainThreadInBackground(false, null, callback)
                return
            }

            val noInternetConnectionValidation = VETException.noInternetConnectionValidation
            if (noInternetConnectionValidation != null) {
                VETTypeAlias.callbackOnMainThreadInBackground(false, noInternetConnectionValidation, callback)
                return
            }

            val listWeakSelf = WeakReference(this)

            if (clinicQueryOrError.query != null) {

                clinicQueryOrError.query?.findInBackground(object : FindCallback<Clinic> {

                    override fun done(results: MutableList<Clinic>?, parseError: ParseException?) {

                        if (parseError == null) {

                            if (listWeakSelf.get() != null) {
                                clinics?.clear()
                            }

                            if (listWeakSelf.get() != null) {
                                wasSuccessfullyLoaded = true
                            }

                            // The change event is posted only when results is non-null. The
                            // success callback below runs either way.
                            results?.let { clinicsList ->

                                if (listWeakSelf.get() != null) {
                                    clinics = ArrayList<Clinic>(clinicsList)
                                }

                                EventBus.getDefault().post(MedicalRecordEvent(kVETClinicListDidChangeLoadedClinics))
                            }

                            VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
                        } else {
                            val error = VETException(VETExceptionCode.AndroidException, parseError)
                            // Wraps the ParseException in an AndroidException VETException and
                            // passes the fixed file, line and function labels to the tracker.
                            MRCErrorCheck.trackModelError(error, logMessage = null, fileID = "ClinicList", line = 370, function = "loadClinicsForCurrentUserInBackground()")

                            VETTypeAlias.callbackOnMainThreadInBackground(false, error, callback)
                        }
                    }
                })
            }
        }
    }
}
