/*
 * Describes one clinical experience post, with its author, text, media, attachments, related terms
 * and favorite state, and can be serialized as a whole.
 */
package br.com.synodor.data

import java.io.Serializable
import java.util.ArrayList

/**
 * objectId and isAuthor stay mutable and take part in equals and hashCode, so changing either one
 * changes equality.
 */
data class ClinicalExperiencesDataClass(
    var objectId: String,
    var isAuthor: Boolean = false,
    val author: String?,
    val crmv: String?,
    val isSpeaker: Boolean = false,
    val authorURL: String? = null,
    val title: String,
    val publishAt: String,
    val mediaCount: Int = 0,
    val mediaURL: String? = null,
    val typeMedia: String? = null,
    val body: String,
    val attachments: ArrayList<Pair<String, String>>? = null,
    val words: ClinicalExperiencesWordsDataClass,
    val hasUserFavorited: Boolean = false
) :
    Serializable
