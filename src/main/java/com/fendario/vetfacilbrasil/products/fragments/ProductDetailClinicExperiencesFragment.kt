/*
 * Shows the clinical experiences recorded for one drug product, drawn with Jetpack Compose inside
 * an inflated layout. newInstance stores the item id and an optional loader in the arguments.
 * onCreateView reads them, starts a load on the activity-scoped view model and wires the sort
 * sheet. The Compose content turns each loaded item into a display data class, then shows a
 * spinner, an unavailable notice, an onboarding pager or the list view. Editing and read-more open
 * activities through result launchers, and a true result triggers a reload. Deleting goes through
 * a confirmation sheet first.
 */
package com.fendario.vetfacilbrasil.products.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.synodor.components.CircularIndeterminateProgressBar
import br.com.synodor.components.FavoriteButton
import br.com.synodor.data.ClinicalExperiencesDataClass
import br.com.synodor.data.ClinicalExperiencesWordsDataClass
import br.com.synodor.ui.ClinicalExperiencesView
import br.com.synodor.ui.OnClickClinicalExperiencesCard

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceAttachment
import com.fendario.vetfacilbrasil.clinicalexperience.model.ClinicalExperienceRelatedContent
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.getWrappedObject
import com.fendario.vetfacilbrasil.common.putWrappedObject
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.products.ClinicExperiencesSortBSDFragment
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesActivityContract
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesActivityResult
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityContract
import com.fendario.vetfacilbrasil.products.clinicalexperiences.ClinicalExperiencesRegisterActivityResult
import com.fendario.vetfacilbrasil.products.clinicalexperiences.view.AlertBottomSheetDialog
import com.fendario.vetfacilbrasil.products.viewmodel.ClinicalExperienceListViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

import org.joda.time.format.DateTimeFormat

/**
 * Opt-in is required because HorizontalPager, HorizontalPagerIndicator and rememberPagerState from
 * Accompanist are marked with ExperimentalPagerApi.
 */
@OptIn(ExperimentalPagerApi::class)
class ProductDetailClinicExperiencesFragment : DefaultFragment() {
    /**
     * Null until onCreateView assigns it from the item id. Every use goes through a safe call, so
     * code that depends on it is skipped while it is null.
     */
    private var drug: CDDrug? = null
    /**
     * Comes from ARG_ITEM_ID, or 0 when the key is absent. It is sent to the tracker and passed to
     * the read-more activity.
     */
    private var itemId = 0
    /**
     * Scoped to the host activity, so the list, sort label and filter state outlive this
     * fragment's view. Other fragments of the same activity that use activityViewModels share
     * them.
     */
    private val viewModel by activityViewModels<ClinicalExperienceListViewModel>()
    /**
     * A single sheet instance is created with the fragment and reused for every opening, which is
     * why openSortModal checks isAdded.
     */
    private val modal = ClinicExperiencesSortBSDFragment.newInstance()

    /**
     * Registered as a field initializer because AndroidX only accepts registerForActivityResult
     * before the fragment is created. The callback gets a Boolean from the contract and reloads
     * the list only when it is true.
     */
    private val refreshCE: ActivityResultLauncher<ClinicalExperiencesRegisterActivityResult> =
        registerForActivityResult(ClinicalExperiencesRegisterActivityContract()) {
            if (it) {
                viewModel.loadDrugClinicalExperiences()
            }
        }

    /**
     * Same pattern as refreshCE, for the read-more activity. The list is reloaded only when that
     * activity reports true.
     */
    val refreshCEReadMore: ActivityResultLauncher<ClinicalExperiencesActivityResult> =
        registerForActivityResult(ClinicalExperiencesActivityContract()) {
            if (it) {
                viewModel.loadDrugClinicalExperiences()
            }
        }

    /**
     * Runs on every resume, not only the first. Because onCreateView has already set drug by then,
     * the Accessed event is sent with the item id and the Home detail whenever the drug was found.
     */
    override fun onResume() {
        super.onResume()
        logPageView()
        drug?.apply {
            VETTracker.trackItemAction(
                VETLogAction.Accessed,
                this,
                contentForTracker.rawValue,
                this@ProductDetailClinicExperiencesFragment.itemId.toString(),
                contentDetailForTracker.rawValue,
                VETLogContentDetail.Home.rawValue
            )
        }

    }

    /**
     * Used by the favorite button when no user is logged in, in place of favoriting.
     */
    private fun openDialogLogin() {
        DialogLogin.getInstance().open(
            activity,
            "Para favoritar você deve estar logado.",
            "Experiências Clinicas",
            "Clicou no botão de favoritar Experiencias Clinicas"
        )
    }

