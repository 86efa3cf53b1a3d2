/*
 * Builds the Compose form where a user writes a clinical experience about an item. The form has an
 * optional agreement banner, a title field and a description field. Below them come a read-only
 * attachment list with an upload button, six groups of related-word chips and a bottom preview
 * button. The text fields and the banner hold only their own remembered state. Every edit,
 * agreement, upload, add-word or remove-word action is reported upward through callbacks, so the
 * caller owns the data and recomposes with new arguments. Related words flow from a
 * ClinicalExperiencesWordsDataClass through formatWords, which tags each word as removable or not,
 * into word groups that render chips and hand their group title back on add and remove.
 */
package br.com.synodor.ui

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.synodor.R
import br.com.synodor.components.AttachmentClinicalExperiences
import br.com.synodor.components.BottomButton
import br.com.synodor.data.ClinicalExperiencesWordsDataClass
import br.com.synodor.ui.theme.openSans

import com.google.accompanist.flowlayout.FlowRow

import java.util.ArrayList

import kotlin.Pair
import kotlin.Triple

/**
 * Top-level form. title and description seed the text fields only when those fields first enter
 * composition. After that the fields keep their own text and report changes through onChangeTitle
 * and onChangeDescription. attachments pairs are read as (image, subtitle). itemId is forwarded so
 * that the word whose id matches it is drawn without a remove icon.
 */
