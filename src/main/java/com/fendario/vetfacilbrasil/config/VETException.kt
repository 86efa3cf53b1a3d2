package com.fendario.vetfacilbrasil.config

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseUser

/**
 * An error of the app's models: its kind and the exception behind it. Without a cause, the
 * exception carries the given message or the code's message.
 */
class VETException @JvmOverloads constructor(code: VETExceptionCode, throwable: Throwable? = null) {

    val exceptionCode: VETExceptionCode = code

    val exception: Throwable = throwable ?: Exception(code.message)

    constructor(code: VETExceptionCode, message: String?) : this(code, Exception(message ?: code.message))

    companion object {
        /**
         * Null when online, otherwise a NoInternetConnection error.
         */
        val noInternetConnectionValidation: VETException?
            get() = if (BSNetwork.isNetworkAvailable(MyApplication.instance)) null else VETException(VETExceptionCode.NoInternetConnection)

        @JvmName("noInternetConnectionValidationCheck")
        fun getNoInternetConnectionValidation(): VETException? = noInternetConnectionValidation

        /**
         * Null while a user with an e-mail is logged in.
         */
        val noLoggedInUserValidation: VETException?
            get() = if (User.getInstance().isUserLoggedIn) null else VETException(VETExceptionCode.NoLoggedInUser)

        /**
         * Null while Parse has a current user (anonymous users count).
         */
        val noCurrentUserValidation: VETException?
            get() = if (ParseUser.getCurrentUser() != null) null else VETException(VETExceptionCode.NoLoggedInUser)
    }
}
