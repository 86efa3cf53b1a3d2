/*
 * Row model pairing nullable display text with a nullable content type.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType

class UniversalSearchMoreRow(var primaryText: String?, var contentType: USMContentType?)
