/*
 * Shows one content type's share of the shared search results as a list. newInstance stores the
 * type in the arguments, and onCreateView reads it back. onCreateView then builds a delegating
 * adapter whose row callbacks go to the activity-scoped view model or start
 * MissingProductsActivity. A result observer then refills the items list that the adapter shares.
 * The binding is only valid between onCreateView and onDestroyView.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.FragmentUniversalSearchResultBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchEmptyQueryRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchMoreRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchNoRecentsRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchNoResultRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.adapters.universalSearchSectionRowAdapter
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class UniversalSearchResultFragment : DefaultFragment() {
    private var _binding: FragmentUniversalSearchResultBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every result fragment on the same screen shares one search
     * state and one result stream.
     */
    private val universalSearchViewModel: UniversalSearchViewModel by activityViewModels()
    /**
     * The adapter keeps this same list instance, so it is changed in place rather than replaced.
     */
    private var items = ArrayList<Any>()
    private var type: USMContentType? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // Falls back to Search tracking only when the arguments supplied none, so tracking set by
        // the caller is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Search
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalSearchResultBinding.inflate(inflater, container,false)

        // A new list for each new view, matching the new adapter built below.
        items = ArrayList()

        // Reads back the Serializable value that newInstance put under TYPE_ARGS.
        type = arguments?.get(TYPE_ARGS) as USMContentType

        val delegationAdapter = ListDelegationAdapter(
            universalSearchRowAdapter { item ->
                type?.let {
                    universalSearchViewModel.openItem(item, it, screenName, contentForTracker, requireContext())
                }
            },
            universalSearchEmptyQueryRowAdapter(),
            universalSearchMoreRowAdapter {
                // A "more" row that carries a content type switches the shared view model to that
                // type. A row without one opens the missing-products screen for the current search
                // term.
                if (it.contentType != null) {
                    it.contentType?.let {
                        universalSearchViewModel.changeContentType(it)
                    }
                } else {
                    startActivity(MissingProductsActivity.createIntent(requireContext(), universalSearchViewModel.currentSearchTerm))
                }
            },
            universalSearchSectionRowAdapter(),
            universalSearchNoRecentsRowAdapter(),
            universalSearchNoResultRowAdapter { 
                startActivity(MissingProductsActivity.createIntent(requireContext(), universalSearchViewModel.currentSearchTerm))
            }
        )

        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter holds this reference, so later clear/addAll calls on items show up after a
        // notify.
        delegationAdapter.setItems(items)
        binding.recyclerView.adapter = delegationAdapter

        // The emitted value is ignored. Each update re-queries the view model for this fragment's
        // own type, so one result stream fills several type-specific lists. viewLifecycleOwner
        // stops updates once the view is destroyed.
        universalSearchViewModel.universalSearchResultData.observe(viewLifecycleOwner) { universalSearchResultData ->
            items.clear()
            type?.let {
                items.addAll(universalSearchViewModel.getResultsFromUSMContentType(it))
            }
            // No diff is computed, so every row is rebound.
            delegationAdapter.notifyDataSetChanged()
        }

        return binding.root
    }

    companion object {
        private const val TYPE_ARGS = "type"

        /**
         * Create instances through this factory so that TYPE_ARGS is present when onCreateView
         * reads it, including after the system re-creates the fragment.
         */
        fun newInstance(type: USMContentType): UniversalSearchResultFragment {
            val fragment = UniversalSearchResultFragment()
            val args = Bundle()
            args.putSerializable(TYPE_ARGS, type)
            fragment.arguments = args
            return fragment
        }
    }
}
