/*
 * Shows a white, full-size list of clinical experience cards under a shadowed filter bar, or an
 * empty-state picture and message when there are no items. ClinicalExperiencesView passes the sort
 * label, filter flag and both filter callbacks to the header. It then draws each item as a grey
 * divider followed by a card, and every card gets the same click listener and optional content
 * slot. The composables hold no state of their own; everything comes from parameters.
 */
package br.com.synodor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import br.com.synodor.R
import br.com.synodor.data.ClinicalExperiencesDataClass

@Composable
fun ClinicalExperiencesView(
    name: String?,
    list: ArrayList<ClinicalExperiencesDataClass>?,
    labelSort: String,
    filterSelected: Boolean,
    onFilterSort: () -> Unit,
    onFilterType: (Boolean) -> Unit,
    content: (@Composable (String) -> Unit)? = null,
    onClickClinicalExperiencesCard: OnClickClinicalExperiencesCard
) {
    // Background comes before padding in the chain, so the white covers the 80 dp bottom padding
    // too.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize().padding(bottom = 80.dp)
    ) {
        HeaderClinicalExperiencesList(labelSort, filterSelected,onFilterSort, onFilterType)

        // isNullOrEmpty covers both null and an empty list, and the smart cast lets the loop use
        // the list as non-null.
        if (!list.isNullOrEmpty()) {
            for (clinicalExperiences in list) {

                // A divider is drawn before every card, including the first, so three items
                // produce three dividers and the header is also separated from the first card.
                Divider(
                    color = Color(0xFFE7E7E7),
                    thickness = 8.dp
                )

                RowClinicalExperiences(
                    clinicalExperiences,
                    onClickClinicalExperiencesCard, content
                )
            }
        } else {
            // orEmpty turns a null name into an empty string, so the message never shows the word
            // null.
            RowClinicalExperiencesEmpty(
                label = "Você não possui publicações com o ${name.orEmpty()}"
            )
        }

    }
}

@Composable
fun HeaderClinicalExperiencesList(labelSort: String, filterSelected: Boolean, onFilterSort: () -> Unit, onFilterType: (Boolean) -> Unit) {
    Column {
        // zIndex and shadowElevation raise this column's drawing order within its parent and give
        // it a 2 pixel shadow.
        Column(modifier = Modifier
            .zIndex(10f)
            .graphicsLayer {
                shadowElevation = 2f //set dynamic shadow
            }
        ) {
            // The lambdas only forward to the caller's callbacks, passing the boolean through
            // unchanged.
            PublishedFilterBar(labelSort,  filterSelected, { onFilterSort() }, { onFilterType(it) })
        }
    }
}

@Composable
fun RowClinicalExperiencesEmpty(label: String) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_lupe_not_found),
            contentDescription = null,
            modifier = Modifier
                .width(81.dp)
                .height(111.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = label,
            color = Color(0xFF444444),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

    }

}

@Composable
fun RowClinicalExperiences(
    clinicalExperiences: ClinicalExperiencesDataClass,
    onClick: OnClickClinicalExperiencesCard,
    content: (@Composable (String) -> Unit)? = null
) {
    // Delegates directly to ClinicalExperiencesCard with the same listener and content slot.
    ClinicalExperiencesCard(clinicalExperiences, onClick, content)
}

@Preview(showBackground = true)
@Composable
fun ClinicalExperiencesPreview() {
    val onClick = object : OnClickClinicalExperiencesCard {
        override fun onClickFavorite(objectId: String) {
            TODO("Not yet implemented")
        }

        override fun onClickEdit(objectId: String) {
            TODO("Not yet implemented")
        }

        override fun onClickDelete(objectId: String) {
            TODO("Not yet implemented")
        }

        override fun onClickReadMore(data: ClinicalExperiencesDataClass) {
            TODO("Not yet implemented")
        }

    }
    // With an empty list, the empty-state branch renders and no card ever receives this listener;
    // the empty name leaves the message ending in "com o ".
    ClinicalExperiencesView(
        name = "",
        list = ArrayList(),
        labelSort = "",
        filterSelected = false,
        onFilterSort = {},
        onFilterType = {},
        onClickClinicalExperiencesCard = onClick
    )
}
