/*
 * Shows a screen with a toolbar and puts SettingsFragment into the view_root container. onCreate
 * inflates the layout, settles the tracker content, sets the toolbar as the action bar with an up
 * arrow, then commits the fragment. The up arrow finishes the activity.
 */
package com.fendario.vetfacilbrasil.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.settings.screens.SettingsFragment
import kotlin.jvm.JvmStatic

/**
 * This Activity shows a Toolbar and hosts the profile settings fragment
 */
class ListProfileActivity : DefaultActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, ListProfileActivity::class.java)
    }

    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        // >>> Read args set to log tracker system
        readArgsTrackerParameters()
        // The screen falls back to DocumentList with an Empty detail only when reading the args
        // leaves the tracker content Empty.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.DocumentList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        val toolbar = binding.includeMainToolbar.mainToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Perfil"
        val fragment = SettingsFragment.newInstance()

        // replace removes any fragment already in view_root before adding this one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.view_root, fragment)
            .commit()

    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow arrives as android.R.id.home. Finishing returns to the previous
        // screen, and returning true marks the item as handled.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
