/*
 * Holds the document rows; a null list renders no rows.
 */
package com.fendario.vetfacilbrasil.document

import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow

data class DocumentListState(var list: List<DefaultVerticalRow>? = null)
