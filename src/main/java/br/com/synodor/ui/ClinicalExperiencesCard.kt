/*
 * Renders one clinical-experience entry as a card: a header with the author's avatar, name and
 * credential, a body with the title, publish date, optional media thumbnail and a two-line
 * excerpt, and a "LER MAIS" link. Clicks never change state here; they go to an
 * OnClickClinicalExperiencesCard passed in by the caller, always with the entry's objectId, except
 * read-more, which gets the whole data object. Who owns the entry decides the header actions: the
 * author gets edit and delete buttons, and anyone else gets whatever the caller's extraActions
 * slot draws. Three previews show the card with media, with a media-count badge, and with no
 * avatar or media.
 */
package br.com.synodor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.synodor.R
import br.com.synodor.components.TextWithBadge
import br.com.synodor.data.ClinicalExperiencesDataClass
import br.com.synodor.data.ClinicalExperiencesWordsDataClass

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * A handler whose four callbacks all do nothing, so the card can be drawn without reacting to
 * clicks; the previews below pass it.
 */
val OnClickClinicalExperiencesCardClick = object: OnClickClinicalExperiencesCard {
    override fun onClickEdit(objectId: String) {}
    override fun onClickDelete(objectId: String) {}
    override fun onClickFavorite(objectId: String) {}
    override fun onClickReadMore(data: ClinicalExperiencesDataClass) {}
}

/**
 * A null card, or a null extraActions, is allowed. Clicks then do nothing, and non-authors get no
 * header actions.
 */
