/*
 * Opens the add-word screen with a PickWordResult as input and reads a PickWordResult back from
 * the returned intent's extras.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class PickWord : ActivityResultContract<PickWordResult, PickWordResult?>() {
    override fun createIntent(context: Context, input: PickWordResult): Intent {
        return ClinicalExperiencesAddWordActivity.newIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickWordResult? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // The key must match the one the add-word screen writes. A missing intent or extra
                // gives null, and an extra of another type throws ClassCastException.
                intent?.getSerializableExtra("extra_word_picked_array") as PickWordResult?
            }
            // Cancel and every other code both give null, so callers cannot tell them apart.
            Activity.RESULT_CANCELED -> null
            else -> null
        }
    }
}
