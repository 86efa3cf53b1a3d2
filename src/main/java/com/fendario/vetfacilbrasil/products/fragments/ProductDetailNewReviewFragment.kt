/*
 * Shows a product's rating averages in three cards and the signed-in user's own performance
 * rating, and opens the rating screen when the user taps the stars or the edit button. onCreate
 * reads the item id and drug, onCreateView builds the view and wires two observers, and onResume
 * logs the visit and reloads both averages and user ratings. All data comes through the
 * activity-scoped ProductRatingViewModel, whose results drive the views through the observers. The
 * rating screen's result can trigger a reload of the user's ratings or a tab change.
 */
package com.fendario.vetfacilbrasil.products.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.fendario.BSNetwork
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.launchWithDelay
import com.fendario.vetfacilbrasil.databinding.FragmentProductDetailNewReviewBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.NewProductRateActivity
import com.fendario.vetfacilbrasil.products.viewmodel.ProductRatingViewModel
import com.fendario.vetfacilbrasil.rating.model.RatingType
import com.fendario.vetfacilbrasil.user.User

class ProductDetailNewReviewFragment : DefaultFragment() {

    companion object {
        /**
         * The id is stored under the same key that onCreate reads, so both strings must stay
         * identical.
         */
        fun newInstance(itemId: Int) =
                ProductDetailNewReviewFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ARG_ITEM_ID",itemId)
                    }
                }
    }
    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments.
     */
    private val model: ProductRatingViewModel by activityViewModels()

    // The rating screen reports back whether the user ratings must be reloaded or the tab switched
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result?.data?.let {
            // Each extra is checked on its own, so one result can both reload the user's ratings
            // and switch the tab.
            if(it.hasExtra("need_refresh")) { if(it.getStringExtra("need_refresh") == "need_refresh_ok") {
                model.loadDrugRatingsByUser(itemId) } }
            if(it.hasExtra("go_to_ce")) { if(it.getStringExtra("go_to_ce") == "go_to_ce_ok") { model.needChangeTabToCE() } }
        }
    }

    private var _binding: FragmentProductDetailNewReviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 when the fragment has no arguments or the key is missing.
     */
    private var itemId = 0
    private var drug: CDDrug? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductDetailNewReviewBinding.inflate(inflater, container, false)
        setupView()
        // Averages are requested here and again in onResume, so the first display triggers two
        // loads.
        model.loadDrugRatingsAverage()
        return binding.root
    }

    private fun setupView(){
        // The fromUser check keeps the programmatic rating updates in the user-rating observer
        // from opening the rating screen.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if(fromUser) { openRate(rating) } }

        binding.btnEditPerformance.setOnClickListener { openRate(null) }

        // Cards start empty and are rebuilt only for types whose average arrives with
        // displayRatingAverage set.
        binding.cardPerformance.emptyBuild(RatingType.Performance)
        binding.cardCostBenefit.emptyBuild(RatingType.CostBenefit)
        binding.cardAvailability.emptyBuild(RatingType.Availability)

        // Offline, the no-network view stays up because the averages collector also returns early
        // while offline.
        if (!BSNetwork.isNetworkAvailable(activity)) {
            binding.masterview.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.noNetwork.visibility = View.VISIBLE
        }

        model.ratingByUserResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.e == null) {
                    if (result.ratingsByUser != null) {
                        // Reset first, so a result without a performance rating leaves the bar
                        // empty.
                        binding.ratingBar.rating = 0.0f
                        result.ratingsByUser?.let {  listRatingByUser ->
                            listRatingByUser.forEach { ratingByUser ->
                                when (ratingByUser.ratingType) {
                                    RatingType.Performance -> {
                                        ratingByUser.ratingValue?.let {
                                            val rating = it.toInt()
                                            // A value of -1 is treated as no rating, leaving the
                                            // bar at 0 and the edit button hidden.
                                            if (rating != -1) {
                                                binding.ratingBar.rating = model.convertRatingStarToRating(rating)
                                                binding.titlePerformance.text = "minha avaliação de eficácia"
                                                binding.btnEditPerformance.visibility = View.VISIBLE
                                                // After the user has rated, tapping the stars no
                                                // longer opens the screen; editing goes through the
                                                // button, which passes a null rate.
                                                binding.ratingBar.setOnRatingBarChangeListener(null)
                                            }
                                        }
                                    }
                                    else -> { }
                                } } } } }
                // Shown for every non-null result, including one that carries an error.
                binding.myRate.visibility = View.VISIBLE } }

        collectLatestLifecycleFlow(this, model.listRatingAverage) { result ->
            if (result == null) return@collectLatestLifecycleFlow
            // The content is revealed before the null-averages check, so an empty average list
            // still shows the empty cards.
            if (!BSNetwork.isNetworkAvailable(activity)) return@collectLatestLifecycleFlow
            binding.progressBar.visibility = View.GONE
            binding.noNetwork.visibility = View.GONE
            binding.masterview.visibility = View.VISIBLE
            if (result.ratingsAverage == null) return@collectLatestLifecycleFlow
            result.ratingsAverage?.forEach { ratingAverage ->
                model.setupToolbarRate(ratingAverage)
                when (ratingAverage.ratingType) {
                    RatingType.Performance -> { if (ratingAverage.displayRatingAverage) binding.cardPerformance.build(ratingAverage) }
                    RatingType.CostBenefit -> { if (ratingAverage.displayRatingAverage) binding.cardCostBenefit.build(ratingAverage) }
                    RatingType.Availability -> { if (ratingAverage.displayRatingAverage) binding.cardAvailability.build(ratingAverage) }
                    else -> {}
                } } } }

    private fun openRate(rate: Float?){
        if (User.getInstance().isUserLoggedIn()) {
            // Passes the tapped star value, or null from the edit button, to the rating screen;
            // its result returns to resultLauncher.
            resultLauncher.launchWithDelay(NewProductRateActivity.createIntent(requireContext(), itemId, rate))
        } else {
            openDialogLogin()
        }
    }

    private fun openDialogLogin(){
        DialogLogin.getInstance().open(activity,
                "Para avaliar o produto você deve estar logado.",
                "Medicamento",
                "Clicou na mensagem de login para acessar avaliações")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            itemId = it.getInt("ARG_ITEM_ID", 0)
            // The drug may be null, in which case the access tracking in onResume is skipped.
            drug = CDDrug.loadWithId(itemId)
        }
        readArgsTrackerParameters()
        // Product and Rating are used only when the arguments supplied no tracker content.
        if(contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Rating
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView()
        drug?.let { VETTracker.trackItemAction(VETLogAction.Accessed,  it, contentForTracker.rawValue, itemId.toString(),
                contentDetailForTracker.rawValue, VETLogContentDetail.Home.rawValue) }
        // Reloading on every resume refreshes averages and user ratings when the user comes back
        // from the rating screen.
        model.loadDrugRatingsAverage()
        model.loadDrugRatingsByUser(itemId)
    }
}
