/*
 * Immutable event carrying a nullable Boolean that says whether the main toolbar should show a
 * notification.
 */
package com.fendario.vetfacilbrasil.events;

public class MainToolBarEvent {

    private final Boolean showNotification;

    public MainToolBarEvent(Boolean pShowNotification) {
        this.showNotification = pShowNotification;
    }

    public Boolean getShowNotification() {
        return showNotification;
    }
}
