/*
 * Full-screen image viewer started through newIntent with a URL extra, which shows the image in a
 * zoomable PhotoView loaded by Glide. onCreate inflates the layout, wires the close button to
 * finish, and then reads the URL. If the extras or the URL are missing, it returns and leaves the
 * view empty. Exceptions thrown while starting the load are caught and ignored.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ActivityImagePreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView

class ImagePreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityImagePreviewBinding

    companion object {

        private const val TAG = "ImagePreviewActivity"
        /**
         * This key is shared by newIntent and onCreate.
         */
        private const val EXTRA_URL = "extra_url"

        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            finish()
        }

        // The PhotoView is looked up by id rather than through the binding.
        val pv = findViewById<PhotoView>(R.id.iv_photo)

        val bundle = intent.extras
        var url : String? = null
        if (bundle != null) {
            url = bundle.getString(EXTRA_URL)
        }

        if(url == null)
            return

        try {
            val gifUri = Uri.parse(url)

            Glide
                .with(this)
                .asBitmap()
                .load(gifUri)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .into(pv)
        } catch (e: Exception) {
        }
    }
}
