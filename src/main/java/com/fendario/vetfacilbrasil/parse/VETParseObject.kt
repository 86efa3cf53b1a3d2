/*
 * A ParseObject base class adds two values kept in plain fields, not as Parse keys, plus extension
 * helpers that read and write typed Parse keys. Each nullable reader checks containsKey and
 * returns null when the key is absent. Each nonNull reader turns that null into a default: false,
 * "", 0 or 0.0. Each setter removes the key when given null, so writing null and never writing
 * give the same result on the next read.
 */
package com.fendario.vetfacilbrasil.parse

import com.fendario.vetfacilbrasil.common.getVetValue
import com.parse.ParseFile
import com.parse.ParseObject
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject

open class VETParseObject : ParseObject() {

    // VARIABLES
    private var _internalLastEventDate: DateTime? = null

    /**
     * The getter falls back from the set value to createdAt, then to the current time. That
     * fallback is not stored, so an object with neither value reads a new time on each call.
     */
    var internalLastEventDate: DateTime
        get() {
            _internalLastEventDate?.let { return it }

            if(createdAt != null) {
                return DateTime(createdAt)
            }

            return DateTime.now()
        }
        set(value) { _internalLastEventDate = value }

    // Load mode
    private var _internalLoadMode: String? = null
    /**
     * An unset mode reads as "Unknown", and a set mode is passed through getVetValue before it is
     * returned.
     */
    var internalLoadMode: String
        get() = "${_internalLoadMode?.getVetValue() ?: "Unknown"}"
        set(value) { _internalLoadMode = value }
}

/**
 * Removing the key instead of storing null is what lets the containsKey checks below report an
 * absent value.
 */
fun ParseObject.setNullableObject(key: String, value: Any?) {
    if(value != null) {
        this.put(key, value)
    } else {
        this.remove(key)
    }
}

fun ParseObject.nullableParseObject(key: String) : ParseObject? {
    if(this.containsKey(key)) {
        return this.getParseObject(key)
    }
    return null
}

fun ParseObject.setNullableParseObject(key: String, value: ParseObject?){
    this.setNullableObject(key, value)
}

fun ParseObject.nonNullBoolean(key: String) : Boolean {
    return this.nullableBoolean(key) ?: false
}

fun ParseObject.nullableBoolean(key: String) : Boolean? {
    if(this.containsKey(key)) {
        return this.getBoolean(key)
    }
    return null
}

fun ParseObject.setNullableBoolean(key: String, value: Boolean?){
    this.setNullableObject(key, value)
}

fun ParseObject.nonNullString(key: String) : String {
    return this.nullableString(key) ?: ""
}

fun ParseObject.nullableString(key: String) : String? {
    if(this.containsKey(key)) {
        // Strings pass through getVetValue like internalLoadMode. A null from getString stays
        // null, which nonNullString turns into "".
        return this.getString(key)?.getVetValue()
    }
    return null
}

fun ParseObject.setNullableString(key: String, value: String?){
    this.setNullableObject(key, value)
}

fun ParseObject.nonNullInteger(key: String) : Int {
    return this.nullableInteger(key) ?: 0
}

fun ParseObject.nullableInteger(key: String) : Int? {
    if(this.containsKey(key)) {
        return this.getInt(key)
    }
    return null
}

fun ParseObject.setNullableInteger(key: String, value: Int?){
    this.setNullableObject(key, value)
}

fun ParseObject.nonNullDouble(key: String) : Double {
    return this.nullableDouble(key) ?: 0.toDouble()
}

fun ParseObject.nullableDouble(key: String) : Double? {
    if(this.containsKey(key)) {
        return this.getDouble(key)
    }
    return null
}

fun ParseObject.setNullableDouble(key: String, value: Double?){
    this.setNullableObject(key, value)
}

fun ParseObject.nullableDateTime(key: String) : DateTime? {
    if(this.containsKey(key)) {
        return DateTime(this.getDate(key))
    }
    return null
}

fun ParseObject.setNullableDateTime(key: String, value: DateTime?){
    // The value is stored as a java.util.Date, the form that getDate reads back in
    // nullableDateTime.
    this.setNullableObject(key, value?.toDate())
}

fun ParseObject.nullableJSONObject(key: String) : JSONObject? {
    if(this.containsKey(key)) {
        return this.getJSONObject(key)
    }
    return null
}

fun ParseObject.setNullableJSONObject(key: String, value: JSONObject?){
    this.setNullableObject(key, value)
}

fun ParseObject.nullableJSONArray(key: String) : JSONArray? {
    if(this.containsKey(key)) {
        return this.getJSONArray(key)
    }
    return null
}

fun ParseObject.setNullableJSONArray(key: String, value: JSONArray?){
    this.setNullableObject(key, value)
}

fun ParseObject.nullableParseFile(key: String) : ParseFile? {
    if(this.containsKey(key)) {
        return this.getParseFile(key)
    }
    return null
}

fun ParseObject.setNullableParseFile(key: String, value: ParseFile?){
    this.setNullableObject(key, value)
}

/**
 * This returns "" when objectId is null, as on an object that has not been saved yet.
 */
val ParseObject.nonNullObjectId: String
    get() = this.objectId ?: ""

// Function forms of nonNullObjectId, called as o.getNonNullObjectId() and getNonNullObjectId(o).
@JvmName("nonNullObjectIdOf")
fun ParseObject.getNonNullObjectId(): String = nonNullObjectId

/**
 * Without the two JvmName annotations, the extension and this top-level function would both
 * compile to getNonNullObjectId(ParseObject) on the JVM and clash.
 */
@JvmName("nonNullObjectIdFor")
fun getNonNullObjectId(parseObject: ParseObject): String = parseObject.nonNullObjectId
