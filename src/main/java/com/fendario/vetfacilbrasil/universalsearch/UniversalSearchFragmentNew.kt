/*
 * Hosts a universal search screen: a toolbar search field above a tab strip and pager with one
 * result page per content type from a shared view model. Typed and submitted text go to the view
 * model's filter, while a tab selection sets the current content type, refreshes and logs a filter
 * action. The view model can in turn push a tab index to select a page, or an event that focuses
 * the search field. The binding exists only between onCreateView and onDestroyView.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.FragmentUniversalSearchNewBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy

class UniversalSearchFragmentNew : DefaultFragment(), UniversalSearchView.OnQueryTextListener {

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * shared with other fragments of that activity.
     */
    private val universalSearchViewModel : UniversalSearchViewModel by activityViewModels()
    private var  _binding : FragmentUniversalSearchNewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding  get() = _binding!!
    private var adapter : UniversalSearchViewPagerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        logPageView()
        // Requests focus on every resume; the OpenKeyboard event collected in onCreateView turns
        // this into a setFocus call on the search field.
        universalSearchViewModel.openKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalSearchNewBinding.inflate(inflater, container, false)
        val view = binding.root
        adapter = UniversalSearchViewPagerAdapter(requireActivity())
        val toolbar: Toolbar = binding.mainToolbar
        if (activity != null) {
            (activity as AppCompatActivity?)?.apply {
                setSupportActionBar(toolbar)
            }
            (activity as AppCompatActivity?)?.supportActionBar.apply {
                this?.setDisplayShowTitleEnabled(false)
                this?.setDisplayHomeAsUpEnabled(true)
                this?.setDisplayShowHomeEnabled(true)
            }
        }
        binding.searchView.apply {
            setOnQueryTextListener(this@UniversalSearchFragmentNew)
            this.setQueryHint(this@UniversalSearchFragmentNew.resources.getString(R.string.search_hint))
        }

        val tabLayout = binding.tabLayout
        // The pager needs its adapter before setupTabLayout runs, because TabLayoutMediator.attach
        // throws when the pager has no adapter.
        binding.pager.adapter = adapter

        setupTabLayout()

        collectLatestLifecycleFlow(universalSearchViewModel.events) { event ->
            when(event) {
                UniversalSearchViewModel.UniversalSearchEvents.OpenKeyboard -> {
                    binding.searchView.setFocus()
                }
            }
        }


        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions index straight into usmContentTypes, which holds because
                // setupTabLayout adds pages in that list's order.
                universalSearchViewModel.currentUSMContentType = universalSearchViewModel.usmContentTypes[tab.position]
                universalSearchViewModel.refresh()
                // Logging only happens when a content type is set, tagged with the current search
                // term and the plural name, such as tab 1 logging the second type's name.
                universalSearchViewModel.currentUSMContentType?.let { content ->
                    VETTracker.trackAction(
                        VETLogAction.Filtered,
                        contentForTracker.rawValue,
                        content.namePlural,
                        contentForTracker.rawValue,
                        universalSearchViewModel.currentSearchTerm,
                        null,
                        null,
                        null
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The index is force-unwrapped, so a null value posted here throws.
        universalSearchViewModel.currentUSMContentTypeTab.observe(viewLifecycleOwner) { tabIndex ->
            selectPage(tabIndex!!)
        }
        // Runs an initial refresh before any tab is selected by the user.
        universalSearchViewModel.refresh()
        return view
    }

    private fun selectPage(pageIndex: Int) {
        val tabLayout = binding.tabLayout
        val viewPager2 = binding.pager
        // An offset of 0f places the indicator fully on the tab, and true also updates which tab
        // shows as selected, before the pager itself moves.
        tabLayout.setScrollPosition(
            pageIndex,
            0f,
            true
        )
        viewPager2.currentItem = pageIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // Default tracking context used when the arguments supply no content.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Search
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        tabLayout.apply {
            tabRippleColor = null
        }

        // Pages are added in list order, so page index, tab position and list index all match.
        for (usmContentType in universalSearchViewModel.usmContentTypes) {
            val fragment = UniversalSearchResultFragment.newInstance(usmContentType)
            adapter?.addFragment(fragment)
        }

        TabLayoutMediator(tabLayout, binding.pager, TabConfigurationStrategy { tab, pos ->
            tab.text = universalSearchViewModel.usmContentTypes[pos].namePlural
        }).attach()

        // Give each tab a 4dp horizontal margin
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            // Child 0 of the TabLayout is the strip holding the tab views; with 4.px on each side,
            // neighbouring tabs end up 8.px apart.
            val mTabStrip = tabLayout.getChildAt(0) as ViewGroup
            val tabTag = mTabStrip.getChildAt(i)
            val p = tabTag.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(4.px, 0, 4.px, 0)
            tabTag.requestLayout()
        }
    }

    private fun resetTabLayout() {
        val tabLayout = binding.tabLayout
        val tabCount = tabLayout.tabCount
        for (tabPos in 0 until tabCount) {
            val tab = tabLayout.getTabAt(tabPos)
            // Assumes usmContentTypes has at least as many entries as there are tabs, otherwise
            // the lookup throws.
            val contentType = universalSearchViewModel.usmContentTypes[tabPos]
            tab?.text = contentType.namePlural
        }
    }

    override fun onClose() {
        universalSearchViewModel.onClose()
    }

    override fun onQueryTextChange(newText: String?) {
        // A null query is ignored, so the filter only runs on real text.
        newText?.let { universalSearchViewModel.filterContentForSearchText(it) }
    }

    override fun onQueryTextSubmit(query: String?) {
        query?.let { universalSearchViewModel.filterContentForSearchText(it) }
    }

    companion object {
        private const val TAG = "UniversalSearchFragmentNew"
    }
}
