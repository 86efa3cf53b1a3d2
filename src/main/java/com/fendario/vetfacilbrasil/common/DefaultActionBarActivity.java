/*
 * Base activity whose onCreate pins non-tablet devices to portrait and, when an action bar is
 * present, sets its logo icon.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fendario.vetfacilbrasil.R;

public class DefaultActionBarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Util.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so the icon is
        // set only when one exists.
        if (actionBar != null) {
            actionBar.setIcon(R.drawable.ic_menu_action_logo);
        }
    }
}
