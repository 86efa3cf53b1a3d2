/*
 * Shows a product's related drugs as a horizontal list, with a title and an optional "see all"
 * button. The binding is inflated and added in init, so the view is ready before setup(drug) fills
 * it. Both click handlers read contentForTracker when the tap happens, not when setup runs. So a
 * value assigned after setup still reaches later clicks. An item tap opens that item's url data.
 * The button opens the drug company's url data.
 */
package com.fendario.vetfacilbrasil.refactor.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.core.extensions.getPx
import com.fendario.vetfacilbrasil.databinding.ReleatedDrugsVcBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.refactor.adapter.HorizontalSpacerItemDecoration
import com.fendario.vetfacilbrasil.refactor.adapter.RelatedItemData
import com.fendario.vetfacilbrasil.refactor.adapter.relatedItemAdapter
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class RelatedItemController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, then added in init. It must exist before any binding access.
     */
    private var _binding: ReleatedDrugsVcBinding? = ReleatedDrugsVcBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * _binding is never cleared here, so the non-null assertion holds for the view's lifetime.
     */
    private val binding get() = _binding!!

    var contentForTracker: VETLogContent = VETLogContent.Empty
    var contentDetailForTracker: VETLogContentDetail = VETLogContentDetail.Empty

    init {
        addView(binding.root)
    }

    fun setup(drug: CDDrug) {
        // setup overwrites any tracker values assigned before it is called.
        contentForTracker = VETLogContent.Product
        contentDetailForTracker = VETLogContentDetail.Home
        binding.tvTitle.text = drug.relatedDrugsForProductSectionHeader

        val delegateAdapter = ListDelegationAdapter(
            relatedItemAdapter {
                // A drug with no itemId is reported with an empty id. The detail comes from the
                // drug itself rather than contentDetailForTracker.
                VETUrlManager.openUrlData(
                    it.drug.vetUrlData, context, contentForTracker.rawValue, drug.itemId?.toString() ?: "", drug.relatedDrugsForProductSourceDetailForTracker
                )
            }
        )

        // Items are only set when the drug has a related list
        drug.relatedDrugsForProduct?.let { relatedDrugs ->
            delegateAdapter.items = arrayListOf<RelatedItemData>().apply {
                // Each related drug keeps its own active-ingredient flag, which the item adapter
                // receives with it.
                relatedDrugs.forEach { relatedDrug ->
                    add(RelatedItemData(relatedDrug, relatedDrug.isRelatedDrugsForProductActiveIngredient))
                }
            }
        }

        // Each setup call adds one more decoration, so setup should run once per view to keep a
        // single 8 dp gap.
        binding.recyclerviewRIC.addItemDecoration(HorizontalSpacerItemDecoration(8.getPx()))
        binding.recyclerviewRIC.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerviewRIC.adapter = delegateAdapter

        // When neither flag below is set, the button keeps its visibility from the layout.
        if (drug.isRelatedDrugsForProductMarcaAmiga) {
            binding.btnMore.text = drug.relatedDrugsForProductViewAllProductsButtonTitle
            binding.seeAllBtn.isVisible = true
        }
        // This check runs after the one above, so hiding wins. A drug flagged both Marca Amiga and
        // active ingredient ends with the button hidden.
        if (drug.isRelatedDrugsForProductVeterinaryButNotMarcaAmiga || drug.isRelatedDrugsForProductActiveIngredient) {
            binding.seeAllBtn.isVisible = false
        }

        // This replaces any earlier listener and reads contentDetailForTracker at click time.
        binding.seeAllBtn.setOnClickListener {
            VETUrlManager.openUrlData(drug.drugCompany.vetUrlData, context, contentForTracker.rawValue, drug.itemId?.toString() ?: "", contentDetailForTracker.rawValue)
        }
    }

}
