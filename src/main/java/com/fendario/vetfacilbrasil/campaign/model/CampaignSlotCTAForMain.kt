/*
 * Builds the call-to-action content for a campaign's main slot (type, image, icon, title,
 * subtitle, button text) and caches it. Every public getter first calls loadCacheIfNeeded, which
 * loads the campaign's own company to remember its name. It then picks one chain from the slot's
 * VETUrlData: an item id (drug, document, video, disease, breed, calculator), a product line then
 * a company, a company alone, dynamic content, or a content URL. Each step fills the cache on a
 * hit or hands on to the next step on a null result. Getters return what is cached at the moment
 * of the call, which may still be null if the loads have not reported back.
 */
package com.fendario.vetfacilbrasil.campaign.model

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.datamodel.CDBreed
import com.fendario.vetfacilbrasil.datamodel.CDCalculator
import com.fendario.vetfacilbrasil.datamodel.CDCompanyProductLine
import com.fendario.vetfacilbrasil.datamodel.CDDisease
import com.fendario.vetfacilbrasil.datamodel.CDDocument
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.datamodel.CDVideo
import com.fendario.vetfacilbrasil.dynamiccontent.model.DynamicContentList
import com.fendario.vetfacilbrasil.podcasts.model.PodcastList
import com.fendario.vetfacilbrasil.streaming.model.StreamingList
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData

import java.lang.ref.WeakReference

/**
 * Holds the campaign weakly. Once it is gone, getCampaign returns null, loadCacheIfNeeded stops at
 * the campaignCompanyId check, and nothing new is cached.
 */
class CampaignSlotCTAForMain(private val weakCampaign: WeakReference<Campaign>?) {

    /**
     * These fields are filled by the load steps and read by the getters. Each step overwrites all
     * six together, so the getters never mix values from two different sources.
     */
    private var cachedType: String? = null
    private var cachedImageUrl: String? = null
    private var cachedIconResource: Int? = null
    private var cachedTitle: String? = null
    private var cachedSubtitle: String? = null
    private var cachedButtonText: String? = null
    /**
     * Trimmed name of the campaign's own company, set in the first callback of loadCacheIfNeeded.
     * Later steps use it as a fallback title or subtitle, and setDefaultValues uses it to choose
     * between the company result and the bare fallback.
     */
    private var cachedCompanyNameFromCampaign: String? = null

    private val defaultButtonTextShort = "SAIBA MAIS"
    private val defaultButtonTextLong = "VEJA MAIS INFORMAÇÕES AQUI"

    /**
     * Company id treated as the platform's own. URL data naming it skips the product line and
     * company lookups and goes on to dynamic content or URL handling.
     */
    private val defaultVetSmartCompanyId = 1000

    private val defaultVetSmartTitle = "Zoomedica"
    private val defaultVetSmartSubtitleContent = "Conteúdo"
    private val defaultVetSmartSubtitleCommunity = "Comunidade"
    /**
     * These URL fragments are matched with contains in loadAndCacheFromURLIfNeeded, which checks
     * streaming, then podcast, then community, then store.
     */
    private val defaultVetSmartURLCommunity = "comunidade.zoomedica.example"
    private val defaultVetSmartSubtitleStore = "Minha Loja"
    private val defaultVetSmartURLStore = "minhaloja.animalia.example"
    private val defaultVetSmartTitleStreaming = "Palestra Disponível"
    private val defaultVetSmartURLStreaming = "zoomedica.example/tv"
    private val defaultVetSmartTitlePodcast = "Podcast Disponível"
    private val defaultVetSmartURLPodcast = "zoomedica.example/podcast"

    private val defaultVetSmartIconResourceVetSmart = R.drawable.ic_campaign_banner_cta_vetsmart
    private val defaultVetSmartIconResourceStreaming = R.drawable.ic_campaign_banner_cta_streaming
    private val defaultVetSmartIconResourcePodcast = R.drawable.ic_campaign_banner_cta_podcast

    /**
     * Computed on every read, so the subtitle follows VETAppControl.isVetSmartBE() at the moment
     * it is written.
     */
    private val defaultCompanyType: String
        get() {
            return if (VETAppControl.isVetSmartBE()) {
                "Grandes Animais"
            } else {
                "Pequenos Animais"
            }
        }

    private val defaultCompanyURLSubtitle = "Veja mais informações"

