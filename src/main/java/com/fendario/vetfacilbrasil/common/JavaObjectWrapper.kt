/*
 * Passes each call unchanged to the getWrappedObject and putWrappedObject extensions on Bundle and
 * Intent, taking the bundle or intent as a plain first argument.
 */
package com.fendario.vetfacilbrasil.common

import android.content.Intent
import android.os.Bundle

class JavaObjectWrapper {
    companion object {
        fun getWrappedObject(bundle: Bundle, key: String): Any? {
            return bundle.getWrappedObject(key)
        }

        fun putWrappedObject(bundle: Bundle, key: String, data: Any?) {
            bundle.putWrappedObject(key, data)
        }

        fun getWrappedObject(intent: Intent, key: String): Any? {
            return intent.getWrappedObject(key)
        }

        fun putWrappedObject(intent: Intent, key: String, data: Any?) {
            intent.putWrappedObject(key, data)
        }
    }
}
