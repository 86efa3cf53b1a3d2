/*
 * Lists the kinds of content item, such as image, HTML text, YouTube video and item list, with
 * their raw data strings, and loadFromRawValue maps a string back to its constant.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

enum class DynamicContentType(val rawValue : String)
{
    None(""),
    Image("image"),
    TextHtml("textHtml"),
    YouTubeVideo("youTubeVideo"),
    ItemList("itemList");

    companion object
    {
        // Unrecognised or null input gives null. For example, "video" returns null, while
        // "youTubeVideo" returns YouTubeVideo.
        fun loadFromRawValue(rawValue: String?) : DynamicContentType?
        {
            if (rawValue == None.rawValue)
                return None
            else if (rawValue == Image.rawValue)
                return Image
            else if (rawValue == TextHtml.rawValue)
                return TextHtml
            else if (rawValue == YouTubeVideo.rawValue)
                return YouTubeVideo
            else if (rawValue == ItemList.rawValue)
                return ItemList
            else
                return null
        }
    }
}