@Composable
fun ClinicalExperiencesRegister(
    itemId: String,
    itemName: String,
    title: String? = null,
    description: String? = null,
    showAgreeMessage: Boolean = true,
    onClickAgree: () -> Unit,
    isPreviewEnabled: Boolean,
    attachments: ArrayList<Pair<String?, String?>>? = null,
    onClickAttachment: () -> Unit,
    words: ClinicalExperiencesWordsDataClass,
    onChangeTitle: (String) -> Unit,
    onChangeDescription: (String) -> Unit,
    addNewWord: (String?) -> Unit,
    onClickRemoveWord: ((String?, String?, String?) -> Unit)?,
    previewAttachment: (String?, String?) -> Unit,
    deleteAttachment: (String?) -> Unit,
    onChangeSubtitle: (String?, String?) -> Unit,
    onClickPreview: () -> Unit
) {

    // Grey outer background. The 16.dp grey spacers inside the white column repeat this colour, so
    // they read as bands between sections.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFFE5E5E5))
    ) {

        Column() {

            // The header interpolates itemName directly; an itemName of "X" yields "Escrever
            // experiência com X".
            Text(
                modifier = Modifier.padding(16.dp),
                text = "Escrever experiência com $itemName",
                fontFamily = openSans,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF444444),
                fontSize = 16.sp
            )

            // White column holding every section. Its children are laid out top to bottom in the
            // order written below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {

                // Caller-controlled gate. The banner also hides itself once its button is tapped,
                // so it appears only while both allow it.
                if(showAgreeMessage) {
                    ClinicalExperiencesRegisterAgreeMsg(onClickAgree = onClickAgree)
                }

                // A null title becomes an empty string, which makes the field start with its hint
                // visible.
                ClinicalExperiencesRegisterInputTitle(
                    initialText = title ?: "",
                    hint = "Ex: Minha experiência com Dipirona",
                    onChange = onChangeTitle
                )

                // Same null handling as the title: no description means an empty field showing the
                // hint.
                ClinicalExperiencesRegisterInputDescription(
                    initialText = description ?: "",
                    hint = "Ex: Muitos de nós subestimam a ação da dipirona, pórem no dia a dia, podemos perceber que sua ação costuma ser bastante eficaz…",
                    onChange = onChangeDescription
                )

                // 24.dp white gap below the description's required-field note, followed by the
                // first grey band.
                Spacer(modifier = Modifier.height(24.dp))
                Spacer(
                    modifier = Modifier
                        .background(Color(0xFFE5E5E5))
                        .fillMaxWidth()
                        .height(16.dp)
                )

                // Null and empty lists both render nothing here. The upload button below is shown
                // in either case.
                attachments?.let {
                    if (attachments.isNotEmpty()) {
                        Column() {
                            // Each Pair is taken as first = image, second = subtitle. Attachments
                            // are drawn with editable = false, while the preview, delete and
                            // subtitle callbacks are still passed through.
                            attachments.forEach {
                                val subtitle = it.second
                                val image = it.first
                                AttachmentClinicalExperiences(
                                    attachment = image,
                                    subtitle = subtitle,
                                    editable = false,
                                    previewAttachment = previewAttachment,
                                    deleteAttachment= deleteAttachment,
                                    onChangeSubtitle = onChangeSubtitle
                                )
                            }
                        }
                    }
                }

                // A tap only calls onClickAttachment. Adding the chosen file to attachments and
                // recomposing is left to the caller.
                ClinicalExperiencesRegisterButtonUpload(onClick = { onClickAttachment() })

                Spacer(
                    modifier = Modifier
                        .background(Color(0xFFE5E5E5))
                        .fillMaxWidth()
                        .height(16.dp)
                )

                // words and itemId go on to formatWords for each group, and the add and remove
                // callbacks pass through unchanged.
                ClinicalExperiencesRegisterInputRelatedWords(
                    words = words,
                    itemId = itemId,
                    addNewWord = addNewWord,
                    onClickRemoveWord = onClickRemoveWord
                )

                Spacer(
                    modifier = Modifier
                        .background(Color(0xFFE5E5E5))
                        .fillMaxWidth()
                        .height(16.dp)
                )

                // isPreviewEnabled goes to the button as enabled, and the click lambda also checks
                // it before calling onClickPreview.
                BottomButton(
                    label = "VISUALIZAR PUBLICAÇÃO",
                    enabled = isPreviewEnabled,
                    iconRes = R.drawable.ic_arrow_next,
                    onClick = {
                        if (!isPreviewEnabled) {
                            onClickPreview()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Banner explaining what the space is for, with an agree button. Pressing the button hides the
 * banner and then calls onClickAgree.
 */
@Composable
fun ClinicalExperiencesRegisterAgreeMsg(
    onClickAgree: () -> Unit
) {

    // Uses plain remember, not rememberSaveable. The hidden state therefore lasts only while this
    // composable stays in composition; if it leaves and re-enters, the banner shows again.
    val isClick = remember { mutableStateOf(false) }
    if(isClick.value == false) {
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp, horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1993F7))
                .padding(16.dp)
                .fillMaxWidth()
        ) {

            ClinicalExperiencesRegisterAgreeMsgText(text = "Este é um espaço para proporcionar troca de conhecimento entre médicos veterinários.")
            Spacer(modifier = Modifier.height(16.dp))
            ClinicalExperiencesRegisterAgreeMsgText(text = "Você pode:")
            Spacer(modifier = Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.Top) {
                ClinicalExperiencesRegisterAgreeMsgText(text = "•")
                Spacer(modifier = Modifier.width(16.dp))
                ClinicalExperiencesRegisterAgreeMsgText(
                    text = "Relatar uma experiência clínica rotineira, para reforçar o conhecimento dentro da comunidade veterinária."
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Top) {
                ClinicalExperiencesRegisterAgreeMsgText(text = "•")
                Spacer(modifier = Modifier.width(16.dp))
                ClinicalExperiencesRegisterAgreeMsgText(
                    text = "Relatar uma experiência clínica atípica, quando torná-la pública é benéfico para a comunidade veterinária."
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Local state flips first, so the banner disappears on the next recomposition even
                // if the caller leaves showAgreeMessage true.
                ClinicalExperiencesRegisterAgreeMsgButton(
                    text = "Ok, concordo",
                    onClick = {
                        isClick.value = true
                        onClickAgree()
                    }
                )
            }
        }
    }
}

/**
 * Shared white text style for every banner line, so paragraphs and bullet items look the same.
 */
@Composable
fun ClinicalExperiencesRegisterAgreeMsgText(text: String) {
    Text(
        text = text,
        fontSize = 16.sp,
        fontFamily = openSans,
        fontWeight = FontWeight.SemiBold,
        color = Color.White,
        letterSpacing = 1.sp,
        lineHeight = 22.sp
    )
}

/**
 * Pill-shaped text used as a button. The whole text area, including its padding, takes the tap.
 */
@Composable
fun ClinicalExperiencesRegisterAgreeMsgButton(
    text: String,
    onClick: () -> Unit

) {
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 16.sp,
        color = Color(0xFF1993F7),
        fontFamily = openSans,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 1.sp,
        lineHeight = 22.sp,
        style = TextStyle(
            fontFamily = openSans
        )
    )
}

/**
 * Dashed rounded outline with an icon and label centred over it. A tap anywhere in the padded Box
 * calls onClick.
 */
@Composable
fun ClinicalExperiencesRegisterButtonUpload(
    onClick: () -> Unit
) {

    // Width and dash lengths are in pixels, not dp: a 6px line drawn as 10px dashes with 10px
    // gaps, starting at phase 0. Their size on screen therefore changes with display density.
    val strokeStyle =  Stroke(
        width = 6f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    // Box stacks the Canvas and the Column. contentAlignment Center places the icon and label in
    // the middle of the 70.dp outline.
    Box (
        modifier = Modifier
            .clickable(onClick = {
                onClick()
            })
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
        ) {
            // No size or offset is given, so the rectangle spans the whole Canvas, full width by
            // 70.dp, with a 24px corner radius.
            drawRoundRect(
                cornerRadius = CornerRadius(24.0f),
                color = Color(0xFF00C4B4),
                style = strokeStyle
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(R.drawable.ic_upload_plus),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "INSERIR IMAGEM OU PDF",
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF00C4B4)
            )
        }
    }
}

/**
 * Title input made of an uppercase label, a bordered field with a hint overlay and a "Campo
 * Obrigatório" note. The note is display only; nothing here checks that the text is filled.
 */
@Composable
fun ClinicalExperiencesRegisterInputTitle(
    initialText: String = "",
    hint: String,
    onChange: (String) -> Unit
) {
    // Seeded once from initialText. remember has no key, so a different initialText passed on a
    // later recomposition does not replace what the field holds.
    val textState = remember { mutableStateOf(TextFieldValue(initialText)) }
    // Shared by the hint's click handler and the field's focusRequester modifier. The modifier is
    // what attaches it, so requestFocus acts once the field is composed.
    val focusRequester = remember { FocusRequester() }

    Text(
        text = "TÍTULO DA EXPERIÊNCIA CLÍNICA",
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = openSans
        )
    )
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFDDDDDD),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The hint shows only while the field is empty. It disappears on the first typed character
        // and returns if all text is deleted.
        if (textState.value.text.isEmpty()) {
            Text(
                modifier = Modifier
                    .clickable {
                        // Moves focus into the text field through the shared FocusRequester, so
                        // tapping the hint starts editing.
                        focusRequester.requestFocus()
                    }
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                text = hint,
                style = TextStyle(
                    fontSize = 16.sp,
                    color = Color(0xFF999999),
                    fontFamily = openSans,
                    lineHeight = 25.sp,
                    letterSpacing = 1.sp
                )
            )
        }

        // Local state is updated before onChange so the displayed value and selection stay in
        // step. Only the plain text is passed to the caller, not the selection or composition.
        BasicTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 13.dp)
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSans,
                color = Color(0xFF444444),
                letterSpacing = 1.sp
            )
        )
    }

    // Built as an annotated string: "Campo " in normal weight, then "Obrigatório" in a bold span.
    Text(
        text = buildAnnotatedString {
            append("Campo ")
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append("Obrigatório")
            }
        },
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 12.sp,
            fontFamily = openSans
        )
    )
}

