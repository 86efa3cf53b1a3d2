/*
 * Wraps a Parse "NewsFeed" record as a news item. Each property reads the stored field of the same
 * key through the VETParseObject helpers, except descriptionText, which reads "description", and
 * because the setters are private, other classes can only read. markAsViewed and markAsRead send
 * an action to the "saveNewsFeedInteraction" cloud function, and isRead combines the server's
 * userActions list with a local flag that markAsRead sets. The last three methods derive a
 * deep-link data object, share text and share Uri from objectId and title.
 */
package com.fendario.vetfacilbrasil.newsfeed.model

import android.net.Uri
import com.fendario.vetfacilbrasil.fendario.BSLog
import com.fendario.vetfacilbrasil.common.getVetParseUri
import com.fendario.vetfacilbrasil.common.getVetValue
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.parse.VETParseObject
import com.fendario.vetfacilbrasil.parse.nullableDateTime
import com.fendario.vetfacilbrasil.parse.nullableString
import com.fendario.vetfacilbrasil.parse.setNullableDateTime
import com.fendario.vetfacilbrasil.parse.setNullableObject
import com.fendario.vetfacilbrasil.parse.setNullableString
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.user.User
import com.parse.ParseClassName
import com.parse.ParseCloud
import com.parse.ParseException
import org.joda.time.DateTime

@ParseClassName("NewsFeed")
class NewsFeed : VETParseObject() {
    var externalId: String?
        get() = nullableString("externalId")
        private set(value) {
            setNullableString("externalId", value)
        }
    var title: String?
        get() = nullableString("title")
        private set(value) {
            setNullableString("title", value)
        }
    var content: String?
        get() = nullableString("content")
        private set(value) {
            setNullableString("content", value)
        }
    var link: String?
        get() = nullableString("link")
        private set(value) {
            setNullableString("link", value)
        }
    var source: String?
        get() = nullableString("source")
        private set(value) {
            setNullableString("source", value)
        }
    var image: String?
        get() = nullableString("image")
        private set(value) {
            setNullableString("image", value)
        }
    var mainImageUrl: String?
        get() = nullableString("mainImageUrl")
        private set(value) {
            setNullableString("mainImageUrl", value)
        }
    var mainImageCaption: String?
        get() = nullableString("mainImageCaption")
        private set(value) {
            setNullableString("mainImageCaption", value)
        }
    /**
     * Read with getList, so the stored value must be a list; isRead looks for the entry "read"
     * here.
     */
    var userActions: List<String>?
        get() = getList("userActions")
        private set(value) {
            setNullableObject("userActions", value)
        }
    var publishedAt: DateTime?
        get() = nullableDateTime("publishedAt")
        private set(value) {
            setNullableDateTime("publishedAt", value)
        }
    val descriptionText: String?
        get() = nullableString("description")
    var categories: List<NewsFeedCategory>?
        get() = getList("categories")
        private set(value) {
            setNullableObject("categories", value)
        }
    var creators: List<NewsFeedCreator>?
        get() = getList("creators")
        private set(value) {
            setNullableObject("creators", value)
        }

    /**
     * Local read flag, set by markAsRead or the first time isRead finds "read" in userActions;
     * nothing on this instance resets it to false.
     */
    private var _read: Boolean = false
    val isRead: Boolean
        get() {
            // Once the flag is true the list is no longer needed, so a later userActions without
            // "read" still reports the item as read.
            if (userActions?.firstOrNull { it == "read" } != null && !_read) {
                _read = true
            }
            return _read
        }

    fun markAsViewed() {
        saveNewsFeedInteraction("viewed")
    }

    fun markAsRead() {
        // Set before the call because saveNewsFeedInteraction returns early for logged-out users;
        // the item still shows as read locally in that case.
        _read = true
        saveNewsFeedInteraction("read")
    }

    private fun saveNewsFeedInteraction(action: String) {
        // With no logged-in user nothing is sent and no error is reported to the caller.
        if (!User.getInstance().isUserLoggedIn()) {
            return
        }

        val functionName: String = "saveNewsFeedInteraction"
        val params = hashMapOf<String, Any?>()
        // True for any build that is not a public release.
        params["developmentEnvironment"] = !VETAppControl.isPublicRelease()
        params["action"] = action
        params["newsFeedId"] = objectId
        params["appVersionName"] = VETAppControl.getAppVersionName()
        params["deviceType"] = "android"
        params["appContentType"] = VETAppControl.getAppContentType()

        BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - start")
        // The result is ignored and a failure is only logged with its code and message; there is
        // no retry and no change to local state.
        ParseCloud.callFunctionInBackground(functionName, params) { result: Any?, error: ParseException? ->
            val errorMessage = when(error) {
                null -> {
                    ""
                }
                else -> {
                    " - error: ${error.code} - ${error.localizedMessage}"
                }
            }
            BSLog.v("ParseConnection", "ParseCloud.callFunctionInBackground - $functionName - finish$errorMessage")
        }
    }

    /**
     * Builds the content Uri from objectId and passes it to createWithContentURL, whose result may
     * be null.
     */
    fun getVetUrlData(): VETUrlData? = VETUrlData.createWithContentURL(
        VETUrlData.uriForNewsFeedId(objectId)
    )

    /**
     * A title "Vacinas" gives "Notícia: Vacinas"; a null title, or a null from getVetValue, falls
     * back to plain "Notícia".
     */
    fun getTextForSharing(): String = title?.getVetValue()?.let { title ->
        "Notícia: $title"
    } ?: "Notícia"

    /**
     * Null when objectId or its getVetValue is null; otherwise the path joins the lowercased short
     * description of the app content type with the id before getVetParseUri converts it.
     */
    fun getUrlForSharing(): Uri? = objectId?.getVetValue()?.let { vetId ->
        "https://www.news-portal.example/${VETAppControl.getAppContentTypeShortDescr().lowercase()}/noticia/${vetId}".getVetParseUri()
    }
}
