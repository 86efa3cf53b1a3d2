/*
 * Wraps launching the clinical experiences screen for the Activity Result API, building the launch
 * intent from the input's objectId and itemId.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ClinicalExperiencesActivityContract : ActivityResultContract<ClinicalExperiencesActivityResult, Boolean>() {
    override fun createIntent(context: Context, input: ClinicalExperiencesActivityResult): Intent {
        val intent =  ClinicalExperiencesActivity.newIntent(context, input.objectId, input.itemId)
        return intent;
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_OK counts as success; a cancel or any other code gives false, and the
        // returned intent is ignored.
        if (resultCode != Activity.RESULT_OK) return false
        return true
    }
}
