/*
 * Shows one document chosen by the integer id in the intent extras. onCreate loads the CDDocument.
 * If the document has a campaign, it fills the campaign slot; otherwise it may reveal a list of
 * related products. It then starts loading the document's HTML into the web view behind a progress
 * dialog. When the web view reports success while the dialog is still showing, the dialog is
 * dismissed and setup fills the header labels and reveals the page. The options menu opens the
 * document file through VETUrlManager and hides that entry when the document has no file URL.
 */
package com.fendario.vetfacilbrasil.document

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignPAListRow
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitleDescription
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.databinding.ActivityDocumentDetailBinding
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager

import java.util.Locale
import java.util.TimeZone

class DocumentDetailActivity : DefaultActivity() {
    private lateinit var binding: ActivityDocumentDetailBinding
    /**
     * Set once in onCreate from the intent id, then read by the web view callback and the menu
     * handlers.
     */
    private var document: CDDocument? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another page view.
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readArgsTrackerParameters()
        // Tracker values from the launching intent win; only when none were read does the screen
        // label itself as an HTML document.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Document
            contentDetailForTracker = VETLogContentDetail.DocumentHTML
        }
        setSupportActionBar(findViewById(R.id.main_toolbar))
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        val actionBar = supportActionBar
        actionBar?.setTitle(resources.getString(R.string.toolbar_documents_detail))
        // Missing extras give id 0, which goes to loadWithId like any other id.
        val id = intent.extras?.getInt("id") ?: 0
        // Related content starts hidden and is shown below only when there is no campaign and the
        // document has at least one related item.
        binding.relatedContent.visibility = View.GONE
        document = CDDocument.loadWithId(id)

        binding.campaignSlots.run {
            document?.campaignToDisplayOnItemDetailView?.let {
                // The document id is passed both as an int and as its string form; the trailing
                // empty lambda ignores the row's callback.
                setup(CampaignPAListRow(it, id, contentForTracker, id.toString(), VETLogContentDetail.InternalCampaign)) {}
            } ?: run {
                visibility = View.GONE
                if (document!!.itemRelationsSortedByNameArray.size > 0) {
                    binding.relatedContent.visibility = View.VISIBLE
                }
            }
        }

        // Loading progress dialog
        val progressDialog = ProgressDialog.show(this, "", "Carregando…", true)

        // Related content
        binding.recyclerview.let { rv ->
            rv.adapter = AllRecyclerViewAdapter(
                this,
                mutableListOf<Any>().apply {
                    // Only relations grouped under the name "Produtos" become rows. Each related
                    // item is looked up as a CDDrug and skipped when none is found, so the list
                    // can have fewer rows than relations.
                    document!!.itemRelationsGroupedAndSortedByNameArray.forEach {
                        if (it.name == "Produtos") it.items.forEach {
                            val drug = CDDrug.loadWithId(it.itemId)
                            drug?.run {
                                add(DynamicContentItemListImageTitleDescription(null, drug.itemId.toString(), drug.itemName, drug.listOfActiveIngredientsWithoutLinks, drug.finalMainProductImageUri))
                            }
                        }
                    }
                }) {
                // A tapped row's string id is turned back into an integer item id, and that item's
                // content URL is opened, tracked with this document's id as the source.
                if (it is DynamicContentItemListImageTitleDescription && it.id != null) {
                    val vetUrlData = VETUrlData.createWithContentURL(VETUrlData.uriForItemId(it.id?.let { VETUtil.getIntegerFromString(it) }!!))
                    VETUrlManager.openUrlData(vetUrlData, this, contentForTracker.rawValue, document!!.itemId.toString(), contentDetailForTracker.rawValue)
                }
            }
        }

        // WebView
        binding.webView.run {
            // On error only the error view is shown and the progress dialog is left open, so setup
            // does not run.
            init(contentForTracker, document?.itemId.toString()) { error ->
                if (error) {
                    binding.errorView.visibility = View.VISIBLE
                } else {
                    // The isShowing check, followed by dismiss, limits setup to the first
                    // successful callback.
                    progressDialog?.run {
                        if (isShowing) {
                            dismiss()
                            document?.let { setup(it) }
                        }
                    }
                }
            }
            // Loading starts only after the callback is registered, so the result reaches the
            // handler above.
            loadUrl(document!!.htmlDocumentURL)
        }

    }

    /**
     * Fills the header from the given document: the publication date, formatted in GMT and
     * upper-cased, and the company name, each hidden when its value is missing. It then shows the
     * root view and makes the web view fill its parent.
     */
    fun setup(document: CDDocument) {
        binding.documentNameLabel.text = document.itemName
        document.run {
            binding.documentPublishedAtLabel.run {
                if (publishedAt != null) {
                    val date = VETUtil.dateFromCoreData(publishedAt)
                    date?.let {
                        val sdf = VETUtil.getDefaultDateOnlyFormat()
                        // Formatting in GMT instead of the device zone makes the shown day the
                        // same wherever the device is.
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        setLabel("Data de publicação")
                        setText(sdf.format(it).uppercase(Locale.ROOT))
                    }
                } else {
                    binding.documentPublishedAtLabel.visibility = View.GONE
                }
            }
            binding.documentCompanyNameLabel.run {
                documentCompany?.let {
                    setLabel("Empresa")
                    setText(it.drugCompanyName)
                } ?: run { binding.documentCompanyNameLabel.visibility = View.GONE }
            }
        }
        binding.rootView.visibility = View.VISIBLE
        binding.webView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            return true
        }

        if (id == R.id.action_pdf) {
            document?.let {
                // usePreferredFormat is turned off on the document's URL data before it is opened
                // for the PDF action.
                val vetUrlData = document!!.vetUrlData
                vetUrlData?.usePreferredFormat = false
                VETUrlManager.openUrlData(vetUrlData, this, contentForTracker.rawValue, document!!.itemId.toString(), contentDetailForTracker.rawValue)
            }
            // The tap is consumed even when no document is loaded.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_options_document, menu)

        // Wrap menu pdf icon so it can be tinted
        var drawable = menu.findItem(R.id.action_pdf).icon
        drawable = DrawableCompat.wrap(drawable!!)
        menu.findItem(R.id.action_pdf).icon = drawable

        // Hide pdf menu option when there is no file url
        if (TextUtils.isEmpty(document?.fileURL)) {
            menu.findItem(R.id.action_pdf).isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val TAG = "DocumentDetailActivity"

        /**
         * The id is read back in onCreate under the same "id" key.
         */
        @JvmStatic
        fun createIntent(context: Context?, id: Int): Intent {
            val intent = Intent(context, DocumentDetailActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }
}
