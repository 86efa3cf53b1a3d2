/*
 * Open base type holding nullable URL data, which subclasses override as their own property.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

open class DynamicContentPojo(open var vetUrlData: VETUrlData?)
