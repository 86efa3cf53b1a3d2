/*
 * Fetches the current surveys through the currentSurveys cloud function and keeps them in memory
 * for the home screen. loadData asks the base loader whether to fetch. The background callback
 * hands the result to parseSurveys, which swaps the stored list and reports the outcome through
 * didLoadDataWithStatus. surveysForHome reads whatever that last swap left.
 */
package com.fendario.vetfacilbrasil.survey.model

import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.common.ListLoaderWithCacheControl
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException

class SurveyList {

    /**
     * Holds the surveys from the last currentSurveys call, in the order the server sent them.
     */
    object Instance : ListLoaderWithCacheControl() {

        /**
         * parseSurveys replaces this list as a whole and never appends to it; clearLocalCache
         * empties it in place.
         */
        private var loadedSurveys = ArrayList<Survey>()

        /**
         * Filtered anew on each read, keeping server order; it is empty before the first load and
         * after a failed one.
         */
        val surveysForHome: List<Survey>
            get() = loadedSurveys.filter { it.displayIn.contains(SurveyDisplayInType.Home) }

        override fun clearLocalCache() {
            BSLog.v("ParseConnection", "clearLocalCache() - SurveyList")
            loadedSurveys.clear()
        }

        override val didLoadDataNotificationName: String
            get() = "VETSurveyListDidLoad"

        override val shouldPostNotificationSticky: Boolean
            get() = true

        override fun loadData() {
            // When no load is needed, listeners still get a Loaded status with false.
            if (shouldLoadData(false)) {
                startLoadingProcess()

                val params = HashMap<String, Any>().apply {
                    // Sent as true in any build that is not a public release.
                    put("developmentEnvironment", !VETAppControl.isPublicRelease())
                    put("appContentType", VETAppControl.getAppContentType())
                    put("appVersionName", VETAppControl.getAppVersionName())
                    put("deviceType", "android")
                }

                BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - currentSurveys - start")
                // Returns at once; parseSurveys runs later from the callback, so loadedSurveys
                // keeps its old content until then.
                ParseCloud.callFunctionInBackground(
                    "currentSurveys",
                    params,
                    FunctionCallback<List<Survey>> { surveys, e ->
                        BSLog.v(
                            "ParseConnection",
                            "ParseCloud.callFunctionInBackground - currentSurveys - finish${if (e == null) "" else " - error: ${e.code} - ${e.localizedMessage}"}"
                        )
                        parseSurveys(surveys, e)
                    })
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, false)
            }
        }

        private fun parseSurveys(surveys: List<Survey>?, e: ParseException?) {
            // Replaced even on error, so a failed call leaves no stale surveys.
            loadedSurveys = if (surveys != null) ArrayList(surveys) else ArrayList()

            if (e != null) {
                didLoadDataWithStatus(ListLoaderStatus.Initial, false)
            } else {
                didLoadDataWithStatus(ListLoaderStatus.Loaded, true)
            }
        }
    }
}
