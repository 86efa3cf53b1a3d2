/*
 * Shows the documents linked to a drug or a company as a tappable Compose list. onCreateView reads
 * the item and company ids from the arguments, loads the drug and asks the activity-scoped view
 * model to load rows. The composable then redraws from the view model's state. Tapping a row opens
 * its URL data with the tracker content and the originating id. The companion builds instances and
 * can check whether any documents exist.
 */
package com.fendario.vetfacilbrasil.document

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.components.IconTextRowRight
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

class DocumentListFragment : DefaultFragment() {

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its loaded
     * state.
     */
    private val viewModel: DocumentListViewModel by activityViewModels()

    /**
     * Both ids stay 0 when an argument is absent, because Bundle.getInt defaults to 0; openContent
     * treats 0 as unset.
     */
    private var idItem : Int = 0
    private var idCompany : Int = 0

    /**
     * Set in onCreateView, which runs before onResume, so the tracking in onResume can see it.
     */
    private var drug: CDDrug? = null

    override fun onResume() {
        super.onResume()
        logPageView()
        // Tracks only when the drug loaded in onCreateView exists. The item id is passed as
        // sourceId.
        drug?.apply {
            VETTracker.trackItemAction(
                action = VETLogAction.Accessed,
                item = this,
                source = VETLogContent.Product.rawValue,
                sourceId = this@DocumentListFragment.idItem.toString(),
                contentDetail = VETLogContentDetail.DocumentList.rawValue,
                sourceDetail = VETLogContentDetail.Home.rawValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()

        // Falls back to Product / DocumentList only when the tracker content is still Empty after
        // reading the arguments, so any value already set is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.DocumentList
        }

    }

    /**
     * Fills a MemoryInfo from the system ActivityManager; onCreateView reads only its lowMemory
     * flag.
     */
    private fun getAvailableMemory(): ActivityManager.MemoryInfo {
        val activityManager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            idCompany = it.getInt(ARG_COMPANY_ID)
            idItem = it.getInt(ARG_ITEM_ID)

            // Loaded before the memory check, so onResume can track the drug even when the list is
            // not loaded.
            drug = CDDrug.loadWithId(idItem)

            // Skip loading the documents while the device is low on memory
            if (getAvailableMemory().lowMemory == false) {
                viewModel.loadData(drug, idCompany)
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VETTheme {
                    // Recomposes whenever the view model publishes new state; a null list draws
                    // nothing.
                    val state = viewModel.state.collectAsState()
                    val list = state.value.list

                    list?.apply {
                        LazyColumn {
                            items(this@apply.size)
                            { index ->
                                val item = this@apply[index]
                                // A rightAvatar of 0 means no icon, so the row gets a null painter
                                // instead of an invalid resource id.
                                val painter =
                                    if (item.rightAvatar != 0) painterResource(item.rightAvatar) else null
                                IconTextRowRight(
                                    text = item.primaryText ?: "",
                                    painter = painter
                                ) {
                                    openContent(item)
                                }
                                // Dividers go only between rows: with 3 rows, indices 0 and 1 get
                                // one and the last row does not.
                                if (index < this@apply.size - 1) {
                                    Divider(color = VETTheme.color.system.paleGrayLight)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun openContent(row: DefaultVerticalRow) {
        // Does nothing for rows without an item or when the fragment is detached, since
        // requireActivity would throw.
        if (row.item != null && activity != null) {

            // Reports the item id first, then the company id, else an empty string; for example,
            // idItem 0 and idCompany 7 give "7".
            val oldId = if (idItem > 0) {
                idItem.toString()
            } else if (idCompany > 0) {
                idCompany.toString()
            } else ""

            row.item?.apply {
                VETUrlManager.openUrlData(
                    vetUrlData,
                    requireActivity(),
                    contentForTracker.rawValue,
                    oldId,
                    contentDetailForTracker.rawValue,
                )
            }
        }
    }

    companion object {
        private const val ARG_ITEM_ID = "item_id"
        private const val ARG_COMPANY_ID = "company_id"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment DocumentListFragment.
         */
        fun newInstance(idItem: Int, idCompany: Int) =
            DocumentListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COMPANY_ID, idCompany)
                    putInt(ARG_ITEM_ID, idItem)
                }
            }

        /**
         * Counts documents for the drug when it is non-null, otherwise for the company id; with
         * both null the result is false.
         */
        fun hasDataToBeDisplayed(drug: CDDrug?, drugCompanyId: Int?): Boolean {
            return when {
                drug != null -> CDDocument.countAllItems(null, drug, null) > 0
                drugCompanyId != null -> CDDocument.countAllItems(null, null, drugCompanyId) > 0
                else -> false
            }
        }
    }
}
