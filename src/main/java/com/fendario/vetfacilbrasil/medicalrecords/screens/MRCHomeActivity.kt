/*
 * Hosts the medical-records home screen by inflating a toolbar layout and placing a single
 * MRCHomeFragment into view_root. Shared-axis Z enter and return transitions are installed on the
 * window before the content view is set, which is the order the window feature request needs. The
 * toolbar's up button finishes the activity.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.fragment.app.Fragment
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.google.android.material.transition.platform.MaterialSharedAxis

class MRCHomeActivity : DefaultActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MRCHomeActivity::class.java)
        }
    }

    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)

        // Set up Window for animations
        setupAnimationTransition()

        // Content is set only after setupAnimationTransition, because requestFeature must run
        // before setContentView or the window throws.
        setContentView(binding.root)
        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title leaves only the up arrow on this activity's toolbar.
        supportActionBar?.title = ""

        // Uses replace, so whatever fragment sits in view_root is swapped for this new instance
        // rather than stacked on it.
        val fragment: Fragment = MRCHomeFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.view_root, fragment)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupAnimationTransition() {
        // The transitions feature is requested before the window transitions below are assigned.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        // The true flag gives the forward motion on the Z axis for entering, and the false below
        // gives the backward motion for returning; both read the same duration resource.
        MaterialSharedAxis(MaterialSharedAxis.Z, true).also {
            it.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            window.enterTransition = it
        }

        MaterialSharedAxis(MaterialSharedAxis.Z, false).also {
            it.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            window.returnTransition = it
        }
    }
}
