/*
 * Wraps a Parse "Campaign" record, exposing raw fields plus lists parsed lazily from JSON arrays
 * into private caches on first read. A cache is filled only while it is empty, so a field that
 * parses to nothing is parsed again on each access. Slots are built with a weak back-reference to
 * this campaign, kept only when valid, and sorted by their own sortSequence. The lookup methods
 * then match slots by content URL, ignoring case. The call-to-action getters all delegate to a
 * helper built around the same kind of weak reference.
 */
package com.fendario.vetfacilbrasil.campaign.model

import android.net.Uri
import com.fendario.vetfacilbrasil.datamodel.CDDrugCompany
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nullableInteger
import com.fendario.vetfacilbrasil.parse.nullableJSONArray
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseClassName
import java.lang.ref.WeakReference
import org.json.JSONException

@ParseClassName("Campaign")
class Campaign : VETParseObject() {
    private val TAG = "Campaign"
    companion object {
        const val kDisplayInHomeScreenKey="home"
    }

    /**
     * Resolves in order: a value set locally, which is never written to the record, then the
     * stored sortId, then 0. For example, with sortId 5 and nothing set it gives 5, and after
     * setting 2 it gives 2.
     */
    var sortSequence: Int
        get() {
            if (_sortSequence != null) {
                _sortSequence?.let {
                    return it
                }
            }
            sortId?.let {
                return it
            }
            return 0
        }
        set(value) {
            _sortSequence = value
        }
    val sortId: Int?
        get() = nullableInteger("sortId")
    val campaignName: String?
        get() = nullableString("campaignName")
    val campaignDescr: String?
        get() = nullableString("campaignDescr")
    var campaignType: CampaignType
        get() {
            // An unknown or missing raw value falls back to CampaignType.DefaultType, so this
            // getter never returns null.
            val type = CampaignType.loadFromRawValue(nullableString("campaignType"))
            return type ?: CampaignType.DefaultType
        }
        set(value) {
            setNullableString("campaignType", value.rawValue)
        }
    val campaignTemplate: CampaignTemplateType?
        get() = CampaignTemplateType.loadFromRawValue(nullableString("campaignTemplate"))
    val bannerURL: String?
        get() = nullableString("bannerURL")
    val displayIn: ArrayList<String>
        get() {
            // Entries that fail to read as strings are logged and skipped. If none survive, the
            // list defaults to the home-screen key alone, so a campaign without displayIn is shown
            // on home.
            if (_displayIn.isEmpty()) {
                if (containsKey("displayIn")) {
                    getJSONArray("displayIn")?.let { jsonArray ->
                        val size = jsonArray.length()
                        for (i in 0 until size) {
                            try {
                                val displayOption = jsonArray.getString(i)
                                _displayIn.add(displayOption)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                if (_displayIn.isEmpty()) {
                    _displayIn.add(kDisplayInHomeScreenKey)
                }
            }
            return _displayIn
        }
    val relatedItems: ArrayList<Int>
        get() {
            // Non-integer entries are skipped after logging, and an absent array leaves the list
            // empty.
            if (_relatedItems.isEmpty()) {
                nullableJSONArray("relatedItems")?.let { jsonItems ->
                    val size = jsonItems.length()
                    for (i in 0 until size) {
                        try {
                            val relatedItemId = jsonItems.getInt(i)
                            _relatedItems.add(relatedItemId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return _relatedItems
        }
    private val _displayIn = ArrayList<String>()
    private val _relatedItems = ArrayList<Int>()
    private val _slots = ArrayList<CampaignSlot>()
    private val _tags = ArrayList<String>()
    private var _sortSequence: Int? = null
    private var _logoImageURL: String? = null
    val campaignCompanyId: Int
        get() {
            return nonNullInteger("drugCompanyId")
        }

    /**
     * Holds the campaign only weakly, so the helper does not by itself keep the campaign alive.
     */
    private val cta = CampaignSlotCTAForMain(WeakReference(this))


    val slots: ArrayList<CampaignSlot>
        get() {
            // Slots failing isValidCampaignSlot are dropped before sorting, so callers only see
            // valid slots in ascending sortSequence order.
            if (_slots.isEmpty() && getJSONArray("slots") != null) {
                getJSONArray("slots")?.let { jsonArray ->
                    val size = jsonArray.length()
                    for (i in 0 until size) {
                        try {
                            val jsonCampaignSlot = jsonArray.getJSONObject(i)
                            val campaignSlot = CampaignSlot(WeakReference(this), jsonCampaignSlot)
                            if (campaignSlot.isValidCampaignSlot) {
                                _slots.add(campaignSlot)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // sortWith is stable, so slots that share a sortSequence keep their array
                    // order.
                    _slots.sortWith { o1, o2 -> o1.sortSequence.compareTo(o2.sortSequence)
                    }
                }
            }
            return _slots
        }

    val tags: ArrayList<String>
        get() {
            if (_tags.isEmpty() && containsKey("tags")) {
                getJSONArray("tags")?.let { jsonArray ->
                    val size=jsonArray.length()
                    for(i in 0 until size) {
                        try {
                            val sTag = jsonArray.getString(i)
                            _tags.add(sTag)
                        } catch (e:JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return _tags
        }

    val formattedTags: String?
        get() {
            // Joins trimmed tags with bullets separated by two spaces, so [" dogs", "cats "] gives
            // "• dogs  • cats". Returns null rather than an empty string when there are no tags.
            if (tags.isNotEmpty()) {
                val sFormat = StringBuilder()
                for (sNext in tags) {
                    if (sFormat.isNotEmpty()) {
                        sFormat.append("  ")
                    }
                    sFormat.append("• ").append(sNext.trim { it <= ' ' })
                }
                return sFormat.toString()
            }
            return null
        }
    /**
     * Lookup order is the cached value, then thumbnailURL, then the image of the drug company
     * given by drugCompanyId. The company result is cached even when it is null, but a null cache
     * is not treated as a hit, so the company is looked up again on the next read.
     */
    val logoImageURL: String?
        get() {
            if (_logoImageURL != null) {
                return _logoImageURL
            }
            nullableString("thumbnailURL")?.let { thumb ->
                _logoImageURL=thumb
                return _logoImageURL
            }
            campaignCompanyId.let { companyId ->
                CDDrugCompany.loadWithId(companyId)?.let { company ->
                    _logoImageURL = company.finalCompanyImageUri?.toString()
                    company.finalCompanyImageUri?.let { image ->
                        return image.toString()
                    }
                }
            }
            return null
        }

    /**
     * Returns the first slot flagged mainSlot in sorted order, or null if there is none.
     */
    val slotMain: CampaignSlot? get() {
        for (nextSlot in slots) {
            if (nextSlot.mainSlot) {
                return nextSlot
            }
        }
        return null
    }

    val slotsWithoutMain: List<CampaignSlot> get() {
        return slots.filter { nextSlot -> !nextSlot.mainSlot }
    }

    /**
     * Converts the item id to its URI and returns the first slot whose content URL matches it,
     * ignoring case. Returns null when no URI can be built or nothing matches.
     */
    fun slotWithItemId(itemId: Int): CampaignSlot? {
        VETUrlData.uriForItemId(itemId)?.let { uriItem ->
            for (nextSlot in slots) {
                if (nextSlot.contentURL?.toString().equals(uriItem.toString(),true)) {
                    return nextSlot
                }
            }
        }
        return null
    }
    /**
     * Returns null when no URI exists for the item, otherwise every slot whose content URL differs
     * from it.
     */
    fun slotsWithoutCurrentItemId(itemId: Int): List<CampaignSlot>? {
        val uriItem=VETUrlData.uriForItemId(itemId)
        return slotsWithoutCurrentUrl(uriItem)
    }

    fun slotWithDrugCompanyId(drugCompanyId: Int): CampaignSlot? {
        VETUrlData.uriForDrugCompanyId(drugCompanyId)?.let { uriItem ->
            for (nextSlot in slots) {
                if (nextSlot.contentURL?.toString().equals(uriItem.toString(),true)) {
                    return nextSlot
                }
            }
        }
        return null
    }
    fun slotsWithoutCurrentDrugCompanyId(drugCompanyId: Int): List<CampaignSlot>? {
        val uriItem = VETUrlData.uriForDrugCompanyId(drugCompanyId)
        return slotsWithoutCurrentUrl(uriItem)
    }


    fun slotWithUrl(slotUri: Uri?): CampaignSlot? {
        if (slotUri == null) return null
        for (nextSlot in slots) {
            nextSlot.contentURL?.let { nextUrl ->
                if (nextUrl.toString().equals(slotUri.toString(), true)) {
                    return nextSlot
                }
            }
        }
        return null
    }
    /**
     * A slot without a content URL never equals the given URI, so it is always kept in the result.
     */
    fun slotsWithoutCurrentUrl(slotUri: Uri?): List<CampaignSlot>? {
        if (slotUri == null) return null
        val listSlot: MutableList<CampaignSlot> = ArrayList()
        for (nextSlot in slots) {
            if (!nextSlot.contentURL?.toString().equals(other = slotUri.toString(), ignoreCase = true)) {
                listSlot.add(nextSlot)
            }
        }
        return listSlot
    }

    /**
     * This and the following cta getters forward unchanged to the shared CampaignSlotCTAForMain
     * instance.
     */
    fun getCtaType(): String? {
        return cta.getType()
    }

    fun getCtaImageUrl(): String? {
        return cta.getImageUrl()
    }

    fun getCtaIconResource(): Int? {
        return cta.getIconResource()
    }

    fun getCtaTitle(): String? {
        return cta.getTitle()
    }

    fun getCtaSubtitle(): String? {
        return cta.getSubtitle()
    }

    fun getCtaButtonText(): String? {
        return cta.getButtonText()
    }

    fun getCtaUrlData(): VETUrlData? {
        return cta.getUrlData()
    }

}
