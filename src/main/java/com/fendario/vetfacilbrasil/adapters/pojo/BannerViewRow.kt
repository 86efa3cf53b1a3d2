/*
 * Holds a mutable, nullable list of untyped rows together with a snap listener.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.adapters.delegates.OnSnapListener

class BannerViewRow(var rows: ArrayList<Any>?, var onSnapListener: OnSnapListener)
