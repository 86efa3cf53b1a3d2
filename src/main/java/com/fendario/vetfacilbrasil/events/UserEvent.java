/*
 * Immutable event that carries only a status string.
 */
package com.fendario.vetfacilbrasil.events;

public class UserEvent {

    private final String status;

    public UserEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
