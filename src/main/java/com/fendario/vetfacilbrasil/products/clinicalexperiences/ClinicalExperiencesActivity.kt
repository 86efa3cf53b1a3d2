/*
 * Shows one clinical experience, loaded by the id passed in the launch intent, on a Compose screen
 * with a bottom sheet for revision requests. onCreate sets the tracker source and registers a
 * local share receiver. It then starts the view model load and composes a layout that shows a
 * loader, a not-found view or the content, depending on view model state. Attachment taps are
 * routed by file type to a zoom screen or an external viewer. Favorite, relevance and revision
 * actions need a logged-in user and otherwise open a login dialog. Sharing logs a WillShare event,
 * and a later local NOTIFICATION_DID_SHARE broadcast logs Shared.
 */
package com.fendario.vetfacilbrasil.products.clinicalexperiences

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.synodor.components.OnToolbarBackShareClick
import br.com.synodor.components.RelevanceButton
import br.com.synodor.components.RevisionButton
import br.com.synodor.components.ToolbarBackShare
import br.com.synodor.ui.ModalClinicalExperiencesContent
import br.com.synodor.ui.ModalRevision
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.VETFileType
import com.fendario.vetfacilbrasil.common.VETUtilKt
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.CEShareReceiver
import com.fendario.vetfacilbrasil.products.ProductShareReceiver
import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceViewModel
import com.fendario.vetfacilbrasil.user.User
import kotlinx.coroutines.launch

class ClinicalExperiencesActivity : DefaultActivity() {

    /**
     * Read from the OBJECT_ID extra in onCreate. When it is null, nothing is loaded and favorite,
     * share and share logging all do nothing.
     */
    internal var objectId: String? = null
    private var itemId: String? = null
    internal val viewModel: ClinicalExperienceViewModel by viewModels()
    /**
     * Assigned in setupShare during onCreate and unregistered in onDestroy, so setupShare must run
     * before the activity can be destroyed.
     */
    private lateinit var shareReceiver: BroadcastReceiver

    companion object {

        private const val OBJECT_ID = "object_id"
        private const val ITEM_ID = "item_id"
        /**
         * Action the local receiver filters on; it is compared ignoring case in onReceive.
         */
        const val NOTIFICATION_DID_SHARE = "VETProductDetailActivityDidShareCE"
        /**
         * Extra key whose string value is logged as the share target when the broadcast arrives.
         */
        const val NOTIFICATION_DID_SHARE_COMPONENT_NAME = "VETProductDetailActivityDidShareCEComponentName"

        /**
         * Always writes ITEM_ID, even as a null value. getStringExtra returns null either way, so
         * callers see no difference from the overload below.
         */
        fun newIntent(context: Context, objectId: String, itemId: String? = null): Intent {
            val i = Intent(context, ClinicalExperiencesActivity::class.java)
            i.putExtra(OBJECT_ID, objectId)
            i.putExtra(ITEM_ID, itemId)
            return i
        }

        /**
         * Kotlin prefers an overload that needs no default arguments, so a two-argument call such
         * as newIntent(ctx, "abc") resolves here, not to the version above.
         */
        fun newIntent(context: Context, objectId: String): Intent {
            val i = Intent(context, ClinicalExperiencesActivity::class.java)
            i.putExtra(OBJECT_ID, objectId)
            return i
        }
    }

    /**
     * The three login prompts differ only in the message shown and the tracking label passed to
     * DialogLogin.
     */
    internal fun openDialogLoginFavorite() {
        DialogLogin.getInstance()
            .open(
                this,
                "Para favoritar você deve estar logado.",
                "Experiências Clinicas",
                "Clicou no botão de favoritar Experiencias Clinicas"
            )
    }

    internal fun openDialogLoginRevision() {
        DialogLogin.getInstance()
            .open(
                this,
                "Para solicitar revisão você deve estar logado.",
                "Experiências Clinicas",
                "Clicou no botão de solicitar revisão Experiencias Clinicas"
            )
    }

