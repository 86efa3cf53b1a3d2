/*
 * Wraps one uploaded or uploadable Parse file together with an optional caption, for a clinical
 * experience. It can be built directly from a file or rebuilt from the JSON that
 * getJsonRepresentation produces, which uses the "file" and "subtitle" keys.
 * saveFileInBackgroundIfNeeded uploads the file only when it has unsaved changes. It reports
 * results through VETTypeAlias.callbackOnMainThreadInBackground.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

import android.text.TextUtils
import com.fendario.vetfacilbrasil.common.VETJSONReader
import com.fendario.vetfacilbrasil.config.VETException
import com.fendario.vetfacilbrasil.config.VETExceptionCode
import com.fendario.vetfacilbrasil.config.VETTypeAlias
import com.parse.ParseDecoder
import com.parse.ParseEncoder
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ProgressCallback
import com.parse.SaveCallback
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class ClinicalExperienceAttachment : Serializable {

    /**
     * Read-only; only the constructors set the backing field.
     */
    val file: ParseFile?
        get() {
            return _file
        }

    var subtitle: String?
        get() {
            return _subtitle
        }
        set(value) {
            _subtitle = value
        }

    private var _file: ParseFile? = null
    private var _subtitle: String? = null

    /**
     * Gives getJsonRepresentation an encoder it can create; a related object is encoded whole, and
     * any non-object result becomes an empty JSONObject.
     */
    private class LocalParseEncoder : ParseEncoder() {
        public override fun encodeRelatedObject(parseObject: ParseObject): JSONObject {
            val temp = super.encode(parseObject)
            if(temp is JSONObject) {
                return temp
            }
            return JSONObject()
        }
    }

    constructor(file: ParseFile, subtitle: String?) {
        this._file = file
        this._subtitle = subtitle
    }

    constructor(jsonObject: JSONObject) {
        dataFromJSONObject(jsonObject)
    }


    /**
     * Reports exactly one outcome through callback, in this order: an offline error, then failure
     * when there is no file, then success without uploading when the file has no unsaved changes,
     * else the outcome of the upload.
     */
    fun saveFileInBackgroundIfNeeded(progress: (progress: Float) -> Unit,
                                     callback: (success: Boolean, exception: VETException?) -> Unit) {

        // Checked before the file, so a missing file is reported as a connection error while
        // offline.
        val noInternetError = VETException.getNoInternetConnectionValidation()
        if(noInternetError != null) {
            VETTypeAlias.callbackOnMainThreadInBackground(false, noInternetError, callback)
            return
        }

        val parseFile = this.file
        if(parseFile == null) {
            VETTypeAlias.callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.AtLeastOneFileCouldNotBeSaved), callback)
            return
        }
        parseFile?.let {

            // A file with no unsaved changes counts as saved, so calling this repeatedly does not
            // upload again.
            if(!parseFile.isDirty) {
                VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)
                return
            }

            // Any save exception becomes the same AtLeastOneFileCouldNotBeSaved code, so the Parse
            // error detail is lost.
            parseFile.saveInBackground(SaveCallback { exception ->
                exception?.let {
                    // More specific error here
                    VETTypeAlias.callbackOnMainThreadInBackground(false, VETException(VETExceptionCode.AtLeastOneFileCouldNotBeSaved), callback)
                    return@SaveCallback
                }

                // Success
                VETTypeAlias.callbackOnMainThreadInBackground(true, null, callback)

            }, ProgressCallback{ progressInteger ->
                if(progressInteger % 5 == 0){
                    // Only multiples of five are forwarded, scaled to a fraction: 45 becomes 0.45,
                    // while 47 is dropped.
                    VETTypeAlias.callbackOnMainThreadInBackground(progressInteger / 100f, progress)
                }
            })
        }
    }


    /**
     * If "file" does not decode to a ParseFile, _file stays null, and so does the file property.
     */
    private fun dataFromJSONObject(jsonObject: JSONObject) {
        val fileJson = VETJSONReader.getJSONObject(jsonObject, "file")
        val parseFileTemp = ParseDecoder.get().decode(fileJson)
        if(parseFileTemp is ParseFile) {
            _file = parseFileTemp
        }
        this._subtitle = VETJSONReader.getString(jsonObject, "subtitle")
    }

    /**
     * Returns null when nothing was written, that is with no file and a subtitle that is null or
     * only whitespace.
     */
    fun getJsonRepresentation(): JSONObject? {

        val jsonObject = JSONObject()

        _subtitle?.let {
            // Whitespace is trimmed before both the check and the write, so "  x-ray " is stored
            // as "x-ray".
            if(!TextUtils.isEmpty(it.trim())) {
                try {
                    jsonObject.put("subtitle", it.trim())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        val file = this._file
        file?.let {
            val fileParseJson = LocalParseEncoder().encode(file)

            if(fileParseJson is JSONObject) {
                try {
                    jsonObject.put("file", fileParseJson)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }

        if(jsonObject.length() > 0) {
            return jsonObject
        }


        return null
    }

}
