package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.content.res.Configuration;

public class Util {

    /**
     * Large and extra-large screens (about 7 inches and up) count as tablets.
     */
    public static boolean isTablet(Context context) {
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