    internal fun openDialogLoginRelevant() {
        DialogLogin.getInstance()
            .open(
                this,
                "Para marcar como relevante você deve estar logado.",
                "Experiências Clinicas",
                "Clicou no botão de marcar como relevante Experiencias Clinicas"
            )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the zoom screen, an external viewer or the
        // share chooser logs another page view.
        logPageView()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so the anonymous receiver, which holds this
        // activity, stops getting broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()

        // Keeps whatever source readArgsTrackerParameters found. Only an Empty source is replaced
        // by ClinicalExperience with an Empty detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.ClinicalExperience
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // Registered before the load starts, so a share broadcast is handled for as long as the
        // activity lives.
        setupShare()

        objectId = intent.getStringExtra(OBJECT_ID)
        itemId = intent.getStringExtra(ITEM_ID)

        // The state holder is taken once. Its value is read inside setContent, so composition
        // tracks it and redraws when the load finishes.
        val clinicalExperiencesDataClassMutable = viewModel.clinicalExperiencesDataClassMutable
        // With no object id the screen never loads. What it then shows depends on the view model's
        // initial loading and notFound values.
        objectId?.let { viewModel.load(it) }
        setContent {

            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            val cx = clinicalExperiencesDataClassMutable.value
            ModalBottomSheetLayout(
                sheetContent = {
                    ModalRevision { s ->
                        cx?.let {
                            // The report uses the id on the loaded experience, not the activity's
                            // objectId. If nothing has loaded, nothing is sent, but the sheet
                            // still hides.
                            it.objectId?.let { it ->
                                viewModel.reportClinicalExperience(it, s)
                            }
                        }
                        scope.launch { sheetState.hide() }
                    }
                },
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topEnd = 16.dp, topStart = 16.dp)
            ) {
                // Branch order matters: loading is tested first, so the loader wins even if
                // notFound is also true.
                when {

                    viewModel.loading.value -> {
                        VerticalContainer {
                            Loader()
                        }

                    }
                    viewModel.notFound.value -> {
                        VerticalContainer {
                            NotFound()
                        }
                    }
                    else -> {
                        VerticalContainer {

                            // Each branch stores a failure in e instead of returning, so one Toast
                            // at the end covers every viewer branch.
                            ModalClinicalExperiencesContent(clinicalExperience = cx) { url, titleFile ->

                                var e: Exception? = null

                                when (VETUtilKt.fileType(url)) {
                                    // The image branch has no try, so an exception here is not
                                    // caught and no Toast is shown.
                                    VETFileType.Image -> {
                                        startActivity(
                                            ClinicalExperiencesImageZoomActivity.newIntent(baseContext, url, titleFile)
                                        )
                                    }
                                    VETFileType.PDF -> {
                                        // startActivity throws when no installed app handles the
                                        // URI and type. The exception is caught, so the tap shows
                                        // a short message instead of crashing.
                                        try {
                                            val uri = Uri.parse(url)
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.setDataAndType(uri, "application/pdf")
                                            // A PDF is opened with FLAG_ACTIVITY_CLEAR_TOP, while
                                            // the video and fallback branches set
                                            // FLAG_GRANT_READ_URI_PERMISSION instead.
                                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            startActivity(intent)
                                        } catch (ex: Exception) {
                                            e = ex
                                        }
                                    }
                                    VETFileType.Video -> {
                                        try {
                                            val uri = Uri.parse(url)
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            // Any video subtype is requested, so every installed
                                            // player can offer to handle it.
                                            intent.setDataAndType(uri, "video/*")
                                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                                            startActivity(intent)
                                        } catch (ex: Exception) {
                                            e = ex
                                        }

                                    }
                                    else -> {
                                        try {
                                            val uri = Uri.parse(url)
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.setDataAndType(uri, "application/*")
                                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            startActivity(intent)
                                        } catch (ex: Exception) {
                                            e = ex
                                        }
                                    }
                                }
                                // Shown only after a caught startActivity failure; a successful
                                // launch leaves e null.
                                e?.let {
                                    Toast.makeText(
                                        this@ClinicalExperiencesActivity,
                                        "Nenhum aplicativo encontrado para abrir este arquivo.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                            }
                            // The button appears only once relevant is non-null. A tap sends the
                            // inverse state, so a current true sends false to
                            // upvoteClinicalExperience.
                            viewModel.relevant.value?.also {
                                RelevanceButton(isChecked = it) {
                                    if (!User.getInstance().isUserLoggedIn()) {
                                        openDialogLoginRelevant()
                                    } else {
                                        // The id may be null here if no experience has loaded; it
                                        // is passed on as is.
                                        clinicalExperiencesDataClassMutable.value.let { c ->
                                            viewModel.upvoteClinicalExperience(c?.objectId, !it)
                                        }
                                    }
                                }
                            }
                            Divider(color = Color(0xFFDDDDDD), thickness = 1.dp)
                            Spacer(modifier = Modifier.height(16.dp))
                            // A logged-in tap opens the revision sheet; sending happens in the
                            // sheet callback above.
                            RevisionButton {
                                if (!User.getInstance().isUserLoggedIn()) {
                                    openDialogLoginRevision()
                                } else {
                                    scope.launch { sheetState.show() }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Each screen state is drawn inside this container, so the toolbar with back, favorite and
     * share is always visible. The caller's content is one LazyColumn item, so it scrolls as a
     * single block.
     */
    @Composable
    fun VerticalContainer(
        content: @Composable () -> Unit
    ) {
        Surface(color = Color.White, shape = RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topEnd = 16.dp, topStart = 16.dp)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Reading favorite here recomposes the toolbar whenever the view model changes it.
                val favorite = viewModel.favorite.value

                ToolbarBackShare(object : OnToolbarBackShareClick {
                    override fun onClickBack() {
                        // Back always reports RESULT_OK with an empty intent, whatever the user
                        // did on the screen.
                        setResult(RESULT_OK, Intent())
                        finish()
                    }

                    override fun onClickFavorite(isChecked: Boolean?) {
                        if (!User.getInstance().isUserLoggedIn()) {
                            openDialogLoginFavorite()
                        } else {
                            // Uses the activity's objectId and passes isChecked through, even when
                            // it is null.
                            objectId?.let { id ->
                                viewModel.favoriteClinicalExperience(id, isChecked)
                            }
                        }
                    }

                    override fun onClickShare() {
                        share()
                    }
                }, isFavorite = favorite)

                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
                    content = {
                        item {
                            content()
                        }
                    })
            }
        }
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so only broadcasts sent through that
     * manager inside this process reach it.
     */
    private fun setupShare() {
        // Create an IntentFilter instance.
        val filter = IntentFilter()

        // Add share notification action.
        filter.addAction(NOTIFICATION_DID_SHARE)

        // Set broadcast receiver class instance.
        shareReceiver = object : CEShareReceiver() {

            override fun onReceive(context: Context, intent: Intent) {

                val action = intent.action
                // If the action is null, or the extras or component name are missing, the
                // broadcast is ignored and nothing is logged.
                if (action !== null)
                    if (action.equals(NOTIFICATION_DID_SHARE, ignoreCase = true)) {

                        if (intent.extras != null) {
                            val componentName =
                                intent.extras!!.getString(NOTIFICATION_DID_SHARE_COMPONENT_NAME)
                            if (componentName != null)
                                logDidShare(componentName)
                        }
                    }
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(
            shareReceiver,
            filter
        );
    }

    /**
     * Both the clinical experience id and the source id are the activity's objectId. The component
     * name received from the broadcast goes in value.
     */
    private fun logDidShare(componentName: String?) {
        objectId?.also {
            VETTracker.trackClinicalExperienceAction(
                action = VETLogAction.Shared,
                clinicalExperienceId = it,
                source = contentForTracker.rawValue,
                sourceId = it,
                contentDetail = null,
                sourceDetail = contentDetailForTracker.rawValue,
                value = componentName
            )
        }
    }

    /**
     * WillShare is logged before the experience is fetched, so it is recorded even if the fetch
     * returns null and no chooser opens.
     */
    internal fun share() {
        objectId?.also {
            VETTracker.trackClinicalExperienceAction(
                action = VETLogAction.WillShare,
                clinicalExperienceId = it,
                source = contentForTracker.rawValue,
                sourceId = it,
                contentDetail = null,
                sourceDetail = contentDetailForTracker.rawValue,
                value = null
            )

            // The chooser starts only inside this callback, and only when a non-null experience is
            // returned.
            viewModel.getClinicalExperience(it) { ce ->
                ce?.also { x ->
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    // The subject carries textForSharing, and the body carries urlForSharing as a
                    // string.
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, x.textForSharing)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, x.urlForSharing.toString())
                    sharingIntent.type = "text/plain"
                    // The chooser gets an IntentSender that broadcasts to CEShareReceiver
                    // once a target is picked. It uses the application context and the fixed
                    // request code 987, so with FLAG_UPDATE_CURRENT every share reuses one
                    // PendingIntent slot.
                    startActivity(
                        Intent.createChooser(
                            sharingIntent,
                            null,
                            PendingIntent.getBroadcast(
                                MyApplication.getInstance(),
                                987,
                                Intent(MyApplication.getInstance(), CEShareReceiver::class.java),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            ).intentSender
                        )
                    )
                }
            }
        }
    }
}
