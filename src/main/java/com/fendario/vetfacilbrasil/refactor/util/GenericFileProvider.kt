/*
 * Serves as the app's FileProvider and offers two helpers that build content URIs for files in an
 * images folder under the content path, using the app package name as the authority.
 */
package com.fendario.vetfacilbrasil.refactor.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.fendario.vetfacilbrasil.common.VetSmartContentSources
import com.fendario.vetfacilbrasil.config.VETAppControl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GenericFileProvider : FileProvider() {
    companion object {
        fun saveImage(image: Bitmap, activity: Activity): Uri? {
            var imageSharedUri: Uri

            val imagesFolder = File(VetSmartContentSources.contentFolderPath(), "images")
            try {
                imagesFolder.mkdirs()
                // The file name is fixed, so each call overwrites the image from the previous
                // share.
                val file = File(imagesFolder, "shared_image.png")
                val stream = FileOutputStream(file)
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                } finally {
                    stream.close()
                }

                imageSharedUri = getUriForFile(activity, VETAppControl.getAppPackageName(), file)
                return imageSharedUri
            } catch (e: IOException) {
                Log.d("Error", "IOException while trying to write file for sharing: " + e.message)
            }
            return null
        }

        fun getUri(context: Context): Uri? {
            val imagesFolder = File(VetSmartContentSources.contentFolderPath(), "images")
            try {
                imagesFolder.mkdirs()
                // Only a URI is made and no file is written. Names have one-second resolution, so
                // two calls in the same second point to the same file.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                val file = File(imagesFolder, "camera_$timeStamp.png")
                return getUriForFile(context, VETAppControl.getAppPackageName(), file)
            } catch (e: IOException) {
                Log.d("Error", "IOException while trying to write file for sharing: " + e.message)
            }
            return null
        }
    }
}
