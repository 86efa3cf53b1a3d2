/*
 * Shows one list of favorites, either products or clinical experiences, chosen by an Int argument
 * set through newInstance. onCreateView builds the RecyclerView and an adapter over the list
 * field, then fills that same list. Products are read directly from FavoriteList, while clinical
 * experiences arrive through a callback. Each fill adds a placeholder section when nothing was
 * found, sorts by primary text and notifies the adapter. Tapping a row opens a URL through
 * VETUrlManager. Tracker parameters are read in onCreate, and a page view is logged on every
 * resume.
 */
package com.fendario.vetfacilbrasil.products.favorites

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.databinding.LayoutSimpleListFastscrollBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.favorite.model.FavoriteList
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

class ListFavoriteFragment : DefaultFragment() {
    private var _binding: LayoutSimpleListFastscrollBinding? = null

    /**
     * The adapter is given this list in onCreateView. Rows are then cleared, added and sorted in
     * place, followed by notifyDataSetChanged.
     */
    var list = ArrayList<Any>()

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Nullable so the clinical-experience callback checks it before notifying. It is assigned in
     * onCreateView before the list is filled.
     */
    private var mAdapter: AllRecyclerViewAdapter? = null

    /** A [androidx.recyclerview.widget.RecyclerView] reference. */
    var recyclerView: RecyclerView? = null

