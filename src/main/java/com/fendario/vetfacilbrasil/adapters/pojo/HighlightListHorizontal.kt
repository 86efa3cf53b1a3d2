/*
 * Wraps a nullable list of untyped rows for one horizontal highlight list.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class HighlightListHorizontal(var rows: ArrayList<Any>?)
