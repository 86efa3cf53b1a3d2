/*
 * Builds a screen for searching and selecting clinical experience keywords within one category.
 * The main composable creates three state holders: a list of candidates, a list of selected items
 * and the typed search word. It passes these same holders to a top bar and a content composable,
 * so a write from either one is seen by the other on the next recomposition. Two small row
 * composables draw a tappable keyword and an add-word entry, and each hands its label back through
 * a callback.
 */
package br.com.synodor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only lays out the screen and owns its state. The top bar gets onBack together with the keywords
 * and both lists, so the selection it reports comes from state created here.
 */
@Composable
fun ClinicalExperiencesSearchWord(
    category: String,
    mainProductItemId: String?,
    keywords: ArrayList<Pair<String, String>>,
    onBack: (clinicalExperiencesKeywords: ArrayList<Pair<String, String>>) -> Unit,
    selectedItems: List<Pair<String, String>>?
) {

    // Uses plain remember, unlike the selection below, so this list starts empty again after the
    // screen is recreated. It changes only through the holder passed to the top bar and content.
    val clinicalExperiencesList = remember { mutableStateOf(listOf<Pair<String, String>>()) }
    // A non-null selectedItems seeds the selection once; later recompositions keep the user's
    // changes, and the saved selection is restored after recreation.
    val clinicalExperiencesListSelected = rememberSaveable {
        mutableStateOf(listOf<Pair<String, String>>()).also { selected ->
            if (selectedItems != null) {
                // toList gives the selection its own list, so later changes to the caller's list
                // do not change what is selected.
                selected.value = selectedItems.toList()
            }
        }
    }

    // Holds the search text and starts empty. It is not saveable, so the typed word is lost on
    // recreation while the selection survives.
    val word = remember { mutableStateOf("") }

    // The coloured box fills the screen behind the white Surface. Only the Surface's top corners
    // are rounded by 16 dp, so the box colour shows through at those two corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF17665F)),
        contentAlignment = Alignment.TopStart,
    ) {
        Surface(
            shape = RoundedCornerShape(
                16.dp, 16.dp, 0.dp, 0.dp
            ),
            color = Color(0xFFFFFFFF),
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The system-bar insets are applied as padding on the Scaffold itself, so neither
                // the top bar nor the content is drawn under the status or navigation bars.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(WindowInsets.systemBars.asPaddingValues()),
                    topBar = {
                       ClinicalExperiencesSearchWordTopBar(
                           category,
                           keywords,
                           onBack,
                           clinicalExperiencesList,
                           clinicalExperiencesListSelected,
                           word
                       )
                    },
                    content = { paddingValues ->
                        ClinicalExperiencesSearchWordContent(
                            clinicalExperiencesList,
                            mainProductItemId,
                            word,
                            clinicalExperiencesListSelected,
                            paddingValues
                        )
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClinicalExperiencesSearchWordRow(
    category: String,
    label: String,
    onSelect: (category: String, label: String) -> Unit
) {
    // The whole Surface is the click target, so a tap anywhere on the row reports its category and
    // label to onSelect.
    Surface(
        onClick = {
            onSelect(category, label)
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the label text.
            Image(
                painter = painterResource(id = br.com.synodor.R.drawable.ic_tag),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(color = Color(0xFFDDDDDD))
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = label,
                fontSize = 14.sp,
                color = Color(0xFF444444)
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClinicalExperiencesSearchWordAddNewWord(
    label: String,
    onClick: (text: String) -> Unit
) {
    // The callback receives exactly the label shown, so whatever text the caller passes as label
    // is the word sent back on tap.
    Surface(
        onClick = {
            onClick(label)
        }
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = br.com.synodor.R.drawable.ic_add_word),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF00C4B4)
            )
        }
    }
}

/**
 * The body is empty, so the preview shows only the plain background that showBackground turns on.
 */
@Preview(showBackground = true)
@Composable
fun ClinicalExperiencesSearchWordPreview() {

}
