/*
 * Hosts SettingsFragment under a toolbar whose up arrow closes the activity, and createIntent
 * gives callers the intent to launch it.
 */
package com.fendario.vetfacilbrasil.settings.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity

class SettingsActivity : DefaultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the existing one, and replacing it again would discard that instance and its
        // state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SettingsFragment.newInstance())
                .commit()
        }
        setSupportActionBar(findViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getString(R.string.toolbar_settings)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "SettingsActivity"

        /**
         * Takes no extras, so the fragment always starts with its own default tracker values.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
