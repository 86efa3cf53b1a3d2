/*
 * Builds the detail screen for one drug. The id comes from the fragment arguments and is passed to
 * the shared product view model, and every non-null drug emitted by that model's flow re-runs the
 * setup of the clinical-experience card, the profile cards, the rating card, the image pager, the
 * info list and contact-request tracking. Two activity-scoped view models coordinate whether the
 * rating card and the clinical-experience card are shown, so a visible clinical-experience card
 * stops the rating observer from revealing the rating card. User actions start other activities or
 * the login dialog and are logged through VETTracker with this fragment's tracker content and
 * detail. onResume logs views again for whichever cards are visible, so it relies on setup having
 * already run for the drug.
 */
package com.fendario.vetfacilbrasil.products

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignPAListRow
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.launchWithDelay
import com.fendario.vetfacilbrasil.common.profilecard.ProfileCardType
import com.fendario.vetfacilbrasil.core.extensions.getPx
import com.fendario.vetfacilbrasil.core.extensions.getScreenWidth
import com.fendario.vetfacilbrasil.databinding.FragmentProductDrugDetailBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.adapters.ProductsImagesViewPagerAdapter
import com.fendario.vetfacilbrasil.products.viewmodel.ProductCEViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductFeatureCardViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductRatingViewModel
import com.fendario.vetfacilbrasil.products.viewmodel.ProductViewModel
import com.fendario.vetfacilbrasil.refactor.base.ProfileCardProductActivityView
import com.fendario.vetfacilbrasil.refactor.base.ProfileCardProductOccupationView
import com.fendario.vetfacilbrasil.ui.CampaignSlotsView
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlin.math.roundToInt

/**
 * Hosts the drug detail views; the host must be NewProductDetailActivity for the
 * clinical-experience card tap to work, because setupCE casts the activity to that type.
 */
@Suppress("SameParameterValue")
class ProductDrugDetailFragment : DefaultFragment() {
    companion object {
        /**
         * Stores the id under ARG_ITEM_ID, the key onCreateView reads back; a fragment created
         * without arguments keeps itemId at 0 and never requests a load.
         */
        fun newInstance(itemId: Int): ProductDrugDetailFragment {
            val fragment = ProductDrugDetailFragment()
            val args = Bundle()
            args.putInt("ARG_ITEM_ID", itemId)
            fragment.arguments = args
            return fragment
        }
    }

    //getters
    private var _binding: FragmentProductDrugDetailBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView, so any
     * callback that touches it must run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Set from the arguments in onCreateView before any setup runs; used as the tracker sourceId
     * and for rating, clinical-experience and content requests.
     */
    var itemId = 0

