/*
 * Lets the user rate a product, loaded as a CDDrug from the item id extra, for efficacy on a star
 * bar and for cost-benefit and availability on two horizontal cards, with a comment and a share
 * checkbox. onCreate reads the extras, builds three Snackbars and observes the view model. The
 * ratings-by-user result fills the bar and the cards, and only then reveals the save button.
 * Saving sends every value through rateDrug. On success it opens NewProductRateSuccessActivity,
 * and when that screen returns, this one hands an OK result with need_refresh, plus go_to_ce when
 * set, back to its caller and finishes.
 */
package com.fendario.vetfacilbrasil.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.core.extensions.getPx
import com.fendario.vetfacilbrasil.core.extensions.onFocusChangeScroll
import com.fendario.vetfacilbrasil.core.utils.OnSnapListener
import com.fendario.vetfacilbrasil.core.utils.StartLinearSnap
import com.fendario.vetfacilbrasil.databinding.ActivityNewProductRateBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.products.adapters.CardReviewRow
import com.fendario.vetfacilbrasil.products.adapters.cardReviewRowAdapter
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalTitle
import com.fendario.vetfacilbrasil.products.viewmodel.ProductRatingViewModel
import com.fendario.vetfacilbrasil.rating.model.RatingType
import com.fendario.vetfacilbrasil.refactor.adapter.HorizontalSpacerItemDecoration
import com.fendario.vetfacilbrasil.user.User
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.io.Serializable

class NewProductRateActivity : DefaultActivity() {

    companion object {
        /**
         * The rate may be null. onCreate reads it back with getFloatExtra and a -1 default, and
         * treats -1 as no rate given.
         */
        fun createIntent(context: Context, itemId: Int, rate: Float? = null) =
            Intent(context, NewProductRateActivity::class.java).apply {
                putExtra("ARG_ITEM_ID", itemId)
                putExtra(ARG_RATE_FROM_USER, rate as Serializable?)
            }

        private const val ARG_RATE_FROM_USER = "arg_rate_from_user"
    }

    private lateinit var binding: ActivityNewProductRateBinding
    private var mDrug: CDDrug? = null

    /**
     * Stays 0 when the intent has no item id, and is then sent as 0 to the by-user load and to
     * rateDrug.
     */
    private var itemId: Int = 0
    /**
     * Null or -1 both mean no starting rate was passed in.
     */
    private var rateFromUser: Float? = null

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the activity is started. Whatever result code the success screen returns, this screen
     * reports RESULT_OK with need_refresh and finishes, forwarding go_to_ce only when its value is
     * exactly go_to_ce_ok.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultIntent = Intent()
            resultIntent.putExtra(
                "need_refresh",
                "need_refresh_ok"
            )

            result.data?.apply {
                if (hasExtra("go_to_ce")) {
                    if (getStringExtra("go_to_ce")
                        == "go_to_ce_ok"
                    ) {
                        resultIntent.putExtra(
                            "go_to_ce",
                            "go_to_ce_ok"
                        )
                    }
                }
            }
            setResult(Activity.RESULT_OK, resultIntent)

