/*
 * Renders one attachment card: a bordered 320dp preview of the attachment, a dark action bar over
 * its top edge, and an optional caption field underneath. The card keeps the caption in local
 * state. The caption field's callback updates that state and forwards each edit to the parent. The
 * card takes no action itself; view, delete and caption changes all go out through callbacks. The
 * caption composable keeps its own text state and shows a hint while that text is empty.
 */
package br.com.synodor.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.synodor.R
import br.com.synodor.ui.theme.openSans
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * The two callbacks that take two Strings receive the attachment first and the current caption
 * second; deleteAttachment receives only the attachment.
 */
@Composable
fun AttachmentClinicalExperiences(attachment: String?, subtitle: String?, editable: Boolean = false, previewAttachment: (String?,String?) -> Unit,deleteAttachment: (String?) -> Unit, onChangeSubtitle: (String?, String?) -> Unit) {
    // remember has no key, so this state is seeded from subtitle only on first composition. After
    // that it changes only through the caption field's callback, not when the caller passes a new
    // subtitle.
    val subtitleState = remember { mutableStateOf(subtitle) }
    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RectangleShape)
                .border(2.dp, Color(0xFF00C4B4), RectangleShape)
        ) {
            // Non-PDF attachments are loaded as images; PDFs (or no attachment) show a placeholder
            Image(
                painter = if (attachment?.contains(".pdf") == false) rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(attachment).build()
                ) else
                    painterResource(id = R.drawable.pdf_preview_big) ,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp),
                contentScale = if (attachment?.contains(".pdf") == false) ContentScale.Crop else ContentScale.Inside
            )
            // Declared after the image in a Box with default TopStart alignment, so this 44dp bar
            // is drawn over the top of the preview. Its colour has 0xBF alpha, which leaves the
            // image partly visible behind it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Color(0xBF000000)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // The view action is always shown, whatever the value of editable.
                Image(
                    painter = painterResource(id = R.drawable.ic_visibility),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Passes the caption from local state rather than the subtitle
                            // parameter, so edits typed into the caption field reach the preview.
                            previewAttachment(attachment, subtitleState.value)
                        }
                        .size(30.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFFFFFFF))
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The leading divider, spacer and edit icon are added only when editable is true.
                // With editable false the bar reads view, divider, delete.
                if(editable) {
                    Divider(
                        color = Color(0xFFFFFFFF),
                        thickness = 1.dp,
                        modifier = Modifier
                            .width(1.dp)
                            .height(33.dp)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                            },
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // A 1dp-wide, 33dp-tall Divider acts as a vertical separator between the icons.
                Divider(
                    color = Color(0xFFFFFFFF),
                    thickness = 1.dp,
                    modifier = Modifier
                        .width(1.dp)
                        .height(33.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            deleteAttachment(attachment)
                        },
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // Content is aligned to BottomStart, but the only child is the caption field, which fills
        // the width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RectangleShape)
                ,
            contentAlignment = Alignment.BottomStart
        ) {
            // With a null subtitle no caption field is rendered, so the caption cannot be added
            // from this card. An empty string still shows the field and its hint.
            if (subtitle != null) {
                // The field is given the initial subtitle and keeps its own state from then on.
                // Each edit updates subtitleState first and then reports the attachment with the
                // new text.
                AttachmentClinicalExperiencesSubtitle(
                    hint = "Legenda",
                    text = subtitle,
                    onChangeSubtitle = {
                        subtitleState.value = it
                        onChangeSubtitle(attachment, it)
                    }
                )
            }
        }
    }
}

/**
 * Only the plain text leaves this composable; the cursor and selection stay in textState.
 */
@Composable
fun AttachmentClinicalExperiencesSubtitle(hint: String, text: String, onChangeSubtitle: (String) -> Unit) {
    // Starts with the given text, so an existing subtitle is shown in the field.
    val textState = remember { mutableStateOf(TextFieldValue(text)) }
    // The hint and the field share a Box with the same 16dp padding, so the hint sits where typed
    // text will appear. It is drawn first, so the field sits on top of it.
    Box(contentAlignment = Alignment.TopStart) {
        // The check reads the live field text, so the hint disappears on the first character and
        // returns when the text is cleared.
        if (textState.value.text.isEmpty()) {
            Text(
                text = hint,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = openSans,
                    letterSpacing = 1.sp,
                    lineHeight = 25.sp
                )
            )
        }

        // This TextFieldValue overload can also call onValueChange when only the selection
        // changes, so onChangeSubtitle may receive the same text more than once.
        BasicTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onChangeSubtitle(it.text)
            },
            textStyle = TextStyle(
                color = Color(0xFF999999),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSans,
                letterSpacing = 1.sp
            ),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * "as" contains no ".pdf", so this goes down the image-loading path. editable is false, so the
 * edit icon is hidden. The non-null "teste" shows the caption field. All callbacks do nothing.
 */
@Composable
fun AttachmentClinicalExperiencesPreview() =
    AttachmentClinicalExperiences(
        "as",
        "teste",
      false,
      { f,s -> },
      { },
      {f,s -> }
    )
