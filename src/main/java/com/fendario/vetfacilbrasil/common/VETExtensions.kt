/*
 * String helpers that turn blank text into null and parse URIs, each with plain-function forms. It
 * also delegates file-type detection and delays an ActivityResultLauncher launch onto the main
 * thread.
 */
package com.fendario.vetfacilbrasil.common

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Blank or whitespace-only text becomes null, and other text comes back trimmed, so "  ab " gives
 * "ab".
 */
val String.vetValue: String? get() {
    return if (this.trim().isEmpty()) {
        return null
    } else {
        this.trim()
    }
}

// Function forms of vetValue, called as s.getVetValue() and getVetValue(s).
@JvmName("vetValueOf")
fun String.getVetValue(): String? = vetValue

@JvmName("vetValueFor")
fun getVetValue(value: String?): String? = value?.vetValue

/**
 * Reversing both strings turns "replace last" into replaceFirst, so "a-b-c" with "-" to "+"
 * becomes "c-b-a", then "c+b-a", then "a-b+c".
 */
fun String.vetReplaceLastOccurrence(oldValue: String, newValue: String): String {
    return this.reversed().replaceFirst(oldValue.reversed(), newValue.reversed()).reversed()
}

/**
 * Any exception thrown while parsing gives null instead of propagating.
 */
val String.vetParseUri: Uri? get() {
    return try {
        Uri.parse(this)
    }
    catch (exception: Exception) {
        null
    }
}

// Function forms of vetParseUri, called as s.getVetParseUri() and getVetParseUri(s).
@JvmName("vetParseUriOf")
fun String.getVetParseUri(): Uri? = vetParseUri

@JvmName("vetParseUriFor")
fun getVetParseUri(value: String?): Uri? = value?.vetParseUri

/**
 * Delegates to VETUtilKt.fileType.
 */
fun String.fileType(): VETFileType = VETUtilKt.fileType(this)

/**
 * Waits delayDuration ms (400 by default) off the main thread, then launches on Main. A failing
 * launch is only printed.
 */
fun <I> ActivityResultLauncher<I>.launchWithDelay(input: I, delayDuration: Long = 400L) {
    CoroutineScope(Dispatchers.IO).launch {
        delay(delayDuration)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                this@launchWithDelay.launch(input)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
