package com.fendario.vetfacilbrasil.core.extensions

import android.app.Activity
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.common.VETUtilKt
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.text.Normalizer
import java.text.NumberFormat

val String.numberForDecimalInput: String
    get() = VETUtilKt.numberForDecimalInput(this)

/**
 * Divides by density, so with density 2.0, 48.dp gives 24. Truncates toward zero.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density, so with density 2.0, 24.px gives 48.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

// Function forms of px, called as 8.getPx() and getPx(8).
@JvmName("pxOf")
fun Int.getPx(): Int = px

@JvmName("pxFor")
fun getPx(dp: Int): Int = dp.px

fun TextView.endDrawable(id: Int = 0, size: Int) {
    val icon = ContextCompat.getDrawable(MyApplication.instance, id)
    // setCompoundDrawables draws nothing without bounds, so bounds are set here. size is in dp,
    // converted to px.
    icon?.setBounds(0, 0, size.px, size.px)
    // Clears any start, top and bottom drawables.
    this.setCompoundDrawables(null, null, icon, null)
}

/**
 * Result takes the divisor's sign, e.g. -7 floorMod 3 = -7 - (-3 * 3) = 2. A zero divisor returns
 * this unchanged instead of throwing.
 */
infix fun Int.floorMod(other: Int) = when (other) {
    0 -> this
    else -> this - floorDiv(other) * other
}

/**
 * Forces you to close the soft keyboard
 */
fun Activity.hideSoftKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isAcceptingText) { // verify if the soft keyboard is open
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        currentFocus?.let { v ->
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}

val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

@JvmName("screenWidthNow")
fun getScreenWidth(): Int = screenWidth

val screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels

fun scrollToTop(scrollView: NestedScrollView, viewScroll: View) {
    scrollView.postDelayed({
        // The offset is read when the delayed task runs, 200 ms later, not when this is called.
        scrollView.smoothScrollTo(viewScroll.left, topOffsetIn(viewScroll, scrollView))
    }, 200L)
}

fun generateColorStateList(
    enabledColor: Int = Color.parseColor("#00BFFF"),
    disabledColor: Int = Color.parseColor("#A2A2D0"),
    checkedColor: Int = Color.parseColor("#7BB661"),
    uncheckedColor: Int = Color.parseColor("#A3C1AD"),
    activeColor: Int = Color.parseColor("#1034A6"),
    inactiveColor: Int = Color.parseColor("#614051"),
    pressedColor: Int = Color.parseColor("#FFD300"),
    focusedColor: Int = Color.parseColor("#00FFFF")
): ColorStateList {
    // ColorStateList uses the first state set that matches, so this order sets precedence: disabled,
    // then pressed, focused, checked and active, then enabled as the default. Every view is enabled
    // or not, so the unchecked and inactive entries after it match none. states and colors must
    // stay the same length and index-aligned.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_active),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_active)
    )

    val colors = intArrayOf(
        disabledColor,
        pressedColor,
        focusedColor,
        checkedColor,
        activeColor,
        enabledColor,
        uncheckedColor,
        inactiveColor
    )

    return ColorStateList(states, colors)
}

/**
 * Scroll down the screen at the point where the element has focus
 */
fun TextInputEditText.onFocusChangeScroll(
    scrollView: ScrollView,
    viewScroll: View,
    hasFocus: ((Boolean) -> Unit)? = null
) {
    // Replaces any focus listener already set. hasFocus runs at once on both gain and loss; only
    // the scroll is delayed.
    this.onFocusChangeListener =
        View.OnFocusChangeListener { _: View, b: Boolean ->
            if (b) {
                scrollView.postDelayed({
                    scrollView.smoothScrollTo(viewScroll.left, topOffsetIn(viewScroll, scrollView))
                }, 200L)
            }
            hasFocus?.invoke(b)
        }
}

/**
 * Scroll down the screen at the point where the element has focus
 */
fun TextInputEditText.onFocusChangeScroll(
    scrollView: NestedScrollView,
    viewScroll: View,
    hasFocus: ((Boolean) -> Unit)? = null
) {
    this.onFocusChangeListener =
        View.OnFocusChangeListener { _: View, b: Boolean ->
            if (b) {
                scrollView.postDelayed({
                    scrollView.smoothScrollTo(viewScroll.left, topOffsetIn(viewScroll, scrollView))
                }, 200L)
            }
            hasFocus?.invoke(b)
        }
}

/**
 * Scroll down the screen at the point where the element has focus
 */
fun EditText.onFocusChangeScroll(
    scrollView: NestedScrollView,
    viewScroll: View,
    hasFocus: ((Boolean) -> Unit)? = null
) {
    this.onFocusChangeListener =
        View.OnFocusChangeListener { _: View, b: Boolean ->
            if (b) {
                scrollView.postDelayed({
                    scrollView.smoothScrollTo(viewScroll.left, topOffsetIn(viewScroll, scrollView))
                }, 200L)
            }
            hasFocus?.invoke(b)
        }
}

