package com.fendario.vetfacilbrasil.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

/**
 * Drawer of the older home screen. Only its saved "hide math calculator" setting is still read.
 */
public class NavigationDrawerFragment extends Fragment {

    private static final String PREF_MATH_CALCULATOR_HIDDEN = "math_calculator_hidden";

    /**
     * False until the setting has been saved as hidden, so the calculator button shows by default.
     */
    public static boolean isMathCalculatorHidden(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_MATH_CALCULATOR_HIDDEN, false);
    }
}
