/*
 * Renders a read-only detail view of one clinical experience in Jetpack Compose: its title, an
 * optional author row with date, the body text, groups of related-word tags, and attachment
 * thumbnails. ModalClinicalExperiencesContent reads the nullable record and passes each non-null
 * word list to TagRow, which wraps TagWord chips in a FlowRow. Each attachment (url, label) pair
 * goes to ThumbMediaClinicalExperiences. The previewAttachment callback is threaded down
 * unchanged, so tapping a thumbnail's visibility icon hands that url and label back to the caller,
 * who decides how to open it.
 */
package br.com.synodor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.synodor.R
import br.com.synodor.components.TextWithBadge
import br.com.synodor.data.ClinicalExperiencesDataClass

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.google.accompanist.flowlayout.FlowRow

import java.util.ArrayList
import java.util.Locale

/**
 * Lays out the whole record in one full-size column. hideAuthor drops both the avatar/name block
 * and the publish date. previewAttachment is never called here; it is only forwarded to every
 * thumbnail.
 */
@Composable
fun ModalClinicalExperiencesContent(
    clinicalExperience: ClinicalExperiencesDataClass?,
    hideAuthor: Boolean = false,
    previewAttachment: (attachment: String, label: String?) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = clinicalExperience?.title.toString(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = Color(0xFF444444),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        // This Row is emitted even when the author block is hidden, so the spacing around it stays
        // the same. SpaceBetween pushes the avatar and name to the left and the date to the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null check also smart-casts clinicalExperience, so the fields inside can be read
            // without safe calls.
            if (!hideAuthor && clinicalExperience != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Loads the author picture from authorURL through Coil when one is present,
                    // and otherwise uses the bundled ic_avatar drawable. The request is built with
                    // the current Compose Context.
                    val painter: Painter = if (clinicalExperience.authorURL != null) {
                        rememberAsyncImagePainter(
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .data(clinicalExperience.authorURL)
                                .build()
                        )
                    } else {
                        painterResource(id = R.drawable.ic_avatar)
                    }
                    Image(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        painter = painter,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // isSpeaker decides whether TextWithBadge shows its badge next to the author
                    // name.
                    TextWithBadge(
                        text = clinicalExperience.author.toString(),
                        badge = clinicalExperience.isSpeaker
                    )
                }

                // publishAt is shown exactly as stored, with no date formatting applied here.
                Text(
                    text = clinicalExperience.publishAt,
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = clinicalExperience?.body.toString(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = Color(0xFF444444),
            fontSize = 16.sp,
            lineHeight = 25.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Palavras relacionadas:",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = Color(0xFF444444),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {


            // A category is skipped when its list is null. Empty lists are filtered inside TagRow,
            // so a heading appears only when it has at least one word. The order is fixed:
            // products, symptoms, diseases, exams, species, breeds.
            clinicalExperience?.words?.relatedProducts?.let {
                TagRow("PRODUTOS", it)
            }
            clinicalExperience?.words?.relatedSymptoms?.let {
                TagRow("SINTOMAS", it)
            }
            clinicalExperience?.words?.relatedDiseases?.let {
                TagRow("DOENÇAS", it)
            }
            clinicalExperience?.words?.relatedExams?.let {
                TagRow("EXAMES", it)
            }
            clinicalExperience?.words?.relatedSpecies?.let {
                TagRow("ESPÉCIES", it)
            }
            clinicalExperience?.words?.relatedBreeds?.let {
                TagRow(
                    "RAÇAS",
                    it
                )
            }

        }

        // Zero attachments draw nothing, not even the spacer. Exactly one is shown centered in a
        // column. Two or more go into a horizontally scrolling LazyRow.
        clinicalExperience?.attachments?.let { attachments ->
            if (attachments.size > 1) {
                Spacer(modifier = Modifier.height(16.dp))
                LazyRow {
                    // Each item is a Pair whose first value is the url and whose second is the
                    // optional label.
                    itemsIndexed(attachments) { index, item ->
                        ThumbMediaClinicalExperiences(
                            item.first,
                            item.second,
                            previewAttachment = previewAttachment
                        )
                        // Adds a gap only between items, never after the last one. With 3
                        // attachments the spacers follow indices 0 and 1.
                        if (index < attachments.size - 1) {
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            } else if (attachments.size == 1) {
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ThumbMediaClinicalExperiences(
                        attachments[0].first,
                        attachments[0].second,
                        previewAttachment = previewAttachment
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing at all for an empty list, including the trailing 11dp spacer. The label sits in a
 * fixed 70dp column, uppercased with the device's default locale. Only the second value of each
 * pair is displayed.
 */
@Composable
fun TagRow(label: String, words: ArrayList<Pair<String, String>>) {
    if (words.size > 0) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 6dp downward offset shifts the label relative to the chips, because the Row
            // aligns its children to the top.
            Text(
                text = label.uppercase(Locale.getDefault()),
                modifier = Modifier
                    .width(70.dp)
                    .offset(x = 0.dp, y = 6.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // FlowRow wraps chips onto new lines as the width runs out, with 8dp gaps both between
            // chips and between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 8.dp
            ) {
                words.forEach { tag ->
                    TagWord(tag.second)
                }
            }

        }
        Spacer(modifier = Modifier.height(11.dp))
    }
}

/**
 * A grey chip with 4dp rounded corners. Its padding is 4dp at the start, 2dp on top, 4dp at the
 * end and 4dp at the bottom.
 */
@Composable
fun TagWord(word: String) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Color(0xFFE7E7E7),
    ) {
        Row(
            modifier = Modifier
                .padding(4.dp, 2.dp, 4.dp, 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = word,
                color = Color(0xFF444444),
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * A fixed 320dp square whose layers stack in the Box in declaration order: the image, then a 44dp
 * top action bar, then a bottom label overlay. showActions defaults to false, so callers get only
 * the preview icon unless they ask for more.
 */
@Composable
fun ThumbMediaClinicalExperiences(
    url: String,
    label: String?,
    showActions: Boolean = false,
    previewAttachment: (attachment: String, label: String?) -> Unit
) {
    Box(
        modifier = Modifier
            .requiredSize(320.dp)
            .clip(RectangleShape)
            .border(
                width = 2.dp,
                color = Color(0xFF00C4B4),
                shape = RectangleShape
            )
    ) {

        // A PDF is detected by the substring ".pdf" anywhere in the url, so "report.pdf?x=1" also
        // matches. PDFs show the bundled preview drawable instead of loading the file.
        val painter: Painter = if (url.contains(".pdf")) {
            painterResource(id = R.drawable.pdf_preview_big)
        } else {
            rememberAsyncImagePainter(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(url)
                    .build()
            )
        }

        // Crop fills the whole square for images and may trim their edges. Inside keeps the PDF
        // preview whole, scaling it down if needed.
        var trueContentScale = ContentScale.Crop
        if (url.contains(".pdf")) {
            trueContentScale = ContentScale.Inside
        }
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(320.dp),
            contentScale = trueContentScale,
        )

        // The bar sits at the Box's default top-start position. Its background is black with 0xBF
        // alpha (191 of 255, about 75% opaque), so the image shows through faintly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(color = Color(0xBF000000)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping this icon calls previewAttachment with this thumbnail's url and label.
            Image(
                painter = painterResource(id = R.drawable.ic_visibility),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            previewAttachment(url, label)
                        },
                    )
                    .size(30.dp),
                colorFilter = ColorFilter.tint(Color(0xFFFFFFFF))
            )
            Spacer(modifier = Modifier.width(12.dp))
            // When showActions is set, Edit and Delete icons appear after the preview icon, each
            // preceded by a 1dp-wide, 33dp-high white divider.
            if (showActions) {
                Divider(
                    modifier = Modifier
                        .width(width = 1.dp)
                        .height(33.dp),
                    color = Color.White,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = "",
                    modifier = Modifier.clickable(onClick = { }),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(12.dp))
                Divider(
                    modifier = Modifier
                        .width(width = 1.dp)
                        .height(33.dp),
                    color = Color.White,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = "",
                    modifier = Modifier.clickable(onClick = { }),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        // This second full-size layer exists only to place the label at the bottom-start corner
        // over the image. When label is null it draws nothing.
        Box(
            modifier = Modifier
                .requiredSize(320.dp)
                .clip(RectangleShape),
            contentAlignment = Alignment.BottomStart
        ) {
            label?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .background(color = Color(0xBF000000))
                        .padding(16.dp, 12.dp)
                        .width(320.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
