/*
 * Formats text fields as the user types, using mask strings where '#' takes the next input
 * character and any other character is copied literally. Each mask function returns a TextWatcher
 * that strips separators, rebuilds the text through the mask, writes it back with setText and
 * moves the cursor to the end. Because setText fires onTextChanged again, each watcher keeps an
 * isUpdating flag: the write sets it, and the re-entrant call only records the current text and
 * clears it. The phone, postal code and date watchers reformat only when the digit count has
 * grown, so deletions stay as typed.
 */
package com.fendario.vetfacilbrasil.core.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class Mask {

    companion object {
        /**
         * Removes dots, hyphens, parentheses, slashes, spaces and asterisks; unlike unmask, it
         * also drops '*'.
         */
        fun replaceChars(cpfFull: String): String {
            return cpfFull.replace(".", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("/", "")
                .replace(" ", "")
                .replace("*", "")
        }

        /**
         * '#' marks a digit slot. Literal mask characters are inserted in their slots whenever text
         * is added.
         */
        fun maskCpf(mask: String, etCpf: TextInputEditText): TextWatcher {
            return object : TextWatcher {
                var isUpdating = false

                var oldString = ""

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val str = replaceChars(s.toString())

                    // count == 0 means characters were only removed, so setting the flag makes
                    // deletions skip reformatting.
                    if (count == 0) {
                        this.isUpdating = true
                    }

                    // This also catches the callback fired by the setText below, which would
                    // otherwise reformat in a loop.
                    if (this.isUpdating) {
                        // Seria o veliho
                        this.oldString = str
                        this.isUpdating = false
                        return
                    }

                    var mascara = ""

                    var index = 0

                    for (m in mask.toCharArray()) {
                        if (m != '#') {//Pega a mascara correta.
                            mascara += m
                            continue
                        }

                        // When the input runs out, get throws and the loop stops, but literals
                        // before the failing slot are kept, so mask "###.###" with "123" yields
                        // "123.".
                        try {
                            mascara += str.get(index)
                            index++
                        } catch (e: Exception) {
                            break
                        }
                    }

                    // Set before setText so that the re-entrant onTextChanged returns early.
                    isUpdating = true
                    etCpf.setText(mascara)
                    etCpf.setSelection(mascara.length)// move o cursor pro final.
                }

                override fun afterTextChanged(editable: Editable) {

                }
            }
        }

        fun maskPhone(
            mask8: String,
            mask9: String,
            etPhone: TextInputEditText
        ): TextWatcher {
            return object : TextWatcherAdapter() {
                var isUpdating = false
                var old = ""

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val str = unmask(s.toString())
                    var mask = ""
                    if (this.isUpdating) {
                        old = str
                        this.isUpdating = false
                        return
                    }

                    // old holds the unmasked text from the last write, so more digits than old
                    // means characters were added.
                    if (str.length > old.length) {//Quando tiver mais digitos q o antigo eh por que adicionou um numero.
                        var i = 0
                        var maskFinal = mask8
                        // More than 10 digits selects mask9; 10 or fewer use mask8.
                        if (str.length > 10) {
                            maskFinal = mask9
                        }
                        for (m: Char in maskFinal.toCharArray()) {
                            if (m != '#') {//Pega a mascara correta.
                                mask += m
                                continue
                            }
                            try {
                                mask += str.get(i)
                            } catch (e: Exception) {
                                break
                            }
                            i++
                        }
                    } else {
                        // On deletion the raw text is written back unchanged, and it still goes
                        // through the isUpdating round trip so that old is refreshed.
                        mask = s!!.toString()
                    }

                    this.isUpdating = true
                    etPhone.setText(mask)
                    etPhone.setSelection(mask.length)
                }
            }
        }

        fun maskPostalCode(mask: String, etField: TextInputEditText?): TextWatcher {
            return object : TextWatcherAdapter() {
                var isUpdating = false
                var old = ""

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val str = unmask(s.toString())
                    var result = ""
                    if (this.isUpdating) {
                        old = str
                        this.isUpdating = false
                        return
                    }

                    if (str.length > old.length) {
                        result = convertMask(mask, str)
                    } else {
                        result = s.toString()
                    }

                    this.isUpdating = true

                    // With a null field, nothing is written back.
                    etField?.let {
                        it.setText(result)
                        it.setSelection(result.length)
                    }
                }
            }
        }

        fun maskDate(mask: String, etField: TextInputEditText?): TextWatcher {
            return object : TextWatcherAdapter() {
                var isUpdating = false
                var old = ""

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val str = unmask(s.toString())
                    var result = ""
                    if (this.isUpdating) {
                        old = str
                        this.isUpdating = false
                        return
                    }

                    // The flow matches maskPostalCode: growth reformats through convertMask, and
                    // shrinking keeps the typed text.
                    if (str.length > old.length) {
                        result = convertMask(mask, str)
                    } else {
                        result = s.toString()
                    }

                    this.isUpdating = true

                    etField?.let {
                        it.setText(result)
                        it.setSelection(result.length)
                    }
                }
            }
        }

        /**
         * With mask "##/##/####" and text "0102", the walk gives "01/02/"; with empty text it
         * returns the literals before the first '#'.
         */
        fun convertMask(mask: String, text: String): String {
            var i = 0
            var maskMoney = ""
            for (m: Char in mask.toCharArray()) {
                if (m != '#') {//Pega a mascara correta.
                    maskMoney += m
                    continue
                }
                try {
                    maskMoney += text.get(i)
                } catch (e: Exception) {
                    break
                }
                i++
            }

            return maskMoney
        }

        fun unmask(s: String): String {
            // Strips . - / ( ) and spaces, but keeps '*' and any other characters.
            return s.replace("[.]".toRegex(), "")
                .replace("[-]".toRegex(), "")
                .replace("[/]".toRegex(), "")
                .replace("[(]".toRegex(), "")
                .replace("[)]".toRegex(), "")
                .replace("[ ]".toRegex(), "")
        }
    }
}
