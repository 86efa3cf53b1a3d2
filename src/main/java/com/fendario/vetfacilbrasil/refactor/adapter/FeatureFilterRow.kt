/*
 * Wraps one drug so the filter delegate can match and bind it.
 */
package com.fendario.vetfacilbrasil.refactor.adapter

import com.fendario.vetfacilbrasil.datamodel.CDDrug

class FeatureFilterRow(var drug: CDDrug)
