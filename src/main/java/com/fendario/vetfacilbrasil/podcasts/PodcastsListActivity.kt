/*
 * Shows the podcast list screen. onCreate installs the window transitions before setContentView,
 * fills in tracker defaults, sets up a toolbar titled "Podcasts" with an up arrow, and places a
 * PodcastsListFragment in view_root. Callers build the launch Intent with the companion's
 * createIntent overloads. The two-argument overload attaches a podcast flow under LIST_PODCAST,
 * which onCreate reads back and passes to the fragment.
 */
package com.fendario.vetfacilbrasil.podcasts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.google.android.material.transition.platform.MaterialSharedAxis
import kotlinx.coroutines.flow.MutableStateFlow

class PodcastsListActivity: DefaultActivity() {

    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        // Runs before setContentView because Android only accepts window feature requests before
        // content is added.
        setupAnimationTransition()
        setContentView(binding.root)
        readArgsTrackerParameters()

        // If the launch carried no tracker content, the screen reports itself as the podcast list
        // with empty detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.PodcastList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Podcasts"

        // The flow stored under LIST_PODCAST by the two-argument createIntent; null from the
        // one-argument overload, which stores nothing under that key.
        val fragment = PodcastsListFragment.newInstance(
            intent.getWrappedObject(LIST_PODCAST)
                    as? MutableStateFlow<ArrayList<Podcast>>
        )
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.view_root, fragment)
            .commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Pressing the up arrow enabled above only finishes this activity, returning to
            // whatever screen launched it.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    @Suppress("DEPRECATION")
    private fun setupAnimationTransition() {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Z-axis shared motion, forward on enter and backward on return, both using the same large
        // motion duration resource.
        val enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        enterTransition.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        window.enterTransition = enterTransition

        val returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        returnTransition.duration = resources.getInteger(R.integer.reply_motion_duration_large).toLong()
        window.returnTransition = returnTransition
    }

    companion object {
        const val LIST_PODCAST = "list_podcast_arg"
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, PodcastsListActivity::class.java)
            return intent
        }

        /**
         * Stores the flow, which may be null, under LIST_PODCAST for onCreate to retrieve.
         */
        fun createIntent(
            context: Context,
            list: MutableStateFlow<ArrayList<Podcast>?>?,
        ): Intent {
            val intent = Intent(context, PodcastsListActivity::class.java)
            intent.putWrappedObject(LIST_PODCAST, list)
            return intent
        }
    }
}
