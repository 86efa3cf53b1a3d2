/*
 * Row type with no fields; an instance is recognised only by its class.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

class UniversalSearchNoResultRow
