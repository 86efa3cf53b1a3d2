package com.fendario.vetfacilbrasil.fendario;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.Normalizer;

public class BSString {

    /**
     * "Ação" gives "Acao". Null gives "".
     */
    public static String removeAccents(String value) {
        if (value == null) return "";
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Only the first letter loses its accent: "Ébano" gives "Ebano".
     */
    public static String removeAccentsOfFirstLetter(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return removeAccents(value.substring(0, 1)) + value.substring(1);
    }

    /**
     * "Ácido" gives "A". Null or empty gives "".
     */
    public static String firstLetterNoAccents(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return removeAccents(value.substring(0, 1));
    }

    public static boolean isValidEmailAddress(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
