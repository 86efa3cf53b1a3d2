/*
 * Pairs nullable title text with a nullable content item.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem

class DynamicContentTextTitle(
    var dci: DynamicContentItem?,
    var text: String?)
