/*
 * Row type with no fields; an instance differs from other list items only by its class.
 */
package com.fendario.vetfacilbrasil.universalsearch.adapters

class UniversalSearchLoadingRow
