package com.fendario.vetfacilbrasil.common

import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.core.extensions.unaccented
import org.xml.sax.XMLReader
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared helpers for text, numbers, dates, URIs and sorting, called statically from Java and
 * Kotlin.
 */
object VETUtil {

    /**
     * Core Data stores dates as seconds since 2001-01-01 00:00:00 GMT; this is that instant in
     * seconds since 1970.
     */
    private const val CORE_DATA_REFERENCE_SECONDS = 978307200L

    /**
     * Seconds since the Core Data reference date, the unit of the stored publishedAt columns.
     * Milliseconds are dropped.
     */
    @JvmStatic
    fun dateForCoreData(date: Date): Long = date.time / 1000 - CORE_DATA_REFERENCE_SECONDS

    /**
     * Reverse of dateForCoreData.
     */
    @JvmStatic
    fun dateFromCoreData(coreDataSeconds: Long): Date? = Date((coreDataSeconds + CORE_DATA_REFERENCE_SECONDS) * 1000)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.px

    /**
     * Null, empty or non-numeric text gives 0, e.g. " 12 " gives 12 and "12a" gives 0.
     */
    @JvmStatic
    fun getIntegerFromString(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /**
     * Accepts a comma or a dot as the decimal separator, so "2,5" and "2.5" both give 2.5. Null,
     * empty or non-numeric text gives 0.
     */
    @JvmStatic
    fun getDoubleFromString(value: String?): Double = value?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun localeBrazil(): Locale = Locale("pt", "BR")

    /**
     * Day/month/year, e.g. 01/02/2000.
     */
    @JvmStatic
    fun getDefaultDateOnlyFormat(): SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", localeBrazil())

    /**
     * Portuguese collation at secondary strength: letter case is ignored, accents still order
     * ("a" < "á" < "b").
     */
    @JvmStatic
    fun localizedCaseInsensitiveCollator(): Collator {
        val collator = Collator.getInstance(localeBrazil())
        collator.strength = Collator.SECONDARY
        return collator
    }

    @JvmStatic
    fun removeAccents(value: String?): String = value?.unaccented ?: ""

    /**
     * The first character without its accent, e.g. "Ácido" gives "A". Null or empty gives "".
     */
    @JvmStatic
    fun firstLetterNoAccents(value: String?): String = removeAccents(value?.take(1))

    @JvmStatic
    fun makeFirstLetterUppercased(value: String?): String =
        value?.replaceFirstChar { it.uppercase(localeBrazil()) } ?: ""

    /**
     * A value that already has a scheme is kept as it is; a bare address such as "www.site.com"
     * is given https. Null or blank gives null.
     */
    @JvmStatic
    fun uriForHttps(httpsUrl: String?): Uri? {
        val url = httpsUrl?.trim()
        if (url.isNullOrEmpty()) return null
        return if (url.contains("://")) Uri.parse(url) else Uri.parse("https://$url")
    }

    @JvmStatic
    fun uriForEmail(email: String?): Uri? {
        val address = email?.trim()
        if (address.isNullOrEmpty()) return null
        return Uri.fromParts("mailto", address, null)
    }

    /**
     * Keeps only digits and "+", so "(11) 3333-4444" dials 1133334444.
     */
    @JvmStatic
    fun uriForPhoneNumber(phoneNumber: String?): Uri? {
        val number = phoneNumber?.filter { it.isDigit() || it == '+' }
        if (number.isNullOrEmpty()) return null
        return Uri.fromParts("tel", number, null)
    }

    /**
     * Plain text line breaks become <br> so Html.fromHtml keeps them; tags already in the text
     * (e.g. <b>) are left for the parser.
     */
    @JvmStatic
    fun convertStringToHTMLFormat(value: String?): String =
        (value ?: "").replace("\r\n", "\n").replace("\n", "<br>")

    @JvmStatic
    fun toHTML(text: String?): Spanned = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY, null, LiTagHandler())

    /**
     * Removes the line breaks and spaces Html.fromHtml leaves after the last paragraph.
     */
    @JvmStatic
    fun noTrailingwhiteLines(text: SpannableStringBuilder): CharSequence {
        var end = text.length
        while (end > 0 && text[end - 1].isWhitespace()) {
            end--
        }
        return text.delete(end, text.length)
    }

    /**
     * Turns each <li> the HTML parser hands over into its own line with a BulletSpan.
     */
    class LiTagHandler : Html.TagHandler {
        private class ListItemStart

        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
            if (!tag.equals("li", ignoreCase = true)) return
            if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                output.append('\n')
            }
            if (opening) {
                output.setSpan(ListItemStart(), output.length, output.length, Spanned.SPAN_MARK_MARK)
            } else {
                val mark = output.getSpans(0, output.length, ListItemStart::class.java).lastOrNull() ?: return
                val start = output.getSpanStart(mark)
                output.removeSpan(mark)
                if (start < output.length) {
                    output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    class LocalizedCaseInsensitiveStringComparator : Comparator<String?> {
        override fun compare(lhs: String?, rhs: String?): Int =
            localizedCaseInsensitiveCollator().compare(lhs ?: "", rhs ?: "")
    }
}