    /**
     * showNow commits at once, so a second quick tap sees isAdded as true and returns. Showing the
     * same fragment instance twice would make the FragmentManager throw IllegalStateException.
     */
    private fun openSortModal() {
        if (modal.isAdded) return
        modal.showNow(childFragmentManager, "ClinicExperiencesSortBSDFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The tracker fields come from the base class. When the arguments carried no content, they
        // fall back to Product and ClinicalExperiences, so every tracking call below has a source.
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.ClinicalExperiences
        }
        // Without arguments, itemId stays 0, drug stays null and no load is started.
        arguments?.apply {
            itemId = getInt("ARG_ITEM_ID", 0)
            drug = CDDrug.loadWithId(itemId)
            // The type check drops both a null wrapped value and a value of any other type. In
            // those cases setLoader is not called.
            if (getWrappedObject("ARG_VET_LOADER") is VETLoader) {
                viewModel.setLoader(getWrappedObject("ARG_VET_LOADER") as VETLoader)
            }
            // Called on every view creation, so coming back from the back stack also fetches the
            // list again.
            viewModel.loadDrugClinicalExperiences()
        }
        // Reassigned each time the view is created, so the listener always belongs to the current
        // fragment instance.
        modal.listener =
            object : ClinicExperiencesSortBSDFragment.OnClinicExperiencesSortListener {
                override fun onClick(option: ClinicExperiencesSortBSDFragment.Options) {
                    // Each option writes its display label into filterSortLabel before the reload
                    // is requested. The composition shows that label through state2.
                    when (option) {
                        ClinicExperiencesSortBSDFragment.Options.RECENTS -> {
                            viewModel.filterSortLabel.value = "Mais recentes"
                        }

                        ClinicExperiencesSortBSDFragment.Options.RELEVANT -> {
                            viewModel.filterSortLabel.value = "Mais relevantes"
                        }
                    }
                    viewModel.loadDrugClinicalExperiences()
                    // The sheet is dismissed only after the reload has been requested.
                    modal.dismiss()
                }

            }

        return inflater.inflate(
            R.layout.layout_product_detail_clinic_experiences,
            container,
            false
        ).apply {
            // The layout only hosts a ComposeView. All visible content of this screen comes from
            // the setContent block below.
            findViewById<ComposeView>(R.id.compose_view).apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {

                    // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                    // STARTED, and it recomposes when the list changes.
                    val state by viewModel.clinicalExperiencesList.collectAsStateWithLifecycle()
                    // filterType is a mutable state object, not a copied value. Writing to its
                    // value in onFilterType therefore changes what the next composition reads.
                    val filterType = viewModel.filterType
                    val state2 by viewModel.filterSortLabel.collectAsStateWithLifecycle()

                    // Rebuilt on every recomposition from the latest state, so it always mirrors
                    // the collected list. It stays empty when state is null.
                    val ceList = arrayListOf<ClinicalExperiencesDataClass>()
                    // While loading is true, only the spinner is drawn and every branch below is
                    // skipped.
                    if (viewModel.loading.value) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .height(100.dp),
                            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularIndeterminateProgressBar(isLoaded = true)
                        }
                    } else {
                        // Each item maps field by field. An author with crmv 1234 and crmvStateId
                        // SP yields "CRMV 1234/SP", and a missing part of either yields an empty
                        // string. isSpeaker is false when there is no author. publishAt uses the
                        // Joda-Time mediumDate format for the default locale.
                        state?.forEach { item ->
                            val thumbnail = item.thumbnailImageFromAttachments
                            // thumbnail is a pair. The URI is taken from its second part as a
                            // string, and the type is the name of its first part. Both are null
                            // when the item has no thumbnail.
                            val thumbnailUri = thumbnail?.let { it.second.toString() }
                            val thumbnailType = thumbnail?.first?.name
                            // mediaCount and attachments both keep only attachments with a file.
                            // With 3 attachments where one has no file, mediaCount is 2 and the
                            // list holds 2.
                            ceList.add(ClinicalExperiencesDataClass(
                                objectId = item.objectId,
                                isAuthor = item.canCurrentUserEditThisContent,
                                author = item.author?.name,
                                crmv = if (item.author?.crmv != null && item.author?.crmvStateId != null) "CRMV ${item.author?.crmv}/${item.author?.crmvStateId}" else "",
                                isSpeaker = item.author?.verified ?: false,
                                authorURL = item.author?.thumbnailURL?.toString(),
                                title = item.title,
                                publishAt = item.publishedAt.toString(
                                    DateTimeFormat.mediumDate()
                                ),
                                mediaCount = item.attachments.count { it.file != null },
                                // thumbnail URI and its file type
                                thumbnailUri,
                                thumbnailType,
                                body = item.text,
                                attachments = getAttachments(item.attachments),
                                words = ClinicalExperiencesWordsDataClass(
                                    relatedProducts = getRelatedArray(item.relatedProducts),
                                    relatedSymptoms = getRelatedArray(item.relatedSymptoms),
                                    relatedDiseases = getRelatedArray(item.relatedDiseases),
                                    relatedExams = getRelatedArray(item.relatedExams),
                                    relatedSpecies = getRelatedArray(item.relatedSpecies),
                                    relatedBreeds = getRelatedArray(item.relatedBreeds)
                                )
                            ))
                        }
                        // Only a loaded drug with a non-null flag reaches the three branches
                        // below. Otherwise nothing is drawn here once loading ends.
                        val unavailable = drug?.unavailable
                        if (unavailable != null) {
                        if (unavailable) {
                            Column(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Experiências Clínicas não estão disponíveis para este produto.",
                                color = Color(0xFF444444),
                                fontWeight = FontWeight.Normal,
                                fontSize = 20.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    } else if (ceList.isEmpty() && filterType.value == false) {
                        // The onboarding pager appears only when the list is empty and filterType
                        // is false. An empty result under an active filter goes to the list view
                        // instead, which receives the filter state.
                        val pagerState = rememberPagerState()

                        // Each Triple holds a title, an optional description and a drawable id.
                        // The third card has no description, so CardOnboarding draws only its
                        // title and image.
                        val cardsArray = arrayListOf<Triple<String, String?, Int>>(
                            Triple(
                                "Compartilhe sua experiência com " + drug?.itemName,
                                "Conte-nos sobre sua experiência clínica, troque informações e fortaleça conhecimento dentro da comunidade veterinária.",
                                R.drawable.ic_ec_1
                            ),
                            Triple(
                                "O que posso compartilhar aqui?",
                                "Você pode falar sobre sua experiência com o produto, contar algo da sua rotina clínica ou dividir informações sobre um caso atípico.",
                                R.drawable.ic_ec_2
                            ),
                            Triple(
                                "Veja um exemplo de\nexperiência clínica",
                                null,
                                R.drawable.ic_ec_3
                            )
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // count is 3, the size of cardsArray. Each page index selects its
                            // Triple, and the pager is 388dp high.
                            HorizontalPager(
                                count = cardsArray.size,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(388.dp)
                                    .padding(top = 16.dp, bottom = 16.dp, start = 0.dp, end = 0.dp),
                                state = pagerState,
                                contentPadding = PaddingValues(horizontal = (14).dp),
                            ) { page ->

                                CardOnboarding(
                                    title = cardsArray[page].first,
                                    description = cardsArray[page].second,
                                    drawable = cardsArray[page].third
                                )
                            }
                            // It shares pagerState with the pager, so the highlighted dot follows
                            // the current page.
                            HorizontalPagerIndicator(
                                pagerState = pagerState,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp),
                                activeColor = Color(0xFF999999),
                                inactiveColor = Color(0xFFC4C4C4),
                                indicatorWidth = (6).dp,
                                indicatorHeight = (6).dp,
                                spacing = (3).dp
                            )
                        }
                    } else {
                            // Changing the filter type writes the new value and reloads. Each
                            // card's favorite slot starts as false, then LaunchedEffect keyed on
                            // ceId fetches the real value. A tap while logged out only opens the
                            // login dialog and leaves the state alone. When logged in, the local
                            // state is set right after the view model call, without waiting for a
                            // result.
                            ClinicalExperiencesView(
                                name = drug?.itemName,
                                list = ceList,
                                labelSort = state2,
                                filterSelected = filterType.value,
                                onFilterSort = { openSortModal() },
                                onFilterType = {
                                    BSLog.v("teste", it.toString())
                                    filterType.value = it
                                    viewModel.loadDrugClinicalExperiences()
                                },
                                content = { ceId ->
                                    val isFavorite = remember(ceId) { mutableStateOf(false) }
                                    LaunchedEffect(ceId) { viewModel.getFavorite(ceId) { isFavorite.value = it } }
                                    BtnFavorite(ceId, isFavorite.value, onClick = { favId, favorite ->
                                        if (!User.getInstance().isUserLoggedIn) openDialogLogin()
                                        else { viewModel.favoriteClinicalExperience(favId, favorite); isFavorite.value = favorite }
                                    })
                                },
                                onClickClinicalExperiencesCard = object : OnClickClinicalExperiencesCard {
                                    // The edit screen receives the drug's id and name plus the
                                    // experience id. A true result reloads the list through
                                    // refreshCE.
                                    override fun onClickEdit(id: String) {
                                        refreshCE.launch(
                                            ClinicalExperiencesRegisterActivityResult(
                                                itemId = drug?.itemId.toString(),
                                                itemName = drug?.itemName.toString(),
                                                objectId = id
                                            )
                                        )
                                    }

                                    override fun onClickDelete(id: String) {
                                        delete(id)
                                    }

                                    // The access is tracked before the reader opens. It uses the
                                    // fragment's itemId as the source id and the base class
                                    // tracker fields as source and detail.
                                    override fun onClickReadMore(data: ClinicalExperiencesDataClass) {
                                        VETTracker.trackClinicalExperienceAction(
                                            action = VETLogAction.Accessed,
                                            clinicalExperienceId = data.objectId,
                                            source = contentForTracker.rawValue,
                                            sourceId = this@ProductDetailClinicExperiencesFragment.itemId.toString(),
                                            contentDetail = null,
                                            sourceDetail = contentDetailForTracker.rawValue,
                                            value = null
                                        )
                                        // The read-more activity gets the fragment's itemId and
                                        // the experience id. A true result reloads the list.
                                        refreshCEReadMore.launch(
                                            ClinicalExperiencesActivityResult(
                                                itemId = this@ProductDetailClinicExperiencesFragment.itemId.toString(),
                                                objectId = data.objectId
                                            ))
                                    }

                                    override fun onClickFavorite(id: String) {

                                    }

                                }
                            )

                        }
                        }
                    }
                }

            }

        }
    }

    /**
     * Nothing is deleted until the user confirms. Cancel only closes the sheet.
     */
    private fun delete(id: String) {
        val alertBottomSheetDialog = AlertBottomSheetDialog()
        alertBottomSheetDialog.apply {
            setTitle("Tem certeza que deseja excluir esta publicação?")
            setMessage("Esta operação não poderá ser desfeita.")
            setOnConfirm("EXCLUIR") {
                // The reload is requested right after delete, so the list is fetched again without
                // waiting for a separate signal.
                viewModel.delete(id)
                viewModel.loadDrugClinicalExperiences()
                alertBottomSheetDialog.dismiss()
            }
            setOnCancel("Voltar") {
                alertBottomSheetDialog.dismiss()
            }
        }
        // Shown through childFragmentManager, so the sheet is tied to this fragment rather than
        // the activity.
        alertBottomSheetDialog.show(childFragmentManager, "alertBottomSheetDialog")
    }

    /**
     * Builds pairs of file URL and subtitle, keeping the input order. For attachments A with a
     * file and subtitle "Raio-X", B with no file, and C with a file and no subtitle, the result is
     * (urlA, "Raio-X") and (urlC, "").
     */
    private fun getAttachments(attachments: List<ClinicalExperienceAttachment>): ArrayList<Pair<String, String>> {
        val pairArray = arrayListOf<Pair<String, String>>()
        attachments.forEach { attachment ->
            // only attachments that have a file
            if (attachment.file != null) {
                pairArray.add(Pair(attachment.file!!.url, attachment.subtitle.orEmpty()))
            }
        }
        return pairArray
    }

    /**
     * Keeps every entry in order, with no filtering. A null contentId becomes an empty string, and
     * contentName is copied as is.
     */
    private fun getRelatedArray(array: List<ClinicalExperienceRelatedContent>): ArrayList<Pair<String, String>> {
        val pairArray = arrayListOf<Pair<String, String>>()
        array.forEach {
            pairArray.add(Pair(it.contentId.orEmpty(), it.contentName))
        }
        return pairArray
    }

    /**
     * The card stacks the title, a 14dp spacer, the optional description and an image. The image
     * takes whatever height is left in the card.
     */
    @Composable
    fun CardOnboarding(title: String, description: String? = null, drawable: Int) {


        Card(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
            border = null,
            elevation = 4.dp,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = Color.White,
            contentColor = Color.White
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = Color(0xFF444444),
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(14.dp))
                if (description != null) {
                    Text(
                        text = description,
                        color = Color(0xFF444444),
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // weight(1f) gives the image the column's remaining height inside the 388dp pager.
                // ContentScale.Inside shrinks a large drawable to fit but never enlarges a small
                // one.
                Image(
                    painter = painterResource(drawable),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                )
            }
        }
    }

    @Composable
    fun ContentList() {

    }

    /**
     * The button reports the toggled value, so a checked button calls onClick(objectId, false).
     * The caller decides whether to apply it.
     */
    @Composable
    fun BtnFavorite(objectId: String, isFavorite: Boolean, onClick: (String, Boolean) -> Unit) {
        FavoriteButton(
            isChecked = isFavorite,
            onClick = {
                onClick(objectId, !isFavorite)
            },
        )
    }

    companion object {
        /**
         * The argument keys must match the ones onCreateView reads. vetLoader may be null, in
         * which case the type check there skips setLoader.
         */
        fun newInstance(itemId: Int, vetLoader: VETLoader?): ProductDetailClinicExperiencesFragment {
            return ProductDetailClinicExperiencesFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_ITEM_ID", itemId)
                    putWrappedObject("ARG_VET_LOADER", vetLoader)
                }
            }
        }
    }

}
