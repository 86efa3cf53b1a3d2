package com.fendario.vetfacilbrasil.common

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Blank or whitespace-only strings become null; otherwise the trimmed text is returned, e.g. "  ab
 * " gives "ab".
 */
val String.vetValue: String? get() {
    return if (this.trim().isEmpty()) {
        return null
    } else {
        this.trim()
    }
}

/**
 * Reversing makes replaceFirst hit the last match: "a.b.c" with "." to "-" gives "a.b-c".
 */
fun String.vetReplaceLastOccurrence(oldValue: String, newValue: String): String {
    return this.reversed().replaceFirst(oldValue.reversed(), newValue.reversed()).reversed()
}

val String.vetParseUri: Uri? get() {
    return try {
        Uri.parse(this)
    }
    catch (exception: Exception) {
        null
    }
}

/**
 * Waits off the main thread, then launches on Main; launch failures are printed, not thrown.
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