    /**
     * Starts true so the first getter call loads. It becomes false only when a step finds a real
     * name, or takes the community, store or company-default path. It goes back to true on the
     * bare fallback. While it is true, each getter call may start the chain again even with data
     * cached.
     */
    private var shouldTryToReload: Boolean = true

    /**
     * One flag per source. Each is set before its request and cleared at the end of its own
     * completion code, so a repeat call for the same source while one is pending returns at once
     * instead of starting a duplicate request.
     */
    private var isLoadingCompanyWithIdInBackground: Boolean = false
    private var isLoadingProductLineWithIdInBackground: Boolean = false
    private var isLoadingDrugCompanyWithIdInBackground: Boolean = false
    private var isLoadingDrugWithIdInBackground: Boolean = false
    private var isLoadingDocumentWithIdInBackground: Boolean = false
    private var isLoadingVideoWithIdInBackground: Boolean = false
    private var isLoadingDiseaseWithIdInBackground: Boolean = false
    private var isLoadingBreedWithIdInBackground: Boolean = false
    private var isLoadingCalculatorWithIdInBackground: Boolean = false
    private var isLoadingDynamicContentWithIdInBackground: Boolean = false
    private var isLoadingURLInBackground: Boolean = false

    private fun getCampaign(): Campaign? {
        return weakCampaign?.get()
    }

    private fun getMainSlot(): CampaignSlot? {
        return getCampaign()?.slotMain
    }

    /**
     * cachedCompanyNameFromCampaign is left out, so knowing the campaign's company name alone does
     * not count as cached data.
     */
    private fun getHasCachedData(): Boolean {
        return cachedType != null ||
                cachedImageUrl != null ||
                cachedIconResource != null ||
                cachedTitle != null ||
                cachedSubtitle != null ||
                cachedButtonText != null
    }

    /**
     * Gate used by every load step: a step is skipped only when something is cached and that
     * result was marked final.
     */
    private fun getHasCachedDataAndShouldNotTryToReload(): Boolean {
        return getHasCachedData() && !shouldTryToReload
    }

    /**
     * Runs at most one chain at a time, guarded by isLoadingDrugCompanyWithIdInBackground. While
     * shouldTryToReload is true, a later call starts another chain even if the campaign's company
     * name is already cached. With no campaign or campaignCompanyId nothing is
     * cached, so getters return null and getButtonText() returns the long default.
     */
    private fun loadCacheIfNeeded() {
        if (getHasCachedDataAndShouldNotTryToReload() ||
            isLoadingDrugCompanyWithIdInBackground) {
            return
        }

        val cid = getCampaign()?.campaignCompanyId ?: return

        isLoadingDrugCompanyWithIdInBackground = true
        // The campaign company is loaded before anything slot-specific, so its name is ready as a
        // fallback for every later step. The slot's chain starts inside this callback.
        CDDrugCompany.loadDrugCompanyWithIdInBackground(cid) { company ->
            company?.drugCompanyName?.let { name ->
                cachedCompanyNameFromCampaign = name.trim()
            }

            val urlData = getMainSlot()?.vetUrlData

            if (urlData != null) {
                val itemId = urlData.itemId

                // Precedence: itemId wins over the company and product line ids, which win over
                // dynamicContentId, which wins over contentURL. Example: itemId 42 together with
                // drugCompanyId 7 goes down the item chain and never looks at company 7.
                if (itemId != null) {
                    loadAndCacheFromItemIfNeeded(itemId)
                } else {
                    val drugCompanyId = urlData.drugCompanyId
                    val productLineId = urlData.productLineId

                    // Example: drugCompanyId 7 with productLineId 3 loads the product line.
                    // drugCompanyId 1000 with productLineId 3 skips both company branches and
                    // falls through to dynamicContentId.
                    if (drugCompanyId != null && productLineId != null && drugCompanyId != defaultVetSmartCompanyId) {
                        loadAndCacheFromProductLineIfNeeded(productLineId, drugCompanyId)
                    } else if (drugCompanyId != null && drugCompanyId != defaultVetSmartCompanyId) {
                        loadAndCacheFromCompanyIfNeeded(drugCompanyId)
                    } else {
                        val dynamicContentId = urlData.dynamicContentId

                        if (dynamicContentId != null) {
                            loadAndCacheFromDynamicContentIfNeeded(dynamicContentId)
                        } else {
                            val contentURL = urlData.contentURL?.toString()

                            if (contentURL != null) {
                                loadAndCacheFromURLIfNeeded(contentURL)
                            } else {
                                setDefaultValues()
                            }
                        }
                    }
                }
            } else {
                setDefaultValues()
            }

            // Cleared after the dispatch. The nested steps guard themselves with their own flags.
            isLoadingDrugCompanyWithIdInBackground = false
        }
    }

