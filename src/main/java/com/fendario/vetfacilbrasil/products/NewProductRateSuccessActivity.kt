/*
 * Shows a confirmation modal that names a product and invites the user to share clinical
 * experience with it. onCreate loads the drug for the id in the intent, fills in the HTML prompt
 * and logs a Viewed event. The close button returns RESULT_OK with a "go_to_ce" extra to the
 * caller, logs a Tapped event and finishes. The toolbar close finishes without setting a result.
 */
package com.fendario.vetfacilbrasil.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityNewProductRateSuccessBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalClose

class NewProductRateSuccessActivity : DefaultActivity() {
    private lateinit var binding: ActivityNewProductRateSuccessBinding
    private var mDrug: CDDrug? = null

    companion object {
        /**
         * Callers pass the id through createIntent, which writes it under this key.
         */
        private const val ARG_ITEM_ID = "arg_item_id"

        fun createIntent(context: Context, itemId: Int): Intent {
            val intent = Intent(context, NewProductRateSuccessActivity::class.java)
            intent.putExtra(ARG_ITEM_ID, itemId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewProductRateSuccessBinding.inflate(layoutInflater)

        // A missing extra reads as 0, and that 0 is still passed to loadWithId.
        var itemId = intent.getIntExtra(ARG_ITEM_ID, 0)
        
        val drug = CDDrug.loadWithId(itemId)
        mDrug = drug
        
        var productName = drug?.itemName.toString()

        binding.toolbar.toolbarModalCloseListener = (object : ToolbarModalClose.OnToolbarModalCloseListener {
            override fun onClickBack() {
                finish()
            }
        })

        // Legacy HTML mode renders the <b> span, so the phrase about clinical experience and the
        // product name appears in bold.
        binding.textProduct.text = HtmlCompat.fromHtml(
            "Ajude a comunidade veterinária e compartilhe sua <b>experiência clínica com $productName</b>.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.btnClose.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("go_to_ce", "go_to_ce_ok")
            // The result is set before finish so the caller receives it; leaving through the
            // toolbar keeps the default canceled result and no extra.
            setResult(Activity.RESULT_OK, returnIntent)

            // Both tracking calls run only when a drug was loaded, so no events are logged for an
            // unknown id.
            mDrug?.let { drug ->
                VETTracker.trackItemAction(
                    VETLogAction.Tapped,
                    drug,
                    VETLogContent.Product.rawValue,
                    itemId.toString(),
                    "Modal de Experiências Clínicas",
                    VETLogContentDetail.Home.rawValue
                )
            }

            finish()
        }

        setContentView(binding.root)

        mDrug?.let { drug ->
            VETTracker.trackItemAction(
                VETLogAction.Viewed,
                drug,
                VETLogContent.Product.rawValue,
                itemId.toString(),
                "Modal de Experiências Clínicas",
                VETLogContentDetail.Home.rawValue
            )
        }
    }
}
