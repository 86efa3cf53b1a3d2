/*
 * Formats a Joda DateTime as dd/MM/yyyy text using the Brazilian Portuguese locale.
 */
package com.fendario.vetfacilbrasil.base.presentation

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime

fun DateTime.formattedDateFull(): String = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).format(toDate())
