/*
 * Shows a list of news feed items kept by the NewsFeedList singleton and opens a detail screen for
 * the tapped item. Data flows in one direction: a load request goes to NewsFeedList, and when an
 * EventBus message with its load-done name arrives, refreshDataAndList rebuilds newsFeedItems from
 * the singleton's available items. newsFeedItems is the same list object the adapter displays, so
 * every rebuild changes the adapter's data in place and is followed by notifyDataSetChanged. The
 * list always ends with one load-more cell, which requests the next page. The subscription for
 * these messages is open only between onStart and onStop.
 */
package com.fendario.vetfacilbrasil.newsfeed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.databinding.NewsFeedListFragmentBinding
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.newsfeed.adapters.NewsFeedListCell
import com.fendario.vetfacilbrasil.newsfeed.adapters.newsFeedListCellAdapter
import com.fendario.vetfacilbrasil.newsfeed.adapters.NewsFeedLoadMoreCell
import com.fendario.vetfacilbrasil.newsfeed.adapters.newsFeedLoadMoreCellAdapter
import com.fendario.vetfacilbrasil.newsfeed.model.NewsFeedList
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsFeedListFragment : DefaultFragment() {

    companion object {
        fun newInstance() = NewsFeedListFragment()
    }

    private var _binding: NewsFeedListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var recyclerView: RecyclerView? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    /**
     * Holds NewsFeedListCell and NewsFeedLoadMoreCell entries and lives as long as the fragment
     * instance, so it survives a view rebuild and onViewCreated skips the reload when it is
     * already filled.
     */
    private val newsFeedItems = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read Tracker Parameters
        readArgsTrackerParameters()
        // Applies default tracker content only when the arguments did not supply one.
        if (this.contentForTracker == VETLogContent.Empty) {
            this.contentForTracker = VETLogContent.NewsFeedList
            this.contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NewsFeedListFragmentBinding.inflate(inflater, container, false)

        DefaultViewUtils.setupMainToolBar(
            activity as AppCompatActivity?,
            binding.includeMainToolbar.mainToolbar,
            resources.getString(R.string.toolbar_news_feed),
            R.color.colorPrimary,
            R.color.system_white,
        )
        // Set here, before onViewCreated calls showLoadingHUD.
        this.progressHUD = binding.progressIndicator

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = binding.recyclerView
        swipeContainer = binding.swipeRefresh

        // Show Loading Progress
        this.showLoadingHUD()

        // Reload DataFromServer
        if (this.newsFeedItems.isEmpty()) {
            reloadDataFromServer()
        }

        // Create List Adapter
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager

        // Create MultiType List Delegation with Adapter
        val adapter = ListDelegationAdapter(with(newsFeedLoadMoreCellAdapter()) {
            this
        }, with(newsFeedListCellAdapter {
            openDestination(it.newsFeedObjectId)
        }) {
            this
        })
        adapter.items = this.newsFeedItems
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()

        swipeContainer?.setOnRefreshListener {
            handleRefresh()
        }

        swipeContainer?.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorPrimaryLight,
            R.color.colorPrimaryDark
        )
    }

    override fun onResume() {
        super.onResume()
        VETTracker.trackAction(
            VETLogAction.Accessed,
            this.contentForTracker.rawValue,
            this.screenName,
            null,
            null,
        )
        logPageView()
    }

    override fun onStart() {
        super.onStart()

        // The guard keeps EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation is handled here, but the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            activity?.let {
                val navController = Navigation.findNavController(it, R.id.navigation_host_fragment)
                navController.navigateUp()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Data Refresh
    private fun refreshDataAndList() {
        // Rebuilt from scratch each time; for example, 3 available items produce 3 news cells plus
        // the load-more cell, 4 entries in all, and an empty source still yields the single
        // load-more cell.
        this.newsFeedItems.clear()
        this.newsFeedItems.addAll(
            NewsFeedList.Instance.getAvailableNewsFeedItems().map {
                // Only the first category and the first creator are shown; either title is null
                // when its list is missing or empty.
                val firstCategory = it.categories?.firstOrNull()?.name
                NewsFeedListCell(
                    newsFeedObjectId = it.objectId,
                    categoryTitle = firstCategory?.let { it1 -> firstCategory.getVetValue() },
                    newsFeedTitle = it.title?.getVetValue(),
                    imageUrl = it.mainImageUrl,
                    creatorTitle = it.creators?.firstOrNull()?.name?.getVetValue(),
                    publishedAt = it.publishedAt
                )
            }
        )
        this.newsFeedItems.add(
            NewsFeedLoadMoreCell(
                loadMoreCommand = {
                    loadMore()
                }
            )
        )
        recyclerView?.adapter?.notifyDataSetChanged()
        // Called on every rebuild, so any HUD opened by a refresh or a load-more request closes
        // here.
        hideLoadingHUD()
    }

    private fun reloadDataFromServer() {
        NewsFeedList.Instance.loadData()
        refreshDataAndList()
    }

    // Handle Data Changes
    private fun didLoadNewsFeedList() {
        // Posts the rebuild to the main dispatcher instead of running it inline inside the event
        // callback.
        val localScope = CoroutineScope(Dispatchers.Main)
        localScope.launch {
            refreshDataAndList()
        }
    }

    // Handle Refresh
    private fun handleRefresh() {
        // Show Loading Progress
        this.showLoadingHUD()
        // The cache is cleared first so the reload does not return stale items; the result comes
        // back later through onMessageEvent.
        NewsFeedList.Instance.clearLocalCache()
        NewsFeedList.Instance.loadData()
    }

    // Handle Event
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Other messages are ignored; this one also stops the swipe spinner started by the user's
        // pull.
        if (event.message == NewsFeedList.Instance.didLoadDataNotificationName) {

            // Hide Refresh
            this.swipeContainer?.isRefreshing = false
            // Update Data
            didLoadNewsFeedList()
        }
    }

    /**
     * Triggered by the trailing load-more cell. The new page is not applied here; the list changes
     * only when refreshDataAndList runs again.
     */
    private fun loadMore() {
        VETTracker.trackAction(
            VETLogAction.Tapped,
            "Carregar Mais Notícias",
            "Lista",
            this.contentForTracker.rawValue,
            this.contentDetailForTracker.rawValue
        )
        // Show Loading Progress
        this.showLoadingHUD()

        // Load More from Server
        NewsFeedList.Instance.loadMoreData()
    }

    private fun openDestination(newsFeedObjectId: String) {
        // Does nothing if the id no longer resolves to an item or the fragment has no context.
        NewsFeedList.Instance.newsFeedForObjectId(newsFeedObjectId)?.let {
            context?.let { context ->
                startActivity(
                    NewsFeedDetailActivity
                        .createIntent(context, it)
                )
            }
        }
    }
}
