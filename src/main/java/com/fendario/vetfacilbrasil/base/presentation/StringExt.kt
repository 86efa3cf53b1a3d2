package com.fendario.vetfacilbrasil.base.presentation

import com.fendario.vetfacilbrasil.core.extensions.unaccented

/**
 * Keeps the remaining characters in order; an empty set leaves the content unchanged.
 */
fun String.removeAll(charactersToRemove: Set<Char>): String {
    return filter { it !in charactersToRemove }
}

/**
 * Same text with its accents removed ("Cães" gives "Caes"), through core's unaccented.
 */
fun unaccent(s: String): String = s.unaccented

