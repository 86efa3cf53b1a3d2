/*
 * Marks whether a list has not started loading, is loading or has loaded.
 */
package com.fendario.vetfacilbrasil.common

enum class ListLoaderStatus {
    Initial,
    Loading,
    Loaded;
}
