/*
 * Pairs nullable body text with a nullable content item.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentItem

class DynamicContentTextText(
    var dci: DynamicContentItem?,
    var text: String?)
