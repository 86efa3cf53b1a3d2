/*
 * Shows the calculator list screen: a toolbar with an Up arrow above one CalculatorListFragment,
 * entered and left with a Z-axis shared-axis transition. onCreate sets the window transitions
 * first, then inflates the layout, fills in tracker defaults, configures the action bar and places
 * the fragment into view_root. Pressing Up finishes the activity.
 */
package com.fendario.vetfacilbrasil.calculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.google.android.material.transition.platform.MaterialSharedAxis

class CalculatorsListActivity : DefaultActivity() {
    companion object {
        private const val TAG = "CalculatorsListActivity"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CalculatorsListActivity::class.java)
        }
    }

    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features can no longer be requested once
        // content has been set.
        setupAnimationTransition()
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readArgsTrackerParameters()
        // When the launcher supplied no tracker content, the screen logs itself as the calculator
        // list with an empty detail.
        if (contentForTracker==VETLogContent.Empty) {
            contentForTracker=VETLogContent.CalculatorList
            contentDetailForTracker= VETLogContentDetail.Empty
        }

        val toolbar = binding.includeMainToolbar.mainToolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = "Calculadoras"
        val fm = supportFragmentManager
        // Reuses a fragment already registered under the tag, such as one restored by the fragment
        // manager after recreation, instead of always creating a new one.
        var fragment = fm.findFragmentByTag(CalculatorListFragment.TAG) as CalculatorListFragment?
        if (fragment == null) {
            fragment = CalculatorListFragment.newInstance()
        }
        fm.beginTransaction()
                .replace(R.id.view_root, fragment, CalculatorListFragment.TAG)
                .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupAnimationTransition(){
        window.requestFeature(android.view.Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Entering moves forward along Z and returning moves backward, and both use the same large
        // motion duration resource.
        window.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z,true).apply {
            duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        }
        window.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        }
    }



}