    //viewModels
    private val viewModelProduct: ProductViewModel by activityViewModels()
    /**
     * Like the other view models here, it is scoped to the host activity, so flags such as
     * needToShowRateAtHome are shared with other fragments of that activity.
     */
    private val viewModelRate: ProductRatingViewModel by activityViewModels()
    private val viewModeCXPHelper: ProductCEViewModel by activityViewModels()
    val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    private val viewModelProductFeatureCardViewModel: ProductFeatureCardViewModel by activityViewModels()

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is created. The callback first resets the stars to 0 so the bar does not keep the
     * value just picked; this reset does not reopen the rate screen because the change listener
     * ignores non-user changes.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding.ratingBar.rating = 0.0f
            // When the result carries no intent, only the star reset happens.
            result.data?.let {
                // Only the exact value need_refresh_ok reloads this user's ratings for the drug; a
                // missing or different extra is ignored.
                it.getStringExtra("need_refresh")?.let { needRefresh ->
                    if (needRefresh == "need_refresh_ok") {
                        //carregar novamente as avaliações, caso sofra alterações
                        viewModelRate.loadDrugRatingsByUser(itemId)
                    }
                }
                // Both extras are checked independently, so one result can both reload ratings and
                // ask for the switch to the clinical-experience tab.
                it.getStringExtra("go_to_ce")?.let { isleased ->
                    if (isleased == "go_to_ce_ok") {
                        viewModelRate.needChangeTabToCE()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // Tracker parameters read from the arguments take precedence; only when none were passed
        // does the fragment fall back to Product content with Home detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Home
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        _binding = FragmentProductDrugDetailBinding.inflate(inflater, container, false)
        arguments?.let {
            itemId = it.getInt("ARG_ITEM_ID", 0)
            // Loading starts before the flow below is collected; without arguments nothing is
            // loaded here and itemId stays 0.
            viewModelProduct.load(itemId)
        }
        // Each non-null drug re-runs every setup step. setupCE must run before setupRate, because
        // the rating observer checks whether the clinical-experience card is showing, and setupCE
        // first hides it.
        collectLatestLifecycleFlow(this, viewModelProduct.drug) { drug ->
            drug?.let {
                setupCE(drug = it)
                setupCardsRegister()
                setupRate(drug = it)
                setupImages(drug = it)
                setupInfo(drug = it)
                setupContactRequest()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding must not be read until the next onCreateView creates a new one.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The value may still be null if the drug has not loaded; in that case only the
        // contact-request load (with null) and the page view happen.
        val drug = viewModelProduct.drug.value
        viewModelContactRequest.load(drug)
        logPageView()
        drug?.let {
            VETTracker.trackItemAction(
                action = VETLogAction.Accessed,
                item = it,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = VETLogContentDetail.Home.rawValue,
                sourceDetail = VETLogContentDetail.Home.rawValue
            )
            // These checks read the visibility left by the setup methods and their observers, so a
            // Viewed event is logged again each time the screen resumes with the card showing.
            if (binding.myRate.isVisible) {
                VETTracker.trackItemAction(
                    action = VETLogAction.Viewed,
                    item = it,
                    source = VETLogContent.Product.rawValue,
                    sourceId = itemId.toString(),
                    contentDetail = "Card de Avaliações",
                    sourceDetail = VETLogContentDetail.Home.rawValue
                )
            }
            // This is logged in addition to the Viewed event that setupCE sends when the card
            // first becomes visible.
            if (binding.cardCE.isVisible) {
                VETTracker.trackItemAction(
                    action = VETLogAction.Viewed,
                    item = it,
                    source = VETLogContent.Product.rawValue,
                    sourceId = itemId.toString(),
                    contentDetail = "Card de Experiências Clínicas",
                    sourceDetail = VETLogContentDetail.Home.rawValue
                )
            }
            if (binding.profileCardProductOccupationView.isVisible) {
                trackViewedProductOccupation()
            }
            if (binding.profileCardProductActivityView.isVisible) {
                trackViewedProductActivity()
            }
        }
    }

    //CE
    private fun setupCE(drug: CDDrug) {
        // The card is hidden again on every drug emission; only the view model's prompt flag can
        // reveal it.
        binding.cardCE.visibility = View.GONE

        //setup CX Producto
        viewModeCXPHelper.getShouldPromptUserToVisitClinicalExperiences().observe(viewLifecycleOwner) {
            // The GONE check makes Viewed log only on a hidden-to-visible transition, so a
            // repeated true logs nothing more.
            if (it) {
                if (binding.cardCE.visibility == View.GONE) {
                    binding.cardCE.visibility = View.VISIBLE
                    VETTracker.trackItemAction(
                        action = VETLogAction.Viewed,
                        item = drug,
                        source = VETLogContent.Product.rawValue,
                        sourceId = itemId.toString(),
                        contentDetail = "Card de Experiências Clínicas",
                        sourceDetail = VETLogContentDetail.Home.rawValue
                    )
                }
            } else {
                binding.cardCE.visibility = View.GONE
            }
        }
        // On tap, the code logs the tap, records that the user took the prompt for this item,
        // hides the card and switches the host activity to the clinical-experience tab; the cast
        // throws if the host is a different activity.
        binding.cardCE.setup(name = drug.itemName) {
            VETTracker.trackItemAction(
                action = VETLogAction.Tapped,
                item = drug,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = "Card de Experiências Clínicas",
                sourceDetail = VETLogContentDetail.Home.rawValue
            )
            viewModeCXPHelper.markAsUserTappedToVisitClinicalExperiencesForItemId(itemId = itemId)
            binding.cardCE.visibility = View.GONE
            (activity as NewProductDetailActivity).changeTabToCE(
            )
        }
    }

    private fun setupCardsRegister() {
        // The occupation card takes priority: the activity card is set up only when the occupation
        // card was not shown.
        setupCardOccupation().let { success ->
            if (success.not()) {
                setupCardActivity()
            }
        }
    }

    //rate
    private fun setupRate(drug: CDDrug) {
        // Rating setup runs only when unavailable is explicitly false. A null flag skips the whole
        // block, unlike isDrugUnavailable, which treats null as available.
        drug.unavailable?.let { unavailable ->
            if (unavailable.not()) {
                viewModelRate.loadDrugRatingsByUser(itemId = itemId)
                // The fromUser check filters out programmatic changes, such as the reset to 0 in
                // resultLauncher, so only a real tap opens the rate screen.
                binding.ratingBar.onRatingBarChangeListener =
                    RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                        if (fromUser) {
                            openRate(drug = drug, rate = rating)
                        }
                    }
                //myRate
                if (User.getInstance().isUserLoggedIn) {
                    // Starting state: logged-in users do not see the card until the view model
                    // asks for it, while logged-out users see it so that a tap leads to the login
                    // dialog.
                    binding.myRate.visibility = View.GONE
                } else {
                    //apenas usuários não logados
                    binding.myRate.visibility = View.VISIBLE
                }

                //needToShowRateAtHome
                viewModelRate.needToShowRateAtHome.observe(viewLifecycleOwner) {
                    // When asked to show, the card appears only while the clinical-experience card
                    // is hidden, so the two are not offered together; if that card is visible and
                    // the flag is true, myRate keeps its current visibility.
                    if (it) {
                        if (binding.cardCE.visibility == View.GONE) {
                            binding.myRate.visibility = View.VISIBLE
                        }
                    } else {
                        if (User.getInstance().isUserLoggedIn) {
                            binding.myRate.visibility = View.GONE
                            // After the rating card is hidden for a logged-in user, the
                            // clinical-experience helper decides whether to prompt, and that
                            // decision drives the cardCE observer in setupCE.
                            viewModeCXPHelper.canPromptUserToVisitClinicalExperiencesForItemId(
                                itemId
                            )
                        } else {
                            //apenas usuários não logados
                            binding.myRate.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Logged-in users get a Tapped event and the rate screen, with the picked rating passed along;
     * other users get the login dialog and nothing is logged.
     */
    private fun openRate(drug: CDDrug, rate: Float?) {
        if (User.getInstance().isUserLoggedIn) {
            VETTracker.trackItemAction(
                action = VETLogAction.Tapped,
                item = drug,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = "Card de Avaliações",
                sourceDetail = VETLogContentDetail.Home.rawValue
            )
            // The result returns through resultLauncher, which resets the stars and may reload
            // ratings or switch tabs.
            resultLauncher.launchWithDelay(
                NewProductRateActivity.createIntent(requireContext(), itemId, rate)
            )
        } else {
            openDialogLogin()
        }
    }

    private fun openDialogLogin() {
        // The cast needs the fragment to be attached, since a null activity cannot be cast to
        // Activity.
        DialogLogin.getInstance().open(
            activity as Activity,
            "Para avaliar o produto você deve estar logado.",
            "Medicamento",
            "Clicou na mensagem de login para acessar avaliações"
        )
    }

    private fun setupImages(drug: CDDrug) {
        val padding = getPx(16)
        val width = getScreenWidth()
        // The height fits a 16:9 image (0.5625 is 9/16) into the width minus the padding, then
        // adds the padding back. For example, a width of 1080 and a getPx(16) of 48 give 1032 ×
        // 0.5625 = 580.5, which rounds to 581, plus 48 = 629.
        val height = ((width - padding) * 0.5625F).roundToInt() + padding

        // The pager does not save or restore its own state; the adapter is rebuilt from the drug
        // on every emission.
        binding.viewpager2.isSaveEnabled = false
        binding.viewpager2.layoutParams = FrameLayout.LayoutParams(width, height)
        // Hidden by default; it is shown only for an available drug whose company has
        // showroomAvailable set.
        binding.viewpager2.visibility = View.GONE

        if (isDrugUnavailable(drug = drug).not()) {
            val adapter = ProductsImagesViewPagerAdapter(this@ProductDrugDetailFragment)
            if (drug.drugCompany.showroomAvailable) {
                // Images are added in their sorted order, and null subtitles or URLs are passed as
                // empty strings.
                drug.drugImagesSortedArray.forEach {
                    adapter.addFragment(
                        it.fullSubtitle ?: "",
                        it.finalImageURL?.toString() ?: "",
                        it.padding
                    )
                }
                binding.viewpager2.visibility = View.VISIBLE
                binding.viewpager2.adapter = adapter
                binding.dotsIndicator.attachTo(binding.viewpager2)
            }
        }
    }

    private fun setupInfo(drug: CDDrug) {
        binding.recyclerView.setHasFixedSize(true)
        // use a linear layout manager
        val mLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, the list does not pass its own scroll events to a scrolling
        // parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        // Rows are added in display order. TextUtils.isEmpty treats null and empty text alike, so
        // a missing field produces no row.
        val list = arrayListOf<Any>()

        // Only the active-ingredient row passes true; Uri clicks from the list are logged below
        // with the ActiveIngredient detail.
        if (!TextUtils.isEmpty(drug.listOfActiveIngredientsWithLinks)) {
            list.add(
                RowMultiline(
                    "PRINCÍPIO(S) ATIVO(S)",
                    drug.listOfActiveIngredientsWithLinks,
                    true
                )
            )
        }
        if (!TextUtils.isEmpty(drug.warningText)) {
            list.add(RowMultiline("AVISO", drug.warningText))
        }
        if (!TextUtils.isEmpty(drug.listOfDrugClassification)) {
            list.add(RowMultiline("CLASSIFICAÇÃO", drug.listOfDrugClassification))
        }
        // Species rows appear only for available drugs, and species is used over the animal-type
        // list when both are set.
        if (isDrugUnavailable(drug = drug).not()) {
            if (!TextUtils.isEmpty(drug.species)) {
                list.add(RowMultiline("Espécies", drug.species))
            } else if (!TextUtils.isEmpty(drug.listOfAnimalTypeDrug)) {
                list.add(RowMultiline("Espécies", drug.listOfAnimalTypeDrug))
            }
        }

        //compose
        binding.composeViewMenu.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view and not to the fragment object.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VETTheme {
                    ProductDrugDetailContent(this@ProductDrugDetailFragment, drug)()
                }
            }
        }

        //create
        val context = requireContext()
        // Row clicks return a value whose type decides the action; any type other than Uri or
        // DefaultVerticalRow is ignored.
        val mAdapter = AllRecyclerViewAdapter(requireActivity(), list) { value ->
            when (value) {
                is Uri -> {
                    val detailString = VETLogContent.ActiveIngredient.rawValue
                    // The log detail joins this fragment's tracker detail and the
                    // active-ingredient label as "detail - label"; an empty tracker detail leaves
                    // only the label.
                    val finalDetail = if (contentDetailForTracker.rawValue.isNotEmpty()) {
                        "${contentDetailForTracker.rawValue} - $detailString"
                    } else {
                        detailString
                    }
                    VETUrlManager.openUrlData(
                        VETUrlData.createWithContentURL(value),
                        context,
                        contentForTracker.rawValue,
                        drug.itemId.toString(),
                        finalDetail
                    )
                }

                is DefaultVerticalRow -> {
                    // Rows with a null id, or an id that ProductDetailContentType does not
                    // recognise, are ignored; otherwise the id is passed to openContent as a
                    // string.
                    if (value.id?.let { ProductDetailContentType.getPDContentTypeFromValue(it) } == null) {
                        return@AllRecyclerViewAdapter
                    }
                    openContent(
                        itemId,
                        value.id.toString()
                    )
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
    }

    //Occupation
    private fun trackActionProductOccupation(action: VETLogAction, value: String?) {
        // Occupation events carry this fragment's tracker content, detail and itemId; value is set
        // only for answers and is null for views.
        ProfileCardType.ProductOccupation.trackAction(
            action = action,
            source = contentForTracker.rawValue,
            sourceId = itemId.toString(),
            sourceDetail = contentDetailForTracker.rawValue,
            value = value
        )
    }

    private fun trackViewedProductOccupation() {
        trackActionProductOccupation(action = VETLogAction.Viewed, value = null)
    }

    /**
     * Shows the card only when the prompt flag is set and the user already has a non-blank
     * occupationId. It returns true exactly when the card was shown, and setupCardsRegister uses
     * that to skip the activity card.
     */
    private fun setupCardOccupation(): Boolean {
        binding.profileCardProductOccupationView.visibility = View.GONE
        if (UserPrompt.shouldPromptToUpdateOccupation) {
            val have = !(User.getInstance().occupationId.isNullOrBlank())
            if (have) {
                binding.profileCardProductOccupationView.visibility = View.VISIBLE
                binding.profileCardProductOccupationView.listener = (object :
                    ProfileCardProductOccupationView.OnSaveListener {
                    // Each saved answer is logged as Answered with the chosen value.
                    override fun save(value: String) {
                        trackActionProductOccupation(
                            action = VETLogAction.Answered,
                            value = value
                        )
                    }
                })
                return true
            }
        }
        return false
    }

    //Activity
    private fun trackActionProductActivity(action: VETLogAction, value: String?) {
        ProfileCardType.ProductActivity.trackAction(
            action = action,
            source = contentForTracker.rawValue,
            sourceId = itemId.toString(),
            sourceDetail = contentDetailForTracker.rawValue,
            value = value
        )
    }

    private fun trackViewedProductActivity() {
        trackActionProductActivity(action = VETLogAction.Viewed, value = null)
    }

    /**
     * Follows the same rules as setupCardOccupation but uses the activity flag and activityId;
     * setupCardsRegister does not use its return value.
     */
    private fun setupCardActivity(): Boolean {
        binding.profileCardProductActivityView.visibility = View.GONE
        if (UserPrompt.shouldPromptToUpdateActivity) {
            val have = !(User.getInstance().activityId.isNullOrBlank())
            if (have) {
                binding.profileCardProductActivityView.visibility = View.VISIBLE
                binding.profileCardProductActivityView.listener = (object :
                    ProfileCardProductActivityView.OnSaveListener {
                    // Unlike the occupation listener, the saved value may be null, and it is
                    // logged as it is.
                    override fun save(value: String?) {
                        trackActionProductActivity(
                            action = VETLogAction.Answered,
                            value = value
                        )
                    }
                })
                return true
            }
        }
        return false
    }

    //contactRequest
    private fun setupContactRequest() {
        // Only Tracker events are handled; a Tracker event with null data logs nothing.
        collectLatestLifecycleFlow(this, viewModelContactRequest.events) {
            when (it) {
                is ProductContactRequestViewModel.ProductContactRequestEvents.Tracker -> {
                    it.data?.let { data ->
                        val appointmentState = UserPrompt.appointmentState
                        // Logs one Viewed event per row. appointmentState is read once per event,
                        // and a null campaign id or type becomes an empty string.
                        data.forEach { rowData ->
                            VETTracker.trackAction(
                                VETLogAction.Viewed,
                                VETLogContent.ContactRequestCard.rawValue,
                                rowData.campaignObjectId ?: "",
                                contentForTracker.rawValue,
                                itemId.toString(),
                                rowData.type?.getDisplayName() ?: "",
                                contentDetailForTracker.rawValue,
                                appointmentState.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    //compose few things
    @Composable
    fun campaignDrug(drug: CDDrug) {
        // When a campaign is present, a CampaignSlotsView is embedded through AndroidView; without
        // one, a 16 dp spacer keeps the gap.
        drug.campaignToDisplayOnItemDetailView?.let { campaign ->
            AndroidView(
                factory = { context ->
                    CampaignSlotsView(context, null).apply {
                        // The row is set up inside AndroidView's factory, so it is configured when
                        // the view is created. Uri clicks are logged and opened as in setupInfo,
                        // and other values are ignored.
                        setup(
                            CampaignPAListRow(
                                campaign = campaign,
                                currentItemId = itemId,
                                contentForTracker = contentForTracker,
                                contentIdForTracker = itemId.toString(),
                                contentDetailForTracker = VETLogContentDetail.InternalCampaign
                            )
                        ) { value ->
                            when (value) {
                                is Uri -> {
                                    val detailString = VETLogContent.ActiveIngredient.rawValue
                                    val finalDetail = if (contentDetailForTracker.rawValue.isNotEmpty()) {
                                        "${contentDetailForTracker.rawValue} - $detailString"
                                    } else {
                                        detailString
                                    }
                                    VETUrlManager.openUrlData(
                                        VETUrlData.createWithContentURL(value),
                                        context,
                                        contentForTracker.rawValue,
                                        drug.itemId.toString(),
                                        finalDetail
                                    )
                                }
                            }
                        }
                    }
                }
            )
        } ?: run {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * A null unavailable flag counts as available, so images and species rows still show when the
     * flag is missing.
     */
    private fun isDrugUnavailable(drug: CDDrug): Boolean {
        drug.unavailable?.let {
            return it
        }
        return false
    }

    fun openContent(itemId: Int, idType: String) {
        // Opens the content screen for this drug and content type, passing along the feature-card
        // view model's vetLoader.
        val intent = NewProductContentDrugActivity.createIntent(
            context = requireContext(),
            idDrug = itemId,
            idType = idType,
            vetLoader = viewModelProductFeatureCardViewModel.vetLoader
        )
        // Tracker content and detail are copied into the intent so the opened screen logs with the
        // same context.
        DefaultActivity.setArgsTrackerParametersForIntent(
            intent,
            contentForTracker,
            contentDetailForTracker
        )
        startActivity(intent)
    }
}
