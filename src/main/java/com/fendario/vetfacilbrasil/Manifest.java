/*
 * Holds the custom permission name string as a compile-time constant for use in code.
 */
package com.fendario.vetfacilbrasil;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fendario.vetfacilbrasil.permission.C2D_MESSAGE";
    }
}