    /**
     * Two outcomes. With the campaign company name known, it caches a company-link card and stops
     * reloading. Without it, it caches a "fallback" card holding only the long button text and
     * keeps shouldTryToReload true, so a later getter call retries.
     */
    private fun setDefaultValues() {
        if (cachedCompanyNameFromCampaign != null) {
            cachedType = "externalURLForCompany"
            cachedImageUrl = null
            cachedIconResource = null
            cachedTitle = cachedCompanyNameFromCampaign
            shouldTryToReload = false
            cachedSubtitle = defaultCompanyURLSubtitle
            cachedButtonText = defaultButtonTextShort
        } else {
            cachedType = "fallback"
            cachedImageUrl = null
            cachedIconResource = null
            cachedTitle = null
            shouldTryToReload = true
            cachedSubtitle = null
            cachedButtonText = defaultButtonTextLong
        }
    }

    /**
     * The same itemId is tried as each content type in turn, starting with drugs. The first type
     * that returns a record wins.
     */
    private fun loadAndCacheFromItemIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload()) {
            return
        }

        loadAndCacheFromDrugIfNeeded(itemId)
    }

    private fun loadAndCacheFromDrugIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingDrugWithIdInBackground) {
            return
        }

        isLoadingDrugWithIdInBackground = true
        // A null drug passes the same itemId on to the document lookup. On a hit, the subtitle is
        // the item's company name, else the campaign's company name, else defaultVetSmartTitle.
        CDDrug.loadDrugWithIdInBackground(itemId) { drug ->
            if (drug != null) {
                cachedType = "drug"
                cachedImageUrl = drug.getMainProductImage()?.getFinalImageURL()?.toString()
                cachedIconResource = null
                cachedTitle = "Produto"
                // Only a real name makes the result final. With no itemName, the placeholder
                // "Produto" is cached but a later getter call can restart the chain. The document,
                // video, disease, breed and calculator steps follow the same pattern.
                drug.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = drug.getDrugCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromDocumentIfNeeded(itemId)
            }
            isLoadingDrugWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromDocumentIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingDocumentWithIdInBackground) {
            return
        }

        isLoadingDocumentWithIdInBackground = true
        // Second step of the item chain. A null result passes the itemId on to the video lookup.
        CDDocument.loadDocumentWithIdInBackground(itemId) { document ->
            if (document != null) {
                cachedType = "document"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Estudo"
                document.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = document.getDocumentCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromVideoIfNeeded(itemId)
            }
            isLoadingDocumentWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromVideoIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingVideoWithIdInBackground) {
            return
        }

        isLoadingVideoWithIdInBackground = true
        // Third step of the item chain. A null result goes on to the disease lookup.
        CDVideo.loadVideoWithIdInBackground(itemId) { video ->
            if (video != null) {
                cachedType = "video"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Vídeo"
                video.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = video.getVideoCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromDiseaseIfNeeded(itemId)
            }
            isLoadingVideoWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromDiseaseIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingDiseaseWithIdInBackground) {
            return
        }

        isLoadingDiseaseWithIdInBackground = true
        // Fourth step of the item chain. A null result goes on to the breed lookup.
        CDDisease.loadDiseaseWithIdInBackground(itemId) { disease ->
            if (disease != null) {
                cachedType = "disease"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Doença"
                disease.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = disease.getDiseaseCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromBreedIfNeeded(itemId)
            }
            isLoadingDiseaseWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromBreedIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingBreedWithIdInBackground) {
            return
        }

        isLoadingBreedWithIdInBackground = true
        // Fifth step of the item chain. A null result goes on to the calculator lookup.
        CDBreed.loadBreedWithIdInBackground(itemId) { breed ->
            if (breed != null) {
                cachedType = "breed"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Raça"
                breed.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = breed.getBreedCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromCalculatorIfNeeded(itemId)
            }
            isLoadingBreedWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromCalculatorIfNeeded(itemId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingCalculatorWithIdInBackground) {
            return
        }

        isLoadingCalculatorWithIdInBackground = true
        // Last step of the item chain. A miss here ends in setDefaultValues.
        CDCalculator.loadCalculatorWithIdInBackground(itemId) { calculator ->
            if (calculator != null) {
                cachedType = "calculator"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Calculadora"
                calculator.itemName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                // Unlike the other item steps, the subtitle reads no company from the calculator
                // itself.
                cachedSubtitle = cachedCompanyNameFromCampaign ?: defaultVetSmartTitle
                cachedButtonText = defaultButtonTextShort
            } else {
                setDefaultValues()
            }
            isLoadingCalculatorWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromProductLineIfNeeded(productLineId: Int, companyId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingProductLineWithIdInBackground) {
            return
        }

        isLoadingProductLineWithIdInBackground = true
        // A null product line falls back to a company lookup with the same companyId.
        CDCompanyProductLine.loadCompanyProductLineWithIdInBackground(productLineId, companyId) { productLine ->
            if (productLine != null) {
                cachedType = "productLine"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = "Linha de Produtos"
                productLine.productLineName?.let { name ->
                    val trimmed = name.trim()
                    val prefix = "Linha "

                    // Example: "Premium" becomes "Linha Premium". "Linha Premium" is kept as is,
                    // and so is "linha premium", because the prefix test ignores case.
                    if (trimmed.startsWith(prefix, ignoreCase = true)) {
                        cachedTitle = trimmed
                    } else {
                        cachedTitle = prefix + trimmed
                    }

                    shouldTryToReload = false
                }
                // The last fallback here is defaultCompanyType, not defaultVetSmartTitle as in the
                // item steps.
                cachedSubtitle = productLine.getCompany()?.drugCompanyName?.trim() ?: cachedCompanyNameFromCampaign ?: defaultCompanyType
                cachedButtonText = defaultButtonTextShort
            } else {
                loadAndCacheFromCompanyIfNeeded(companyId)
            }
            isLoadingProductLineWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromCompanyIfNeeded(companyId: Int) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingCompanyWithIdInBackground) {
            return
        }

        isLoadingCompanyWithIdInBackground = true
        // This loads the company named in the slot's URL data, separately from the campaign's
        // company loaded in loadCacheIfNeeded. The title starts as the campaign's company name, or
        // "Empresa", until the loaded name replaces it.
        CDDrugCompany.loadDrugCompanyWithIdInBackground(companyId) { company ->
            if (company != null) {
                cachedType = "company"
                cachedImageUrl = null
                cachedIconResource = null
                cachedTitle = cachedCompanyNameFromCampaign ?: "Empresa"
                company.drugCompanyName?.let { name -> cachedTitle = name.trim(); shouldTryToReload = false }
                cachedSubtitle = defaultCompanyType
                cachedButtonText = defaultButtonTextShort
            } else {
                setDefaultValues()
            }
            isLoadingCompanyWithIdInBackground = false
        }
    }

    private fun loadAndCacheFromDynamicContentIfNeeded(dynamicContentId: String) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingDynamicContentWithIdInBackground) {
            return
        }

        isLoadingDynamicContentWithIdInBackground = true
        // Read directly from DynamicContentList with no callback, so the flag is set and cleared
        // within this one call.
        val dynamicContent = DynamicContentList.Instance.dynamicContentForId(dynamicContentId)
        if (dynamicContent != null) {
            cachedType = "dynamicContent"
            cachedImageUrl = null
            cachedIconResource = null
            cachedTitle = defaultVetSmartSubtitleContent
            dynamicContent.dynamicContentDescription?.let { desc -> cachedTitle = desc.trim(); shouldTryToReload = false }
            // The subtitle is null here when the campaign's company name is not yet known.
            cachedSubtitle = cachedCompanyNameFromCampaign
            cachedButtonText = defaultButtonTextShort
        } else {
            setDefaultValues()
        }
        isLoadingDynamicContentWithIdInBackground = false
    }

    private fun loadAndCacheFromURLIfNeeded(contentURL: String) {
        if (getHasCachedDataAndShouldNotTryToReload() || isLoadingURLInBackground) {
            return
        }

        isLoadingURLInBackground = true

        // Plain substring tests, taken in this order. A URL that matches more than one pattern
        // gets the first branch. All branches run without callbacks.
        if (contentURL.contains(defaultVetSmartURLStreaming)) {
            cachedType = "streaming"
            cachedImageUrl = null
            cachedIconResource = defaultVetSmartIconResourceStreaming

            // Uses the list's current value. If it is null or nothing matches, the default title
            // is kept and shouldTryToReload stays true, so a later call can match once the list is
            // filled.
            val availableStreamings = StreamingList.Instance.availableStreamings.value

            val strippedStreaming = availableStreamings?.firstOrNull { streaming ->
                val streamingId = streaming.streamingId ?: "NULL_INVALID_ID"
                contentURL.contains(streamingId)
            }

            cachedTitle = defaultVetSmartTitleStreaming

            strippedStreaming?.title?.let { title -> cachedTitle = title.trim(); shouldTryToReload = false }

            // The subtitle is the matched streaming's sponsors name, else the campaign's company
            // name, and may be null.
            cachedSubtitle = strippedStreaming?.sponsorsListName?.trim() ?: cachedCompanyNameFromCampaign
            cachedButtonText = defaultButtonTextShort
        } else if (contentURL.contains(defaultVetSmartURLPodcast)) {
            cachedType = "podcast"
            cachedImageUrl = null
            cachedIconResource = defaultVetSmartIconResourcePodcast

            val availablePodcasts = PodcastList.Instance.availablePodcasts.value

            // Same matching as for streams: the first podcast whose id occurs in the URL is used.
            val strippedPodcast = availablePodcasts?.firstOrNull { podcast ->
                val podcastId = podcast.podcastId ?: "NULL_INVALID_ID"
                contentURL.contains(podcastId)
            }

            cachedTitle = defaultVetSmartTitlePodcast

            strippedPodcast?.title?.let { title -> cachedTitle = title.trim(); shouldTryToReload = false }

            cachedTitle = strippedPodcast?.title?.trim() ?: defaultVetSmartTitlePodcast
            cachedSubtitle = strippedPodcast?.authorsListName?.trim() ?: cachedCompanyNameFromCampaign
            cachedButtonText = defaultButtonTextShort
        } else if (contentURL.contains(defaultVetSmartURLCommunity)) {
            cachedType = "community"
            cachedImageUrl = null
            cachedIconResource = defaultVetSmartIconResourceVetSmart
            cachedTitle = defaultVetSmartTitle
            // Community and store results carry no item lookup, so they are marked final at once.
            shouldTryToReload = false
            cachedSubtitle = defaultVetSmartSubtitleCommunity
            cachedButtonText = defaultButtonTextShort
        } else if (contentURL.contains(defaultVetSmartURLStore)) {
            cachedType = "store"
            cachedImageUrl = null
            cachedIconResource = defaultVetSmartIconResourceVetSmart
            cachedTitle = defaultVetSmartTitle
            shouldTryToReload = false
            cachedSubtitle = defaultVetSmartSubtitleStore
            cachedButtonText = defaultButtonTextShort
        } else {
            setDefaultValues()
        }

        isLoadingURLInBackground = false
    }

    /**
     * Triggers loading like the other getters, but returns the slot's URL data straight from the
     * campaign rather than from the cache.
     */
    fun getUrlData(): VETUrlData? {
        loadCacheIfNeeded()
        return getMainSlot()?.vetUrlData
    }

    fun getType(): String? {
        loadCacheIfNeeded()
        return cachedType
    }

    fun getImageUrl(): String? {
        loadCacheIfNeeded()
        return cachedImageUrl
    }

    fun getIconResource(): Int? {
        loadCacheIfNeeded()
        // A cached 0 is treated like no icon, so both null and 0 give null.
        return if ((cachedIconResource ?: 0) != 0) cachedIconResource else null
    }

    fun getTitle(): String? {
        loadCacheIfNeeded()
        return cachedTitle
    }

    fun getSubtitle(): String? {
        loadCacheIfNeeded()
        return cachedSubtitle
    }

    fun getButtonText(): String {
        loadCacheIfNeeded()
        // Never null: until a step writes a button text, the long default is returned.
        return cachedButtonText ?: defaultButtonTextLong
    }
}
