/*
 * Immutable event holding a message string plus a string-to-string extras map, both exposed
 * unchanged through getters.
 */
package com.fendario.vetfacilbrasil.events;

import java.util.HashMap;

public class DatabaseOnlineUpdate {

    private final String message;
    private final HashMap<String, String> extras;

    public DatabaseOnlineUpdate(String message, HashMap<String, String> extras) {
        this.message = message;
        this.extras = extras;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }
}
