/*
 * Gives String a second name, RatingTypeAlias, with no added checking.
 */
package com.fendario.vetfacilbrasil.rating.model

typealias RatingTypeAlias = String
