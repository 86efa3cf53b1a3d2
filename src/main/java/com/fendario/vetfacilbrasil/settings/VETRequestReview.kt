/*
 * Decides when to show the Google Play in-app review prompt, using a run counter and a
 * last-prompted timestamp kept in default shared preferences. incrementAppRuns bumps the counter
 * and re-requests the cached ReviewInfo. promptForStoreReviewIfPossible launches the review flow
 * only for public releases, after enough runs and days, and records the time first. ReviewInfo
 * arrives asynchronously, so it has to be requested before a prompt can succeed.
 */
package com.fendario.vetfacilbrasil.settings

import android.app.Activity
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTime

class VETRequestReview {

    object Instance {
        private const val TAG = "VETRequestReview"

        /**
         * Prompting needs at least 7 recorded runs and more than 10 days since the last prompt.
         */
        private const val minimumRunCount = 7
        private const val minimumDays = 10

        private val manager: ReviewManager = ReviewManagerFactory.create(MyApplication.instance)
        private var reviewInfo: ReviewInfo? = null

        fun incrementAppRuns() {
            loadReviewInfo()
            // A stored 6 becomes 7 here, which meets minimumRunCount.
            val runCount: Int = currentRunCounts() + 1
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            preferences.edit {
                putInt("kSharedPrefsReviewNumberOfRuns", runCount)
            }
        }

        private fun currentRunCounts(): Int {
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            return preferences.getInt("kSharedPrefsReviewNumberOfRuns", 0)
        }

        private fun dateFormatter(): SimpleDateFormat {
            // The 'Z' is a literal and the time zone is GMT, so timestamps are stored as UTC text.
            // Writing and parsing must share this one pattern.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", VETUtil.localeBrazil())
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
            return dateFormatter
        }

        private fun lastPromptedAt(): DateTime {
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            val str = preferences.getString("kSharedPrefsReviewLastPromptedAt", null)
            if (str != null) {
                try {
                    val date = dateFormatter().parse(str)
                    // A null parse result counts as now, which blocks prompting for the next 10
                    // days.
                    return DateTime(date ?: Date())
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A missing or unparseable value yields 11 days ago, which is earlier than the 10-day
            // cutoff, so the date check does not hold back a first prompt.
            return DateTime.now().minusDays(11)
        }

        private fun updateLastPromptedAt() {
            val str = dateFormatter().format(Date())
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance)
            preferences.edit {
                putString("kSharedPrefsReviewLastPromptedAt", str)
            }
        }

        /**
         * force defaults to true, so incrementAppRuns always re-requests, while force false reuses
         * an existing ReviewInfo. The result lands later in the listener, so reviewInfo can still
         * be null right after this call.
         */
        private fun loadReviewInfo(force: Boolean = true) {
            if (!force && reviewInfo != null) {
                return
            }

            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else {
                    this.reviewInfo = null
                }
            }
        }

        // MARK: - Public API

        fun promptForStoreReviewIfPossible(presenter: Activity) {
            loadReviewInfo(force = false)

            // Example: 7 runs with a last prompt 12 days ago passes; 7 runs with a last prompt 3
            // days ago fails.
            if (VETAppControl.isPublicRelease() &&
                currentRunCounts() >= minimumRunCount &&
                lastPromptedAt().isBefore(DateTime.now().minusDays(minimumDays)) &&
                this.reviewInfo != null) {
                // The time is stamped before launching, so the 10-day wait restarts even if the
                // flow fails or shows nothing.
                updateLastPromptedAt()
                val flow = manager.launchReviewFlow(presenter, this.reviewInfo ?: return)
                flow.addOnCompleteListener { task2 ->
                    // The flow has finished; the result is only logged.
                    BSLog.v(TAG, "task.isSuccessful: ${task2.isSuccessful}")
                }
            }
        }
    }
}
