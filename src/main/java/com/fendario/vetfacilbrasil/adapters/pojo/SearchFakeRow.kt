/*
 * Declares no properties or members; it is an empty class.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class SearchFakeRow
