/*
 * Marker item with no data that selects the no-results row delegate.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

class FeatureFilterNoResultsRow