/**
 * Same structure as the title input. Its field text style adds a 25.sp line height matching the
 * hint.
 */
@Composable
fun ClinicalExperiencesRegisterInputDescription(
    initialText: String = "",
    hint: String,
    onChange: (String) -> Unit
) {

    // Same one-time seeding as the title field: later description values from the caller are not
    // reflected while this stays composed.
    val textState = remember { mutableStateOf(TextFieldValue(initialText)) }
    val focusRequester = remember { FocusRequester() }
    Text(
        text = "EXPERIÊNCIA CLÍNICA",
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = openSans
        )
    )
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFDDDDDD),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Same empty-text rule as the title hint. Here the hint's padding is 16.dp on all sides.
        if (textState.value.text.isEmpty()) {
            Text(
                modifier = Modifier
                    .clickable {
                        focusRequester.requestFocus()
                    }
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = hint,
                style = TextStyle(
                    fontSize = 16.sp,
                    color = Color(0xFF999999),
                    fontFamily = openSans,
                    lineHeight = 25.sp,
                    letterSpacing = 1.sp
                )
            )
        }

        // Same update order as the title field: the local value first, then the plain text to
        // onChange.
        BasicTextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onChange(it.text)
            },
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 13.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = openSans,
                color = Color(0xFF444444),
                letterSpacing = 1.sp,
                lineHeight = 25.sp
            )
        )
    }

    Text(
        text = buildAnnotatedString {
            append("Campo ")
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append("Obrigatório")
            }
        },
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
            .fillMaxWidth(),
        style = TextStyle(
            color = Color(0xFF999999),
            fontSize = 12.sp,
            fontFamily = openSans
        )
    )
}

