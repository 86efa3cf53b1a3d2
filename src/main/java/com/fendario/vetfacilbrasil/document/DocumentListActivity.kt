/*
 * Hosts the document list screen. onCreate falls back to document-list tracker values when the
 * launcher passed none, sets the toolbar with up navigation and the title "Estudos", and puts a
 * DocumentListFragment created with arguments 0, 0 into the view_root container. Up navigation
 * finishes the activity.
 */
package com.fendario.vetfacilbrasil.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class DocumentListActivity : DefaultActivity() {

    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readArgsTrackerParameters()

        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.DocumentList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        val actionbar = supportActionBar
        actionbar?.setTitle("Estudos")
        val fragment = DocumentListFragment.newInstance(0, 0)
        // This runs on every creation, including recreation, so any restored fragment in view_root
        // is swapped for a new one.
        supportFragmentManager.beginTransaction().replace(R.id.view_root, fragment).commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)

    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, DocumentListActivity::class.java)
        }
    }
}
