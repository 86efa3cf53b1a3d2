/*
 * Row model carrying one nullable text value; its class alone decides which delegate claims it.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

class UniversalSearchEmptyQueryRow(var primaryText: String?)
