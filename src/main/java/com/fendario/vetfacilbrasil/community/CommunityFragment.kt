/*
 * Embeds the community web view in a DefaultFragment through a ComposeView. onCreate reads the
 * tracker arguments and defaults them to community content when none were passed. Each onResume
 * then logs a page view and an Accessed action for that content.
 */
package com.fendario.vetfacilbrasil.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker

class CommunityFragment : DefaultFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()

        // Only fills the tracker fields when the arguments left the content Empty, so content
        // supplied by a caller is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Community
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CommunityWebView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
        VETTracker.trackAction(VETLogAction.Accessed, contentForTracker.rawValue,"","Aba", null, null, null)
    }
}