/**
 * Six chip groups in fixed order: products, symptoms, diseases, exams, species and breeds. Each
 * list passes through formatWords with the same itemId, so in every group the word whose id equals
 * itemId is shown without a remove icon.
 */
@Composable
fun ClinicalExperiencesRegisterInputRelatedWords(
    words: ClinicalExperiencesWordsDataClass,
    itemId: String,
    addNewWord: (String?) -> Unit,
    onClickRemoveWord: ((String?, String?, String?) -> Unit)?
) {

    Column(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        )
    ) {
        Text(
            text = "PALAVRAS RELACIONADAS",
            color = Color(0xFF00C4B4),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = openSans
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Inserir palavras relacionadas aumentam a visibilidade da sua publicação.",
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontFamily = openSans
        )

        // formatWords is not remembered, so every list is rebuilt on each recomposition of this
        // composable.
        val products = formatWords(
            words.relatedProducts,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Produtos",
            products,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        val symptoms = formatWords(
            words.relatedSymptoms,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Sintomas",
            symptoms,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        val diseases = formatWords(
            words.relatedDiseases,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Doenças",
            diseases,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        val exams = formatWords(
            words.relatedExams,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Exames",
            exams,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        // animals takes relatedSpecies under the "Espécies" title, and species below takes
        // relatedBreeds under "Raças".
        val animals = formatWords(
            words.relatedSpecies,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Espécies",
            animals,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        val species = formatWords(
            words.relatedBreeds,
            itemId
        )
        ClinicalExperiencesRegisterWordGroup(
            "Raças",
            species,
            addNewWord = addNewWord,
            onClickRemoveWord = onClickRemoveWord
        )

        // Closing gap and divider after the last group's add button.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(
            color = Color(0xFFDDDDDD), thickness = 1.dp
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Converts (id, label) pairs into (id, label, removable) triples, keeping input order. Null input
 * gives an empty list, never null. Example: itemId "42" with words [("42","A"), ("7","B")] gives
 * [("42","A",false), ("7","B",true)]. The match is exact string equality; with the default itemId
 * "", only a word whose id is "" is marked non-removable.
 */
fun formatWords(
    words: ArrayList<Pair<String, String>>?,
    itemId: String? = ""
): ArrayList<Triple<String, String, Boolean>> {
    val triple = ArrayList<Triple<String, String, Boolean>>()
    words?.forEach {
        // The word belonging to the current item cannot be removed
        val removable = itemId != it.first
        triple.add(Triple(it.first, it.second, removable))
    }
    return triple
}

/**
 * One labelled chip group: divider, wrapped chips, then an add button carrying the group title.
 * Both callbacks are optional; when null, the chips and add button still render, but their taps do
 * nothing.
 */
@Composable
fun ClinicalExperiencesRegisterWordGroup(
    title: String,
    arrayWords: ArrayList<Triple<String, String, Boolean>>?,
    addNewWord: ((String?) -> Unit)? = null,
    onClickRemoveWord: ((String?, String?, String?) -> Unit)? = null
) {
    Spacer(modifier = Modifier.height(16.dp))
    Divider(
        color = Color(0xFFDDDDDD),
        thickness = 1.dp
    )
    // Adds 16.dp before the chips when the list exists and 8.dp when it is null. From
    // ClinicalExperiencesRegisterInputRelatedWords the list comes from formatWords and is never
    // null, so that caller always gets 16.dp, even for an empty list.
    arrayWords?.let {
        Spacer(modifier = Modifier.height(16.dp))
    } ?: run {
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Wraps chips onto new lines, with 8.dp between chips in a row and 8.dp between rows.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 8.dp
    ) {
        arrayWords?.let {
            // Removal sends (lowercased group title, word id, word label). For example, removing
            // ("7","B") from "Doenças" sends ("doenças","7","B"). The String that
            // ClinicalExperiencesRegisterWord passes to onRemove is ignored; the captured word is
            // used instead.
            arrayWords.forEach { word ->
                ClinicalExperiencesRegisterWord(
                    label = word.second,
                    removable = word.third,
                    onRemove = {
                        onClickRemoveWord?.let { it1 ->
                            it1(
                                title.lowercase(),
                                word.first,
                                word.second
                            )
                        }
                    }
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // addNewWord receives the title exactly as given, capitalised (e.g. "Produtos"), while removal
    // lowercases it. A caller matching group names must handle both forms.
    ClinicalExperiencesRegisterWordAdd(
        label = title,
        onClick = addNewWord
    )
}

/**
 * Outlined pill with an add icon; a tap passes label to onClick. A null onClick leaves it tappable
 * but without effect.
 */
@Composable
fun ClinicalExperiencesRegisterWordAdd(
    label: String,
    onClick: ((String?) -> Unit)? = null

) {
    // A 200.dp corner radius is larger than half the row's height, so the ends render fully
    // rounded.
    Row(
        modifier = Modifier
            .clickable(onClick = { onClick?.let { it(label) } })
            .clip(RoundedCornerShape(200.dp))
            .border(1.dp, Color(0xFF00C4B4), RoundedCornerShape(200.dp))
            .background(Color.White)
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painterResource(R.drawable.ic_add_word),
            contentDescription = "add",
            tint = Color(0xFF00C4B4)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            fontSize = 14.sp,
            fontFamily = openSans,
            color = Color(0xFF00C4B4),
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Filled chip showing a label, with a remove icon only when removable. onRemove receives the
 * label, not an id.
 */
@Composable
fun ClinicalExperiencesRegisterWord(
    label: String,
    removable: Boolean = false,
    onClick: (() -> Unit)? = null,
    onRemove: ((String?) -> Unit)? = null
) {
    // End padding is 16.dp on a plain chip, matching the start padding. It drops to 8.dp when the
    // remove icon follows the text.
    val paddingEnd = if (removable == false) 16.dp else 8.dp
    Row(
        modifier = Modifier
            .clickable(onClick = { onClick?.let { it() } })
            .clip(RoundedCornerShape(200.dp))
            .background(Color(0xFF00C4B4))
            .padding(start = 16.dp, top = 8.dp, end = paddingEnd, bottom = 8.dp),
        verticalAlignment = Alignment.Top
    ) {

        // requiredWidthIn caps the label at 320 − 36 = 284.dp. Longer labels stay on one line and
        // end in an ellipsis.
        Text(
            text = label,
            fontSize = 14.sp,
            fontFamily = openSans,
            color = Color(0xFFFFFFFF),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .requiredWidthIn(max = 320.dp - 36.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only the icon's Box handles removal. A tap elsewhere on the chip goes to onClick, which
        // word groups never set.
        if (removable == true) {
            Box(
                modifier = Modifier
                    .clickable(onClick = { onRemove?.let { it(label) } })
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painterResource(R.drawable.ic_remove_word),
                    contentDescription = "REMOVE",
                    tint = Color(0xFFFFFFFF)
                )
            }
        }
    }
}

/**
 * Rendered at 360 × 640 dp, without system UI or a background.
 */
@Preview(
    showBackground = false,
    showSystemUi = false,
    widthDp = 360,
    heightDp = 640
)
@Composable
fun ClinicalExperiencesRegisterPreview() {

    // Fixed sample item: every callback is a no-op and the word lists are empty, so the register
    // form draws but never changes state.
    LazyColumn() {
        item {
            // The first positional argument is itemId, here "". With empty word lists, each group
            // shows only its add button. The agreement banner shows because showAgreeMessage
            // defaults to true, and the preview button is disabled.
            ClinicalExperiencesRegister(
                "",
                itemName = "Bravecto",
                onClickAgree = { },
                isPreviewEnabled = false,
                onClickAttachment = { },
                words = ClinicalExperiencesWordsDataClass(),
                onChangeTitle = { },
                onChangeDescription = { },
                addNewWord = { },
                onClickRemoveWord = { _, _, _ -> },
                previewAttachment = { _, _ -> },
                deleteAttachment = { },
                onChangeSubtitle = { _, _ -> },
                onClickPreview = { }
            )
        }
    }
}
