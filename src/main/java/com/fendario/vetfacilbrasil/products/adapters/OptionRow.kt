/*
 * Plain mutable holder for an option's id, name and optional icon resource.
 */
package com.fendario.vetfacilbrasil.products.adapters

class OptionRow(var id: Int, var name: String, var icon: Int?)
