/*
 * Hosts the product-list screen. It builds the intent that carries a parent type id and name. On
 * creation it installs a Z-axis shared-axis transition, a toolbar titled with the name, and the
 * ListProductsFragment for that id inside view_root. When readArgsTrackerParameters leaves the
 * tracker content Empty, the tracker falls back to the product-list content with an empty detail.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.google.android.material.transition.platform.MaterialSharedAxis

class ListProductsActivity : DefaultActivity() {
    private lateinit var binding: ActivityToolbarEmptyBinding

    companion object {
        private const val ARG_PARENT_TYPE_ID = "parentClassTypeId"
        private const val ARG_PARENT_TYPE_NAME = "parentClassTypeName"

        @JvmStatic
        fun createIntent(
            context: Context?,
            id: Int,
            name: String?
        ): Intent {
            return Intent(context, ListProductsActivity::class.java).apply {
                putExtra(ARG_PARENT_TYPE_ID, id)
                putExtra(ARG_PARENT_TYPE_NAME, name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the inflation below.
        setupAnimationTransition()
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.ProductList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // These defaults hold when there are no extras. A missing id reads as 0, and getString
        // with a default returns "" both when the name is missing and when the extra holds a null
        // name, so the title is never null.
        var parentClassTypeId = 0
        var classTypeName = ""
        intent.extras?.let {
            parentClassTypeId = it.getInt(ARG_PARENT_TYPE_ID)
            classTypeName = it.getString(ARG_PARENT_TYPE_NAME, "")
        }

        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = classTypeName
        // newInstance can return null, and in that case no fragment is added and only the toolbar
        // is shown.
        ListProductsFragment.newInstance(parentClassTypeId)?.let { fragment ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.view_root, fragment)
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow closes this activity; any other item goes to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupAnimationTransition() {
        window.apply {
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            // The forward flag is true for entering and false for returning, so the two
            // transitions move in opposite directions along Z. Both take their duration from the
            // same integer resource.
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                duration =
                    resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            }
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                duration =
                    resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            }
        }
    }
}
