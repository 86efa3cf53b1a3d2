package com.fendario.vetfacilbrasil.fendario;

import android.text.TextUtils;

/**
 * Helper class to prepare SQLQueries
 */
public class BSSQLQueryHelper {

    private static final String TAG = BSSQLQueryHelper.class.getSimpleName();

    /**
     * Wraps a field of a SQLQuery in an expression that yields the field's text without accents
     */
    public static String sqlRemoveAccentsFromField (String fieldName) {

        String returnValue = fieldName;
        if (!TextUtils.isEmpty(fieldName)) {
            // Each REPLACE swaps one accented letter, lower or upper case, for its plain form.
            // Letters not listed stay unchanged. fieldName is inserted verbatim. A null or empty
            // name returns unchanged.
            returnValue = " REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE("
                    + fieldName + ", 'á','a'), 'ã','a'), 'â','a'), 'é','e'), 'ê','e'), 'í','i'), "
                    + "'ó','o'), 'õ','o'), 'ô','o'), 'ú','u'), 'ç','c'), 'Á','A'), 'Ã','A'), 'Â','A'), "
                    + "'É','E'), 'Ê','E'), 'Í','I'), 'Ó','O'), 'Õ','O'), 'Ô','O'), 'Ú','U'), 'Ç','C') ";
        }

        return returnValue;
    }
}
