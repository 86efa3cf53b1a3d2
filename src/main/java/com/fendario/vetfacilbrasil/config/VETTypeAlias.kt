/*
 * Posts callbacks to the Android main looper, so results produced on a background thread reach
 * listeners on the main thread. Each overload of callbackOnMainThreadInBackground skips a null
 * callback and otherwise wraps it in a Runnable handed to executeOnMainLooper. The file also
 * declares the callback function types used by asynchronous calls elsewhere.
 */
package com.fendario.vetfacilbrasil.config

import android.net.Uri
import android.os.Handler
import android.os.Looper

class VETTypeAlias {
    companion object {
        /**
         * Creates a Handler bound to the main looper and enqueues the runnable, so it runs on a
         * later pass of the main message loop even when the caller is already on the main thread;
         * the boolean returned by post is discarded.
         */
        fun executeOnMainLooper(runnable: Runnable) {
            Handler(Looper.getMainLooper()).post(runnable)
        }

        /**
         * The lambda captures the arguments given to this call, so the callback receives those
         * values, or for objects those references, when it later runs on the main thread.
         */
        fun callbackOnMainThreadInBackground(callback: (() -> Unit)?) {
            callback?.let {
                executeOnMainLooper {
                    it()
                }
            }
        }

        fun callbackOnMainThreadInBackground(flag: Boolean, callback: ((flag: Boolean) -> Unit)?) {
            callback?.let {
                executeOnMainLooper {
                    it(flag)
                }
            }
        }

        fun callbackOnMainThreadInBackground(
            flag: Boolean,
            error: VETException?,
            callback: ((flag: Boolean, error: VETException?) -> Unit)?
        ) {
            callback?.let {
                executeOnMainLooper {
                    it(flag, error)
                }
            }
        }

        fun callbackOnMainThreadInBackground(value: Float, callback: ((value: Float) -> Unit)?) {
            callback?.let {
                executeOnMainLooper {
                    it(value)
                }
            }
        }

        fun callbackOnMainThreadInBackground(
            value: Float,
            error: VETException?,
            callback: ((Float?, VETException?) -> Unit)?
        ) {
            callback?.let {
                executeOnMainLooper {
                    it(value, error)
                }
            }
        }

        fun callbackOnMainThreadInBackground(uri: Uri, callback:((uri : Uri)->Unit)?) {
            callback?.let {
                executeOnMainLooper {
                    it(uri)
                }
            }
        }

        fun callbackOnMainThreadInBackground(
            uri: Uri?,
            error: VETException?,
            callback: ((Uri?, VETException?) -> Unit)?
        ) {
            callback?.let {
                executeOnMainLooper {
                    it(uri, error)
                }
            }
        }

        fun callbackOnMainThreadInBackground(`object`: Any?, callback:((Any?)->Unit)?) {
            callback?.let {
                executeOnMainLooper {
                    it(`object`)
                }
            }
        }
    }
}

// type-aliases
typealias VETCallback = (isSuccess: Boolean, error : VETException?) -> Unit
/**
 * Result shapes for asynchronous calls: a success flag, a Float value or a String value, some of
 * them paired with a nullable VETException.
 */
typealias VETDoneResult = (isSuccess: Boolean) -> Unit
typealias VETValueResultWithException = (value : Float?, error : VETException?)->Unit
typealias VETStringResult = (value : String?)->Unit
typealias VETStringResultWithException = (value : String?, error : VETException?)->Unit
