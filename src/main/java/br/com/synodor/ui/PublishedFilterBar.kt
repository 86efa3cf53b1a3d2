/*
 * Draws a white, full-width bar with a tappable sort label at the left and a "Minhas publicações"
 * check box at the right, pushed apart by SpaceBetween. The bar keeps no state of its own: a tap
 * only reports what the user wants. The check box shows a change only once the caller passes back
 * a new filterSelected and the bar is recomposed. The preview shows it unchecked, with callbacks
 * that do nothing.
 */
package br.com.synodor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Filter bar over the list: the current sort label opens the sort choice through onFilterSort,
 * and the check box limits the list to the user's own publications, handing the new value to
 * onFilterType. filterSelected is owned by the caller.
 */
@Composable
fun PublishedFilterBar(
    labelSort: String,
    filterSelected: Boolean,
    onFilterSort: () -> Unit,
    onFilterType: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable comes before padding, so the 12 dp of vertical padding is part of the tappable
        // area. This makes the touch target taller than the text.
        Row(
            modifier = Modifier
                .clickable { onFilterSort() }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is shown in capitals whatever case the caller passes, so "Mais recentes"
            // appears as "MAIS RECENTES".
            Text(
                text = labelSort.uppercase(),
                color = Color(0xFF00C4B4),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = Color(0xFF00C4B4)
            )
        }
        // A tap on the label side of this row sends the opposite of the shown state: false becomes
        // true, and true becomes false.
        Row(
            modifier = Modifier.clickable { onFilterType(!filterSelected) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Checkbox's own callback already carries the toggled value. A tap on the box
            // itself and a tap on the label therefore hand onFilterType the same result.
            Checkbox(
                checked = filterSelected,
                onCheckedChange = { onFilterType(it) },
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(0xFF00C4B4),
                    uncheckedColor = Color(0xFF999999)
                )
            )
            Text(
                text = "Minhas publicações",
                color = Color(0xFF444444),
                fontSize = 14.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PublishedFilterBarPreview() {
    // Positional arguments: labelSort, then filterSelected, then two empty lambdas for
    // onFilterSort and onFilterType.
    PublishedFilterBar("Mais recentes", false, {}, {})
}
