/*
 * Shows the detail screen of one food product: `onCreateView` reads the item id from the
 * arguments, asks the activity-scoped `ProductViewModel` to load it, and builds every section each
 * time its `drug` flow emits a non-null value. Those sections are the clinical-experience card,
 * one profile prompt card, the rating card, the image pager, the info list with its Compose menu,
 * and contact-request tracking. The view models are shared with the host activity, so their state
 * outlives this fragment's view. `onResume` sends access and view events for whichever cards are
 * visible at that moment. A rating tap launches a rating screen, and its result can reload the
 * user's ratings or ask for a switch to the clinical-experience tab.
 */
package com.fendario.vetfacilbrasil.products

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.fendario.vetfacilbrasil.databinding.FragmentProductFoodDetailBinding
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

class ProductFoodDetailFragment : DefaultFragment() {

    /**
     * Scoped to the host activity, so the loaded drug survives view recreation; `load(itemId)` in
     * `onCreateView` is what feeds its `drug` flow.
     */
    private val viewModelProduct: ProductViewModel by activityViewModels()

    private val viewModelRate: ProductRatingViewModel by activityViewModels()

    private val viewModeCXPHelper: ProductCEViewModel by activityViewModels()

    val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    private val viewModelProductFeatureCardViewModel by activityViewModels<ProductFeatureCardViewModel>()

    /**
     * Set from the `ARG_ITEM_ID` argument in `onCreateView` and stays 0 when that key is absent;
     * used as the tracking `sourceId` and for the rating and clinical-experience calls.
     */
    var itemId: Int = 0

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started. The callback first resets the stars to 0, so
     * the value the user tapped is not left shown. It then acts only on the exact extra values
     * checked below; any other value or a null intent does nothing more.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        binding.ratingBar.rating = 0.0f
        val data = result.data
        if (data != null) {
            if (data.hasExtra("need_refresh")) {
                val refresh = data.getStringExtra("need_refresh")
                if (refresh == "need_refresh_ok") {
                    // The rating screen reported a change, so this user's ratings for the item are
                    // fetched again.
                    viewModelRate.loadDrugRatingsByUser(itemId)
                }
            }
            if (data.hasExtra("go_to_ce")) {
                val goToCE = data.getStringExtra("go_to_ce")
                if (goToCE == "go_to_ce_ok") {
                    // The rating screen asked to continue in the clinical-experience tab; the
                    // rating view model carries that request.
                    viewModelRate.needChangeTabToCE()
                }
            }
        }
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so the fragment does not keep the view
     * hierarchy alive after its view is gone.
     */
    private var _binding: FragmentProductFoodDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the tracker fields from the arguments first, so the check below only applies the
        // product/home defaults when the caller passed nothing.
        readArgsTrackerParameters()
        /**
         * Caso não for definido pelo app chamador.
         */
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Home
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // `attachToRoot` is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProductFoodDetailBinding.inflate(inflater, container, false)


        arguments?.let {
            // If there are no arguments at all, `itemId` stays 0 and nothing is loaded.
            itemId = it.getInt("ARG_ITEM_ID", 0)
            viewModelProduct.load(itemId)
        }

