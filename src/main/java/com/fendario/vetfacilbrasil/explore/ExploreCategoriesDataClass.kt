/*
 * One explore category: id, text, icon (default 0), filter flag, drugClassId.
 */
package com.fendario.vetfacilbrasil.explore

data class ExploreCategoriesDataClass(val id: String?, val text: String?, val icon: Int = 0, val isFilter: Boolean, var drugClassId: Int)
