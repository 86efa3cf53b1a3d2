package com.fendario.vetfacilbrasil.products.adapters

/**
 * Section title shown by optionsHeaderAdapter above OptionRow items.
 */
class OptionRowHeader(var name: String)
