/*
 * ExploreViewModel holds the state behind the explore screen and exposes it as read-only LiveData
 * and StateFlow views over private mutable fields. Construction resets the header to logged-out
 * empty values and fills the fixed library and content lists. It also starts two background loads,
 * categories and highlighted items, which filter and map on IO and then publish on Main. The
 * notification and poll fields are filled only when the screen calls initNotification or
 * didLoadSurveyList, and they are cleared by the hide and close calls. The save methods fall back
 * to the current User's stored values and forward to UserPrompt.
 */
package com.fendario.vetfacilbrasil.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.common.ItemsHighlight
import com.fendario.vetfacilbrasil.common.ListLoaderStatus
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType
import com.fendario.vetfacilbrasil.datamodel.helper.DisplayTypeForDrugClassType
import com.fendario.vetfacilbrasil.explore.adapters.ExploreLibraries
import com.fendario.vetfacilbrasil.notification.model.NotificationList
import com.fendario.vetfacilbrasil.notification.model.NotificationUser
import com.fendario.vetfacilbrasil.survey.model.Survey
import com.fendario.vetfacilbrasil.survey.model.SurveyInteraction
import com.fendario.vetfacilbrasil.survey.model.SurveyList
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExploreViewModel : ViewModel() {

    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------
    //  livedata & stateflow fields
    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------

    private val _exploreLibraries: MutableLiveData<ArrayList<ExploreLibraries>> = MutableLiveData()
    /**
     * Each public property is a read-only view of the private mutable field above it, so only this
     * class can publish new values.
     */
    val exploreLibraries: LiveData<ArrayList<ExploreLibraries>> = _exploreLibraries

    /**
     * Created without a value, so observers get nothing until getCategories posts its result.
     */
    private val _exploreCategories: MutableLiveData<List<ExploreCategoriesDataClass>> = MutableLiveData()
    val exploreCategories: LiveData<List<ExploreCategoriesDataClass>> = _exploreCategories


    private val _highlightedItems: MutableLiveData<List<HighlightedItemsDataClass>> = MutableLiveData()
    val highlightedItems: LiveData<List<HighlightedItemsDataClass>> = _highlightedItems

    private val _highlightedFoodItems: MutableLiveData<List<HighlightedItemsDataClass>> = MutableLiveData()
    val highlightedFoodItems: LiveData<List<HighlightedItemsDataClass>> = _highlightedFoodItems

    private val _exploreContents: MutableLiveData<List<ExploreContents>> = MutableLiveData()
    val exploreContents: LiveData<List<ExploreContents>> = _exploreContents

    private val _notification = MutableLiveData<NotificationUser?>()
    val notification: LiveData<NotificationUser?> = _notification

    private val _poll = MutableLiveData<DataClassPoll?>()
    val poll: LiveData<DataClassPoll?> = _poll


    /**
     * Starts false and changes only through setUserRelatedData.
     */
    private val _isUserLoggedIn = MutableStateFlow(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn.asStateFlow()

    private val _headerTitle = MutableStateFlow("")
    val headerTitle: StateFlow<String> = _headerTitle.asStateFlow()

    private val _headerSubtitle = MutableStateFlow("")
    val headerSubtitle: StateFlow<String> = _headerSubtitle.asStateFlow()

    /**
     * The two loaders are launched and their Jobs are ignored, so categories and highlighted items
     * arrive after construction finishes. The direct value setters here follow LiveData's rule
     * that setValue runs on the main thread, so the ViewModel has to be created there.
     */
    init {
        setUserRelatedData(
            false,
            "",
            "",
        )

        _exploreLibraries.value = arrayListOf(
            ExploreLibraries(enumExplore = EnumExplore.Diseases),
            ExploreLibraries(enumExplore = EnumExplore.Documents),
            ExploreLibraries(enumExplore = EnumExplore.Breeds),
            ExploreLibraries(enumExplore = EnumExplore.Calculators),
        )

        getCategories()
        getHighlightedItems_2()

        _exploreContents.value = arrayListOf(
            ExploreContents(enumExplore = EnumExplore.Streamings),
            ExploreContents(enumExplore = EnumExplore.Podcasts),
            ExploreContents(enumExplore = EnumExplore.Community)
        )
    }

    /**
     * The three flows are written one after another, so a collector may briefly see the new
     * loggedIn value with the old title or subtitle.
     */
    fun setUserRelatedData(
        loggedIn: Boolean,
        title: String,
        subtitle: String,
    ) {
        _isUserLoggedIn.value = loggedIn
        _headerTitle.value = title
        _headerSubtitle.value = subtitle
    }


    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------
    //  notification handling
    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------


    fun initNotification() {
        // When the status read right after loadData is not Loaded, neither branch runs and the
        // current notification value stays as it was.
        NotificationList.Instance.loadData()

        // the notification state is only updated when the list has been loaded
        if (NotificationList.Instance.getLoadStatus() == ListLoaderStatus.Loaded) {
            // The early return keeps the shown notification from being cleared at once by
            // hideNotification.
            if (NotificationList.Instance.shouldDisplayOnHomeScreen) {
                showNotification()
                return
            }
            hideNotification()
        }
    }


    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------
    //  poll handling
    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------


    fun didLoadSurveyList() {
        // Only the first home survey is looked at. An empty list, or a null result from
        // hasNotInteraction, leaves the current poll value unchanged.
        val surveys = SurveyList.Instance.surveysForHome
        // viewModelScope runs on the main dispatcher, so setting _poll.value inside initPoll is
        // allowed.
        viewModelScope.launch {
            surveys.firstOrNull()?.run {
                val singleSurveyInteraction = hasNotInteraction()
                if (singleSurveyInteraction != null) {
                    initPoll(singleSurveyInteraction)
                }
            }
        }
    }

    private fun initPoll(survey: Survey) {
        // The Survey itself is kept in the poll, so the UI can pass it back to hidePoll.
        val diectedPoll = DataClassPoll(
            firstText = survey.title,
            secondText = survey.subtitle,
            thirdText = survey.message,
            buttonText = survey.action,
            buttonUri = survey.surveyUri,
            survey = survey
        )
        _poll.value = diectedPoll
    }

    private fun surveyInteraction(survey: Survey) {
        val singleSurveyInteraction = SurveyInteraction(survey)
        // The callback is null, so whether the save succeeds is never observed here.
        singleSurveyInteraction.saveCurrentInteractionInBackground(null)
    }

    fun hidePoll(survey: Survey) {
        // The interaction is recorded before the poll is cleared, and the clear happens whatever
        // the save's outcome.
        surveyInteraction(survey)
        _poll.value = null
    }


    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------
    //  modals handling
    //  -------------------$$$$$$$$$$$$$$$$$$$$$---------------------


    fun showNotification() {
        var notificationUser =
            NotificationList.Instance.notificationToDisplayOnHomeScreen
        if (notificationUser != null) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                MyApplication.instance
            )

            // notifications the user already closed are not shown again
            val preferenceKey = "ignore_live_streaming_url_array_key"
            // This key must match the one in closeNotification, because that method writes the set
            // of dismissed objectIds that is read here.
            var ignoreLiveStreamingUrlSet: Set<String>? = sharedPreferences.getStringSet(
                preferenceKey,
                HashSet()
            )

            // A null set is handled the same as a dismissed notification, so nothing is shown in
            // that case.
            if (ignoreLiveStreamingUrlSet == null || ignoreLiveStreamingUrlSet.contains(notificationUser.objectId)) {
                notificationUser = null
            }
        }
        // The value is also set when the list has no home-screen notification, which clears any
        // earlier one.
        _notification.value = notificationUser
    }

    fun hideNotification() {
        _notification.value = null
    }

    fun closeNotification() {
        val activeNotification = _notification.value
        if (activeNotification != null) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                MyApplication.instance
            )

            val preferenceKey = "ignore_live_streaming_url_array_key"
            // The set is copied with toMutableSet because the instance returned by getStringSet
            // must not be changed in place.
            var ignoreLiveStreamingUrlSet: MutableSet<String>? =
                sharedPreferences.getStringSet(
                    preferenceKey,
                    HashSet()
                )?.toMutableSet()

            if (ignoreLiveStreamingUrlSet != null) {
                // The preference is written only when the id is new, so closing the same
                // notification twice causes one write. apply saves asynchronously.
                if (!ignoreLiveStreamingUrlSet.contains(activeNotification.objectId)) {
                    ignoreLiveStreamingUrlSet.add(activeNotification.objectId)

                    val editor = sharedPreferences.edit()
                    editor.putStringSet(preferenceKey, ignoreLiveStreamingUrlSet)
                    editor.apply()
                }
            }
        }
        // Cleared even when nothing was active or the stored set was null.
        _notification.value = null
    }


    // search categories & highlighted items
    private fun getCategories(): Job {
        // Each load goes through three stages: an IO coroutine starts the load, the callback
        // launches another IO coroutine to filter and map, and a Main coroutine publishes the
        // result. Items whose iconImage is 0 are dropped, and a null callback list becomes an
        // empty list. For example, icons 5, 0 and 7 give two categories. The fourth constructor
        // argument is true only for the Filters display type.
        return viewModelScope.launch(Dispatchers.IO) {
            CDDrugClassType.loadAllItemsInBackground(null) { items: List<CDDrugClassType>? ->
                viewModelScope.launch(Dispatchers.IO) {
                    val result = items?.filter  {
                        it.iconImage != 0
                    }?.map {
                        ExploreCategoriesDataClass(
                            it.drugClassId.toString(),
                            it.drugClassNamePlural,
                            it.iconImage,
                            it.displayTypeForMainCategory == DisplayTypeForDrugClassType.Filters,
                            it.drugClassId
                        )
                    } ?: emptyList()

                    viewModelScope.launch(Dispatchers.Main) {
                        _exploreCategories.value = result

                    }
                }
            }
        }
    }

    private fun getHighlightedItems_2(): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            // Items are split on isFood, and a null isFood counts as a product. For example, flags
            // true, false and null give one food entry and two product entries, each keeping its
            // name, image URI string and vetUrlData.
            ItemsHighlight.Instance.getHighlightedItemsArray {it ->
                viewModelScope.launch(Dispatchers.IO) {
                    // split the highlighted items into products and food
                    val products = it.filter {
                        !(it.isFood ?: false)
                    }.map {
                        HighlightedItemsDataClass(
                            it.itemName,
                            it.finalMainProductImageUri.toString(),
                            it.vetUrlData
                        )
                    }

                    val food = it.filter {
                        it.isFood ?: false
                    }.map {
                        HighlightedItemsDataClass(
                            it.itemName,
                            it.finalMainProductImageUri.toString(),
                            it.vetUrlData
                        )
                    }

                    // Both lists are set in the same Main coroutine, so observers receive the
                    // product and food lists from the same load.
                    viewModelScope.launch(Dispatchers.Main) {
                        _highlightedItems.value = products
                        _highlightedFoodItems.value = food
                    }
                }
            }

        }
    }

    /**
     * A null selection falls back to the user's stored occupationId. Nothing is saved when both
     * are null. "VET" forwards only the crmv fields, "OUT" forwards only otherOccupation, and any
     * other id is saved alone. For example, a null argument with a stored "OUT" still saves the
     * given otherOccupation.
     */
    fun saveOccupation(
        selectedOccupation: String?,
        crmv: String? = null,
        crmvStateSelected: String? = null,
        otherOccupation: String? = null,
    ) {
        val selectedOccupationID: String? = selectedOccupation ?: User.getInstance().occupationId
        if (selectedOccupationID != null) {
            if (selectedOccupationID == "VET") {
                UserPrompt.saveSelectedValueForPromptedOccupation(
                    selectedOccupationID,
                    null,
                    crmv,
                    crmvStateSelected
                )
            } else if (selectedOccupationID == "OUT") {
                UserPrompt.saveSelectedValueForPromptedOccupation(
                    selectedOccupationID,
                    otherOccupation,
                    null,
                    null
                )
            } else {
                UserPrompt.saveSelectedValueForPromptedOccupation(
                    selectedOccupationID,
                    null,
                    null,
                    null
                )
            }

        }
    }

    /**
     * Works like saveOccupation. The selection falls back to the user's activityId, and
     * otherOccupation is forwarded only when the id is "OUT".
     */
    fun saveActivity(
        selectedActivity: String?,
        otherOccupation: String? = null,
    ) {
        val selectedActivityID: String? = selectedActivity ?: User.getInstance().activityId
        if (selectedActivityID != null) {
            if (selectedActivityID == "OUT") {
                UserPrompt.saveSelectedValueForPromptedActivity(
                    selectedActivityID,
                    otherOccupation
                )
            } else {
                UserPrompt.saveSelectedValueForPromptedActivity(
                    selectedActivityID,
                    null
                )
            }
        }
    }

    /**
     * Falls back to the user's stored value when the argument is null, and saves nothing when both
     * are null.
     */
    fun saveAnimalSpecialization(
        selectedAnimalSpecialization: String?,
    ) {
        val selectedAnimalSpecializationBE: String? = selectedAnimalSpecialization ?: User.getInstance().animalSpecializationBE

        if (selectedAnimalSpecializationBE != null) {
            UserPrompt.saveSelectedValueForPromptedAnimalSpecializationBE(
                selectedAnimalSpecializationBE
            )
        }
    }


}
