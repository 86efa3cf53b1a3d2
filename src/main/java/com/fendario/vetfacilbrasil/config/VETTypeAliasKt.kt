package com.fendario.vetfacilbrasil.config

// type-aliases
typealias VETCallback = (isSuccess: Boolean, error : VETException?) -> Unit
/**
 * Success-only form of VETCallback, with no error argument.
 */
typealias VETDoneResult = (isSuccess: Boolean) -> Unit
typealias VETValueResultWithException = (value : Float?, error : VETException?)->Unit
typealias VETStringResult = (value : String?)->Unit
typealias VETStringResultWithException = (value : String?, error : VETException?)->Unit
