package com.fendario.vetfacilbrasil.base.presentation

/**
 * Keeps the remaining characters in order; an empty set leaves the content unchanged.
 */
fun String.removeAll(charactersToRemove: Set<Char>): String {
    return filter { it !in charactersToRemove }
}
