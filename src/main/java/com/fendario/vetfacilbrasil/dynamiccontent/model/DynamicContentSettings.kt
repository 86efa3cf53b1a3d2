/*
 * Holds the display settings of one dynamic content box, read from a JSON object and linked to its
 * parent DynamicContent through a weak reference. Every setting has a private setter and is
 * assigned only in dataFromJSONObject, which the two-argument constructor runs and which does
 * nothing unless both the parent and the JSON are non-null. backgroundColor falls back to the
 * parent's color while the parent is still reachable. isValidDynamicContentSettings depends only
 * on that reachability.
 */
package com.fendario.vetfacilbrasil.dynamiccontent.model

import com.fendario.vetfacilbrasil.common.VETJSONReader
import java.lang.ref.WeakReference
import org.json.JSONObject

class DynamicContentSettings
{
    // Because the reference is weak, these settings do not keep the parent alive. Once the parent
    // is collected, dynamicContent returns null and the background color fallback stops working.
    private var weakDynamicContent : WeakReference<DynamicContent>? = null
    private val TAG = "DynamicContentSettings"

    val dynamicContent : DynamicContent?
        get() {
            return this.weakDynamicContent?.get()
        }

    /**
     *  Dynamic Content Box elements
     **/
    var backgroundColor : String? = null
        private set
        get() {
            // The field is read once into a local variable. A stored value such as "#FFFFFF" is
            // returned as is, while null falls through to the parent's color, or to null if the
            // parent is gone.
            val f = field
            if (f  == null)
                return this.dynamicContent?.backgroundColor

            return f
        }

    var textColor : String? = null
        private set
    // Each numeric setting stays null when its key is absent, because null is passed as the
    // reader's default.
    var textSize : Double? = null
        private set
    // Stays Left unless the JSON holds a recognised alignment string.
    var textAlignment : DynamicContentAlignment = DynamicContentAlignment.Left
        private set

    var boxBackgroundColor : String? = null
        private set
    var boxBorderColor : String? = null
        private set
    var boxBorderWidth : Double? = null
        private set
    var boxBorderRadius : Double? = null
        private set
    var boxAlignment : DynamicContentAlignment = DynamicContentAlignment.Left
        private set
    var boxWidthType : DynamicContentBoxWidth = DynamicContentBoxWidth.Full
        private set
    var boxMarginTop : Double? = null
        private set
    var boxMarginBottom : Double? = null
        private set
    var boxMarginLeft : Double? = null
        private set
    var boxMarginRight : Double? = null
        private set
    var boxPaddingTop : Double? = null
        private set
    var boxPaddingBottom : Double? = null
        private set
    var boxPaddingLeft : Double? = null
        private set
    var boxPaddingRight : Double? = null
        private set

    // Leaves every setting at its default and sets no parent, so isValidDynamicContentSettings is
    // false.
    constructor()
    {
    }

    constructor(parentContent: WeakReference<DynamicContent>?, jsonObject : JSONObject?)
    {
        this.dataFromJSONObject(parentContent, jsonObject)
    }

    private fun dataFromJSONObject(parentContent: WeakReference<DynamicContent>?, jsonObject : JSONObject?)
    {
        // If either argument is null nothing is read, and the object stays as the empty
        // constructor leaves it.
        if (parentContent != null && jsonObject != null)
        {
            this.weakDynamicContent = parentContent

            this.backgroundColor = VETJSONReader.getString(jsonObject, "backgroundColor", null)

            this.textSize = VETJSONReader.getDouble(jsonObject, "textSize", null)
            this.textColor = VETJSONReader.getString(jsonObject, "textColor", null)
            // Any string that loadFromRawValue does not recognise gives null, which is replaced by
            // Left.
            this.textAlignment = DynamicContentAlignment.loadFromRawValue(VETJSONReader.getString(jsonObject, "textAlignment")) ?: DynamicContentAlignment.Left

            this.boxBackgroundColor = VETJSONReader.getString(jsonObject, "boxBackgroundColor", null)
            this.boxBorderColor = VETJSONReader.getString(jsonObject, "boxBorderColor", null)
            this.boxBorderWidth = VETJSONReader.getDouble(jsonObject, "boxBorderWidth", null)
            this.boxBorderRadius = VETJSONReader.getDouble(jsonObject, "boxBorderRadius", null)
            this.boxAlignment = DynamicContentAlignment.loadFromRawValue(VETJSONReader.getString(jsonObject, "boxAlignment")) ?: DynamicContentAlignment.Left
            // The width type falls back to Full in the same way.
            this.boxWidthType = DynamicContentBoxWidth.loadFromRawValue(VETJSONReader.getString(jsonObject, "boxWidthType")) ?: DynamicContentBoxWidth.Full
            this.boxMarginTop = VETJSONReader.getDouble(jsonObject, "boxMarginTop", null)
            this.boxMarginBottom = VETJSONReader.getDouble(jsonObject, "boxMarginBottom", null)
            this.boxMarginLeft = VETJSONReader.getDouble(jsonObject, "boxMarginLeft", null)
            this.boxMarginRight = VETJSONReader.getDouble(jsonObject, "boxMarginRight", null)
            this.boxPaddingTop = VETJSONReader.getDouble(jsonObject, "boxPaddingTop", null)
            this.boxPaddingBottom = VETJSONReader.getDouble(jsonObject, "boxPaddingBottom", null)
            this.boxPaddingLeft = VETJSONReader.getDouble(jsonObject, "boxPaddingLeft", null)
            this.boxPaddingRight = VETJSONReader.getDouble(jsonObject, "boxPaddingRight", null)
        }
    }

    // True only while the parent is reachable, whether or not any setting was read. The value can
    // turn from true to false later if the parent is collected.
    val isValidDynamicContentSettings : Boolean
        get() {
            if (this.dynamicContent != null)
                return true

            return false
        }
}
