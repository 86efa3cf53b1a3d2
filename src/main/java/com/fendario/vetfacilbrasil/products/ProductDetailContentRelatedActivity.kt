/*
 * Shows one related-content screen for a drug, choosing the fragment from a type string and a drug
 * id carried in the launching Intent. createIntent packs both extras, and onCreate reads them
 * back. onCreate maps the string through ProductDetailContentRelatedType, titles the toolbar with
 * its label, builds the matching fragment, logs an access event and commits the fragment into
 * R.id.view_root. If no fragment is built, or the drug cannot be loaded, only the toolbar is shown
 * and nothing is tracked.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.distributors.DistributorListFragment
import com.fendario.vetfacilbrasil.document.DocumentListFragment
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.fragments.ProductDetailNewReviewFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailMoreProductsFragment
import com.fendario.vetfacilbrasil.products.fragments.drug.ProductDetailReferencesFragment
import com.fendario.vetfacilbrasil.video.VideosListFragment

class ProductDetailContentRelatedActivity : DefaultActivity() {
    /**
     * Assigned at the start of onCreate; being lateinit, any read before that throws.
     */
    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)

        val rootView = binding.root
        setContentView(rootView)

        // Runs before the check below, which falls back to Product with an Empty detail only when
        // contentForTracker is still Empty after this call.
        readArgsTrackerParameters()

        // MARK: - Tracker
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // Without extras idDrug is 0 and idType keeps its initial value, which matches none of the
        // type strings, so no title is set and no fragment is built.
        val bundle = intent.extras
        var idDrug: Int
        var idType: String? = ""

        if (bundle != null) {
            idType = bundle.getString(ARG_TYPE)
            idDrug = bundle.getInt(ARG_ID)
        } else {
            idDrug = 0
        }

        // The toolbar is installed first so that supportActionBar is available for the Up button
        // and the title.
        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // An unrecognised type string leaves the toolbar with its default title.
        if (idType != null) {
            val contentType = ProductDetailContentRelatedType.getPDContentTypeFromValue(idType)
            if (contentType != null) {
                val strTitle = contentType.label
                supportActionBar?.title = strTitle
            }
        }

        // trackThis selects the item-access log and trackThat selects the company-access log. This
        // local contentForTracker shadows the field and is what the fragment receives, while the
        // logs use the field as their source.
        var trackThis         = false
        var trackThat         = false
        var contentForTracker = this.contentForTracker
        var contentDetail     = VETLogContentDetail.Empty
        var fragment: DefaultFragment? = null

        if (idType != null) {
            when (ProductDetailContentRelatedType.getPDContentTypeFromValue(idType)) {
                // Podcast, Streaming, Disease and Breed build no fragment, so onCreate returns at
                // the null check and the screen stays empty.
                ProductDetailContentRelatedType.CategoryPodcast -> {

                }

                ProductDetailContentRelatedType.CategoryStreaming -> {

                }

                ProductDetailContentRelatedType.CategoryDisease -> {

                }

                ProductDetailContentRelatedType.CategoryBreed -> {

                }

                ProductDetailContentRelatedType.CategoryDocument -> {
                    trackThis = true
                    contentDetail = VETLogContentDetail.DocumentList
                    fragment = DocumentListFragment.newInstance(
                        idDrug,
                        0
                    )
                }

                ProductDetailContentRelatedType.CategoryVideo -> {
                    trackThis = true
                    contentDetail = VETLogContentDetail.VideoList
                    fragment = VideosListFragment.newInstance(
                        idDrug,
                        0
                    )
                }

                ProductDetailContentRelatedType.CategoryRating -> {
                    trackThis = true
                    contentDetail = VETLogContentDetail.Rating
                    fragment = ProductDetailNewReviewFragment.newInstance(
                        idDrug
                    )
                }

                ProductDetailContentRelatedType.CategoryDistributor -> {
                    trackThis = true
                    contentDetail = VETLogContentDetail.DistributorList

                    // The distributor list needs the company id, so a missing drug or company
                    // leaves fragment null and ends onCreate early.
                    var drugItem: CDDrug? = CDDrug.loadWithId(idDrug)

                    if (drugItem != null) {
                        if (drugItem.drugCompany != null) {
                            val drugCompanyId = drugItem.drugCompany!!.drugCompanyId
                            fragment = DistributorListFragment.newInstance(
                                idDrug,
                                drugCompanyId,
                                screenName
                            )
                        }
                    }
                }

                ProductDetailContentRelatedType.CategoryReferences -> {
                    trackThis = true
                    contentDetail = VETLogContentDetail.References
                    fragment = ProductDetailReferencesFragment.newInstance(
                        idDrug
                    )
                }

                ProductDetailContentRelatedType.CategoryMoreProducts -> {
                    // Only this branch changes the local content, so the fragment gets Company
                    // with ProductList while the logged source stays the field's value.
                    contentForTracker = VETLogContent.Company
                    contentDetail = VETLogContentDetail.ProductList

                    trackThat = true
                    fragment = ProductDetailMoreProductsFragment.newInstance(
                        idDrug
                    )
                }
                // The lookup returns null for any string it does not know.
                null -> {}
            }
        }

        // Returning here skips both tracking and the fragment transaction.
        if (fragment == null) {
            return
        }

        // If this load returns null, the fragment already built is neither tracked nor shown.
        val drug = CDDrug.loadWithId(idDrug)

        if (drug != null) {
            // Tracker parameters are handed over before the fragment is committed.
            fragment.setArgsTrackerParameters(contentForTracker, contentDetail)

            // sourceDetail carries the detail read from the incoming arguments, while contentDetail
            // is the one chosen here.
            if (trackThis) VETTracker.trackItemAction(
                action = VETLogAction.Accessed,
                item = drug,
                source = this.contentForTracker.rawValue,
                sourceId = drug.itemId.toString(),
                contentDetail = contentDetail.rawValue,
                sourceDetail = contentDetailForTracker.rawValue
            )

            // Only CategoryMoreProducts sets trackThat, and this call is skipped when the drug has
            // no company.
            if (trackThat) drug.drugCompany?.let { drugCompany -> VETTracker.trackDrugCompanyAction(
                action = VETLogAction.Accessed,
                drugCompany = drugCompany,
                source = this.contentForTracker.rawValue,
                sourceId = drug.itemId.toString(),
                contentDetail = contentDetail.rawValue,
                sourceDetail = contentDetailForTracker.rawValue
            ) }

            // Runs on every onCreate, recreation included, so it replaces whatever fragment was
            // restored into view_root.
            supportFragmentManager.beginTransaction()
                .replace(R.id.view_root, fragment)
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The Up arrow simply finishes this activity and returns to the previous screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        // Other menu items fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // MARK: - Constants
        private const val ARG_TYPE = "argType"
        private const val ARG_ID = "argId"

        // MARK: - Static
        @JvmStatic
        fun createIntent(context: Context?, idType: String?, idDrug: Int): Intent {
            val intent = Intent(context, ProductDetailContentRelatedActivity::class.java)
            intent.putExtra(ARG_TYPE, idType)
            intent.putExtra(ARG_ID, idDrug)
            return intent
        }
    }
}
