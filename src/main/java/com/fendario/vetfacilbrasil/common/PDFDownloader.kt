/*
 * Downloads a PDF over HTTP into a single app folder, streaming it to disk and reporting
 * percentage progress on the main thread. Two entry points share the same flow. The callback
 * version enqueues an OkHttp call and reports a plain file Uri, while the suspend version awaits
 * the call and returns a FileProvider Uri wrapped in a result object. Every download first empties
 * the folder, so only the latest file stays there. Network failures, non-2xx codes and I/O errors
 * become VETException values instead of thrown exceptions.
 */
package com.fendario.vetfacilbrasil.common

import android.net.Uri
import androidx.core.content.FileProvider
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.okhttpextensions.await
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.fendario.vetfacilbrasil.config.VETUriResultWithException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.io.use
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class PDFDownloader {
    companion object {
        /**
         * Builds the folder path under the content folder. mkdir creates only the last level and
         * its result is ignored, so a folder that already exists is fine.
         */
        internal fun getDirectoryPath(): String {
            val downloadsFolderPath =
                VetSmartContentSources.contentFolderPath() + "/DownloadedPDFContent"
            // Create the directory if not existed
            val writePath = File(downloadsFolderPath)
            writePath.mkdir()

            return downloadsFolderPath
        }

        private const val TAG = "PDFDownloader"

        /**
         * The name is the URL's last path segment: a URL ending in /docs/guide gives "guide", or
         * "guide.pdf" when appendFileExtensionIfNeeded is true. A URL with no path segment, or one
         * that fails to parse, falls back to "file.pdf".
         */
        internal fun fileName(pdfURL: String, appendFileExtensionIfNeeded: Boolean = false): String {
            val fileName: String = try {
                Uri.parse(pdfURL)?.lastPathSegment ?: "file.pdf"
            } catch (e: Exception) {
                "file.pdf"
            }

            // The extension check ignores case, so "Guide.PDF" is kept unchanged.
            return if (appendFileExtensionIfNeeded && !fileName.endsWith(".pdf", ignoreCase = true)) {
                "$fileName.pdf"
            } else {
                fileName
            }
        }

        fun downloadPDFFile(
            pdfURL: String,
            appendFileExtensionIfNeeded: Boolean = false,
            progress: ((Float) -> Unit)?,
            callback: (pdfURI: Uri?, exception: VETException?) -> Unit
        ) {
            // Clearing runs before the request is sent, so the previous PDF is deleted even if
            // this download then fails.
            clearDirectory()

            val request = Request.Builder()
                .url(pdfURL)
                .build()

            OkHttpClient().newCall(request)
            .enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val exception = VETException(code = VETExceptionCode.AndroidException, throwable = e)
                    VETTypeAlias.callbackOnMainThreadInBackground(null, exception, callback)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseBody: ResponseBody?
                    val responseCode = response.code
                    val responseBodyParam = response.body

                    // Only 2xx responses that have a body are streamed. Otherwise the response is
                    // closed here, because the finally block below is never reached on this path.
                    if (responseCode in 200..299 && responseBodyParam != null) {
                        responseBody = responseBodyParam
                    } else {
                        val exception = VETException(code = VETExceptionCode.UnknownError, message = "responseCode: $responseCode")
                        response.close()
                        VETTypeAlias.callbackOnMainThreadInBackground(null, exception, callback)
                        return
                    }

                    try {
                        // contentLength is -1 when the server sends no length, which selects the
                        // fixed-progress branch inside the loop.
                        val contentLengthTmp = responseBody.contentLength()

                        val input: InputStream = responseBody.byteStream()
                        // URLs that share a last path segment write to the same file name.
                        val file = File(getDirectoryPath(), fileName(pdfURL, appendFileExtensionIfNeeded))
                        BSLog.v(TAG, "destinationFile: $file")
                        FileOutputStream(file).use { output ->
                            val data = ByteArray(8192)
                            var total: Long = 0
                            var count = input.read(data)
                            while (count >= 0) {
                                total += count.toLong()
                                output.write(data, 0, count)
                                if (progress != null) {
                                    if (contentLengthTmp > 0) {
                                        // Progress is a whole-number percentage computed with Long
                                        // division. Example: with 4096000 bytes expected and 8192
                                        // read, 8192*100/4096000 gives 0; the value reaches 100
                                        // only when every byte has arrived.
                                        VETTypeAlias.callbackOnMainThreadInBackground((total * 100 / contentLengthTmp).toFloat(), progress)
                                    } else {
                                        // Unknown file size, so a fixed value is reported.
                                        VETTypeAlias.callbackOnMainThreadInBackground(1.0f, progress)
                                    }
                                }

                                count = input.read(data)
                            }
                        }
                        // Unlike the suspend version, which returns a FileProvider Uri, this hands
                        // back a plain file Uri.
                        VETTypeAlias.callbackOnMainThreadInBackground(Uri.fromFile(file), null, callback)
                    } catch (e: Exception) {
                        val exception = VETException(code = VETExceptionCode.UnknownError, throwable = e)
                        VETTypeAlias.callbackOnMainThreadInBackground(null, exception, callback)
                    } finally {
                        // Closing in finally releases the response on both success and failure.
                        response.close()
                    }
                }
            })
        }

        suspend fun downloadPDFFile(
            pdfURL: String,
            appendFileExtensionIfNeeded: Boolean = false,
            progress: ((Float) -> Unit)?,
        ): VETUriResultWithException {
            clearDirectory()

            val request = Request.Builder()
                .url(pdfURL)
                .build()

            val call: Response
            try {
                // An IOException raised while awaiting the call becomes an AndroidException result
                // instead of propagating to the caller.
                call = OkHttpClient().newCall(request).await()
            } catch (e: IOException) {
                val exception = VETException(code = VETExceptionCode.AndroidException, throwable = e)
                return VETUriResultWithException(null, exception)
            }

            val responseBody: ResponseBody?
            val responseCode = call.code
            val responseBodyParam = call.body

            // Same 2xx-and-body rule as the callback version; the response is closed before the
            // early return because the finally block below does not cover it.
            if (responseCode in 200..299 && responseBodyParam != null) {
                responseBody = responseBodyParam
            } else {
                val exception = VETException(code = VETExceptionCode.UnknownError, message = "responseCode: $responseCode")
                call.close()
                return VETUriResultWithException(null, exception)
            }

            try {
                val contentLengthTmp = responseBody.contentLength()

                val input: InputStream = responseBody.byteStream()
                val file = File(getDirectoryPath(), fileName(pdfURL, appendFileExtensionIfNeeded))
                BSLog.v(TAG, "destinationFile: $file")

                FileOutputStream(file).use { output ->
                    val data = ByteArray(8192)
                    var total: Long = 0
                    var count = input.read(data)
                    while (count >= 0) {
                        total += count.toLong()
                        output.write(data, 0, count)
                        if (progress != null) {
                            if (contentLengthTmp > 0) {
                                VETTypeAlias.callbackOnMainThreadInBackground((total * 100 / contentLengthTmp).toFloat(), progress)
                            } else {
                                // Unknown file size, so a fixed value is reported.
                                VETTypeAlias.callbackOnMainThreadInBackground(1.0f, progress)
                            }
                        }

                        count = input.read(data)
                    }
                }

                // getUriForFile throws IllegalArgumentException when the folder is not covered by
                // the provider's configured paths. That exception is caught below and returned as
                // UnknownError. The provider authority used here is the app package name.
                val uri = FileProvider.getUriForFile(
                    MyApplication.instance.applicationContext,
                    VETAppControl.getAppPackageName(),
                    file
                )

                return VETUriResultWithException(uri, null)
            } catch (e: Exception) {
                val exception = VETException(code = VETExceptionCode.UnknownError, throwable = e)
                return VETUriResultWithException(null, exception)
            } finally {
                call.close()
            }
        }

        /**
         * Deletes only the direct entries of the folder; File.delete fails silently on non-empty
         * subfolders. listFiles returns null when the folder cannot be read, and in that case
         * nothing is deleted.
         */
        fun clearDirectory() {
            val directory = File(getDirectoryPath())
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
        }
    }
}
