/*
 * Pairs a nullable Uri result with a nullable VETException in one value.
 */
package com.fendario.vetfacilbrasil.config

import android.net.Uri

data class VETUriResultWithException(val uri: Uri?, val e: VETException?)
