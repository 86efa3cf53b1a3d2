/*
 * Wraps a Parse object of class Streaming and derives display values from its stored fields:
 * formatted dates and duration, airing and availability state, a content link, and joined speaker
 * and sponsor names. Scalar fields are read again on each access through the VETParseObject
 * helpers. Speakers and sponsors are parsed once into private lists and reused after that. The
 * list properties feed the name-joining properties, and streamingURL feeds vetUrlData, so those
 * derived values read through their sources on every call.
 */
package com.fendario.vetfacilbrasil.streaming.model

import android.net.Uri
import com.fendario.vetfacilbrasil.common.VETUtil
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nonNullInteger
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableInteger
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseClassName
import com.parse.ParseObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

@ParseClassName("Streaming")
class Streaming : VETParseObject() {
    private val TAG = "Streaming"
    /**
     * Caches filled on the first read of speakers and sponsors; if no entry turns out valid, the
     * cache stays empty and is rebuilt on the next read.
     */
    private val _speakers = arrayListOf<StreamingSpeaker>()
    private var _sponsors = arrayListOf<StreamingSponsor>()

    // Methods
    private fun streamingDateFormatWithPattern(pattern: String?): SimpleDateFormat {
        // A null pattern gives an ISO-style timestamp in UTC, while any given pattern is rendered
        // in the America/Fortaleza zone with the Brazilian locale.
        val crasilTimeZone = TimeZone.getTimeZone("America/Fortaleza")
        val resolvedPattern = pattern ?: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val format = SimpleDateFormat(resolvedPattern, VETUtil.localeBrazil())
        format.timeZone = if (pattern == null) TimeZone.getTimeZone("UTC") else crasilTimeZone
        return format
    }

    // Properties
    val title get() = nullableString("title")
    val date get() = nullableDateTime("date")
    val availableUntil get() = nullableDateTime("availableUntil")
    val youTubeId get() = nullableString("youtubeId")
    val streamingId get() = nullableString("streamingId")
    val displayStatusText get() = nullableString("displayStatusText")
    val durationMinutes get() = nullableInteger("durationMinutes")

    /**
     * Renders whole minutes as hours:minutes:seconds with the seconds fixed at zero, e.g. 135
     * gives 2:15:00 and 45 gives 0:45:00; only the minutes are zero-padded.
     */
    val formattedDuration: String?
        get() {
            val durationMinutes = durationMinutes ?: return null

            val hoursString = (durationMinutes / 60).toString()
            val minutesString = (durationMinutes % 60).toString().padStart(2, '0')
            val secondsString = "00"

            return "$hoursString:$minutesString:$secondsString"
        }

    /**
     * A raw value with no matching StreamingStatus gives null.
     */
    val status get() : StreamingStatus? {
        val statusRawValue = nonNullInteger("status")
        return StreamingStatus.loadFromRawValue(statusRawValue)
    }

    /**
     * Null when no date is stored; the pattern argument picks both the layout and the zone, as in
     * streamingDateFormatWithPattern.
     */
    fun dateWithPattern(pattern: String?): String? {
        val date = date
        if (date != null) {
            val formatter = streamingDateFormatWithPattern(pattern)
            return formatter.format(date.toDate())
        }
        return null
    }

    /**
     * Today is tested before the past check, so a streaming earlier on the current day still
     * counts as Today; a missing date or a future day gives Unaired.
     */
    val airingStatus get(): StreamingAiringStatus {
        date?.let {dateInstance ->
            if(LocalDate.now().compareTo(LocalDate(dateInstance)) == 0) {
                return StreamingAiringStatus.Today
            }

            if (dateInstance.isBeforeNow) {
                return StreamingAiringStatus.Aired
            }
        }

        return StreamingAiringStatus.Unaired
    }

    fun availableUntilWithPattern(pattern: String?): String? {
        val availableUntil = availableUntil
        if (availableUntil != null) {
            val formatter = streamingDateFormatWithPattern(pattern)
            return formatter.format(availableUntil.toDate())
        }
        return null
    }

