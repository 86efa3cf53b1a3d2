/*
 * An activity screen that reads its tracker fields, the company id and the content id from the
 * launching intent. It then picks one list fragment, the toolbar title and a log detail from the
 * content id. It hands its tracking values to the fragment and logs the access when the company
 * row loads. Finally it puts the fragment into view_root. The toolbar's up arrow closes the
 * screen.
 */
package com.fendario.vetfacilbrasil.companies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.distributors.DistributorListFragment
import com.fendario.vetfacilbrasil.document.DocumentListFragment
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.video.VideosListFragment

/**
 * Shows one list of a company's content (studies, videos or distributors), chosen by the row id
 * CompanyActivity passes through createIntent.
 */
class CompanyDetailContentActivity : DefaultActivity() {
    private lateinit var binding: ActivityToolbarEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills contentForTracker and contentDetailForTracker from the intent; when no content was
        // passed, the screen logs itself as Company with an empty detail.
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Company
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // A missing id extra reads as 0, which is then passed to the fragment and to the company
        // lookup.
        val drugCompanyId = intent.getIntExtra(ARG_ID, 0)
        // A missing extra gives null, which matches no branch and ends in the else return.
        val contentId = intent.getStringExtra(ARG_CONTENT_ID)

        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fragment: DefaultFragment
        val contentDetail: VETLogContentDetail
        // The when compares strings with equals, so the id must match one of CompanyActivity's
        // constants exactly.
        when (contentId) {
            CompanyActivity.ID_STUDIES -> {
                supportActionBar?.title = getString(R.string.company_option_studies)
                contentDetail = VETLogContentDetail.DocumentList
                fragment = DocumentListFragment.newInstance(0, drugCompanyId)
            }
            CompanyActivity.ID_VIDEOS -> {
                supportActionBar?.title = getString(R.string.company_option_videos)
                contentDetail = VETLogContentDetail.VideoList
                fragment = VideosListFragment.newInstance(0, drugCompanyId)
            }
            CompanyActivity.ID_DISTRIBUTORS -> {
                supportActionBar?.title = getString(R.string.company_option_distributors)
                contentDetail = VETLogContentDetail.DistributorList
                fragment = DistributorListFragment.newInstance(0, drugCompanyId, screenName)
            }
            // An unknown id leaves only the toolbar.
            else -> return
        }

        // The list fragment gets the outer content with this screen's detail.
        // contentDetailForTracker still holds the caller's detail, which the access log below
        // sends alongside.
        fragment.setArgsTrackerParameters(contentForTracker, contentDetail)

        // The access is logged only when the company row exists locally; if it does not, the list
        // is still shown without a log entry.
        CDDrugCompany.loadWithId(drugCompanyId)?.let { drugCompany ->
            VETTracker.trackDrugCompanyAction(
                VETLogAction.Accessed,
                drugCompany,
                contentForTracker.rawValue,
                drugCompanyId.toString(),
                contentDetail.rawValue,
                contentDetailForTracker.rawValue
            )
        }

        // Replace rather than add, so recreation leaves a single list fragment in view_root.
        supportFragmentManager.beginTransaction()
            .replace(R.id.view_root, fragment)
            .commit()
    }

    /**
     * Up finishes this activity and returns to whatever screen started it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_ID = "argId"
        private const val ARG_CONTENT_ID = "argContentId"

        /**
         * JvmStatic lets Java callers write CompanyDetailContentActivity.createIntent directly
         * instead of going through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context?, drugCompanyId: Int, contentId: String?): Intent {
            val intent = Intent(context, CompanyDetailContentActivity::class.java)
            intent.putExtra(ARG_ID, drugCompanyId)
            intent.putExtra(ARG_CONTENT_ID, contentId)
            return intent
        }
    }
}
