/*
 * Defines the three kinds of text input, each with a visual mask, a length cap, a keyboard type,
 * an input regex and a way to strip its mask. The getters switch on the constant, while removeMask
 * is overridden by each constant.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.fendario.vetfacilbrasil.base.presentation.removeAll

enum class EnumMaskInputText(val rawValue: String) {
    TEXT(rawValue = "text") {
        override fun removeMask(value: String) = value
    },
    PHONE(rawValue = "phone") {
        // Drops the punctuation and space the phone mask adds, so "(12) 34567-8901" becomes
        // "12345678901".
        override fun removeMask(value: String) = value.removeAll(charactersToRemove = setOf('(', ')', ' ', '-'))
    },
    EMAIL(rawValue = "email") {
        override fun removeMask(value: String) = value
    };

    val mask: VisualTransformation
        get() {
            return when (this) {
                TEXT -> VisualTransformation.None
                PHONE -> MaskVisualTransformation("(##) #####-####")
                EMAIL -> VisualTransformation.None
            }
        }

    val inputLength: Int
        get() {
            return when (this) {
                // Int.MAX_VALUE leaves free text with no practical length cap.
                TEXT -> Int.MAX_VALUE
                PHONE -> 12
                EMAIL -> Int.MAX_VALUE
            }
        }

    val keyboardType: KeyboardType
        get() {
            return when (this) {
                TEXT -> KeyboardType.Text
                PHONE -> KeyboardType.Phone
                EMAIL -> KeyboardType.Email
            }
        }

    val regex: Regex
        get() {
            return when (this) {
                TEXT -> Regex("")
                // Used with matches, this accepts only digits, and it accepts the empty string
                // too.
                PHONE -> Regex("[0-9]*$")
                EMAIL -> Regex("")

            }
        }

    abstract fun removeMask(value: String): String
}
