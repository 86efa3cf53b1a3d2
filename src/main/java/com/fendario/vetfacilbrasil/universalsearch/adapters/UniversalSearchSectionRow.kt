package com.fendario.vetfacilbrasil.universalsearch.adapters

/**
 * A separate type so the section delegate, not the row delegate, renders headers.
 */
class UniversalSearchSectionRow(
    var primaryText: String?
)
