/*
 * Immutable event holding a message string and a DateTime stamped with the current time when it is
 * constructed.
 */
package com.fendario.vetfacilbrasil.events;

import org.joda.time.DateTime;

public class MedicalRecordEvent {

    private final String message;
    private final DateTime dateTime;

    public MedicalRecordEvent(String pMessage) {
        this.message = pMessage;
        this.dateTime = DateTime.now();
    }

    public String getMessage() {
        return message;
    }

    public DateTime getDateTime() {
        return dateTime;
    }
}
