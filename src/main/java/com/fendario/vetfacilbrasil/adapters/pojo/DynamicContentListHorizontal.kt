/*
 * Wraps a nullable list of untyped rows for one horizontal list.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class DynamicContentListHorizontal(var rows: ArrayList<Any>?)
