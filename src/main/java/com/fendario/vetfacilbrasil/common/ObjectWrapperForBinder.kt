package com.fendario.vetfacilbrasil.common

import android.os.Binder

/**
 * Lets any object travel in a Bundle as a Binder without implementing Parcelable.
 */
class ObjectWrapperForBinder(val data: Any) : Binder()
