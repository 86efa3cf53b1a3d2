/*
 * Hosts the streaming list screen. onCreate sets a Z-axis shared-axis window transition, then a
 * toolbar titled "Palestras" with an up arrow, and puts a StreamingListFragment into view_root. A
 * caller may pass a state flow of Streaming lists through the intent with createIntent. The
 * activity reads that flow back and hands it to the fragment, or hands it null when no flow was
 * stored. If the tracker content is still Empty after the arguments are read, it defaults to
 * StreamingList with an Empty detail.
 */
package com.fendario.vetfacilbrasil.streaming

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
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.google.android.material.transition.platform.MaterialSharedAxis
import kotlinx.coroutines.flow.MutableStateFlow

class StreamingListActivity : DefaultActivity() {

    private lateinit var binding: ActivityToolbarEmptyBinding

    companion object {
        /**
         * Extra key shared by createIntent, which writes the wrapped flow, and onCreate, which
         * reads it back.
         */
        const val LIST_STREAMING = "list_streaming_arg"

        @JvmStatic
        fun createIntent(context: Context) =
            Intent(context, StreamingListActivity::class.java)

        /**
         * The flow goes into the intent through putWrappedObject, and onCreate recovers it with
         * getWrappedObject under the same key.
         */
        fun createIntent(context: Context, list: MutableStateFlow<ArrayList<Streaming>?>?) =
            createIntent(context).apply {
                putWrappedObject(LIST_STREAMING, list)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        // requestFeature must come before setContentView, or Android throws when the window
        // already has content.
        setupAnimationTransition()
        setContentView(binding.root)

        readArgsTrackerParameters()

        // This only fills the tracker values when the arguments left them Empty, so any values
        // supplied by the caller are kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.StreamingList
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        val toolbar = binding.includeMainToolbar.mainToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = "Palestras"

        // The cast is unchecked; the one-argument createIntent stores no extra, which gives null.
        val listStreaming =
            intent.getWrappedObject(LIST_STREAMING) as? MutableStateFlow<ArrayList<Streaming>>

        // replace swaps out any fragment already in view_root, such as one the fragment manager
        // restored after recreation.
        val home = StreamingListFragment.newInstance(listStreaming)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.view_root, home)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled above arrives as android.R.id.home, and finishing returns to
            // whatever screen is below in the back stack.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setupAnimationTransition() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // Both directions read the same duration resource. Entering moves forward along Z, and the
        // return transition runs backward.
        window.enterTransition =
            MaterialSharedAxis(MaterialSharedAxis.Z, /* forward= */ true).apply {
                duration =
                    resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            }
        window.returnTransition =
            MaterialSharedAxis(MaterialSharedAxis.Z, /* forward= */ false).apply {
                duration =
                    resources.getInteger(R.integer.reply_motion_duration_large).toLong()
            }
    }
}
