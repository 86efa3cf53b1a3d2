package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.home.BannerWebViewActivity
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * Opens a contact-request campaign. A registered vet goes straight to the campaign page; anyone
 * else sees the login wall (title, requirements, login / sign-up / edit buttons). When one of
 * those flows leaves the user a registered vet, the wall closes so the request can be made again
 * from the product.
 */
class RequestCampaignsActivity : DefaultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.ContactRequestCard
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        val url = intent.getStringExtra(ARG_URL)
        val titleCampaign = intent.getStringExtra(ARG_TITLE_CAMPAIGN) ?: ""
        val idModel = intent.getIntExtra(ARG_ID_MODEL, 0)

        if (UserPrompt.appointmentState == UserPrompt.Companion.AppointmentState.LoggedInAndIsVet) {
            openCampaign(url, titleCampaign)
            finish()
            return
        }

        val drug = CDDrug.loadWithId(idModel)
        val itemName = drug?.itemName ?: ""
        val companyName = drug?.drugCompany?.drugCompanyName ?: ""

        setContent {
            VETTheme {
                // Bumped after each login, sign-up or edit flow so the wall shows the user's new state.
                var refresh by remember { mutableStateOf(0) }
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (UserPrompt.appointmentState == UserPrompt.Companion.AppointmentState.LoggedInAndIsVet) {
                        finish()
                    } else {
                        refresh++
                    }
                }
                key(refresh) {
                    Scaffold(
                        topBar = { RequireLoginScreenTitle(titleCampaign, this@RequestCampaignsActivity)() },
                        bottomBar = { RequireLoginScreenActions(launcher, this@RequestCampaignsActivity)() },
                        // Called from a lambda: an instance of a composable function type is not itself a composable lambda.
                        content = { RequireLoginScreenContent(itemName, companyName)(it) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    private fun openCampaign(url: String?, titleCampaign: String) {
        val intent = Intent(this, BannerWebViewActivity::class.java)
        DefaultActivity.setArgsTrackerParametersForIntent(intent, VETLogContent.CampaignWeb, VETLogContentDetail.Empty)
        intent.putExtra(BannerWebViewActivity.ARG_CAMPAIGN_URL, url)
        intent.putExtra(BannerWebViewActivity.ARG_CAMPAIGN_TITLE, titleCampaign)
        startActivity(intent)
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE_CAMPAIGN = "title_campaign"
        private const val ARG_ID_MODEL = "id_model"

        @JvmStatic
        fun createIntent(context: Context, url: String, titleCampaign: String?, idModel: Int): Intent {
            val intent = Intent(context, RequestCampaignsActivity::class.java)
            intent.putExtra(ARG_URL, url)
            intent.putExtra(ARG_TITLE_CAMPAIGN, titleCampaign)
            intent.putExtra(ARG_ID_MODEL, idModel)
            return intent
        }
    }
}
