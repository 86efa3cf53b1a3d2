/*
 * Lists the layout styles a content item can use, each paired with the exact string that
 * represents it in data. loadFromRawValue maps a raw string back to its constant and returns null
 * for anything else, so callers choose their own default.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

enum class DynamicContentStyle(val rawValue : String)
{
    None(""),
    Image_full("image_full"),
    Image_padding("image_padding"),
    ItemList_titleAndDescription("itemList_titleAndDescription"),
    ItemList_imageTitleAndDescription("itemList_imageTitleAndDescription"),
    ItemList_imageAndTitle("itemList_imageAndTitle");

    companion object
    {
        // Matching is exact and case-sensitive. For example, "image_full" gives Image_full, while
        // "Image_full" or null gives null.
        fun loadFromRawValue(rawValue: String?) : DynamicContentStyle?
        {
            if (rawValue == None.rawValue)
                return None
            else if (rawValue == Image_full.rawValue)
                return Image_full
            else if (rawValue == Image_padding.rawValue)
                return Image_padding
            else if (rawValue == ItemList_titleAndDescription.rawValue)
                return ItemList_titleAndDescription
            else if (rawValue == ItemList_imageTitleAndDescription.rawValue)
                return ItemList_imageTitleAndDescription
            else if (rawValue == ItemList_imageAndTitle.rawValue)
                return ItemList_imageAndTitle
            else
                return null
        }
    }
}
