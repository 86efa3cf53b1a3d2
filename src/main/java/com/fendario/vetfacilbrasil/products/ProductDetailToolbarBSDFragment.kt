/*
 * Shows a bottom sheet listing four option rows and forwards a tap on a row to the listener
 * according to the row's id. Call setFavorites before the view is created, because onViewCreated
 * runs setupMenu, which reads isFavorited to choose the first row. The listener is read only when
 * a row is tapped, so it may be set at any point before that.
 */
package com.fendario.vetfacilbrasil.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.ViewProductDetailToolbarBsdFragmentBinding
import com.fendario.vetfacilbrasil.products.adapters.optionsAdapter
import com.fendario.vetfacilbrasil.products.adapters.OptionRow
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import java.util.Locale

class ProductDetailToolbarBSDFragment : BottomSheetDialogFragment() {

    private var _binding: ViewProductDetailToolbarBsdFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!
    var listener: OnToolbarBSDProductListener? = null
    /**
     * Defaults to true until setFavorites runs; setupMenu uses it to pick which favorites row to
     * build.
     */
    private var isFavorited: Boolean = true

    /**
     * Created with the fragment, so it outlives each view; onViewCreated attaches it to whichever
     * RecyclerView was just inflated.
     */
    val adapter =
        ListDelegationAdapter(
            optionsAdapter { item: OptionRow ->
                when (item.id) {
                    Options.FAVORITES.ordinal -> {
                        this.listener?.onClickFavorites()
                    }

                    Options.SHARE.ordinal -> {
                        this.listener?.onClickShare()
                    }

                    Options.NOTES.ordinal -> {
                        this.listener?.onClickNotes()
                    }

                    Options.CALCULATORS.ordinal -> {
                        this.listener?.onClickCalculator()
                    }
                }
            }
        )

    companion object {
        fun newInstance(): ProductDetailToolbarBSDFragment {
            return ProductDetailToolbarBSDFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ViewProductDetailToolbarBsdFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()

        binding.recyclerview.addItemDecoration(DefaultViewUtils.addDivider(16.px))
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setFavorites(_isFavorite: Boolean) {
        this.isFavorited = _isFavorite
    }

    /**
     * Replaces every item and refreshes the whole list, so calling it again after setFavorites
     * updates the favorites row of a view that is already shown.
     */
    fun setupMenu() {
        val list = mutableListOf<Any>()

        if (!isFavorited) {
            list.add(addRow(Options.FAVORITES.ordinal, "ic_favorite_fill", "remover produto"))
        } else {
            list.add(addRow(Options.FAVORITES.ordinal, "ic_new_favorites", "salvar produto"))
        }
        list.add(addRow(Options.SHARE.ordinal, "ic_new_share", "compartilhar produto"))
        list.add(addRow(Options.NOTES.ordinal, "ic_new_notes", "fazer anotações"))
        list.add(addRow(Options.CALCULATORS.ordinal, "ic_new_calculator", "calculadora"))

        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * getIdentifier looks the drawable up by name at run time and returns 0 when no drawable has
     * that name; the title is upper-cased in the device's default locale.
     */
    private fun addRow(id: Int, iconName: String, rowTitle: String): OptionRow {
        val iconResId = MyApplication.instance.resources.getIdentifier(
            iconName,
            "drawable",
            MyApplication.instance.packageName
        )

        return OptionRow(
            id,
            rowTitle.uppercase(Locale.getDefault()),
            iconResId
        )
    }

    interface OnToolbarBSDProductListener {
        fun onClickFavorites()
        fun onClickShare()
        fun onClickNotes()
        fun onClickCalculator()
    }

    /**
     * Rows store only the ordinal, so adding or reordering entries shifts the ids on the building
     * and the click side together.
     */
    enum class Options {
        FAVORITES,
        SHARE,
        NOTES,
        CALCULATORS
    }
}
