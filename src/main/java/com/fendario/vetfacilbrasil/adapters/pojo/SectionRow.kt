/*
 * Holds a single nullable primary text and nothing else.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class SectionRow(var primaryText: String?)
