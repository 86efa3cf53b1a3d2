/*
 * Each case pairs with a MIME string, and Other uses "*".
 */
package com.fendario.vetfacilbrasil.common

enum class VETFileType(val mimeTypeStartsWith: String) {
    Image("image/"), Video("video/"), PDF("application/pdf"), Other("*")
}
