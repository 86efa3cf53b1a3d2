/*
 * Fetches a URL asynchronously with OkHttp and parses the body as a JSON object or a JSON array,
 * then hands the outcome to the caller's callback on the main looper. Each loader first reads
 * VETException.noInternetConnectionValidation; if it yields an exception, that exception is
 * delivered and no request is made. Otherwise the request is enqueued, and one of the two Callback
 * overrides later reports the result. Transport failures, bodies that are not valid JSON, a null
 * body, or any other exception while handling the response all arrive as a VETException with
 * success false and null data. The two public loaders differ only in whether they build a
 * JSONObject or a JSONArray.
 */
package com.fendario.vetfacilbrasil.common

import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETInterface
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VETHttpClient {

    companion object {

        private const val TAG = "VETHttpClient"

        /**
         * OkHttp runs Callback methods on its own worker threads, so the result is posted through
         * VETInterface.executeOnMainLooper before the callback runs; a null callback is skipped.
         */
        private fun callbackOnMainThreadInBackground(success: Boolean,
                                                     jsonObject: JSONObject?,
                                                     e: VETException?,
                                                     callback: ((success: Boolean, jsonObject: JSONObject?, e: VETException?) -> Unit)?) {

            callback?.let { calbackTemp ->
                VETInterface.executeOnMainLooper {
                    calbackTemp(success, jsonObject, e)
                }
            }
        }

        /**
         * Array form of the overload above. Kotlin picks the overload from the callback's
         * parameter type, so a literal null for the data still resolves.
         */
        private fun callbackOnMainThreadInBackground(success: Boolean,
                                                     jsonArray: JSONArray?,
                                                     e: VETException?,
                                                     callback: ((success: Boolean, jsonArray: JSONArray?, e: VETException?) -> Unit)?) {

            callback?.let { calbackTemp ->
                VETInterface.executeOnMainLooper {
                    calbackTemp(success, jsonArray, e)
                }
            }
        }

        fun loadJSONObjectFromURL(urlAddress: String,
                                  callback: (success: Boolean, jsonObject: JSONObject?, e: VETException?) -> Unit) {

            // When this property yields an exception, it goes to the callback and the method
            // returns before any request is built.
            VETException.noInternetConnectionValidation?.let { e ->
                callbackOnMainThreadInBackground(false, null, e, callback)
                return
            }

            // Request.Builder.url throws IllegalArgumentException for a malformed URL; that
            // happens here, outside any try, so it reaches the caller directly and not through the
            // callback.
            val request: Request = Request.Builder()
                .url(urlAddress)
                .build()

            // Creates a new OkHttpClient for every call. enqueue returns at once, and exactly one
            // of onFailure or onResponse runs later.
            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                    callbackOnMainThreadInBackground(false, null, exception, callback)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The outer catch covers errors the inner one does not, for example an
                    // IOException thrown by string() while the body is being read.
                    try {
                        // use closes the body after the block, even when parsing throws.
                        response.body.use { responseBody ->
                            if (responseBody != null) {
                                // string() reads the whole body into memory, and it can be read
                                // only once.
                                val responseBodyString: String = responseBody.string()
                                try {
                                    // A body such as [1,2] is valid JSON but not an object, so it
                                    // fails here and takes the JSONException branch.
                                    val json = JSONObject(responseBodyString)
                                    callbackOnMainThreadInBackground(true, json, null, callback)
                                } catch (e: JSONException) {
                                    val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                                    callbackOnMainThreadInBackground(false, null, exception, callback)
                                }
                            } else {
                                // No cause is attached in this case, only the ResponseBodyNull
                                // code.
                                val exception: VETException = VETException(VETExceptionCode.ResponseBodyNull)
                                callbackOnMainThreadInBackground(false, null, exception, callback)
                            }
                        }
                    } catch (e: Exception) {
                        val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                        callbackOnMainThreadInBackground(false, null, exception, callback)
                    }
                }
            })
        }

        fun loadJSONArrayFromURL(urlAddress: String,
                                 callback: (success: Boolean, jsonArray: JSONArray?, e: VETException?) -> Unit) {

            // Same no-connection short-circuit as in loadJSONObjectFromURL.
            VETException.noInternetConnectionValidation?.let { e ->
                callbackOnMainThreadInBackground(false, null, e, callback)
                return
            }

            val request: Request = Request.Builder()
                .url(urlAddress)
                .build()

            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                    callbackOnMainThreadInBackground(false, null, exception, callback)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Same body handling as the object loader: close after use, and catch read
                        // errors in the outer try.
                        response.body.use { responseBody ->
                            if (responseBody != null) {
                                val responseBodyString: String = responseBody.string()
                                try {
                                    // A body such as {"a":1} throws JSONException here because it
                                    // is an object, not an array.
                                    val jsonArray = JSONArray(responseBodyString)
                                    callbackOnMainThreadInBackground(true, jsonArray, null, callback)
                                } catch (e: JSONException) {
                                    val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                                    callbackOnMainThreadInBackground(false, null, exception, callback)
                                }
                            } else {
                                val exception: VETException = VETException(VETExceptionCode.ResponseBodyNull)
                                callbackOnMainThreadInBackground(false, null, exception, callback)
                            }
                        }
                    } catch (e: Exception) {
                        val exception: VETException = VETException(VETExceptionCode.AndroidException, e)
                        callbackOnMainThreadInBackground(false, null, exception, callback)
                    }
                }
            })
        }
    }
}
