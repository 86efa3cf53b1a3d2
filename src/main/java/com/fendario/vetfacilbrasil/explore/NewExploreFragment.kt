/*
 * Builds the Explore home screen as a Compose view inside a fragment, backed by two
 * activity-scoped view models. ExploreViewModel supplies the header, notification, survey, menus
 * and highlights, and ExploreBannersViewModel supplies the campaign banners and their auto-advance
 * timer. Sticky EventBus messages received between onStart and onStop ask those view models to
 * reload, and the LiveData they expose recomposes the widgets. The lifecycle methods and the
 * stopTimer flag together decide when the banner timer may run. Clicks are logged through
 * VETTracker before VETUrlManager or an activity intent navigates away.
 */
package com.fendario.vetfacilbrasil.explore

import android.app.ActivityOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.MainActivity
import com.fendario.vetfacilbrasil.activities.UserTermsAndConditionsAgreementActivity
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.campaign.model.CampaignList
import com.fendario.vetfacilbrasil.campaign.model.CampaignSlot
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.common.profilecard.ProfileCardType
import com.fendario.vetfacilbrasil.common.vetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.events.MessageEvent
import com.fendario.vetfacilbrasil.events.UserEvent
import com.fendario.vetfacilbrasil.explore.ui.Explore
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.notification.model.NotificationList
import com.fendario.vetfacilbrasil.notification.model.NotificationUser
import com.fendario.vetfacilbrasil.onboard.OnBoarding
import com.fendario.vetfacilbrasil.parse.nonNullObjectId
import com.fendario.vetfacilbrasil.products.ListProductsActivity
import com.fendario.vetfacilbrasil.refactor.productsfilter.view.FeatureFilterActivity
import com.fendario.vetfacilbrasil.survey.model.Survey
import com.fendario.vetfacilbrasil.survey.model.SurveyList
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen fragment whose Widget composables read LiveData from the shared view models; the two
 * tracker fields inherited from DefaultFragment tag every logged action with this screen.
 */
class NewExploreFragment : DefaultFragment() {

    /**
     * Scoped to the host activity, so header, survey and menu state outlive this fragment's view
     * and are shared with any other fragment of the same activity.
     */
    internal val viewModel:ExploreViewModel by activityViewModels()
    /**
     * Activity-scoped as well, which keeps the presented banner position and timer state across
     * view recreation.
     */
    internal val viewModelBanners:ExploreBannersViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only fills in the tracker content when nothing was set yet, so a value assigned before
        // onCreate is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Home
            contentDetailForTracker = VETLogContentDetail.Empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reloading campaigns and the survey before composing lets the first frame observe fresh
        // LiveData rather than waiting for an EventBus message.
        viewModelBanners.refreshCampaign()
        viewModel.didLoadSurveyList()

        // Seeds the page index from the position the banner view model saved, matching the pager's
        // initial page.
        mSelectedPageIndex = viewModelBanners.currentPresentedCampaignPosition

        refreshHeaderData()

        val composeView = ComposeView(requireContext())
        composeView.setContent {
            VETTheme {
                NewExploreFragmentContent(this, composeView).Content()
            }
        }

