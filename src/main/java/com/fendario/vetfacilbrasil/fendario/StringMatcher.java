/*
 * Tests whether a keyword occurs in a value, matching characters in sequence from the first spot
 * where the keyword's first character appears.
 */
package com.fendario.vetfacilbrasil.fendario;

public class StringMatcher {

    private static final String TAG = StringMatcher.class.getSimpleName();

    /**
     * Null input gives false. An empty keyword gives true. A keyword longer than the value gives
     * false.
     */
    public static boolean match(String value, String keyword) {

        if (value == null || keyword == null) return false;
        if (keyword.length() > value.length()) return false;
        int i = 0, j = 0;
        while (i < value.length() && j < keyword.length()) {
            // Both helpers return false, so the comparison below always runs. A mismatch after a
            // partial match ends the scan, so "aab" with "ab" returns false.
            if (!isKorean(value.charAt(i)) || !isInitialSound(keyword.charAt(j))) {
                if (keyword.charAt(j) == value.charAt(i)) {
                    i++;
                    j++;
                }
                else {
                    if (j > 0) break;
                    i++;
                }
            }
        }

        return j == keyword.length() ? true : false;
    }

    private static boolean isKorean(char ch1) {

        return false;
    }

    private static boolean isInitialSound(char ch) {

        return false;
    }
}
