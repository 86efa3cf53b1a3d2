/*
 * Wraps a message string with the moment the event was created.
 */
package com.fendario.vetfacilbrasil.events

import org.joda.time.DateTime

class MessageEvent (val message: String) {
    val dateTime: DateTime = DateTime.now()
}
