package com.fendario.vetfacilbrasil.common;

public class VersionComparison {

    /**
     * Compares dotted versions part by part as numbers: "3.8.2" is above "3.7.13", and a missing
     * part counts as 0, so "3.7" equals "3.7.0". Non-digits in a part are ignored. Returns a
     * negative number, zero or a positive number like compareTo.
     */
    public static int compare(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long part1 = (i < parts1.length) ? number(parts1[i]) : 0;
            long part2 = (i < parts2.length) ? number(parts2[i]) : 0;
            if (part1 != part2) {
                return (part1 < part2) ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
