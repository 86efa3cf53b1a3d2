/*
 * Provides a base activity that carries analytics screen identifiers from one activity to the next
 * through intent extras. The caller stores both raw values in the outgoing intent with
 * setArgsTrackerParametersForIntent. The started activity calls readArgsTrackerParameters to
 * restore them into contentForTracker and contentDetailForTracker. logPageView then reports
 * screenName, which is built from those fields, so it has to run after the read or both values
 * stay Empty.
 */
package com.fendario.vetfacilbrasil.common

import android.content.Intent
import android.text.TextUtils
import androidx.activity.ComponentActivity
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

open class DefaultComponentActivity : ComponentActivity() {
    private val ARG_CONTENT_FOR_TRACKER = "ARG_CONTENT_FOR_TRACKER"
    private val ARG_CONTENT_DETAIL_FOR_TRACKER = "ARG_CONTENT_DETAIL_FOR_TRACKER"

    var contentForTracker:VETLogContent = VETLogContent.Empty
    var contentDetailForTracker:VETLogContentDetail = VETLogContentDetail.Empty

    fun setArgsTrackerParametersForIntent(intent:Intent, content:VETLogContent, detail:VETLogContentDetail){
        intent.putExtra(this.ARG_CONTENT_FOR_TRACKER, content.rawValue)
        intent.putExtra(this.ARG_CONTENT_DETAIL_FOR_TRACKER, detail.rawValue)
    }

    fun readArgsTrackerParameters(){
        var content: String
        var detail: String
        //para pegar o valor dos argumentos
        if(this.intent != null && this.intent.getExtras() != null){
            content = this.intent.getExtras()!!.getString(ARG_CONTENT_FOR_TRACKER, "");
            detail = this.intent.getExtras()!!.getString(ARG_CONTENT_DETAIL_FOR_TRACKER, "");

            //variaveis de content
            this.contentForTracker = when(VETLogContent.loadFromRawValue(content)){
                null -> VETLogContent.Empty
                else -> VETLogContent.loadFromRawValue(content)!!
            }
            this.contentDetailForTracker = when(VETLogContentDetail.loadFromRawValue(detail)){
                null -> VETLogContentDetail.Empty
                else -> VETLogContentDetail.loadFromRawValue(detail)!!
            }
        }
    }

    val screenName: String
        get() {
            // With content "A" and detail "B" the name is "A - B"; an empty detail gives just "A".
            if(!TextUtils.isEmpty(this.contentDetailForTracker.rawValue)) {
                return this.contentForTracker.rawValue + " - " + this.contentDetailForTracker.rawValue
            }
            return this.contentForTracker.rawValue
        }

    fun logPageView(){
        VETAnalytics.logPageView(this.screenName)
    }

}
