package com.fendario.vetfacilbrasil.refactor.adapter

/**
 * Header above the filter results, e.g. "12 RESULTADOS".
 */
class FeatureFilterHeaderRow(val title: String)
