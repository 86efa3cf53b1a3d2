/*
 * Launches the clinical experience registration screen from a typed input and reports back only
 * whether it ended with RESULT_OK.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ClinicalExperiencesRegisterActivityContract :
    ActivityResultContract<ClinicalExperiencesRegisterActivityResult, Boolean>() {
    override fun createIntent(
        context: Context,
        data: ClinicalExperiencesRegisterActivityResult
    ): Intent {
        // Passes itemId, itemName and objectId in that order; objectId stays null when the input
        // left it unset.
        return ClinicalExperiencesRegisterActivity.newIntent(
            context, data.itemId, data.itemName, data.objectId
        )
    }

    override fun parseResult(resultCode: Int, result: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
