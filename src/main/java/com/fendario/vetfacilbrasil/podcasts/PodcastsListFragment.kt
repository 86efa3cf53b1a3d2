/*
 * Shows a list of podcasts as a Compose screen hosted inside a fragment, followed by a button that
 * opens the full catalogue. A caller creates the fragment through newInstance, which wraps an
 * optional list flow into the arguments. onCreateView reads that flow back and hands it to the
 * activity-scoped view model. The UI then renders whatever the view model's list flow currently
 * holds. Tracker fields are settled in onCreate before onResume logs the page view.
 */
package com.fendario.vetfacilbrasil.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.fendario.vetfacilbrasil.podcasts.model.Podcast
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

import kotlinx.coroutines.flow.MutableStateFlow

class PodcastsListFragment : DefaultFragment() {

    /**
     * Logs a page view on every resume, so returning to this screen counts again.
     */
    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Argument-supplied tracker values are read first, so the fallback below only applies when
        // the arguments carried no tracker content.
        readArgsTrackerParameters()

        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.PodcastList
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    /**
     * Scoped to the hosting activity, so other fragments of the same activity share this instance
     * and its list.
     */
    val viewModel: PodcastsListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The safe cast yields null when the argument is missing or holds another type, and load
        // receives that null rather than the fragment failing here.
        viewModel.load(
            arguments?.getWrappedObject(
                EXTRA_ARG_LIST
            ) as? MutableStateFlow<ArrayList<Podcast>>
        )

        val composeView = ComposeView(requireContext())

        composeView.apply {
            setContent {
                // Collecting as state makes the column recompose whenever the view model's list
                // emits. A null list renders no podcast cards, but the trailing button still
                // shows.
                val list by viewModel.list.collectAsState()

                VETTheme {
                    LazyColumn {
                        items(list.orEmpty()) { item ->
                            CardStreamingPodcast(data = item, onClick = remember(key1 = item, key2 = this@PodcastsListFragment) {
                                {
                                    // Items without a link are not clickable
                                    if (item.vetUrlData != null) {
                                        // The same screen label and content value are passed to
                                        // both the URL opener and the tracker, so the opened link
                                        // and the logged action match.
                                        VETUrlManager.openUrlData(
                                            item.vetUrlData as VETUrlData,
                                            requireContext(),
                                            VETLogContent.PodcastList.rawValue,
                                            null,
                                            "Podcasts"
                                        )

                                        // Logged only after the URL has been handed to the opener,
                                        // and only for items that have URL data.
                                        VETTracker
                                            .trackPodcastAction(
                                                VETLogAction.Accessed,
                                                item.streamingOrPodcast as com.fendario.vetfacilbrasil.podcasts.model.Podcast,
                                                VETLogContent.PodcastList.rawValue,
                                                null,
                                                null,
                                                "Podcasts"
                                            )
                                    }
                                }
                            })
                        }

                        // Appended as the last row, so the button scrolls with the list instead of
                        // staying fixed.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                            ButtonSubmitFilledArrow(
                                text = "ver todos as podcasts".uppercase(),
                                modifier = Modifier.fillMaxWidth(),
                                click = remember(this@PodcastsListFragment) {
                                    {
                                        // Read from the shared PodcastList instance at click time,
                                        // not when the button is composed. If it is null, the tap
                                        // does nothing.
                                        val seeAllVetUrlData = PodcastList.Instance.seeAllVetUrlData
                                        if (seeAllVetUrlData != null) {
                                            VETUrlManager.openUrlData(
                                                seeAllVetUrlData,
                                                requireContext(),
                                                VETLogContent.PodcastList.rawValue,
                                                null,
                                                "Podcasts"
                                            )
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
        // The view holds no layout XML; all content comes from setContent above.
        return composeView
    }

    companion object {

        /**
         * Key under which newInstance stores the list and onCreateView reads it back.
         */
        private const val EXTRA_ARG_LIST = "list_podcast_arg"

        /**
         * Passing no list still stores the key with a null value, which onCreateView turns into
         * load(null).
         */
        @JvmStatic
        fun newInstance(
            list: MutableStateFlow<ArrayList<Podcast>>? = null,
        ): PodcastsListFragment {
            return PodcastsListFragment().apply {
                arguments = Bundle().apply {
                    putWrappedObject(EXTRA_ARG_LIST, list)
                }
            }
        }
    }
}