        // Every non-null emission runs all setups again. `setupCE` runs before `setupRate` because
        // it hides the clinical-experience card first, and the rating observer only shows its card
        // while that one is hidden.
        collectLatestLifecycleFlow(viewModelProduct.drug) { cdDrug ->

            if (cdDrug != null) {

                setupCE(cdDrug)

                // Shows at most one profile prompt: the activity card is only tried when the
                // occupation card was not shown.
                setupCardsRegister()

                setupRate(cdDrug)

                setupImages(cdDrug)

                setupInfo(cdDrug)

                setupContactRequest()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()


        // A snapshot taken at resume time. On the first resume the load may not have finished, so
        // `drug` can be null; then only the contact-request load, which gets the null, and the
        // page view are sent.
        val drug = viewModelProduct.drug.value

        viewModelContactRequest.load(drug)

        logPageView()

        if (drug != null) {
            VETTracker.trackItemAction(
                action = VETLogAction.Accessed,
                item = drug,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = VETLogContentDetail.Home.rawValue,
                sourceDetail = VETLogContentDetail.Home.rawValue,
            )

            // These view events repeat on every resume while the cards stay visible, unlike the
            // one sent by the observer in `setupCE`.
            if (binding.myRate.visibility == View.VISIBLE) {
                VETTracker.trackItemAction(
                    action = VETLogAction.Viewed,
                    item = drug,
                    source = VETLogContent.Product.rawValue,
                    sourceId = itemId.toString(),
                    contentDetail = "Card de Avaliações",
                    sourceDetail = VETLogContentDetail.Home.rawValue
                )
            }

            if (binding.cardCE.visibility == View.VISIBLE) {
                VETTracker.trackItemAction(
                    action = VETLogAction.Viewed,
                    item = drug,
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

    /**
     * Starts with the card hidden, then follows the prompt LiveData. A Viewed event is logged only
     * on a change from GONE to VISIBLE, so repeated `true` values do not log it again. A tap logs
     * the event, records that this item was tapped, hides the card and switches the host
     * activity's tab. The host must be a `NewProductDetailActivity`, or the cast throws.
     */
    private fun setupCE(cdDrug: CDDrug) {

        binding.cardCE.visibility = View.GONE

        viewModeCXPHelper.getShouldPromptUserToVisitClinicalExperiences().observe(viewLifecycleOwner) {
            if (it) {
                if (binding.cardCE.visibility == View.GONE) {
                    binding.cardCE.visibility = View.VISIBLE

                    VETTracker.trackItemAction(
                        action = VETLogAction.Viewed,
                        item = cdDrug,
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
        binding.cardCE.setup(cdDrug.itemName) {
            VETTracker.trackItemAction(
                action = VETLogAction.Tapped,
                item = cdDrug,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = "Card de Experiências Clínicas",
                sourceDetail = VETLogContentDetail.Home.rawValue
            )
            viewModeCXPHelper.markAsUserTappedToVisitClinicalExperiencesForItemId(itemId)
            binding.cardCE.visibility = View.GONE
            (activity as NewProductDetailActivity).changeTabToCE()
        }

    }

    /**
     * For example, with an occupation to confirm, `setupCardOccupation` returns true and the
     * activity card stays hidden (it was never reset here).
     */
    private fun setupCardsRegister() {
        if (!setupCardOccupation()) {
            setupCardActivity()
        }
    }

    /**
     * Runs only when `unavailable` is exactly false; a null flag also skips the whole rating
     * setup. Logged-in users start with the card hidden and logged-out users start with it shown.
     * `needToShowRateAtHome` then decides: `true` shows the card only while the
     * clinical-experience card is hidden. `false` hides it for a logged-in user and then asks the
     * clinical-experience helper about this item, but keeps it visible for a logged-out user.
     */
    private fun setupRate(cdDrug: CDDrug) {
        if (cdDrug.unavailable == false) {
            viewModelRate.loadDrugRatingsByUser(itemId)

            // The `fromUser` check ignores changes made in code, such as the reset to 0 in
            // `resultLauncher`.
            binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    openRate(cdDrug, rating)
                }
            }
            val isUserLoggedIn = User.getInstance().isUserLoggedIn
            if (isUserLoggedIn) {
                binding.myRate.visibility = View.GONE
            } else {
                 binding.myRate.visibility = View.VISIBLE
            }

            viewModelRate.needToShowRateAtHome.observe(viewLifecycleOwner) {
                if (it) {
                    if (binding.cardCE.visibility == View.GONE) {
                        binding.myRate.visibility = View.VISIBLE
                    }
                } else {
                    if (User.getInstance().isUserLoggedIn) {
                        binding.myRate.visibility = View.GONE
                        viewModeCXPHelper.canPromptUserToVisitClinicalExperiencesForItemId(itemId)
                    } else {
                        binding.myRate.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Logged-in users get a Tapped event and the rating screen, which opens with the chosen star
     * value and is launched through `resultLauncher` so its result is handled there. Everyone else
     * gets the login dialog instead.
     */
    private fun openRate(cdDrug: CDDrug, rating: Float?) {
        val user = User.getInstance()
        if (user.isUserLoggedIn) {

            VETTracker.trackItemAction(
                action = VETLogAction.Tapped,
                item = cdDrug,
                source = VETLogContent.Product.rawValue,
                sourceId = itemId.toString(),
                contentDetail = "Card de Avaliações",
                sourceDetail = VETLogContentDetail.Home.rawValue
            )

            val intent = NewProductRateActivity.createIntent(requireContext(), itemId, rating)
            resultLauncher.launchWithDelay(intent)
        } else {
            openDialogLogin()
        }
    }

    private fun openDialogLogin() {
        DialogLogin.getInstance()
            .open(
                activity,
                "Para avaliar o produto você deve estar logado.",
                "Medicamento",
                "Clicou na mensagem de login para acessar avaliações"
            )
    }

    /**
     * The pager is sized to the screen width with a 16:9 image area plus the margin. For example,
     * width 1080 px and a 48 px margin give (1080 − 48) × 0.5625 = 580.5, rounded to 581, plus 48
     * = 629 px. The pager stays hidden unless the drug is available and its company has a
     * showroom. In that case it is shown even if the image list is empty.
     */
    private fun setupImages(cdDrug: CDDrug) {
        val margem = getPx(16)
        val screenWidth = getScreenWidth()
        val height = ((screenWidth - margem) * (9.0f / 16.0f)).roundToInt() + margem
        // With saving disabled, the pager does not store or restore its view state across
        // recreation; each setup starts from its own adapter.
        binding.viewpager2.isSaveEnabled = false
        binding.viewpager2.layoutParams = FrameLayout.LayoutParams(screenWidth, height)
        binding.viewpager2.visibility = View.GONE
        if (!isDrugUnavailable(cdDrug)) {
            val adapter = ProductsImagesViewPagerAdapter(this)
            if (cdDrug.drugCompany.showroomAvailable) {
                // Missing subtitles and image URLs become empty strings, so every image still gets
                // a page.
                for (item in cdDrug.drugImagesSortedArray) {
                    adapter.addFragment(
                        item.fullSubtitle.orEmpty(),
                        item.finalImageURL?.toString().orEmpty(),
                        item.padding
                    )
                }
                binding.viewpager2.visibility = View.VISIBLE
                binding.viewpager2.adapter = adapter
                binding.dotsIndicator.attachTo(binding.viewpager2)
            }
        }
    }

    /**
     * Rows are added in a fixed order: warning, classification, then, for an available drug only,
     * species (falling back to the animal-type list), indications and presentations. Empty texts
     * are skipped. An unavailable drug also gets no Compose menu.
     */
    private fun setupInfo(cdDrug: CDDrug) {
        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.isNestedScrollingEnabled = false
        val list = ArrayList<Any>()
        if (!TextUtils.isEmpty(cdDrug.warningText)) {
            list.add(RowMultiline("AVISO", cdDrug.warningText))
        }
        if (!TextUtils.isEmpty(cdDrug.listOfDrugClassification)) {
            list.add(RowMultiline("CLASSIFICAÇÃO", cdDrug.listOfDrugClassification))
        }
        if (!isDrugUnavailable(cdDrug)) {
            if (!TextUtils.isEmpty(cdDrug.species)) {
                list.add(RowMultiline("Espécies", cdDrug.species))
            } else if (!TextUtils.isEmpty(cdDrug.listOfAnimalTypeDrug)) {
                list.add(RowMultiline("Espécies", cdDrug.listOfAnimalTypeDrug))
            }
            if (!TextUtils.isEmpty(cdDrug.indications)) {
                list.add(RowMultiline("Indicações", cdDrug.indications))
            }
            if (!TextUtils.isEmpty(cdDrug.listOfDrugDosageFormsForFood)) {
                list.add(RowMultiline("Apresentações", cdDrug.listOfDrugDosageFormsForFood))
            }

            binding.composeViewMenu.apply {
                // Disposes the composition when the view's lifecycle is destroyed, which matches
                // this fragment's view lifetime.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    VETTheme {
                        ProductFoodDetailSetupInfoContent(this@ProductFoodDetailFragment, cdDrug).Content()
                    }
                }
            }
        }
        val context = requireContext()
        val mAdapter = AllRecyclerViewAdapter(requireActivity(), list) { obj ->
            if (obj is Uri) {
                // The tracker value joins the current content detail and the active-ingredient
                // tag. For example, a detail raw value of "X" gives "X - " followed by the tag; an
                // empty detail gives the tag alone.
                val tag = VETLogContent.ActiveIngredient.rawValue
                val value = if (!TextUtils.isEmpty(contentDetailForTracker.rawValue)) {
                    "${contentDetailForTracker.rawValue} - $tag"
                } else {
                    tag
                }
                val vetUrlData = VETUrlData.createWithContentURL(obj)
                VETUrlManager.openUrlData(
                    vetUrlData,
                    context,
                    contentForTracker.rawValue,
                    cdDrug.itemId.toString(),
                    value,
                )
            } else if (obj is DefaultVerticalRow) {
                // Only ids that map to a known `FoodDetailContentType` open a content screen;
                // other rows do nothing.
                if (obj.id != null) {
                    val contentType = FoodDetailContentType.getPDContentTypeFromValue(obj.id)
                    if (contentType != null) {
                        // `obj.id` is read again and forced non-null because the compiler cannot
                        // smart-cast this property after the check above.
                        openContent(itemId, obj.id!!)
                    }
                }
            }

        }
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Shared by the occupation card's view and answer events, with the same source fields; `data`
     * is the answer, or null for a plain view.
     */
    private fun trackActionProductOccupation(
        action: VETLogAction,
        data: String?,
    ) {
        ProfileCardType.ProductOccupation.trackAction(
            action = action,
            source = contentForTracker.rawValue,
            sourceId = itemId.toString(),
            sourceDetail = contentDetailForTracker.rawValue,
            value = data,
        )
    }

    private fun trackViewedProductOccupation() {
        trackActionProductOccupation(
            VETLogAction.Viewed,
            null
        )
    }

    /**
     * Resets the card to hidden, then shows it only when the occupation prompt flag is set and the
     * user has a non-blank occupation id. Saving an answer logs it as Answered. The return value
     * tells `setupCardsRegister` whether the card is shown.
     */
    private fun setupCardOccupation(): Boolean {

        binding.profileCardProductOccupationView.isVisible = false

        if (UserPrompt.shouldPromptToUpdateOccupation) {
            val user = User.getInstance()
            val occupationId = user.occupationId
            if (!occupationId.isNullOrBlank()) {
                binding.profileCardProductOccupationView.isVisible = true
                binding.profileCardProductOccupationView.listener = (
                    object : ProfileCardProductOccupationView.OnSaveListener {
                        override fun save(value: String) {
                            trackActionProductOccupation(
                                VETLogAction.Answered,
                                value
                            )
                        }
                    }
                )
                return true
            }
        }
        return false
    }

    /**
     * The activity-card counterpart of `trackActionProductOccupation`.
     */
    private fun trackActionProductActivity(
        action: VETLogAction,
        data: String?,
    ) {
        ProfileCardType.ProductActivity.trackAction(
            action = action,
            source = contentForTracker.rawValue,
            sourceId = itemId.toString(),
            sourceDetail = contentDetailForTracker.rawValue,
            value = data,
        )
    }

    private fun trackViewedProductActivity() {
        trackActionProductActivity(
            VETLogAction.Viewed,
            null
        )
    }

    /**
     * Same pattern as `setupCardOccupation`, using the activity prompt flag and the user's
     * activity id. This listener's `save` accepts a null value and passes it on as is.
     */
    private fun setupCardActivity(): Boolean {

        binding.profileCardProductActivityView.isVisible = false

        if (UserPrompt.shouldPromptToUpdateActivity) {
            val activityId = User.getInstance().activityId
            if (!activityId.isNullOrBlank()) {
                binding.profileCardProductActivityView.isVisible = true
                binding.profileCardProductActivityView.listener = (
                    object : ProfileCardProductActivityView.OnSaveListener {
                        override fun save(value: String?) {
                            trackActionProductActivity(
                                VETLogAction.Answered,
                                value
                            )
                        }
                    }
                )
                return true
            }
        }
        return false
    }

    /**
     * For each `Tracker` event, one Viewed event is logged per campaign in its data, all sharing
     * the appointment state read once per event. Null data logs nothing. Other event types are
     * ignored.
     */
    private fun setupContactRequest() {
        collectLatestLifecycleFlow(viewModelContactRequest.events) { event ->
            when (event) {
                is ProductContactRequestViewModel.ProductContactRequestEvents.Tracker -> {
                    val campaignObjectID = event.data
                    if (campaignObjectID != null) {
                        val appointmentState =
                            UserPrompt.appointmentState
                        for (campaign in campaignObjectID) {
                            VETTracker.trackAction(
                                action = VETLogAction.Viewed,
                                content = VETLogContent.ContactRequestCard.rawValue,
                                contentId = campaign.campaignObjectId.orEmpty(),
                                source = contentForTracker.rawValue,
                                sourceId = itemId.toString(),
                                contentDetail = campaign.type?.getDisplayName().orEmpty(),
                                sourceDetail = contentDetailForTracker.rawValue,
                                value = appointmentState.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * When the drug has a campaign to show on the detail view, a classic `CampaignSlotsView` is
     * embedded. Otherwise a 16 dp spacer keeps the spacing. The view is configured only in the
     * `factory`, which runs once when `AndroidView` enters the composition, so later changes to
     * `drug` do not reconfigure it. Tapped URIs open with the same tracker value format as the
     * info list.
     */
    @Composable
    fun campaignDrug(drug: CDDrug) {
        val campaign = drug.campaignToDisplayOnItemDetailView
        if (campaign != null) {
            AndroidView(
                factory = { ctx ->
                    CampaignSlotsView(ctx, null)
                        .apply {
                            setup(
                                CampaignPAListRow(
                                    campaign = campaign,
                                    currentItemId = itemId,
                                    contentForTracker = contentForTracker,
                                    contentIdForTracker = itemId.toString(),
                                    contentDetailForTracker = VETLogContentDetail.InternalCampaign
                                )
                            ) { item ->

                                if (item is Uri) {
                                    val tag = VETLogContent.ActiveIngredient.rawValue
                                    val value =
                                        if (!TextUtils.isEmpty(contentDetailForTracker.rawValue)) {
                                            "${contentDetailForTracker.rawValue} - $tag"
                                        } else {
                                            tag
                                        }
                                    val vetUrlData = VETUrlData.createWithContentURL(item)
                                    VETUrlManager.openUrlData(
                                        vetUrlData,
                                        ctx,
                                        contentForTracker.rawValue,
                                        drug.itemId.toString(),
                                        value,
                                    )
                                }

                            }
                        }
                }
            )
        } else {
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Indica se o produto está marcado como indisponível.
     */
    private fun isDrugUnavailable(cdDrug: CDDrug): Boolean {
        // A null flag counts as available.
        return cdDrug.unavailable ?: false
    }

    /**
     * Opens the food content screen for the given id type, passing the feature card view model's
     * loader and this fragment's tracker parameters so the new screen reports the same source.
     */
    internal fun openContent(itemId: Int, idType: String) {
        val intent = NewProductContentFoodActivity.createIntent(
            requireContext(),
            itemId,
            idType,
            viewModelProductFeatureCardViewModel.vetLoader
        )

        DefaultActivity.setArgsTrackerParametersForIntent(
            intent,
            contentForTracker,
            contentDetailForTracker,
        )

        startActivity(intent)
    }

    companion object {
        /**
         * Stores the id under the same key that `onCreateView` reads.
         */
        fun newInstance(itemId: Int) =
            ProductFoodDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_ITEM_ID", itemId)
                }
            }
    }
}
