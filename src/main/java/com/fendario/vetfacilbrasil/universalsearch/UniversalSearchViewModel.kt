/*
 * Drives the universal search screen: it sends the typed term to the shared
 * UniversalSearchManager, keeps only the content types listed in usmContentTypes, and turns the
 * stored results into the row list that the list StateFlow exposes. A response is accepted only
 * when its term still equals currentSearchTerm, so answers to earlier keystrokes are dropped.
 * After a search with no usable results, or before any search, it shows recent items and refreshes
 * the occupation prompt LiveData. Opening a row logs analytics and routes through VETUrlManager.
 * Drug campaign impressions are logged once per campaign until the term is cleared or onClose
 * runs.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendario.vetfacilbrasil.campaign.model.CampaignList
import com.fendario.vetfacilbrasil.common.ItemsRecent
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchEmptyQueryRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchMoreRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoRecentRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoResultRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchRow
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchSectionRow
import com.fendario.vetfacilbrasil.universalsearch.model.USMContentType
import com.fendario.vetfacilbrasil.universalsearch.model.USMSearchItem
import com.fendario.vetfacilbrasil.universalsearch.model.UniversalSearchManager
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.UserPrompt
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UniversalSearchViewModel : ViewModel() {

    /**
     * Stays null until the first refresh, then holds a mixed list of section, result, "more",
     * empty and no-result row objects in display order.
     */
    private val _list = MutableStateFlow<List<Any>?>(null)
    var list: StateFlow<List<Any>?> = _list.asStateFlow()

    /**
     * The default Channel has no buffer, so send suspends until a collector of events takes the
     * value, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<UniversalSearchEvents>()
    val events = eventChannel.receiveAsFlow()

    sealed class UniversalSearchEvents {
        object OpenKeyboard : UniversalSearchEvents()
    }

    private var universalSearchManager = UniversalSearchManager.getInstance()
    /**
     * Sorted by sortSequence, so a type's index here is the tab position that changeContentType
     * reports; it also decides which result types from the manager are kept.
     */
    var usmContentTypes = ArrayList<USMContentType>(
        mutableListOf(
        USMContentType.all,
        USMContentType.drugs,
        USMContentType.companies,
        USMContentType.diseases,
        USMContentType.breeds,
        USMContentType.documents)
    ).apply { this.sortWith { a, b -> a.sortSequence.compareTo(b.sortSequence) } }

    /**
     * When null, refresh still sets the result flag but leaves the row list unchanged.
     */
    var currentUSMContentType: USMContentType? = USMContentType.all
    var currentSearchTerm: String = ""
        private set

    /**
     * A null map and key list mean no search has been answered since creation or since onClose,
     * which makes getResultsFromUSMContentType show recent items.
     */
    private var results: HashMap<USMContentType, ArrayList<USMSearchItem>>? = null
    private var resultsSortedKeys: ArrayList<USMContentType>? = null

    /**
     * Campaign objectIds whose Viewed impression is already logged in the current search session,
     * so repeated result updates do not log them again.
     */
    private val impressionsTrackedForActiveIngredientCampaignObjectId = ArrayList<String>()

    data class UniversalSearchResultData(var result: Boolean)
    data class UniversalSearchUpdateOccupationData(var isVisible: Boolean = false)

    // Live Data Objects
    private val _universalSearchResultData = MutableLiveData<UniversalSearchResultData>()
    val universalSearchResultData:LiveData<UniversalSearchResultData> = _universalSearchResultData

    private val _currentUSMContentTypeTab = MutableLiveData(0)
    val currentUSMContentTypeTab:LiveData<Int> = _currentUSMContentTypeTab

    private val _universalSearchUpdateOccupationData = MutableLiveData(UniversalSearchUpdateOccupationData(false))
    val universalSearchUpdateOccupationData: LiveData<UniversalSearchUpdateOccupationData> = _universalSearchUpdateOccupationData

    fun openKeyboard() {
        viewModelScope.launch {
            // The short pause before sending the event gives the screen time to lay out before the
            // keyboard is requested.
            delay(150)
            eventChannel.send(UniversalSearchEvents.OpenKeyboard)
        }
    }

    /**
     * The row's id picks the URL: a non-CD content type opens a drug company page, and otherwise
     * the item page opens and, for drug rows, an Accessed campaign action is logged; with no id, a
     * null URL is passed on.
     */
    fun openItem(item: UniversalSearchRow, type: USMContentType, screenName: String, contentForTracker: VETLogContent, context: Context) {
        val name = "Acessou Conteúdo $screenName - ${type.namePlural}"
        // Combined with the row text for the analytics label, so a term "dip" and row "Dipirona"
        // give "dip - Dipirona".
        val searchTerm = "${currentSearchTerm} - "
        val urlData = if( item.id != null ) {
            val itemId = VETUtil.getIntegerFromString(item.id)
            // A null contentType takes the item-page branch.
            if(item.contentType != null && !item.contentType!!.isCDItem()) {
                VETUrlData.createWithContentURL(VETUrlData.uriForDrugCompanyId(itemId))
            } else {
                val urlDataObj = VETUrlData.createWithContentURL(VETUrlData.uriForItemId(itemId))

                // Campaign tracker: On Clicked.
                if(item.anyObject != null && item.anyObject is USMSearchItem)
                    // No campaign action is logged for terms under 3 characters, and that includes
                    // opening a recent item while the term is empty.
                    trackActiveIngredientCampaignForItem(item.anyObject as USMSearchItem, currentSearchTerm, VETLogAction.Accessed)
                urlDataObj
            }
        } else { null }

        VETAnalytics.logEvent(VETLogCategory.Search, name, "$searchTerm${item.primaryText}")

        // With an empty term the row can only have come from the recent list, so that source is
        // reported instead of the caller's content type.
        if(currentSearchTerm.isEmpty()) {
            // tem item recente ?
            VETUrlManager.openUrlData(urlData, context, VETLogContent.RecentItems.rawValue, currentSearchTerm)
        } else {
            // Abre o produto.
            VETUrlManager.openUrlData(urlData, context, contentForTracker.rawValue, currentSearchTerm)
        }
    }

    fun getResultsFromUSMContentType(type: USMContentType): ArrayList<Any> {
        val listRow = ArrayList<Any>()
        if(resultsSortedKeys != null) {
            if(resultsSortedKeys!!.isNotEmpty() ) {
                for (key in resultsSortedKeys!!) {
                    val listItem = results?.get(key)
                    if (listItem != null) {
                        var size = listItem.size
                        if (type == key) {
                            var i = 0
                            while (i < size) {
                                listRow.add(buildCellResults(key, listItem[i]))
                                i++
                            }
                        } else if (type == USMContentType.all) {
                            if (size >= 5)
                                size = 5
                            listRow.add(UniversalSearchSectionRow(key.namePlural))
                            var i = 0
                            while (i < size) {
                                listRow.add(buildCellResults(key, listItem[i]))
                                i++
                            }
                            if (listItem.size >= 5) {
                                var label = "Ver todas as ${key.namePlural}"
                                if(key.isNameMaleGender())
                                    label = "Ver todos os ${key.namePlural}"
                                listRow.add(UniversalSearchMoreRow(label, key))
                            }
                        }
                    }
                }

                // An empty list here means the term matched nothing in this tab, for example the
                // breeds tab when only drugs came back.
                if (listRow.size > 0) {
                    listRow.add(UniversalSearchMoreRow("Não encontrou algum conteúdo?", null))
                } else {
                    listRow.add(UniversalSearchNoResultRow())
                }
            } else {
                // An empty key list means a search was answered. A non-empty term therefore means
                // nothing was found, and an empty term falls back to recent items.
                if (currentSearchTerm.isNotEmpty()) {
                    listRow.add(UniversalSearchNoResultRow())
                } else {
                    return addRecentItems(type)
                }
            }
        } else {
            return addRecentItems(type)
        }

        return listRow
    }

    /**
     * Loads up to 10 recent items from the search and recent-item sources and keeps only those
     * matching the tab. As a side effect it sets the occupation prompt visible if any of the three
     * UserPrompt flags is set.
     */
    private fun addRecentItems(type: USMContentType = USMContentType.all): ArrayList<Any> {
        val listRow = ArrayList<Any>()

        val logContentType = ArrayList<String>()
        logContentType.add(VETLogContent.Search.rawValue)
        logContentType.add(VETLogContent.RecentItems.rawValue)

        val recentItems = ItemsRecent.Instance.filteredRecentSearchItemsListForSources(logContentType, 10)
        if(UserPrompt.shouldPromptToUpdateOccupation) {
            _universalSearchUpdateOccupationData.value = UniversalSearchUpdateOccupationData(true)
        } else if(UserPrompt.shouldPromptToUpdateActivity) {
            _universalSearchUpdateOccupationData.value = UniversalSearchUpdateOccupationData(true)
        } else if(UserPrompt.shouldPromptToUpdateAnimalSpecializationBE) {
            _universalSearchUpdateOccupationData.value = UniversalSearchUpdateOccupationData(true)
        } else {
            _universalSearchUpdateOccupationData.value = UniversalSearchUpdateOccupationData(false)
        }

        // With no recent items at all, the generic keyword hint replaces the whole section,
        // whatever the tab.
        if(recentItems.size > 0) {
            listRow.add(UniversalSearchSectionRow("Recentes"))

            for(item in recentItems) {
                if (type == USMContentType.all || type == item.type)
                    listRow.add(buildCellResults(item.type, item))
            }
            // A size of 1 means only the header was added. The "all" tab matches every item, so
            // this case comes up only on a specific tab, for example "Sem " plus the lowercased
            // plural name.
            if (listRow.size == 1) {
                val empty = "Sem ${type.namePlural.lowercase(Locale.getDefault())} recentes"
                listRow.add(UniversalSearchNoRecentRow(empty))
            }
        } else {
            listRow.add(UniversalSearchEmptyQueryRow("Use palavras-chave para encontrar rapidamente produtos, doenças, estudos, raças e empresas"))
        }

        return listRow
    }

    private fun buildCellResults(type: USMContentType, item: USMSearchItem): UniversalSearchRow {
        // The row id is the string form of objectId, and openItem later parses it back to an
        // integer.
        val row = UniversalSearchRow(item.objectId.toString(), item.title, null, item.subtitle , 0, null, null, type, null)

        // Only drug rows get the availability mark and the search item in anyObject, so only drug
        // rows can log a campaign action when opened.
        if(type == USMContentType.drugs) {
            val markImage = contentMainTextIndicatorForSearchItem(item)
            // A zero or negative resource id counts as no mark.
            if (markImage != null && markImage > 0) {
                row.primaryTextIndicatorImage = markImage
            } else {
                row.primaryTextIndicatorImage = null
            }
            row.anyObject = item
        }

        val indicatorImage = rightIndicatorImageForContentType(type, item)
        if(indicatorImage != null)
            row.rightAvatar = indicatorImage

        // An icon of 0 leaves the default left avatar.
        if(item.icon != 0 )
            row.leftAvatar = item.icon

        return row
    }

    /**
     * Stores the term before the asynchronous request, so the callback can tell whether its term
     * is still current.
     */
    fun  filterContentForSearchText(searchText: String) {
        if(TextUtils.isEmpty(searchText)) {
            // Clearing the term resets impression tracking, so typing the same term again logs the
            // campaign impressions anew.
            impressionsTrackedForActiveIngredientCampaignObjectId.clear()
        }

        this.currentSearchTerm = searchText

        universalSearchManager?.let {
            it.filterContentWithSearchTerm(searchText, USMContentType.all, false) { searchTerm, _, filterResults, filterResultsSortedKeys ->

                if (searchTerm == currentSearchTerm) {
                    val theResults = HashMap<USMContentType, ArrayList<USMSearchItem>>()

                    val theResultsSortedKeys = ArrayList<USMContentType>()

                    for (key in filterResults.keys) {
                        if(usmContentTypes.contains(key))
                            theResults[key] = filterResults[key]!!
                    }

                    // The manager's key order is kept, and it sets the section order on the "all"
                    // tab.
                    filterResultsSortedKeys.forEach { sortKey ->
                        if(usmContentTypes.contains(sortKey))
                            theResultsSortedKeys.add(sortKey)
                    }

                    this.results = theResults
                    this.resultsSortedKeys = theResultsSortedKeys

                    // Results must be stored before refresh and impression tracking, because both
                    // read results.
                    refresh()

                    this.trackActiveIngredientCampaignImpressionWithSearchTerm(searchTerm)
                }
            }
        }
    }

    /**
     * The term and results are reset so the next refresh shows recent items, but this method does
     * not call refresh itself. The return value of addRecentItems is ignored here; the call only
     * updates the occupation prompt.
     */
    fun  onClose() {
        currentSearchTerm = ""
        results = null
        resultsSortedKeys = null
        addRecentItems()
        impressionsTrackedForActiveIngredientCampaignObjectId.clear()
    }
    // - MARK: Universal Search Content Common Data Methods
    private fun contentMainTextIndicatorForSearchItem(searchItem: USMSearchItem?): Int? {

        if(searchItem != null) {
            if (searchItem.unavailable == true)
                return CDDrug.getIndicatorUnavailableImage()

            if (searchItem.showroomAvailable == true && !(searchItem.unavailable == true))
                return CDDrug.getIndicatorMarcaAmigaImage()
        }

        return null

    }

    /**
     * Picks the right-hand badge from the item's string fields, parsed as integers. Checks run in
     * order and the first match wins. Documents get the PDF badge unless the raw field1 marks them
     * as preferring HTML, and any other type gets no badge.
     */
    private fun rightIndicatorImageForContentType(contentType: USMContentType, searchItem: USMSearchItem?): Int? {
        if(searchItem != null) {
            when (contentType) {
                USMContentType.drugs -> {
                    val field1Drug = getIntValueFromUSMSearchItemStringField(searchItem.field1)
                    if(CDDrug.isActiveIngredientDrug(field1Drug)) {
                        return CDDrug.getActiveIngredientDrugIndicatorImage()
                    } else if(CDDrug.isHumanDrug(field1Drug)) {
                        return CDDrug.getHumanDrugIndicatorImage()
                    } else if(CDDrug.isVeterinaryDrug(field1Drug)) {
                        return CDDrug.getVeterinaryDrugIndicatorImage()
                    }
                }
                USMContentType.documents -> if (!CDDocument.isPreferredHTML(searchItem.field1))
                    return CDDocument.getPdfIndicatorImage()
                USMContentType.diseases -> {
                    // field1 is checked for the first animal type and field2 for the second. If
                    // both match, only the first badge is shown.
                    val field1Disease = getIntValueFromUSMSearchItemStringField(searchItem.field1)
                    val field2Disease = getIntValueFromUSMSearchItemStringField(searchItem.field2)
                    if(CDDisease.isAnimalType1Disease(field1Disease)) {
                        return CDDisease.getAnimalType1DiseaseIndicatorImage()
                    } else if(CDDisease.isAnimalType2Disease(field2Disease)) {
                        return CDDisease.getAnimalType2DiseaseIndicatorImage()
                    }
                }
                USMContentType.breeds -> {
                    val field1Breed = getIntValueFromUSMSearchItemStringField(searchItem.field1)
                    val field2Breed = getIntValueFromUSMSearchItemStringField(searchItem.field2)
                    if(CDBreed.isAnimalType1Breed(field1Breed)) {
                        return CDBreed.getAnimalType1BreedIndicatorImage()
                    } else if(CDBreed.isAnimalType2Breed(field2Breed)) {
                        return CDBreed.getAnimalType2BreedIndicatorImage()
                    }
                }
                else -> {}
            }
        }

        return null
    }

    /**
     * A null or empty field becomes "0" before parsing, so the parser never sees an empty string.
     */
    private fun  getIntValueFromUSMSearchItemStringField(_fieldValue: String?): Int {
        val fieldValue = if(TextUtils.isEmpty(_fieldValue))
            "0"
        else
            _fieldValue
        return VETUtil.getIntegerFromString(fieldValue)
    }


    // - MARK: Campaign Tracker
    private fun trackActiveIngredientCampaignImpressionWithSearchTerm(searchTerm: String?) {
        if(searchTerm != null) {
            // Together these tests require a term of 3 or more characters.
            if(!TextUtils.isEmpty(searchTerm) && (TextUtils.isEmpty(searchTerm) || searchTerm.length >= 3)) {
                if(results != null) {
                    if(results!!.containsKey(USMContentType.drugs)) {
                        val drugs = results!![USMContentType.drugs]
                        if(drugs != null && drugs.size > 0) {
                            // The loop stops at the first drug for which tracking returns false,
                            // such as one with no campaign. With drugs A (campaign), B (none) and
                            // C (campaign), only A is logged.
                            for(d in drugs) {
                                if(!trackActiveIngredientCampaignForItem(d, searchTerm , VETLogAction.Viewed))
                                    break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when the term is shorter than 3 characters, when the item has no objectId, or
     * when the item has no internal campaign. Otherwise it returns true, even when a repeated
     * impression is skipped.
     */
    private fun trackActiveIngredientCampaignForItem(item: USMSearchItem, searchTerm: String, action: VETLogAction): Boolean {
        if(searchTerm.length < 3) {
            return false
        }

        if(item.objectId == null) {
            // Não tem item Id
            return false
        }

        val itemId = item.objectId!!
        val internalCampaigns = CampaignList.Instance.internalCampaignsForItemId(itemId.toInt())
        if(internalCampaigns.isNotEmpty()) {
            // Only the first internal campaign for the item is tracked.
            val campaign = internalCampaigns[0]

            // Don't Track multiple impressions for campaigns.
            if(action == VETLogAction.Viewed && campaign.objectId != null) {
                if(impressionsTrackedForActiveIngredientCampaignObjectId.contains(campaign.objectId)) {
                    return true
                } else {
                    impressionsTrackedForActiveIngredientCampaignObjectId.add(campaign.objectId)
                }
            }

            // If the subtitle contains the term, ignoring case, the search is labelled as an
            // active-ingredient search; otherwise it is labelled as a product search.
            val extraData = if(!TextUtils.isEmpty(item.subtitle)) {
                if(item.subtitle!!.lowercase(Locale.ROOT).contains(searchTerm.lowercase(Locale.ROOT)))
                    "Procurando por Princípio Ativo"
                else
                    "Procurando por Produto"
            } else {
                "Procurando por Produto"
            }

            VETTracker.trackCampaignAction(action, campaign,VETLogContent.Search.rawValue, searchTerm, null, extraData)
            return true
        }
        return false
    }

    // - MARK: Methods
    fun refresh() {
        // Emitted on every refresh, before the list is rebuilt.
        _universalSearchResultData.value = UniversalSearchResultData(true)
        currentUSMContentType?.let {
            _list.value = getResultsFromUSMContentType(it)
        }
    }

    // - MARK: Filter Methods
    fun changeContentType(contentType: USMContentType) {
        this.currentUSMContentType = contentType
        // Gives -1 if the type is not in usmContentTypes.
        _currentUSMContentTypeTab.value = findIndex(usmContentTypes, contentType)
        refresh()
    }

    private fun findIndex(arr: ArrayList<USMContentType>, item: USMContentType): Int {

        val size = arr.size
        var i = 0
        while (i < size) {
            // Compares by identity, so a match is found only for the same instance that is held in
            // the list.
            if (arr[i] === item) return i
            i++
        }

        return -1
    }
}
