/*
 * General helpers for random strings, first-word extraction, emoji and character filtering,
 * file-size limits, file-type detection from a name's MIME guess, decimal-input normalizing, and
 * system-bar insets. Several helpers pass text through VETUtil.removeAccents. The size helpers
 * share maxFileSizeInMB: fileSizeInMB converts bytes to megabytes, isFileSizeAllowedForUpload
 * compares against the limit, and fileSizeExceededMessage quotes the same limit in its Portuguese
 * message. Apart from that constant and kotlin.random.Random, the helpers keep no state.
 */
package com.fendario.vetfacilbrasil.common

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import java.io.File
import java.net.URLConnection
import kotlin.random.Random

class VETUtilKt {

    companion object {

        /**
         * Upload limit in binary megabytes; a file exactly at 20 MB is still allowed because the
         * comparison uses <=.
         */
        val maxFileSizeInMB = 20

        /**
         * Each character is drawn from the 62 letters and digits. A length of 0 or less gives ""
         * because the range 1..length is then empty.
         */
        fun randomString(length: Int): String {
            val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
            var string = ""
            for (i in 1..length) {
                string += chars[randomNumber(0, chars.count() - 1)]
            }
            return string
        }

        /**
         * Both bounds are inclusive. For example, min 0 and max 61 calls nextInt(62), which gives
         * 0..61, and then adds 0. If max is less than min, the bound is not positive and nextInt
         * throws IllegalArgumentException.
         */
        fun randomNumber(min: Int, max: Int): Int {
            return Random.nextInt(max - min + 1) + min
        }

        /**
         * Splits on single spaces, so "Ana Maria" gives "Ana" but " Ana" gives "" because the
         * leading space makes the first piece empty. Null or empty input gives "".
         */
        fun firstWord(originalString: String?): String {
            originalString?.takeIf { !TextUtils.isEmpty(it) }
                ?.split(" ")
                ?.takeIf { it.isNotEmpty() }
                ?.let { return it[0] }
            return ""
        }

        fun firstWordNoAccents(originalString: String?): String {
            return VETUtil.removeAccents(firstWord(originalString))
        }

        /**
         * Reads the component chosen in a share chooser. It returns "package/class" when both
         * parts are present, otherwise whichever part is present, otherwise "".
         */
        fun componentNameFromIntentShare(intent: Intent?): String {
            intent
                ?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                ?.also { componentName ->
                    if (!TextUtils.isEmpty(componentName.packageName) && !TextUtils.isEmpty(componentName.className)) {
                        return componentName.packageName + "/" + componentName.className
                    }
                    if (!TextUtils.isEmpty(componentName.packageName)) {
                        return componentName.packageName
                    }
                    if (!TextUtils.isEmpty(componentName.className)) {
                        return componentName.className
                    }
                }
            return ""
        }

        /**
         * The regex removes code points above U+FFFF (surrogate pairs), which covers most emoji;
         * emoji and symbols inside the Basic Multilingual Plane stay. The gaps left behind are
         * then closed, so "Oi 😀 tudo" becomes "Oi tudo". Null gives "".
         */
        fun vetRemoveEmoji(value: String?): String {
            value?.also { text ->
                var result = text.replace("[^\u0000-\uFFFF]+".toRegex(), "")
                // This loops because a single replace pass turns three spaces into two, not one.
                while (result.contains("  ")) {
                    result = result.replace("  ", " ")
                }
                return result.trim()
            }
            return ""
        }

        /**
         * For example, "laudo.pdf" gives "O arquivo laudo.pdf excede o limite permitido (20 mb).";
         * a null name leaves out the name.
         */
        fun fileSizeExceededMessage(fileName: String?): String {
            var fileText = "O arquivo"
            fileName?.also { name ->
                fileText += " $name"
            }
            fileText += " excede o limite permitido ($maxFileSizeInMB mb)."
            return fileText
        }

        fun fileSizeInMB(file: File): Double {
            // Divides by 1024 twice, so 20,971,520 bytes is exactly 20.0. File.length() returns 0
            // for a missing file, so a missing file counts as allowed.
            return (file.length() / 1024.0 / 1024.0) // into megabytes
        }

        fun isFileSizeAllowedForUpload(file: File): Boolean {
            return fileSizeInMB(file) <= maxFileSizeInMB
        }

        /**
         * Accents are removed before filtering, so letters that removeAccents maps to ASCII
         * survive the filter instead of being dropped.
         */
        fun keepOnlyLettersNumbersAndSpacesFromString(originalString: String): String {
            val regex = "[^A-Za-z0-9 ]".toRegex()
            return regex.replace(VETUtil.removeAccents(originalString), "").trim()
        }

        fun cleanFileNameForParse(originalFileName: String): String {
            val regex = "[^A-Za-z0-9 ._-]".toRegex()
            var cleanFileName = VETUtil.removeAccents(regex.replace(originalFileName, " "))
            // Runs of spaces left by the replacement are collapsed; the result is then trimmed and
            // cut to at most 128 characters.
            while (cleanFileName.contains("  ")) {
                cleanFileName = cleanFileName.replace("  ", " ")
            }
            return cleanFileName.trim().take(128)
        }

        /**
         * The first prefix that matches, checked in the order Image, Video, PDF, decides the type.
         * A null MIME guess or no match gives Other.
         */
        fun fileType(fileUrl: String): VETFileType {
            return mimeType(fileUrl)?.let { mimeType ->
                return when {
                    mimeType.startsWith(prefix = VETFileType.Image.mimeTypeStartsWith, ignoreCase = true) -> VETFileType.Image
                    mimeType.startsWith(prefix = VETFileType.Video.mimeTypeStartsWith, ignoreCase = true) -> VETFileType.Video
                    mimeType.startsWith(prefix = VETFileType.PDF.mimeTypeStartsWith, ignoreCase = true) -> VETFileType.PDF
                    else -> VETFileType.Other
                }
            } ?: VETFileType.Other
        }

        fun mimeType(fileUrl: String): String? {
            // The guess uses only the name's extension and never opens the file; an unknown
            // extension gives null.
            return URLConnection.guessContentTypeFromName(fileUrl)
        }

        /**
         * Keeps digits and the first '.' or ',' (written as '.'); later separators and all other
         * characters, including a minus sign, are dropped. For example, "1.234,56" becomes
         * "1.23456".
         */
        fun numberForDecimalInput(originalString: String): String {
            var isDotFound = false
            var finalText = ""
            originalString.forEach { charItem ->
                if (charItem.isDigit()) {
                    finalText += charItem
                }
                else if (!isDotFound && (charItem == '.' || charItem == ',')) {
                    isDotFound = true
                    finalText += "."
                }
            }
            return finalText
        }

        /**
         * Aplica margem dentro do app para evitar tela cheia
         */
        fun applyInsetsToAvoidFullScreenApp(activity: ComponentActivity,
                                            left: Boolean = true,
                                            top: Boolean = true,
                                            right: Boolean = true,
                                            bottom: Boolean = true) {

            // Does nothing unless the content view has a first child that is a ViewGroup.
            activity.findViewById<ViewGroup>(android.R.id.content)?.also { viewById ->
                if (viewById.childCount == 0) return // precisa ter um viewRoot

                viewById.getChildAt(0).also { viewById1 ->
                    if (viewById1 is ViewGroup) {
                        val viewRoot = viewById1
                        viewRoot.let { viewEntity ->
                            ViewCompat.setOnApplyWindowInsetsListener(viewEntity) { view, insets ->
                                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                                // This replaces the view's existing padding on all four sides; a
                                // side whose flag is false gets 0.
                                view.setPadding(
                                    if (left) systemInsets.left else 0,
                                    if (top) systemInsets.top else 0,
                                    if (right) systemInsets.right else 0,
                                    if (bottom) systemInsets.bottom else 0
                                )

                                // The insets are returned unconsumed, so child views still receive
                                // them.
                                insets
                            }
                            // Requests a new insets pass so the listener runs even if insets were
                            // already dispatched before it was set.
                            ViewCompat.requestApplyInsets(viewRoot)

                            // Light status and navigation bars are set whatever the side flags
                            // are, so the system draws dark bar icons.
                            WindowCompat.getInsetsController(activity.window, viewRoot).also { insetsController ->
                                insetsController.isAppearanceLightStatusBars = true
                                insetsController.isAppearanceLightNavigationBars = true
                            }
                        }
                    }
                }
            }
        }
    }
}