    companion object {
        /**
         * Bundle key holding a TypeFavorites raw value.
         */
        private const val TYPE_ARG = "type_arg"

        /**
         * The type is stored in the arguments bundle rather than passed to a constructor, so it is
         * still there when the framework recreates the fragment.
         */
        fun newInstance(type: Int): ListFavoriteFragment {
            val fragment = ListFavoriteFragment()
            val args = Bundle()
            args.putInt(TYPE_ARG, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed. Reading binding after this throws, because
        // its getter uses !!.
        _binding = null
    }

    /**
     * rawValue is what travels through the arguments bundle. onCreateView compares against these
     * numbers, so 0 and 1 pick the two lists.
     */
    enum class TypeFavorites(val rawValue: Int) {
        PRODUCTS(0),
        CLINICAL_EXPERIENCES(1);
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()
        // Same defaulting as in the activity: tracker content is overwritten only when the
        // arguments left it Empty.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.FavoriteList
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val recyclerview = binding.recyclerview
        recyclerview.layoutManager = LinearLayoutManager(activity)
        recyclerview.setHasFixedSize(true)
        recyclerview.itemAnimator = DefaultItemAnimator()

        // Only DefaultVerticalRow clicks do anything, so placeholder sections are ignored. A row
        // with an item, while the fragment is attached to an activity, opens that item's URL data.
        // Otherwise the row id is treated as a clinical experience's object id and turned into a
        // content URL, and nothing happens if that URL is null or there is no context.
        mAdapter = AllRecyclerViewAdapter(activity, list) { row ->
            if (row is DefaultVerticalRow) {
                if (row.item != null && activity != null) {
                    VETUrlManager.openUrlData(
                        row.item!!.getVETUrlData(),
                        requireContext(),
                        contentForTracker.rawValue
                    )
                } else {
                    //the id is a clinical experience's objectId
                    context?.let {
                        val url: VETUrlData? =
                            VETUrlData.createWithContentURL(VETUrlData.uriForClinicalExperienceId((row.id.toString())))
                        if (url != null) {
                            VETUrlManager.openUrlData(
                                url,
                                it,
                                contentForTracker.rawValue
                            )
                        }
                    }
                }
            }
        }

        // If there is no arguments bundle, this is null and matches neither type, so the list
        // stays empty. A bundle without the key falls back to 0, which is the products list.
        val typeRawValue: Int? = arguments?.getInt(TYPE_ARG, 0)
        if (typeRawValue == TypeFavorites.PRODUCTS.rawValue) {
            val listOfDrugs = FavoriteList.Instance.getListOfFavoriteDrugs()
            list.clear()
            for (drug in listOfDrugs) {
                var subTitleImageResId = 0
                // The checks run in order and the first match wins. A company that matches none of
                // them leaves 0 as the image id.
                if (CDDrug.isActiveIngredientDrug(drug.drugCompany.drugCompanyId)) {
                    subTitleImageResId = CDDrug.getActiveIngredientDrugIndicatorImage()
                } else if (CDDrug.isHumanDrug(drug.drugCompany.drugCompanyId)) {
                    subTitleImageResId = CDDrug.getHumanDrugIndicatorImage()
                } else if (CDDrug.isVeterinaryDrug(drug.drugCompany.drugCompanyId)) {
                    subTitleImageResId = CDDrug.getVeterinaryDrugIndicatorImage()
                }
                // The drug is passed as the row item, which sends a click on this row down the
                // item branch of the handler.
                list.add(
                    DefaultVerticalRow(
                        drug.getItemId().toString(),
                        drug.getItemName(),
                        drug.getListOfActiveIngredientsWithoutLinks(),
                        0,
                        subTitleImageResId,
                        drug
                    )
                )
            }

            // The placeholder is added before sorting. With a single element, the sort makes no
            // comparisons and the list is unchanged.
            if (list.isEmpty()) {
                list.add(DefaultVerticalSection("Nenhum produto favoritado."))
            }
            // Rows are ordered by primaryText using the app's locale-aware, case-insensitive
            // collator, so "alfa" sorts before "Beta" whatever the case.
            list.sortWith { lhs: Any?, rhs: Any? ->
                VETUtil.localizedCaseInsensitiveCollator()
                    .compare(
                        (lhs as DefaultVerticalRow).primaryText,
                        (rhs as DefaultVerticalRow).primaryText
                    )
            }
            mAdapter?.notifyDataSetChanged()
        } else if (typeRawValue == TypeFavorites.CLINICAL_EXPERIENCES.rawValue) {
            // The callback receives either the experiences or an error. The list is cleared at the
            // start of each call, so every call replaces the rows instead of appending to them.
            FavoriteList.Instance.listOfFavoriteClinicalExperiences { clinicalExperiences, e ->
                list.clear()
                if (e != null) {
                    BSLog.v(
                        "ListFavoriteFragment",
                        "listOfFavoriteClinicalExperiences: e - " + e.exception.localizedMessage
                    )
                    // The list was just cleared, so on error the placeholder is always added here.
                    // Control then reaches the shared empty check below, which finds the
                    // placeholder and adds nothing more.
                    if (list.isEmpty()) {
                        list.add(DefaultVerticalSection("Nenhuma experiência clinica favoritada."))
                    }
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    // These two branches only log whether a result arrived and, if so, its size.
                    if (clinicalExperiences == null) {
                        BSLog.v(
                            "ListFavoriteFragment",
                            "listOfFavoriteClinicalExperiences: clinicalExperiences - null"
                        )
                    } else {
                        BSLog.v(
                            "ListFavoriteFragment",
                            "listOfFavoriteClinicalExperiences: clinicalExperiences - " + clinicalExperiences.size
                        )
                    }
                    if (clinicalExperiences != null) {
                        for (clinicalExperience in clinicalExperiences) {
                            //generate the content text
                            var primaryRelatedProductsText: StringBuilder = StringBuilder()
                            // i tracks the position so "; " goes only between names: products A, B
                            // and C give "A; B; C".
                            var i = 0
                            for (relatedProduct in clinicalExperience!!.relatedProducts) {
                                primaryRelatedProductsText.append(relatedProduct.contentName)
                                if (i < clinicalExperience.relatedProducts.size - 1) primaryRelatedProductsText.append(
                                    "; "
                                )
                                i++
                            }
                            // Unlike product rows, these rows are built with only an id, a title
                            // and the related-products text; no item is passed.
                            list.add(
                                DefaultVerticalRow(
                                    clinicalExperience.getObjectId(),
                                    clinicalExperience.title,
                                    primaryRelatedProductsText.toString()
                                )
                            )
                        }
                    }
                }

                if (list.isEmpty()) {
                    list.add(DefaultVerticalSection("Nenhuma experiência clinica favoritada."))
                }
                list.sortWith { object1: Any?, object2: Any? ->
                    VETUtil.localizedCaseInsensitiveCollator()
                        .compare(
                            (object1 as DefaultVerticalRow).primaryText,
                            (object2 as DefaultVerticalRow).primaryText
                        )
                }
                // Notified after every callback, including the error path, which already notified
                // once above.
                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // The adapter is attached after the product list is filled. The earlier notify for
        // products therefore runs before attachment, and attaching the adapter is what shows the
        // rows.
        recyclerview.adapter = mAdapter

        return root
    }
}
