/*
 * Shows a bottom sheet with two sort choices for clinic experiences and reports the chosen one to
 * a listener. onViewCreated fills a delegation adapter with a header and one row for each Options
 * value, and each row's id is that value's ordinal. When a row is tapped, the adapter's callback
 * maps the id back to the enum and passes it to listener.
 */
package com.fendario.vetfacilbrasil.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.ViewProductDetailToolbarBsdFragmentBinding
import com.fendario.vetfacilbrasil.products.adapters.OptionRow
import com.fendario.vetfacilbrasil.products.adapters.OptionRowHeader
import com.fendario.vetfacilbrasil.products.adapters.optionsAdapter
import com.fendario.vetfacilbrasil.products.adapters.optionsHeaderAdapter
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.util.Locale

class ClinicExperiencesSortBSDFragment : BottomSheetDialogFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws through the !! operator.
     */
    private var _binding: ViewProductDetailToolbarBsdFragmentBinding? = null
    private val binding get() = _binding!!
    private var isFavorited: Boolean = true
    /**
     * Assigned by the caller; while it is null, taps on the rows are ignored.
     */
    var listener: OnClinicExperiencesSortListener? = null

    /**
     * The ordinals (RECENTS 0, RELEVANT 1) serve as row ids in setupMenu and are matched again in
     * the adapter callback, so both places stay in step as long as both use ordinal.
     */
    enum class Options {
        RECENTS,
        RELEVANT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewProductDetailToolbarBsdFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it is set here and not
        // in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        binding.recyclerview.addItemDecoration(DefaultViewUtils.addDivider(16.px))
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Created once with the fragment and reattached to each new RecyclerView, so it outlives the
     * views. It uses the header delegate and the option delegate, and the option delegate receives
     * the tapped row.
     */
    val adapter: ListDelegationAdapter<List<Any>> = ListDelegationAdapter(
        optionsHeaderAdapter(),
        optionsAdapter{
            // An id that matches neither ordinal falls through, and no listener call is made.
            when (it.id) {
                Options.RECENTS.ordinal -> {
                    listener?.onClick(Options.RECENTS)
                }
                Options.RELEVANT.ordinal -> {
                    listener?.onClick(Options.RELEVANT)
                }
            }
        })

    /**
     * Builds an OptionRow whose title is upper-cased with the device's default locale.
     */
    private fun addRow(id: Int, rowTitle: String) = OptionRow(id, rowTitle.uppercase(Locale.getDefault()), null)

    fun setFavorites(_isFavorite: Boolean) {
        isFavorited = _isFavorite
    }

    companion object {
        fun newInstance() = ClinicExperiencesSortBSDFragment()
    }

    /**
     * Replaces the adapter's items with a new list on every view creation, then redraws everything
     * with notifyDataSetChanged.
     */
    private fun setupMenu() {
        val items = mutableListOf<Any>()
        items.run {
            add(OptionRowHeader("Ordernar"))
            add(
                addRow(
                    Options.RECENTS.ordinal,
                    "mais recentes".uppercase(Locale.getDefault())
                )
            )
            add(
                addRow(
                    Options.RELEVANT.ordinal,
                    "mais relevantes".uppercase(Locale.getDefault())
                )
            )
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    interface OnClinicExperiencesSortListener {
        fun onClick(label: Options)
    }

}
