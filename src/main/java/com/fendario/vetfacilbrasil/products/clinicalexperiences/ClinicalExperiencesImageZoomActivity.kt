/*
 * Shows one image full-screen with zoom through ZoomableImage, taking a URL and an optional
 * subtitle from the extras set by newIntent, and closes when the component's callback fires.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import br.com.synodor.components.ZoomableImage

class ClinicalExperiencesImageZoomActivity : ComponentActivity() {

    companion object {
        private const val EXTRA_URL = "extra_data"
        private const val EXTRA_SUBTITLE = "extra_subtitle"
        fun newIntent(context: Context, url: String, extra_subtitle:String?): Intent =
            Intent(context, ClinicalExperiencesImageZoomActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_SUBTITLE, extra_subtitle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Without a URL nothing is drawn, while the subtitle may be null and is passed through
            // as is.
            val data = intent.getStringExtra(EXTRA_URL) ?: return@setContent
            // This trailing callback finishes the activity and returns to the caller.
            ZoomableImage(data, intent.getStringExtra(EXTRA_SUBTITLE), {
                finish()
            })
        }
    }
}
