package com.fendario.vetfacilbrasil.config;

public class VETConstant {

    /**
     * Braze app identifier; a placeholder like the FCM sender id MyApplication passes to Braze.
     */
    public static final String brazeAppIdentifierAPIKey = "BRAZE_API_KEY_PLACEHOLDER";
}
