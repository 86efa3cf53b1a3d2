/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.fendario.vetfacilbrasil.fendario;

public class BSLog {

    public static void e(String TAG, String message, Throwable e) {
    }

    public static void v(String TAG, String message) {
    }
}
