/*
 * Backs the product rating screens. It exposes the average ratings from the injected loader as a
 * StateFlow. It exposes the user's own ratings, the toolbar text, the home prompt flag and the
 * submit result as LiveData. setup must run first, because it stores the loader and replaces
 * listRatingAverage. The RatingList callbacks write the LiveData values, and the two helpers
 * translate between plain numbers and RatingStar values.
 */
package com.fendario.vetfacilbrasil.products.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.parse.VETLoader
import com.fendario.vetfacilbrasil.rating.model.RatingAverage
import com.fendario.vetfacilbrasil.rating.model.RatingList
import com.fendario.vetfacilbrasil.rating.model.RatingStar
import com.fendario.vetfacilbrasil.rating.model.RatingType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProductRatingViewModel: ViewModel() {
    /**
     * Holds availabilityIn from the last Availability entry seen by the average flow. It stays
     * null until that flow is collected and delivers such an entry.
     */
    var availabilityIn: String? = null
    /**
     * Starts as a read-only view of the holder below, which never changes from null.
     * loadDrugRatingsAverage replaces it, so collectors must read it after setup to see loader
     * data.
     */
    var listRatingAverage: StateFlow<RatingAverageResult?>
    private val _listRatingAverage = MutableStateFlow<RatingAverageResult?>(null)
    var vetLoader: VETLoader? = null

    init {
        listRatingAverage = _listRatingAverage.asStateFlow()
    }

    fun loadDrugRatingsAverage() {
        // Copied to a local so the smart cast holds. With no loader, listRatingAverage is left as
        // it was.
        val vetLoaderLocal = vetLoader
        if (vetLoaderLocal != null) {
            // stateIn with WhileSubscribed runs the upstream mapping only while something
            // collects, and it starts from null.
            listRatingAverage = vetLoaderLocal.averageRating
                .map { list ->
                    list?.let {
                        // This side effect runs inside the mapping, so it only happens while the
                        // flow has subscribers. If there are several Availability entries, the
                        // last one wins.
                        for (average in list)
                            if (average.ratingType == RatingType.Availability)
                                availabilityIn = average.availabilityIn
                    }
                    // A null list still yields a result object with ratingsAverage null, so only
                    // the initial value is null.
                    RatingAverageResult(list)
                }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = null
                )
        }
    }

    /** Ratings ========    **/
    private val _ratingByUserResult = MutableLiveData<RatingByUserResult>()
    val ratingByUserResult: LiveData<RatingByUserResult> get() = _ratingByUserResult
    private val _needToShowRateAtHome = MutableLiveData<Boolean>()
    val needToShowRateAtHome: LiveData<Boolean> get() = _needToShowRateAtHome
    private val _needToChangeTabCE = MutableLiveData<Boolean>()
    val needToChangeTabCE: LiveData<Boolean> get() = _needToChangeTabCE
    private val _ratingForToolbar = MutableLiveData<RatingForToolbar>()
    val ratingForToolbar: LiveData<RatingForToolbar> get() = _ratingForToolbar
    private val _rateDrugResult = MutableLiveData<RateDrugResult>()
    val rateDrugResult: LiveData<RateDrugResult> get() = _rateDrugResult

    /**
     * Decides whether the home screen should prompt for a rating. An error hides the prompt and an
     * empty list shows it. Otherwise any Performance entry whose value is not -1, null included,
     * hides it. Example: Performance -1 plus an Availability entry keeps it true, while
     * Performance 4 turns it false.
     */
    fun loadDrugRatingsByUser(itemId: Int) {
        RatingList.Instance.loadDrugRatingsByUser(itemId) { list, e ->
            if (e != null) {
                // Writes only on change, since setting a LiveData value notifies observers even
                // when the value is equal.
                if (_needToShowRateAtHome.value != false)
                    _needToShowRateAtHome.value = false
            } else list?.let {
                if (list.isEmpty()) {
                    if (_needToShowRateAtHome.value != true)
                        _needToShowRateAtHome.value = true
                } else {
                    var needToShow = true
                    for (user in list) {
                        if (user.ratingType == RatingType.Performance && (user.ratingValue == null || user.ratingValue != -1)) {
                            needToShow = false
                        }
                    }
                    if (_needToShowRateAtHome.value != needToShow)
                        _needToShowRateAtHome.value = needToShow
                }
            }

            // Posted for every callback, after the flag, so observers get both the list and the
            // error.
            _ratingByUserResult.value = RatingByUserResult(list, e)
        }
    }

    /**
     * Only Performance averages reach the toolbar; other types are ignored. When the average is
     * not to be displayed, the text is a fixed placeholder and the count is empty.
     */
    fun setupToolbarRate(rateAverage: RatingAverage) {
        if (rateAverage.ratingType == RatingType.Performance) {
            var displayRate = "Poucas avaliações"
            var displayRateNumber = ""
            if (rateAverage.displayRatingAverage) {
                // The count is the sum of the five star counts, e.g. 3+2+0+1+0 gives "6
                // avaliações".
                val count =
                    (rateAverage.rating5StarCount + rateAverage.rating4StarCount +
                            rateAverage.rating3StarCount + rateAverage.rating2StarCount +
                            rateAverage.rating1StarCount).toInt()

                displayRate = rateAverage.ratingAverageFormatted
                displayRateNumber = "$count avaliações"
            }

            _ratingForToolbar.value = RatingForToolbar(displayRate, displayRateNumber)
        }
    }

    /**
     * Null and out-of-range inputs become NotRated before sending. The callback always clears the
     * home prompt and reports success only when it is exactly true. It tracks the action only when
     * there is no error and success is true.
     */
    fun rateDrug(itemId: Int, performance: Int?, costBenefit: Int?, availability: Int?, comments: String?, shareWithCompany: Boolean,
                 contentForTrackerName: String, contentDetailForTrackerName: String) {
        val performanceStar = convertRatingToRatingStar(performance)
        val costBenefitStar = convertRatingToRatingStar(costBenefit)
        val availabilityStar = convertRatingToRatingStar(availability)

        RatingList.Instance.rateDrug(
            itemId, performanceStar, costBenefitStar, availabilityStar,
            comments, shareWithCompany) { success, e ->

            _needToShowRateAtHome.value = false
            _rateDrugResult.value = RateDrugResult(success == true, e)

            if (e == null && success == true) {
                VETTracker.trackAction(
                    VETLogAction.Rated,
                    VETLogContent.Product.rawValue,
                    itemId.toString(), contentForTrackerName,
                    itemId.toString(), "multiple",
                    contentDetailForTrackerName, null
                )
            }
        }
    }

    /**     Helpers    **/
    fun convertRatingToRatingStar(value: Int?): RatingStar {
        // Anything outside 0..5, or null, maps to NotRated, e.g. 7 gives NotRated, the same as 0.
        return when (value) {
            0 -> RatingStar.NotRated
            1 -> RatingStar.Stars1
            2 -> RatingStar.Stars2
            3 -> RatingStar.Stars3
            4 -> RatingStar.Stars4
            5 -> RatingStar.Stars5
            else -> RatingStar.NotRated
        }
    }

    /**
     * Takes a raw star value, not a plain number, and matches it against each RatingStar rawValue.
     * Unknown or null values give 0f.
     */
    fun convertRatingStarToRating(value: Int?): Float {
        return when (value) {
            RatingStar.NotRated.rawValue -> 0f
            RatingStar.Stars1.rawValue -> 1f
            RatingStar.Stars2.rawValue -> 2f
            RatingStar.Stars3.rawValue -> 3f
            RatingStar.Stars4.rawValue -> 4f
            RatingStar.Stars5.rawValue -> 5f
            else -> 0f
        }
    }

    fun needChangeTabToCE() {
        // Nothing in this class sets it back to false.
        _needToChangeTabCE.value = true
    }

    /**
     * Must run before listRatingAverage is observed. Calling it again builds a new flow from the
     * new loader.
     */
    fun setup(loader: VETLoader) {
        this.vetLoader = loader
        loadDrugRatingsAverage()
    }

}
