/*
 * Holds one filter row's label, its mutable selection flag and an attached value.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

class FeatureCheckboxFilterRow(
    label: String,
    var selected: Boolean = false,
    var value: Any?
) {
    var label: String? = label
}
