package com.fendario.vetfacilbrasil.products.ui.requestcampaigns

import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import com.fendario.vetfacilbrasil.contactrequest.model.ContactRequestRequestType

/**
 * One contact-request campaign row. Built from the request type's title, image and product
 * message; the list shows them as title, icon and description. url is null while the user cannot
 * get a request link (e.g. not logged in).
 */
class RequestCampaignsRowData(
    requestType: ContactRequestRequestType,
    val url: Uri?,
    val title: String,
    message: AnnotatedString,
    image: Int,
    val campaignObjectId: String?
) {
    val type: ContactRequestRequestType? = requestType
    val icon: Int = image
    val description: AnnotatedString = message
}
