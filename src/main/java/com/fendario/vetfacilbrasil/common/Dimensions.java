/*
 * Helper that returns the screen width in physical pixels, not density-independent units, from the
 * given context's resource display metrics.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class Dimensions {
    private static final String TAG = Dimensions.class.getSimpleName();

    public static int getLarguraTela(Context contexto) {
        DisplayMetrics display = contexto.getResources().getDisplayMetrics();
        return display.widthPixels;
    }
}
