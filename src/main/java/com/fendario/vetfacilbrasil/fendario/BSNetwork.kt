package com.fendario.vetfacilbrasil.fendario

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class BSNetwork {
    companion object {
        /**
         * True when the active network offers internet access. A null context, or no active
         * network, gives false.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
