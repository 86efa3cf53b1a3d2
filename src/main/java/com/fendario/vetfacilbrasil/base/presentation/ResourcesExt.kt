/*
 * Resolves a theme attribute to its color int in the context's current theme, following
 * references.
 */
package com.fendario.vetfacilbrasil.base.presentation

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    val resolvedAttribute = TypedValue()
    theme.resolveAttribute(attribute, resolvedAttribute, true)
    return resolvedAttribute.data
}