    /**
     * Outside a public release, or with no end date, a streaming always counts as available;
     * otherwise it counts only while availableUntil lies in the future.
     */
    val isStreamingAvailable get() : Boolean {
        val availableUntil = availableUntil
        if (availableUntil == null || !VETAppControl.isPublicRelease()) {
            return true
        }

        return availableUntil.isAfterNow
    }

    /**
     * The id becomes the last path segment. The result is null when no streamingId is stored or
     * when parsing throws.
     */
    val streamingURL: Uri? get() {
        val streamingId = streamingId ?: return null

        return try {
            Uri.parse("https://www.lecture-portal.example/tv/$streamingId")
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Each entry is cast to ParseObject, and a speaker is kept, in list order, only when it has a
     * valid name.
     */
    val speakers: List<StreamingSpeaker> get() {
        if (_speakers.isEmpty()) {
            if (getList<Any>("speakersList") != null) {
                val speakersJSONArray = getList<Any>("speakersList") ?: return _speakers

                for (i in 0 until speakersJSONArray.count()) {
                    val objectInArray = speakersJSONArray[i] as ParseObject?
                    val speaker = StreamingSpeaker(WeakReference(this), objectInArray)
                    if (speaker.isValidSpeaker) {
                        _speakers.add(speaker)
                    }
                }
            }
        }

        return _speakers
    }

    /**
     * Joins the named speakers with commas and a final " e ", so A, B, C gives "A, B e C" and two
     * names give "A e B". A speaker without a name adds neither text nor a separator. The result
     * is null when the list is empty.
     */
    val speakersListName: String? get() {
        if (speakers.isEmpty()) { return null }

        val speakersName = StringBuilder()
        for (i in 0 until speakers.count()) {
            val speaker = speakers[i]

            speaker.name?.let {
                speakersName.append(it)

                // Prepare linking string
                when (i) {
                    (speakers.count() - 2) -> speakersName.append(" e ")
                    else -> {
                        if (i != speakers.count() - 1) {
                            speakersName.append(", ")
                        }
                    }
                }
            }
        }

        return speakersName.toString()
    }


    /**
     * Reads the sponsors JSON array. An element that is not a JSON object is logged and skipped,
     * and a sponsor is kept only when it has a valid name.
     */
    val sponsors: List<StreamingSponsor> get() {
        if (_sponsors.isEmpty()) {
            if (getJSONArray("sponsors") != null) {
                val sponsorsJSONArray = getJSONArray("sponsors") ?: return  _sponsors

                for (i in 0 until sponsorsJSONArray.length()) {
                    val objectInArray: JSONObject = try {
                        sponsorsJSONArray.getJSONObject(i)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        continue
                    }

                    val sponsor = StreamingSponsor(WeakReference(this), objectInArray)
                    if (sponsor.isValidSponsor) {
                        _sponsors.add(sponsor)
                    }
                }
            }
        }

        return _sponsors
    }

    /**
     * Uses the same joining rule as speakersListName, applied to sponsor names.
     */
    val sponsorsListName get(): String? {
        if (sponsors.isEmpty()) { return null }

        val sponsorsName = StringBuilder()
        for (i in 0 until sponsors.count()) {
            val sponsor = sponsors[i]

            sponsor.name?.let {
                sponsorsName.append(it)

                // Prepare linking string
                when (i) {
                    (sponsors.count() - 2) -> sponsorsName.append(" e ")
                    else -> {
                        if (i != sponsors.count() - 1) {
                            sponsorsName.append(", ")
                        }
                    }
                }
            }
        }

        return sponsorsName.toString()
    }

    /**
     * Null whenever VETUrlData.createWithContentURL returns null; otherwise the link is marked for
     * external display and titled with this streaming's title.
     */
    val vetUrlData: VETUrlData? get() {
        val data = VETUrlData.createWithContentURL(streamingURL)
        data?.queryURL = "?token=<token>"
        data?.title = title
        data?.displayAsExternalContent = true

        return data
    }
}