@Composable
fun ClinicalExperiencesCard(
    clinicalExperiencesDataClass: ClinicalExperiencesDataClass,
    card: OnClickClinicalExperiencesCard?,
    extraActions: (@Composable (objectId:String) -> Unit?)? = null
) {

    /* Edit */
    val onClickEdit: () -> Unit = remember(card, clinicalExperiencesDataClass) {{
        // Each handler is remembered with card and the data object as keys. It is rebuilt only
        // when one of them changes, so the same lambda goes to IconButton and clickable across
        // recompositions. The safe call turns the click into a no-op when card is null.
        card?.onClickEdit(clinicalExperiencesDataClass.objectId)
    }}

    /* Delete */
    val onClickDelete: () -> Unit = remember(card, clinicalExperiencesDataClass) {{
        card?.onClickDelete(clinicalExperiencesDataClass.objectId)
    }}

    /* Read More */
    val onClickReadMore: () -> Unit = remember(card, clinicalExperiencesDataClass) {{
        card?.onClickReadMore(clinicalExperiencesDataClass)
    }}

    Column(Modifier.padding(16.dp).fillMaxWidth()) {

        //HEADER
        Row(verticalAlignment = Alignment.Top) {
            // With no author URL a bundled avatar drawable is used. Otherwise Coil loads the URL
            // with the current Context. Either way the image is clipped to a 40dp circle.
            Image(
                painter = if (clinicalExperiencesDataClass.authorURL == null) painterResource(id = R.drawable.ic_avatar)
                        else rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(data = clinicalExperiencesDataClass.authorURL)
                                .build()
                        ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                TextWithBadge(
                    clinicalExperiencesDataClass.author.toString(),
                    badge = clinicalExperiencesDataClass.isSpeaker
                )
                Text(
                    text = clinicalExperiencesDataClass.crmv.toString(),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
            // The weighted spacer takes all leftover width in the row, which pushes the actions to
            // the right edge of the card.
            Spacer(Modifier.fillMaxWidth().weight(1F))
            // Non-authors see only the caller's extraActions, which receive the objectId so they
            // can act on this entry. Authors instead see edit and delete separated by a vertical
            // rule.
            if (!clinicalExperiencesDataClass.isAuthor)
                extraActions?.invoke(clinicalExperiencesDataClass.objectId)
            else
                Row(verticalAlignment = Alignment.Top) {
                    IconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = onClickEdit
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = "Editar",
                            tint = Color.Unspecified
                        )
                    }
                    // A 1dp-wide, 32dp-tall divider drawn as a vertical separator. Its 16dp
                    // horizontal padding spaces the two buttons, and the -4dp y offset lifts it to
                    // sit level with the 24dp icons.
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 0.dp, horizontal = 16.dp)
                            .offset(y = (-4).dp)
                            .height(32.dp)
                            .width(1.dp),
                        color = Color(0xFF00C4B4)
                    )
                    IconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = onClickDelete
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = "Deletar",
                            tint = Color.Unspecified
                        )
                    }
                }
        }
        Spacer(modifier = Modifier.height(16.dp))

        //BODY
        Row(verticalAlignment = Alignment.Top) {
            // The text column has weight 1, so it fills whatever width the fixed 74dp thumbnail
            // leaves. The thumbnail stays at the right, and long titles wrap within two lines and
            // end in an ellipsis.
            Column(Modifier.weight(1F)) {
                Text(
                    text = clinicalExperiencesDataClass.title,
                    color = Color(0xFF444444),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 20.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "Publicado em ${clinicalExperiencesDataClass.publishAt}",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }

            // MEDIA
            clinicalExperiencesDataClass.mediaURL?.let { urlMedia ->
                Spacer(modifier = Modifier.width(16.dp))
                // The whole media block, spacer included, is drawn only when mediaURL is non-null,
                // so cards without media give the text the full row width.
                Box(contentAlignment = Alignment.TopStart) {
                    // A typeMedia exactly equal to "PDF" (case-sensitive) shows a bundled PDF icon
                    // scaled Inside, so it is never cropped. Any other type loads urlMedia and
                    // crops it to fill the bordered 74dp circle.
                    Image(
                        painter = if (clinicalExperiencesDataClass.typeMedia == "PDF") painterResource(id = R.drawable.ic_pdf_preview_small)
                            else rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(data = urlMedia)
                                    .build()
                            ),
                        contentDescription = null,
                        contentScale = if (clinicalExperiencesDataClass.typeMedia == "PDF") ContentScale.Inside else ContentScale.Crop,
                        modifier = Modifier
                            .size(74.dp)
                            .clip(shape = CircleShape)
                            .border(2.dp, Color(0xFF999999), CircleShape)
                    )
                    // The badge appears only for two or more media. It shows the total count, not
                    // the extra count: mediaCount 2 gives "+2".
                    if (clinicalExperiencesDataClass.mediaCount > 1) {
                        // Offsetting the 24dp circle by 50dp on both axes puts its far edges at 50
                        // + 24 = 74dp, flush with the thumbnail's bottom-right corner.
                        // absoluteOffset keeps it there even in right-to-left layouts.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .absoluteOffset(x = 50.dp, y = 50.dp)
                                .clip(shape = CircleShape)
                                .background(Color(0xFF444444), CircleShape)
                        ) {
                            // The text fills the badge and is centred. The small (-1, 3)dp offset
                            // only nudges the glyphs visually within the circle.
                            Text(
                                text = "+" + clinicalExperiencesDataClass.mediaCount,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .offset(x = (-1).dp, y = 3.dp)
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only a two-line excerpt of the body is shown. The full text is reached through the
        // read-more callback, which gets the whole data object.
        Text(
            text = clinicalExperiencesDataClass.body,
            color = Color(0xFF444444),
            fontSize = 16.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The clickable comes before the padding in the chain, so the 8dp padding is part of
            // the touch area. The interaction source is remembered so pressed state survives
            // recomposition.
            Text(
                text = "LER MAIS",
                color = Color(0xFF00C4B4),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clickable(
                        remember { MutableInteractionSource() },
                        ripple(false),
                        onClick = onClickReadMore
                    )
                    .padding(8.dp)

            )
        }
    }
}

/**
 * Preview with an avatar URL and a media URL. Its ninth argument, 0, is the value the other
 * previews vary.
 */
@Preview(showBackground = true)
@Composable
fun ClinicalExperiencesCardPreview() {
    ClinicalExperiencesCard(
        ClinicalExperiencesDataClass(
            "",
            false,
            "Maria Exemplo",
            "CRMV 12.345/SP",
            false,
            "https://avatars.example/user.png",
            "Quando devo optar por otoendoscopia?",
            "Publicado em 24 Fev 2021",
            0,
            "https://media.example/photo.jpg",
            null,
            "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            null,
            ClinicalExperiencesWordsDataClass(),
            false
            ),
        OnClickClinicalExperiencesCardClick
    )
}

/**
 * Same data as the first preview except the ninth argument is 2, which shows the "+2" badge over
 * the thumbnail.
 */
@Preview(showBackground = true)
@Composable
fun ClinicalExperiencesCardMediaPreview() {
    ClinicalExperiencesCard(
        ClinicalExperiencesDataClass(
            "",
            false,
            "Maria Exemplo",
            "CRMV 12.345/SP",
            false,
            "https://avatars.example/user.png",
            "Quando devo optar por otoendoscopia?",
            "Publicado em 24 Fev 2021",
            2,
            "https://media.example/photo.jpg",
            null,
            "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            null,
            ClinicalExperiencesWordsDataClass(),
            false
        ),
        OnClickClinicalExperiencesCardClick
    )
}

/**
 * Passes null in the sixth and tenth positions, so the card falls back to the bundled avatar and
 * shows no thumbnail. This is the layout where the title takes the full row width.
 */
@Preview(showBackground = true)
@Composable
fun ClinicalExperiencesCardNoMediaNoPicturePreview() {
    ClinicalExperiencesCard(
        ClinicalExperiencesDataClass(
            "",
            false,
            "Maria Exemplo",
            "CRMV 12.345/SP",
            false,
            null,
            "Quando devo optar por otoendoscopia?",
            "Publicado em 24 Fev 2021",
            0,
            null,
            null,
            "Gostaria de alertar para a importância de se investigar casos de otite de repetição…",
            null,
            ClinicalExperiencesWordsDataClass(),
            false
        ),
        OnClickClinicalExperiencesCardClick
    )
}
