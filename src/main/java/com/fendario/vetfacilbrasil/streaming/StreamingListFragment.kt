/*
 * Shows a list of streaming cards in a Compose view, each of which opens its link when tapped.
 * newInstance stores an optional MutableStateFlow list in the arguments, and onCreateView hands it
 * to the activity-scoped view model's load before drawing viewModel.list. onCreate settles the
 * tracker content before anything is logged, and onResume logs a page view. A footer button opens
 * the "see all" link held by StreamingList.Instance.
 */
package com.fendario.vetfacilbrasil.streaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.ButtonSubmitFilledArrow
import com.fendario.vetfacilbrasil.base.presentation.theme.components.CardStreamingPodcast
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.streaming.model.Streaming
import com.fendario.vetfacilbrasil.streaming.model.StreamingList
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import kotlinx.coroutines.flow.MutableStateFlow

class StreamingListFragment(): DefaultFragment() {

    /**
     * Scoped to the hosting activity, so the list survives this fragment's view being recreated
     * and is shared with other fragments of that activity.
     */
    val viewModel: StreamingListViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another page view.
        this.logPageView()
    }

    companion object {
        @JvmStatic fun newInstance(list: MutableStateFlow<ArrayList<Streaming>>? = null) =
            StreamingListFragment().apply {
            arguments = Bundle().apply {
                // The same key is read back in onCreateView; a null list is stored as it is.
                putWrappedObject("list_streaming_arg", list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first, so a content the caller supplied is kept; the StreamingList
        // fallback applies only when the arguments leave it Empty.
        this.readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.StreamingList
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // load runs on every view creation, not only the first, and may receive null when no list
        // was passed.
        viewModel.load(arguments?.getWrappedObject("list_streaming_arg") as MutableStateFlow<ArrayList<Streaming>>?)
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                // Recomposes whenever viewModel.list emits; orEmpty below turns a null list into
                // no cards, leaving only the footer.
                val list by viewModel.list.collectAsState()
                VETTheme {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        items(list.orEmpty()) {
                            CardStreamingPodcast(data = it) {
                                // Cards without vetUrlData ignore taps, so neither navigation nor
                                // tracking happens.
                                if (it.vetUrlData != null) {
                                    // Both the open and the tracking call pass the StreamingList
                                    // rawValue as origin and "Palestras" as label.
                                    VETLogContent.StreamingList.apply {
                                        VETUrlManager.openUrlData(it.vetUrlData as VETUrlData, requireContext(), rawValue, null, "Palestras")
                                        val streaming = it.streamingOrPodcast as Streaming
                                        VETTracker.trackStreamingAction(VETLogAction.Accessed, streaming, rawValue, null, null, "Palestras")
                                    }
                                }
                            }
                        }
                        // Appended after all cards, so the button shows even when the list is
                        // empty.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                            ButtonSubmitFilledArrow(
                                text = "ver todas as palestras".uppercase(),
                                modifier = Modifier.fillMaxWidth(),
                                click = {
                                    val streamingInstance = StreamingList.Instance
                                    streamingInstance.seeAllVetUrlData?.let { vetUrlData ->
                                        VETUrlManager.openUrlData(vetUrlData, requireContext(), VETLogContent.StreamingList.rawValue, null, "Palestras")
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // The ComposeView itself is the fragment's root view, with no inflated layout.
        return composeView
    }
}
