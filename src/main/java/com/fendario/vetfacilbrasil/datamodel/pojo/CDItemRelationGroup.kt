/*
 * Data holder pairing an optional group name with its CDItem list.
 */
package com.fendario.vetfacilbrasil.datamodel.pojo

import com.fendario.vetfacilbrasil.datamodel.CDItem

data class CDItemRelationGroup(var name: String?, var items: List<CDItem>)