            finish()
        }

    private val model: ProductRatingViewModel by viewModels()
    /**
     * Its items are the two cards built in the ratings-by-user observer, cost-benefit at index 0
     * and availability at index 1. The save handler reads them by those indices, so the build
     * order must not change.
     */
    private val adapter = ListDelegationAdapter(cardReviewRowAdapter())
    private var snackbarLoading: Snackbar? = null
    private var snackbarSuccess: Snackbar? = null
    private var snackbarError: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityNewProductRateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener ignores snap events.
        val snapHelper = StartLinearSnap(object : OnSnapListener {
            override fun onSnap(position: Int, touch: Boolean) {}
        })
        snapHelper.attachToRecyclerView(binding.recyclerView)

        binding.titlePerformance.text =
            HtmlCompat.fromHtml(
                "Avalie sua experiência quanto à <b>eficácia</b> deste produto.",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.checkBoxShare.isChecked = true
        binding.toolbar.toolbarModalTitleListener = (object :
            ToolbarModalTitle.OnToolbarModalTitleListener {
            override fun onClickBack() {
                finish()
            }
        })

        // Falls back to product and rating tracker values only when the caller's args left the
        // content empty. Both are later sent as raw values with the rating.
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Rating
        }

        // When the id is missing or 0, every field below keeps its default: itemId 0, rate null
        // and no drug.
        if (intent.getIntExtra("ARG_ITEM_ID", 0) != 0) {
            itemId = intent.getIntExtra("ARG_ITEM_ID", 0)
            rateFromUser = intent.getFloatExtra(ARG_RATE_FROM_USER, -1f)
            mDrug = CDDrug.loadWithId(itemId)
        }

        // Pre-fills the bar from the caller's rate. The by-user ratings loaded later can overwrite
        // the bar and switch the title to editing.
        if (rateFromUser != null && rateFromUser != -1f) {
            binding.ratingBar.rating = rateFromUser!!
            binding.toolbar.setTitle("Avaliar eficácia")
        }

        setupSnackBar()
        setupMsgError()
        setupMsgSuccess()

        binding.outlinedTextField.editText?.let {
            it.onFocusChangeScroll(binding.scroll, binding.checkBoxShare, null)
        }

        // start hide button save
        binding.buttonSave.change(
            label = "avaliar e enviar",
            state = "state_enabled",
        )
        // Stays hidden until setupCards runs, so a tap can normally happen only once both cards
        // exist.
        binding.buttonSave.visibility = View.GONE

        binding.buttonSave.setOnClickListener {
            // Disabled to block repeat sends while the request runs. Only the failure branch of
            // the result observer turns it back on.
            binding.buttonSave.isEnabled = false
            showLoading()
            if (!adapter.items.isNullOrEmpty()) {
                val list = adapter.items as ArrayList<CardReviewRow>
                // The bar value is truncated by toInt, so 3.5 stars is sent as 3. A card whose
                // starValue is null sends null for that category.
                model.rateDrug(
                    itemId = itemId,
                    performance = binding.ratingBar.rating.toInt(),
                    costBenefit = list[0].starValue?.toInt(),
                    availability = list[1].starValue?.toInt(),
                    comments = binding.outlinedTextField.editText?.text.toString(),
                    shareWithCompany = binding.checkBoxShare.isChecked,
                    contentForTrackerName = contentForTracker.rawValue,
                    contentDetailForTrackerName = contentDetailForTracker.rawValue,
                )
            }
        }

        binding.btnClearPerformance.setOnClickListener {
            binding.ratingBar.rating = 0f
        }

        // On success the button stays disabled and the success screen opens only when the drug was
        // loaded. That screen's result then closes this one through resultLauncher.
        model.rateDrugResult.observe(this) {
            if (it.success) {
                hideLoading()
                if (mDrug != null) {
                    resultLauncher.launch(
                        NewProductRateSuccessActivity.createIntent(
                            context = this,
                            itemId = itemId
                        )
                    )
                }
            } else {
                binding.buttonSave.isEnabled = true
                showMsgError()
            }
        }

        model.loadDrugRatingsAverage()

        model.loadDrugRatingsByUser(itemId = itemId)
        model.ratingByUserResult.observe(this) { result ->
            if (result != null && result.e == null) {
                // Both cards start at 0, so a category with no saved rating still shows a card.
                // The availability description includes the user's city name and state id.
                val list = ArrayList<CardReviewRow>()

                list.add(CardReviewRow("", RatingType.CostBenefit.title, RatingType.CostBenefit.description(), 0f))
                list.add(CardReviewRow("", RatingType.Availability.title, RatingType.Availability.description("${User.getInstance().cityName}, ${User.getInstance().stateId}"), 0f))
                if (result.ratingsByUser != null) {
                    result.ratingsByUser?.forEach { ratingByUser ->
                        when (ratingByUser.ratingType) {
                            // The efficacy rating goes to the bar, not to a card. A real value
                            // also switches the toolbar title to editing.
                            RatingType.Performance -> {
                                if (ratingByUser.ratingValue != null) {
                                    ratingByUser.ratingValue?.let { value ->
                                        // -1 means the user has not rated yet
                                        if (value != -1) {
                                            binding.ratingBar.rating = model.convertRatingStarToRating(value)
                                            binding.toolbar.setTitle("Editar eficácia")
                                        }
                                    }
                                }
                            }
                            // Any other rating type is ignored.
                            RatingType.CostBenefit -> list[0].starValue = model.convertRatingStarToRating(ratingByUser.ratingValue)
                            RatingType.Availability -> list[1].starValue = model.convertRatingStarToRating(ratingByUser.ratingValue)
                            else -> {}
                        }
                    }
                }
                // Runs only when the result has no error. On an error the cards are never set and
                // the save button stays hidden.
                setupCards(list)
            }
        }
    }

    /**
     * Replaces the adapter items, sets a horizontal linear layout with spacing between cards, and
     * then reveals the save button, so a save can only happen after the cards exist.
     */
    private fun setupCards(list: ArrayList<CardReviewRow>) {

        adapter.apply {
            this.items = list
        }

        binding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(
                baseContext, LinearLayoutManager.HORIZONTAL, false
            )
            addItemDecoration(
                HorizontalSpacerItemDecoration(
                    itemSpacing = getPx(8)
                )
            )
            adapter = this@NewProductRateActivity.adapter
        }

        binding.buttonSave.visibility = View.VISIBLE
    }

    private fun setupMsgSuccess() {
        snackbarSuccess = Snackbar.make(
            /* view = */ binding.root,
            /* text = */ "",
            /* duration = */ Snackbar.LENGTH_LONG
        ).setBackgroundTint(Color.parseColor("#00776E"))

        (snackbarSuccess?.view as? ViewGroup)?.apply {
            // A view can have only one parent, so the layout's success view is detached from the
            // root before it is added into the Snackbar's own view. The Snackbar text is empty, so
            // this view carries the message.
            binding.root.removeView(binding.snackbarsave)
            binding.snackbarsave.visibility = View.VISIBLE
            addView(binding.snackbarsave)
            minimumHeight = getPx(72)
        }

        // Keeps the Snackbar from adding the bottom gesture inset to its padding.
        snackbarSuccess?.setGestureInsetBottomIgnored(true)
    }

    private fun setupMsgError() {
        snackbarError = Snackbar.make(
            /* view = */ binding.root,
            /* text = */ "",
            /* duration = */ Snackbar.LENGTH_LONG
        ).setBackgroundTint(Color.parseColor("#00776E"))

        (snackbarError?.view as? ViewGroup)?.apply {
            // Same steps as the success Snackbar: the layout's error view is detached from the
            // root first, because a view can have only one parent.
            binding.root.removeView(binding.snackbarError)
            binding.snackbarError.visibility = View.VISIBLE
            addView(binding.snackbarError)
            minimumHeight = getPx(72)
        }

        snackbarError?.setGestureInsetBottomIgnored(true)
    }

    private fun showMsgSuccess() {
        snackbarSuccess?.show()
    }

    private fun showMsgError() {
        // Called from the failure branch of the rateDrug observer. The loading Snackbar is not
        // dismissed before this call.
        snackbarError?.show()
    }

    // region HUD
    private fun setupSnackBar() {
        // LENGTH_INDEFINITE keeps it up until hideLoading dismisses it. It is anchored on the
        // coordinator, unlike the message Snackbars, and shows only a white indeterminate spinner.
        snackbarLoading = Snackbar.make(
            /* view = */ binding.coordinator,
            /* text = */ "",
            /* duration = */ Snackbar.LENGTH_INDEFINITE
        ).setBackgroundTint(Color.parseColor("#00776E"))

        (snackbarLoading?.view as? ViewGroup)?.apply {
            val progressBar = ProgressBar(this@NewProductRateActivity)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            addView(progressBar)
            setPadding(
                /* left = */ getPx(8),
                /* top = */ getPx(8),
                /* right = */ getPx(8),
                /* bottom = */ getPx(8)
            )
            minimumHeight = getPx(72)
        }

        snackbarLoading?.setGestureInsetBottomIgnored(true)
    }

    private fun showLoading() {
        snackbarLoading?.show()
    }

    private fun hideLoading() {
        // Called only from the success branch of the rateDrug observer.
        snackbarLoading?.dismiss()
    }
// endregion HUD

}
