/*
 * Wraps one drug; the constructor argument seeds the mutable drug property.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.datamodel.CDDrug

class RelatedItemRow(cdDrug: CDDrug) {
    var drug: CDDrug = cdDrug
}
