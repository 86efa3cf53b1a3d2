/*
 * Wraps a server-side "Survey" record and turns its raw fields into values the app can use. The
 * surveyURL text is turned into a Uri and into a VETUrlData marked for external display. The
 * displayIn array is turned into SurveyDisplayInType values, read once and then kept.
 * hasNotInteraction asks SurveyInteraction whether the current user already answered this survey,
 * so callers can keep only the surveys that are still unanswered.
 */
package com.fendario.vetfacilbrasil.survey.model

import android.net.Uri
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullString
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseClassName
import org.json.JSONException

@ParseClassName("Survey")
class Survey : VETParseObject() {
    private val TAG = "Survey"

    /**
     * Cache for displayIn. It stays empty until the getter first parses the stored array.
     */
    private val _displayIn: ArrayList<SurveyDisplayInType> = ArrayList()

    val title: String
        get() { return this.nonNullString("title") }

    val subtitle: String?
        get() { return this.nullableString("subtitle") }

    val message: String?
        get() { return this.nullableString("message") }

    val action: String?
        get() { return this.nullableString("action") }

    val surveyURL: String?
        get() { return this.nullableString("surveyURL") }

    val surveyUri: Uri?
        get() {
            // A missing URL and a URL that fails to parse both give null.
            this.surveyURL?.let {
                return try {
                    Uri.parse(it)
                } catch (e: Exception) {
                    null
                }
            }
            return null
        }

    val displayIn: ArrayList<SurveyDisplayInType>
        get() {
            // The array is parsed only while the cache is empty. If every entry is an unknown
            // value, nothing is cached and the array is parsed again on the next read.
            if (this._displayIn.isEmpty() && this.getJSONArray("displayIn") != null) {
                this.getJSONArray("displayIn")?.run {
                    (0 until this.length()).forEach { i ->
                        try {
                            val interactionRaw = this.getString(i)
                            // Unknown raw values are skipped. For example ["android-home",
                            // "ios-home"] gives only [Home].
                            SurveyDisplayInType.loadFromRawValue(interactionRaw)?.let {
                                this@Survey._displayIn.add(it)
                            }
                        } catch (e: JSONException) {
                            // A bad entry is logged and skipped, so the entries after it are still
                            // read.
                            e.printStackTrace()
                        }
                    }
                }
            }
            return this._displayIn

        }

    /**
     * The constructor fills user from the logged-in account, so the check runs for the current
     * user.
     */
    suspend fun hasNotInteraction(): Survey? {
        val result = SurveyInteraction(this@Survey).hasInteraction()
        return if (result) null else this
    }

    val urlData: VETUrlData?
        get() {
            return try {
                this.surveyURL?.let {
                    val uri = Uri.parse(it)
                    VETUrlData.createWithContentURL(uri)?.apply {
                        this.displayAsExternalContent = true
                        // The title is the first non-null getVetValue result from title, subtitle,
                        // message and URL, in that order, or "" if all are null.
                        this.title = this@Survey.title.getVetValue()
                            ?: this@Survey.subtitle?.getVetValue()
                            ?: this@Survey.message?.getVetValue()
                            ?: this@Survey.surveyURL?.getVetValue()
                            ?: ""
                    }
                }
            } catch (e: Exception) {
                // Any failure while parsing the URL or building the data gives null rather than
                // throwing.
                null
            }
        }

}
