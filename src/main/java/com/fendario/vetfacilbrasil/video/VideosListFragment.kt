/*
 * Lists, in a Compose list inside a fragment, the videos of a drug or of a company chosen by the
 * ids in its arguments. onCreate reads the tracker parameters and the ids, then loads the drug.
 * onResume logs the page view and, only for a drug, an Accessed action. onCreateView loads the
 * videos once and builds the list. A tap passes the video's URL data to VETUrlManager with the
 * tracker context and a parent id. Throughout, a drug takes precedence over a company.
 */
package com.fendario.vetfacilbrasil.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.IconTextRowRight
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDVideo
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

/**
 * Lists the videos related to a drug, or those of a company, sorted by name; a tap opens the video
 * through VETUrlManager.
 */
class VideosListFragment : DefaultFragment() {

    /**
     * 0 means no drug; only ids above 0 load one.
     */
    private var idItem: Int = 0
    /**
     * 0 means no company.
     */
    private var idCompany: Int = 0

    private var drug: CDDrug? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the check below, which falls back only when this set no tracker context.
        readArgsTrackerParameters()

        // Falls back to the product video list when the arguments gave no tracker context.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.VideoList
        }

        // Without arguments both ids stay 0, so no drug loads and the list comes out empty.
        arguments?.let {
            idCompany = it.getInt(ARG_COMPANY_ID)
            idItem = it.getInt(ARG_ITEM_ID)
        }
        // Example: newInstance(5, 0) loads drug 5; newInstance(0, 7) leaves drug null and lists
        // the videos of company 7.
        drug = if (idItem > 0) CDDrug.loadWithId(idItem) else null
    }

    override fun onResume() {
        super.onResume()
        logPageView()
        // Tracked on every resume, and only for a drug; a company list logs just the page view.
        drug?.let {
            VETTracker.trackItemAction(
                VETLogAction.Accessed,
                it,
                VETLogContent.Product.rawValue,
                idItem.toString(),
                VETLogContentDetail.VideoList.rawValue,
                VETLogContentDetail.Home.rawValue
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loaded once per view creation, outside setContent, so recompositions reuse the same
        // list.
        val videos = loadVideos(drug, idCompany)

        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the fragment's view rather
            // than to detaching the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VETTheme {
                    LazyColumn {
                        items(videos.size) { index ->
                            val video = videos[index]
                            // A video without a name still gets a row that opens it.
                            IconTextRowRight(text = video.itemName ?: "") {
                                openContent(video)
                            }
                            // Dividers go only between rows.
                            if (index < videos.size - 1) {
                                Divider(color = VETTheme.color.system.paleGrayLight)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun openContent(video: CDVideo) {
        // A tap after the fragment has left its activity does nothing.
        val activity = activity ?: return
        // Example: item 5 with company 7 gives "5"; item 0 with company 7 gives "7"; neither id
        // gives "".
        val parentId = if (idItem > 0) {
            idItem.toString()
        } else if (idCompany > 0) {
            idCompany.toString()
        } else ""

        VETUrlManager.openUrlData(
            video.vetUrlData,
            activity,
            contentForTracker.rawValue,
            parentId,
            contentDetailForTracker.rawValue
        )
    }

    companion object {
        private const val ARG_ITEM_ID = "item_id"
        private const val ARG_COMPANY_ID = "company_id"

        fun newInstance(idItem: Int, idCompany: Int) =
            VideosListFragment().apply {
                // Kept in arguments so that onCreate finds the ids again after the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putInt(ARG_COMPANY_ID, idCompany)
                    putInt(ARG_ITEM_ID, idItem)
                }
            }

        /**
         * Lets a caller decide before opening whether the screen has anything to show. A drug wins
         * over a company, any non-null companyId counts (0 included), and a null drug with a null
         * company gives false.
         */
        fun hasDataToBeDisplayed(drug: CDDrug?, companyId: Int?): Boolean {
            return when {
                drug != null -> CDVideo.countAllItems(null, drug, null) > 0
                companyId != null -> CDVideo.countAllItems(null, null, companyId) > 0
                else -> false
            }
        }

        /**
         * Videos of the drug when there is one, else those of a nonzero company. Unpublished ones
         * are left out.
         */
        private fun loadVideos(drug: CDDrug?, idCompany: Int): List<CDVideo> {
            val videos = when {
                drug != null -> CDVideo.loadAllItems(null, drug, null)
                idCompany != 0 -> CDVideo.loadAllItems(null, null, idCompany)
                else -> null
            } ?: return emptyList()
            // Filtering can leave an empty list even when loadAllItems returned videos.
            return CDVideo.filterArrayForValidContentAndSortByVideoNameAscending(videos)
        }
    }
}
