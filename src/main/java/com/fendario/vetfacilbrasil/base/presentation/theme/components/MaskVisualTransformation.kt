package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the typed characters through mask: each '#' takes the next character and every other
 * mask character is drawn in between, so "11987654321" with "(##) #####-####" reads
 * "(11) 98765-4321". Literals after the last typed character are not drawn; characters beyond
 * the mask follow it unmasked.
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    // Mask index of each '#', in order: the n-th typed character is drawn at slots[n].
    private val slots = mask.indices.filter { mask[it] == '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        val out = StringBuilder()
        var maskIndex = 0
        for (char in text.text) {
            while (maskIndex < mask.length && mask[maskIndex] != '#') {
                out.append(mask[maskIndex])
                maskIndex++
            }
            out.append(char)
            maskIndex++
        }
        val length = text.length
        val transformedLength = out.length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val transformed = when {
                    offset <= 0 -> 0
                    offset <= slots.size -> slots[offset - 1] + 1
                    else -> mask.length + (offset - slots.size)
                }
                return transformed.coerceIn(0, transformedLength)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val original = if (offset > mask.length) {
                    slots.size + (offset - mask.length)
                } else {
                    slots.count { it < offset }
                }
                return original.coerceIn(0, length)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), offsetMapping)
    }
}
