/*
 * Holds a non-null id, a text, and checked and disabled flags.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class SwitchRow(var id: String, var primaryText: String?, var checked: Boolean, var disabled: Boolean)