/**
 * Scroll down the screen at the point where the element has focus
 */
fun AutoCompleteTextView.onFocusChangeScroll(
    scrollView: NestedScrollView,
    viewScroll: View,
    hasFocus: ((Boolean) -> Unit)? = null
) {
    this.onFocusChangeListener =
        View.OnFocusChangeListener { _: View, b: Boolean ->
            if (b) {
                scrollView.postDelayed({
                    scrollView.smoothScrollTo(viewScroll.left, topOffsetIn(viewScroll, scrollView))
                }, 200L)
            }
            hasFocus?.invoke(b)
        }
}

/**
 * Add auto shrink and extend to the extended floating action button
 */
fun ExtendedFloatingActionButton.scrollAutoShrink(nestedScrollView: NestedScrollView) {
    // Replaces any existing scroll listener on the container. An unchanged or upward scroll
    // extends the button.
    nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (scrollY <= oldScrollY) {
            this.extend()
        } else {
            this.shrink()
        }
    })
}

/**
 * Sums the top offsets from the view up to the given scroll container;
 * returns 0 when the container is not found within ten parent levels or the view tree ends first.
 */
fun topOffsetIn(view: View, container: View): Int {
    var top = view.top
    var parent = view.parent

    // Walks at most ten parents. The container is matched by id, so it needs an id no ancestor in
    // between shares. Example: view.top 40, parent top 100, then the container gives 140.
    for (i in 0..9) {
        val parentView = parent as? View ?: return 0
        if (parentView.id == container.id) {
            return top
        }

        top += parentView.top
        parent = parentView.parent
    }

    return 0
}

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    // replace removes any fragment already in frameId.
    supportFragmentManager.inTransaction { replace(frameId, fragment) }
}

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int, tag: String) {
    supportFragmentManager.inTransaction { replace(frameId, fragment, tag) }
}

/**
 * send multiple onclicks to the same text based on your indexOf
 */
fun TextView.makeLinks(isUnderlineText: Boolean, vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // super is not called, so only the colour and underline set here apply.
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = isUnderlineText
            }

            override fun onClick(view: View) {
                // Collapses the selection to position 0 before the listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Each link string must occur in the text; only its first occurrence gets the span.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Spans receive clicks only with LinkMovementMethod.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.underline() {
    paintFlags = paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
}

val Uri.mimeType: String?
    get() {
        return MyApplication.instance.contentResolver.getType(this)
    }

@JvmName("mimeTypeOf")
fun Uri.getMimeType(): String? = mimeType

val Uri.fileName: String?
    get() {
        // Null when the query returns no cursor. Otherwise the first row's DISPLAY_NAME is passed
        // through cleanFileNameForParse.
        return MyApplication.instance.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            VETUtilKt.cleanFileNameForParse(cursor.getString(nameIndex))
        }
    }

fun fileFromUri(contentResolver: ContentResolver, uri: Uri, directory: File): File {
    val fileName = uri.fileName ?: "fakeFile"
    val file = File(directory, fileName)
    // Creates or truncates the file first. If the input stream can't be opened, an empty file is
    // still returned.
    FileOutputStream(file).use { output ->
        contentResolver.openInputStream(uri)?.use { input -> input.copyTo(output) }
    }
    return file
}

private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

val CharSequence.unaccented: String
    get() {
        // NFD splits accented letters into base plus combining marks, which the regex then drops,
        // e.g. "ção" becomes "cao".
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }

val Double.parseWeight: String get() {
    // Built from the string form so 1.25 stays exactly 1.25 rather than its binary approximation.
    val value = BigDecimal(toString())
    val intValue = value.toInt()
    val fractionAsDecimal = value.subtract(BigDecimal(intValue.toString()))
    // Examples: 2.0 gives "2 kg", 0.0 gives "".
    val integer = if (intValue > 0) "$intValue kg" else ""
    val decimalFormat = NumberFormat.getNumberInstance()
    decimalFormat.apply {
        minimumIntegerDigits = 1
        minimumFractionDigits = 0
        maximumFractionDigits = 3
    }
    // The fraction in grams, with up to three locale-formatted fraction digits. With a dot
    // separator, 1.25 gives "1 kg 250 g" and 0.5 gives "0 kg 500 g". Less than a milligram formats
    // as "0" and counts as no fraction.
    val fraction = decimalFormat.format(fractionAsDecimal.movePointRight(3))
    // parse with the same locale-aware format so a comma decimal separator is accepted
    return when {
        (decimalFormat.parse(fraction)?.toDouble() ?: 0.0) > 0 -> "$intValue kg $fraction g"
        else -> integer
    }
}

inline val Boolean.intValue get() = if (this) 1 else 0
