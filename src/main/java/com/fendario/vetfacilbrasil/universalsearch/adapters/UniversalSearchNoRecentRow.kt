/*
 * Row model holding one nullable text value that its delegate displays.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

class UniversalSearchNoRecentRow(var primaryText: String?)
