/*
 * Holds an id, a text and a nullable integer cell type.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class PopupUserViewRow (var id: String?, var primaryText: String?, var cellType: Int?)
