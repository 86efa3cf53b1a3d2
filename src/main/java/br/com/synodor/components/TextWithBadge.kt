/*
 * Renders a grey label followed by an inline 16sp badge icon, with an option to clip it to a
 * single line of at most 160dp. The label is built as an annotated string that ends in a
 * placeholder tagged with an id. Text swaps that placeholder for the composable stored under the
 * same key in the inlineContent map.
 */
package br.com.synodor.components

import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.synodor.R

@Composable
fun TextWithBadge(text: String, truncate: Boolean = false, badge: Boolean = true) {
    // This id has to match both the appendInlineContent tag and the map key, since that match is
    // how the placeholder finds its content.
    val inlineContentId = "inlineContent"

    val annotatedText = buildAnnotatedString {
        // The trailing space keeps the icon from touching the last character of the text.
        append(text+" ")
        appendInlineContent(inlineContentId, "[icon]")
    }

    val inlineContent = mapOf(
        Pair(
            inlineContentId,
            InlineTextContent(
                Placeholder(
                    width = 16.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                // When badge is false, the 16sp placeholder is still reserved, so the label keeps
                // the same width but the slot stays blank.
                if (badge) {
                    Icon(painterResource(id = R.drawable.ic_badge), "", tint = Color(0xFF00C4B4))
                }
            }
        )
    )

    // In the truncating branch, both the 160dp width cap and maxLines = 1 are needed for the
    // ellipsis to appear on long text.
    if (truncate) {
        Text(
            text = annotatedText,
            modifier = Modifier.requiredWidthIn(max = 160.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            inlineContent = inlineContent
        )
    } else {
        Text(
            text = annotatedText,
            color = Color(0xFF666666),
            fontSize = 14.sp,
            inlineContent = inlineContent
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TextWithBadgePreview(){

    // Uses the defaults, so the preview shows the badge with no truncation.
    TextWithBadge("Ana Beatriz Souza")

}
