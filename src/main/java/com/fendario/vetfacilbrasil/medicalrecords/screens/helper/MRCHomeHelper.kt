/*
 * Opens a fixed web address through an ACTION_VIEW intent, adding the session token to the query
 * when a non-anonymous user is logged in.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.fendario.vetfacilbrasil.user.User

class MRCHomeHelper {
    companion object{
        /**
         * Returns the base address without the token whether or not a context was given. It
         * returns null if anything throws, such as no app handling ACTION_VIEW.
         */
        fun openProntuario(context: Context?): Uri? {
            try {
                val uritemp = "https://prontuario.petnova.example/".toUri()
                var uri = uritemp
                if (User.getInstance().isUserLoggedIn && !User.getInstance().isAnonymousUser()) {
                    val token= User.getInstance().getSessionToken()
                    if(token!=null){
                        uri = "https://prontuario.petnova.example/?token=$token".toUri()
                    }
                }
                if (context != null) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                return uritemp
            }catch (ex: Exception){
                return null
            }
        }
    }
}
