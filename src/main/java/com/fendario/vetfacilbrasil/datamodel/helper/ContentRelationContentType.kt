/*
 * Enumerates the kinds of content a relation can point to, each paired with its lowercase raw
 * string.
 */
package com.fendario.vetfacilbrasil.datamodel.helper

/**
 * The option for content relation type
 */
enum class ContentRelationContentType(val rawValue: String) {
    Breed("breed"),
    Calculator("calculator"),
    Disease("disease"),
    Document("document"),
    Drug("drug"),
    Podcast("podcast"),
    Streaming("streaming"),
    Video("video")
}
