/*
 * Wraps a Parse object of class Podcast whose getters read each field on demand, returning null
 * for absent keys. Author and sponsor lists are built lazily from the nested speakers and sponsors
 * data and cached in private lists. Those lists are then joined into display strings. The page
 * address comes from podcastId, and vetUrlData wraps it with the title for opening as external
 * content.
 */
package com.fendario.vetfacilbrasil.podcasts.model

import android.net.Uri
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableInteger
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.parse.ParseClassName
import com.parse.ParseObject
import org.joda.time.DateTime
import org.json.JSONException
import java.lang.ref.WeakReference

@ParseClassName("Podcast")
class Podcast : VETParseObject() {
    private val TAG = "Podcast"

    val podcastId: String? get() = nullableString("podcastId")
    val episodeNumber: Int? get() = nullableInteger("episodeNumber")
    val title : String? get() = nullableString("title")
    val date: DateTime? get() = nullableDateTime("date")
    val imageUrl: String? get() = nullableString("imageUrl")
    val durationSeconds: Int?  get() = nullableInteger("durationSeconds")

    /**
     * Shows only whole hours and minutes as H:MM:00, dropping leftover seconds; 3725 seconds gives
     * mm 62, hou 1 and min 2, so the result is 1:02:00. It is null when durationSeconds is absent.
     */
    val formattedDuration: String?
        get() {
            val totalSeconds = durationSeconds
            return if (totalSeconds != null) {
                val mm = totalSeconds / 60
                val hou = mm / 60
                val min = mm % 60
                val minStr = min.toString().padStart(2, '0')
                "$hou:$minStr:00"
            } else null
        }

    val descr: String? get() = nullableString("description")

    /**
     * Falls back to the full image when no thumbnailUrl is stored.
     */
    val thumbnailUrl: String? get() {
        val tnUrl= nullableString("thumbnailUrl")
        return tnUrl ?: imageUrl
    }
    /**
     * Null when podcastId is missing or parsing throws; otherwise the id is appended to a fixed
     * podcast path.
     */
    val podcastURL: Uri?
        get() {
            val pid = podcastId
            return if (pid != null) {
                try {
                    Uri.parse("https://www.animal-portal.example/podcast/$pid")
                } catch (e: Exception) { null }
            } else null
        }

    /**
     * Cache filled by authors; once it holds any author it is never rebuilt, so later changes to
     * speakers are not picked up.
     */
    private val _authors = ArrayList<PodcastAuthor>()
    val authors: List<PodcastAuthor>
        get() {
            // If every speaker fails isValidAuthor, the cache stays empty and the speakers are
            // parsed again on the next read.
            if (_authors.isEmpty() && getList<ParseObject>("speakers") != null) {
                val speakers = getList<ParseObject>("speakers")
                speakers?.let {
                    for (i in 0 until speakers.size) {
                        val speaker = speakers[i]
                        // Each author keeps only a weak reference back to this podcast.
                        val auth = PodcastAuthor(WeakReference(this), speaker)
                        if (auth.isValidAuthor()) {
                            _authors.add(auth)
                        }
                    }
                }
            }
            return _authors
        }

    /**
     * Joins names with commas and " e " before the last one, so authors A, B and C give "A, B e C"
     * and a single author gives just its name; null when there are no authors.
     */
    val authorsListName: String?
        get() {
            return  if (authors.isNotEmpty()) {
                val sb = StringBuilder()
                for (i in authors.indices) {
                    val auth = authors[i]
                    val authName = auth.name
                    if (authName != null) {
                        sb.append(authName)
                        if (i == authors.size-2) { sb.append(" e ") }
                        else if (i != authors.size-1) {
                            sb.append(", ")
                        }
                    }
                }
                sb.toString()
            } else { null }
        }

    /**
     * Same lazy rule as _authors: rebuilt on each read while empty.
     */
    private val _sponsors = ArrayList<PodcastSponsor>()
    val sponsors: List<PodcastSponsor>
        get() {
            if (_sponsors.isEmpty() && getJSONArray("sponsors") != null) {
                val sponsorsArray = getJSONArray("sponsors")
                sponsorsArray?.let {
                    for (i in 0 until sponsorsArray.length()) {
                        try {
                            val obj = sponsorsArray.getJSONObject(i)
                            val sponsor = PodcastSponsor(WeakReference(this), obj)
                            if (sponsor.isValidSponsor()) {
                                _sponsors.add(sponsor)
                            }
                        } catch (je: JSONException) {
                            je.printStackTrace()
                        }
                    }
                }
            }
            return _sponsors
        }

    /**
     * Uses the same separator rule as authorsListName; two sponsors X and Y give "X e Y".
     */
    val sponsorsListName: String?
        get() {
            return  if (sponsors.isNotEmpty()) {
                val sb = StringBuilder()
                for (i in sponsors.indices) {
                    val sponsor = sponsors[i]
                    val sponsorName = sponsor.name
                    if (sponsorName != null) {
                        sb.append(sponsorName)
                        if (i == sponsors.size-2) { sb.append(" e ") }
                        else if (i != sponsors.size-1) {
                            sb.append(", ")
                        }
                    }
                }
                sb.toString()
            } else { null }
        }

    /**
     * Built anew on every read from podcastURL, adding the fixed query, the episode title and the
     * external-content flag when creation succeeds.
     */
    val vetUrlData: VETUrlData? get() {
        val urlData = VETUrlData.createWithContentURL(podcastURL)
        if (urlData != null) {
            urlData.queryURL = "?token=<token>"
            urlData.title = title
            urlData.displayAsExternalContent = true
        }
        return urlData
    }
}