        return composeView
    }

    override fun onResume() {
        super.onResume()

        // Clears the flag set in onStop so the banner composables may advance and restart the
        // timer again.
        stopTimer = false

        viewModelBanners.restartTimer()

        viewModel.initNotification()

        // Page views and prompt views are logged only after onboarding was shown and terms were
        // accepted; before that nothing here is tracked.
        if (OnBoarding.hasDisplayedIntro() && UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions()) {
            logPageView()
            if (!User.getInstance().isUserLoggedIn()) {
                trackViewedExploreLogin()
            }
            //Animal Specialization BE prompt
            if (UserPrompt.shouldPromptToUpdateAnimalSpecializationBE) {
                trackViewedExploreAnimalSpecializationBE()
            }
            //Occupation prompt
            if (UserPrompt.shouldPromptToUpdateOccupation && User.getInstance().occupationId.isNullOrBlank()) {
                trackViewedExploreOccupation()
            }
            //Activity prompt
            if (UserPrompt.shouldPromptToUpdateActivity && User.getInstance().activityId.isNullOrBlank()) {
                trackViewedExploreActivity()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Guarding with isRegistered avoids registering twice; registering replays the last sticky
        // MessageEvent and UserEvent, so banners, notification, survey and header are refreshed on
        // each start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        stopTimer = false
        viewModelBanners.restartTimer()
    }

    override fun onStop() {
        super.onStop()

        // Set before pausing so a timer completion or drag end arriving after stop cannot restart
        // the timer or move the pager.
        stopTimer = true

        viewModelBanners.pauseTimer()
        // Unregistering here means events posted while stopped arrive only as sticky replays at
        // the next onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Derives the header greeting and subtitle from the User singleton and pushes them to the view
     * model. Example: a logged-in user with occupationId "VET", crmv "1234" and crmvStateId "SP"
     * gets "CRMV: 1234-SP"; with either part null it becomes "CRMV: Indisponível". A logged-in
     * user whose occupationId matches none of the five codes keeps the default "Entre ou crie sua
     * conta" subtitle.
     */
    private fun refreshHeaderData() {
        val isLoggedIn = User.getInstance().isUserLoggedIn()
        var headerTitle= ""
        var headerSubtitle= "Entre ou crie sua conta"

        headerTitle= if (isLoggedIn) {
            "Olá, " + (User.getInstance().fullName?.vetValue ?: "Usuário sem Nome")
        } else {
            "Bem-vindo(a)!"
        }

        if (isLoggedIn) {
            if (User.getInstance().occupationId == "VET") {
                val crmv = User.getInstance().crmv?.vetValue
                // The state is read only when a CRMV exists, so a state without a number still
                // yields "Indisponível".
                val crmvState = if (crmv != null) User.getInstance().crmvStateId?.vetValue else null
                headerSubtitle = if (crmv != null && crmvState != null) {
                    "CRMV: $crmv-$crmvState"
                } else {
                    "CRMV: Indisponível"
                }
            } else if (User.getInstance().occupationId == "EST") {
                headerSubtitle = "Estudante de Medicina Veterinária"
            } else if (User.getInstance().occupationId == "PEC") {
                headerSubtitle = "Pecuarista"
            } else if (User.getInstance().occupationId == "PET") {
                headerSubtitle = "Lojista / Distribuidor"
            } else if (User.getInstance().occupationId == "OUT") {
                headerSubtitle = "Ocupação: " + (User.getInstance().occupationOther?.vetValue ?: "Indisponível")
            }
        }

        // Pushes only when some value differs, so repeated sticky UserEvents do not emit identical
        // LiveData values.
        if (viewModel.isUserLoggedIn.value != isLoggedIn ||
            viewModel.headerTitle.value != headerTitle ||
            viewModel.headerSubtitle.value != headerSubtitle) {

            viewModel.setUserRelatedData(isLoggedIn, headerTitle, headerSubtitle)
        }
    }

    /**
     * Sets the flag so the banner view model can present the same campaign again on return, even
     * when slot is null. Navigation happens only when the slot, its contentURL and the host
     * activity are all non-null; the slot id is sent as the tracking source id.
     */
    private fun openCampaignSlot(slot: CampaignSlot?, srcDetail: String?) {
        viewModelBanners.shouldPresentLastPresentedCampaign = true
        slot?.let { safeSlot ->
            safeSlot.contentURL?.let {
                activity?.run {
                    VETUrlManager.openUrlData(
                        safeSlot.vetUrlData,
                        requireActivity(),
                        contentForTracker.rawValue,
                        safeSlot.slotId,
                        srcDetail
                    )
                }
            }
        }
    }

    /**
     * Same as openCampaignSlot but for an already resolved VETUrlData, using its itemId as the
     * tracking source id.
     */
    private fun openCampaignCta(vetUrlData: VETUrlData, srcDetail: String?) {
        viewModelBanners.shouldPresentLastPresentedCampaign = true
        VETUrlManager.openUrlData(
            vetUrlData,
            requireActivity(),
            contentForTracker.rawValue,
            vetUrlData.itemId.toString(),
            srcDetail
        )
    }

    private fun openNotification(notificationUser: NotificationUser) {
        // Skips both logging and navigation when the fragment is detached; otherwise logs the
        // access first, then opens the notification's link with its id as source id.
        context?.let {
            VETTracker.trackNotificationAction(
                VETLogAction.Accessed,
                notificationUser,
                VETLogContent.Home.rawValue,
                null,
                null,
                "Notificação Home",
                null
            )

            VETUrlManager.openUrlData(
                notificationUser.vetUrlData,
                requireContext(),
                contentForTracker.rawValue,
                notificationUser.notificationId,
                "Notificação"
            )
        }
    }

    /**
     * Sticky and delivered on the main thread, so the last message is handled on registration and
     * view-model calls need no thread hop.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        val message = messageEvent.message

        // Campaign data loads and the START/STOP banner messages all lead to the same reload of
        // the campaign list.
        if (message == CampaignList.Instance.didLoadDataNotificationName) {
            viewModelBanners.refreshCampaign()
        } else if (message == "START_BANNER_HOME") {
            viewModelBanners.refreshCampaign()
        } else if (message == "STOP_BANNER_HOME") {
            viewModelBanners.refreshCampaign()
        } else if (message == NotificationList.Instance.didLoadDataNotificationName) {
            // The notification list decides visibility; the view model then exposes or clears the
            // notification LiveData that WidgetNotification observes.
            if (NotificationList.Instance.shouldDisplayOnHomeScreen) {
                viewModel.showNotification()
            } else {
                viewModel.hideNotification()
            }
        } else if (message == SurveyList.Instance.didLoadDataNotificationName) {
            viewModel.didLoadSurveyList()
        }
    }
    /**
     * Component atualiza o nome do usuário e ocupação no cabeçalho do Explore.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserEvent(userEvent: UserEvent?) {
        refreshHeaderData()
    }

    //region PROFILE CARD
    fun trackActionExploreLogin(
        logAction: VETLogAction,
        destination: String?
    ) {
        ProfileCardType.ExploreLogin.trackAction(
            action = logAction,
            source = contentForTracker.rawValue,
            sourceId = null,
            sourceDetail = contentDetailForTracker.rawValue,
            value = destination
        )
    }

    /**
     * Called from onResume only for logged-out users.
     */
    private fun trackViewedExploreLogin() {
        trackActionExploreLogin(VETLogAction.Viewed, null)
    }

    /**
     * Renders the account widget only when isLoggedIn is exactly false; null or true renders
     * nothing.
     */
    @Composable
    fun WidgetLogin(
        isLoggedIn:Boolean? = false,
        onClick:() -> Unit
    ){
        isLoggedIn?.let {loggedIn ->
            if (!loggedIn){
                Explore.WidgetAccount(
                    onClick = {
                        onClick()
                    }
                )
            }
        }
    }

    /**
     * Same logging shape as trackActionExploreLogin, for the animal specialization card.
     */
    fun trackActionExploreAnimalSpecializationBE(
        logAction: VETLogAction,
        destination: String?
    ) {
        ProfileCardType.ExploreSpecializationBE.trackAction(
            action = logAction,
            source = contentForTracker.rawValue,
            sourceId = null,
            sourceDetail = contentDetailForTracker.rawValue,
            value = destination
        )
    }
    private fun trackViewedExploreAnimalSpecializationBE() {
        trackActionExploreAnimalSpecializationBE(VETLogAction.Viewed, null)
    }

    /**
     * Same logging shape, for the occupation card.
     */
    fun trackActionExploreOccupation(
        logAction: VETLogAction,
        destination: String?
    ) {
        ProfileCardType.ExploreOccupation.trackAction(
            action = logAction,
            source = contentForTracker.rawValue,
            sourceId = null,
            sourceDetail = contentDetailForTracker.rawValue,
            value = destination
        )
    }
    private fun trackViewedExploreOccupation() {
        trackActionExploreOccupation(VETLogAction.Viewed, null)
    }

    /**
     * Same logging shape, for the activity card.
     */
    fun trackActionExploreActivity(
        logAction: VETLogAction,
        destination: String?
    ) {
        ProfileCardType.ExploreActivity.trackAction(
            action = logAction,
            source = contentForTracker.rawValue,
            sourceId = null,
            sourceDetail = contentDetailForTracker.rawValue,
            value = destination
        )
    }

    private fun trackViewedExploreActivity() {
        trackActionExploreActivity(VETLogAction.Viewed, null)
    }
    //endregion
    @Composable
    fun WidgetNotification() {
        val notification by viewModel.notification.observeAsState()

        notification?.let {
            Explore.Notification(
                notification = it,
                onClick = { notification ->
                    openNotification(notification)
                },
                onClickHide = {
                    viewModel.closeNotification()
                },
            )
        }
    }

    /**
     * Last page seen by the banner pager; written by BannersTimer's collector and seeded in
     * onCreateView.
     */
    var mSelectedPageIndex = 0
    /**
     * True between onStop and the next onStart or onResume; read by BannersTimer to block
     * auto-advance and timer restarts.
     */
    internal var stopTimer = false

    /**
     * Nothing is composed, including the pager and timer, until the campaign list is non-empty;
     * the initial value is an empty list.
     */
    @Composable
    fun WidgetBanners() {
        val campaignList by viewModelBanners.campaignList.observeAsState(initial = emptyList())

        if (campaignList.isNotEmpty()) {
            // The page count is fixed at 10000 whatever the list size, so the timer can keep
            // stepping forward one page at a time; the saved position is this raw page index, not
            // a list index.
            val pagerState = rememberPagerState(
                initialPage = viewModelBanners.currentPresentedCampaignPosition,
                initialPageOffsetFraction = 0f
            ) {
                10000
            }
            // Placed before the banners so the timer effects share the same pagerState the banners
            // display.
            BannersTimer(pagerState = pagerState, size = campaignList.size)

            // Banner and CTA clicks act only when the campaign has a main slot; the CTA click logs
            // an extra "CTA" value, while slot clicks always log and then open their slot.
            Explore.Banners(
                campaignList = campaignList,
                pagerState = pagerState,
                onClickBanner = {
                    it.campaign.slotMain?.let { slot ->
                        VETTracker.trackCampaignSlotAction(
                            VETLogAction.Accessed,
                            slot,
                            contentForTracker.rawValue,
                            null,
                            null,
                            "Campanha",
                            null
                        )
                        openCampaignSlot(it.campaign.slotMain, "Campanha")
                    }
                },
                onClickSlots = {
                    VETTracker.trackCampaignSlotAction(
                        VETLogAction.Accessed,
                        it.campaignSlot,
                        contentForTracker.rawValue,
                        null,
                        null,
                        "Item Campanha",
                        null
                    )
                    openCampaignSlot(it.campaignSlot, "Item Campanha")
                },
                onClickCta = {
                    it.campaign.slotMain?.let { slot ->
                        VETTracker.trackCampaignSlotAction(
                            VETLogAction.Accessed,
                            slot,
                            contentForTracker.rawValue,
                            null,
                            null,
                            "Campanha",
                            "CTA"
                        )
                        openCampaignSlot(it.campaign.slotMain, "Campanha")
                    }
                }
            )
        }
    }

    @Composable
    fun BannersTimer(pagerState: PagerState, size: Int) {
        val scope = rememberCoroutineScope()

        val completed by viewModelBanners.onCompleted.observeAsState(initial = false)

        // Advances to the next banner whenever the view model's timer completes
        LaunchedEffect(completed) {
            if (completed && !stopTimer) {
                // Runs in the composition scope so the scroll animation is not cancelled when
                // completed flips back and restarts this effect.
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }

        // Keeps the presented position in sync with the visible page
        LaunchedEffect(pagerState) {
            // snapshotFlow emits only when currentPage changes, so each page reached by timer or
            // swipe is saved once.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                mSelectedPageIndex = page
                if (size > 0) {
                    viewModelBanners.savePresentedCampaignPosition(page)
                }
            }
        }

        // Pauses the timer while the user drags the banners
        LaunchedEffect(pagerState.interactionSource) {
            // Drag start pauses the timer; drag stop or cancel restarts it unless the fragment is
            // stopped.
            pagerState.interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> viewModelBanners.pauseTimer()
                    is DragInteraction.Stop, is DragInteraction.Cancel -> {
                        if (!stopTimer) {
                            viewModelBanners.restartTimer()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a survey action only after onboarding and terms acceptance, and only for a non-null
     * survey, keyed by its object id.
     */
    private fun trackActionExploreSurvey(
        survey: Survey?,
        logAction: VETLogAction,
        destination: String?
    ) {
        if (OnBoarding.hasDisplayedIntro() && UserTermsAndConditionsAgreementActivity.hasAgreedToTermsAndConditions()) {
            survey?.let {
                VETTracker.trackPromptQuestionAction(
                    action = logAction,
                    questionKey = it.nonNullObjectId,
                    source = contentForTracker.rawValue,
                    sourceId = null,
                    contentDetail = contentDetailForTracker.rawValue,
                    sourceDetail = "Pergunta",
                    value = destination
                )
            }
        }
    }
    private fun trackViewedExploreSurvey(survey: Survey?) {
        trackActionExploreSurvey(survey, VETLogAction.Viewed, null)
    }

    @Composable
    fun WidgetSurvey() {
        val poll by viewModel.poll.observeAsState()

        // Nothing renders while poll is null.
        poll?.let {
            // Keyed on the survey so Viewed is logged once per distinct survey shown, not on each
            // recomposition.
            LaunchedEffect(it.survey) {
                trackViewedExploreSurvey(it.survey)
            }
            Explore.WidgetPoll(
                brackets = it.firstText,
                question = it.secondText,
                comment = it.thirdText,
                ctaLabel = it.buttonText,
                onClick = {
                    trackActionExploreSurvey(
                        survey = it.survey,
                        logAction = VETLogAction.Answered,
                        destination = "Abriu"
                    )
                    it.survey.urlData?.let { surveyUrlData ->
                        VETUrlManager.openUrlData(
                            surveyUrlData,
                            requireContext(),
                            "survey",
                            null,
                            ""
                        )
                    }
                    viewModel.hidePoll(it.survey)
                }
            )
        }
    }

    @Composable
    fun WidgetMenuLibrary() {
        val exploreLibraries by viewModel.exploreLibraries.observeAsState()
        // Each library item is logged, then opened with a scene transition if its enum carries an
        // intent; without an intent nothing is opened.
        Explore.MenuLibrary(
            list = exploreLibraries,
            onClick = { library ->
                VETTracker.trackAction(
                    VETLogAction.Accessed,
                    library.enumExplore.vetLogContent,
                    "",
                    contentForTracker.rawValue,
                    null
                )
                val bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                library.enumExplore.intent?.let { startActivity(it, bundle) }
            },
        )
    }

    @Composable
    fun WidgetMenuCategory() {
        val exploreCategories by viewModel.exploreCategories.observeAsState()

        Explore.MenuCategory(
            list = exploreCategories,
            onClick = { category ->
                category.id?.let { id ->
                    VETTracker.trackAction(
                        VETLogAction.Accessed,
                        VETLogContent.ProductList.rawValue,
                        id,
                        contentForTracker.rawValue,
                        null
                    )

                    val bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    // Filter categories open FeatureFilterActivity by drug class when it returns
                    // an intent; the others open the product list with the id parsed to an
                    // integer.
                    if (category.isFilter) {
                        FeatureFilterActivity.createIntent(requireContext(), category.drugClassId)
                            ?.let { startActivity(it, bundle) }
                    } else {
                        startActivity(
                            ListProductsActivity.createIntent(
                                activity,
                                VETUtil.getIntegerFromString(id),
                                category.text
                            ), bundle
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun WidgetMenuContents() {
        val exploreContents by viewModel.exploreContents.observeAsState()

        Explore.MenuContents(
            list = exploreContents,
            onClick = { content ->
                if (content.enumExplore.intent != null) {
                    VETTracker.trackAction(
                        VETLogAction.Accessed,
                        content.enumExplore.vetLogContent,
                        "",
                        contentForTracker.rawValue,
                        null
                    )
                    val bundle = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    content.enumExplore.intent?.let { startActivity(it, bundle) }
                } else if (content.enumExplore == EnumExplore.Community) {
                    (activity as MainActivity).goToCommunity()
                }
            }
        )
    }

    /**
     * Draws the "Em destaque" section header, then the food and product highlight lists in that
     * order.
     */
    @Composable
    fun WidgetHighlights() {
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Em destaque",
                    color = Color(0xFF00C4B4),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )

                // Two overlapping dividers form one line: accent colour for the first 135dp, grey
                // from 135dp onwards.
                Box {
                    Divider(
                        color = Color(0xFF00C4B4),
                        thickness = 1.dp,
                        modifier = Modifier
                            .width(135.dp)
                    )
                    Divider(
                        color = Color(0xFFDDDDDD),
                        thickness = 1.dp,
                        startIndent = 135.dp
                    )
                }
            }
            WidgetHighlightsFood()
            WidgetHighlightsProducts()
        }
    }

    /**
     * Renders nothing while highlightedItems is null; item links are logged as coming from the
     * home screen.
     */
    @Composable
    private fun WidgetHighlightsProducts() {
        val highlightedItems by viewModel.highlightedItems.observeAsState()

        highlightedItems?.let {
            Explore.ProductsHighlights(
                title = "Produtos em destaques",
                data = it,
                onClick = { item ->
                    VETUrlManager.openUrlData(item.vetUrlData, requireContext(), VETLogContent.Home.rawValue, null, "Produtos em destaques")
                }
            )
        }
    }

    @Composable
    private fun WidgetHighlightsFood() {
        // The whole block, separator included, is skipped in the BE app variant; otherwise the
        // spacer and divider appear even while the food list is still null.
        if (!VETAppControl.isVetSmartBE()) {
            val highlightedFoodItems by viewModel.highlightedFoodItems.observeAsState()
            highlightedFoodItems?.let {
                Explore.ProductsHighlights(
                    title = "Alimentos em destaques",
                    data = it,
                    onClick = { item ->
                        VETUrlManager.openUrlData(item.vetUrlData, requireContext(), VETLogContent.Home.rawValue, null, "Alimentos em destaques")
                    }
                )
            } ?: Unit

            Spacer(
                modifier = Modifier
                    .height(6.dp)
            )
            Divider(
                color = Color(0xFFDDDDDD),
                thickness = 1.dp,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    )
            )
        }
    }

}
