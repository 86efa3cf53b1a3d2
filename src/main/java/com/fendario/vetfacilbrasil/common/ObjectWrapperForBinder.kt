/*
 * Passes in-process objects through Bundles and Intents by wrapping them in a Binder instead of
 * serializing them. Reads return null when the key is missing or holds a different binder type,
 * and writes of null are skipped.
 */
package com.fendario.vetfacilbrasil.common

import android.content.Intent
import android.os.Binder
import android.os.Bundle

class ObjectWrapperForBinder(val data: Any) : Binder()

fun Bundle.getWrappedObject(key: String): Any? = (getBinder(key) as? ObjectWrapperForBinder)?.data

fun Bundle.putWrappedObject(key: String, data: Any?) {
    if (data != null) {
        putBinder(key, ObjectWrapperForBinder(data))
    }
}

fun Intent.getWrappedObject(key: String): Any? = (this.extras?.getBinder(key) as? ObjectWrapperForBinder)?.data

fun Intent.putWrappedObject(key: String, data: Any?) {
    if (data != null) {
        val bundle = Bundle()
        bundle.putBinder(key, ObjectWrapperForBinder(data))
        putExtras(bundle)
    }
}
