/*
 * Renders one universal-search result as a clickable row: an optional 24dp left icon, a text
 * column, then an optional 40dp right image. The text column shows a one-line primary text with an
 * optional indicator image beside it, and an optional one-line secondary text below. All content
 * comes from the UniversalSearchRow passed in, and the row keeps no state of its own.
 */
package com.fendario.vetfacilbrasil.universalsearch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.base.presentation.theme.utils.clickableRipple
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchRow

@Composable
internal fun USRow(
    data: UniversalSearchRow, modifier: Modifier = Modifier, onClick: () -> Unit
) {
    // clickableRipple is applied before background and padding, so the ripple and tap area cover
    // the whole padded row. The minimum height is set after the 4dp vertical padding, so the row
    // is at least 56 + 4 + 4 = 64dp tall.
    Row(
        modifier = modifier.clickableRipple(onClick = { onClick() })
            .background(VETTheme.color.system.white).padding(horizontal = 16.dp, vertical = 4.dp)
            .defaultMinSize(minHeight = 56.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // A drawable id of 0 means no left icon, and takeIf keeps 0 from ever reaching
        // painterResource.
        data.leftAvatar.takeIf { it != 0 }?.let { drawableInt ->
            Image(
                painter = painterResource(drawableInt), contentDescription = null,
                modifier = Modifier.padding(end = 16.dp).size(24.dp)
            )
        }

        // weight(1f) gives the text column only the width left after both images, which keeps the
        // right image at the end.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            data.primaryText?.let { primaryText ->
                Row(verticalAlignment = Alignment.Top){
                    // A non-filling weight lets long text shrink and ellipsize while the indicator
                    // stays right after the text instead of at the far edge.
                    Text(
                        text = primaryText,
                        modifier = Modifier.weight(1f, false),
                        color = Color(0xFF444444),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = VETTheme.typography.bodyMedium
                    )

                    data.primaryTextIndicatorImage?.let { indicator ->
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(indicator), contentDescription = "", modifier = Modifier.size(18.dp)
                        )
                    }
                }
            }

            // Null, empty or blank secondary text is skipped, so no empty second line is drawn.
            data.secondaryText.takeIf { it?.isNotBlank() == true }?.let { secondaryText ->
                Text(
                    text = secondaryText,
                    color = Color(0xFF444444),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = VETTheme.typography.bodySmall
                )
            }
        }

        // The right image follows the same rule: 0 means no image.
        data.rightAvatar.takeIf { it != 0 }?.let { drawableInt ->
            Image(
                painter = painterResource(drawableInt), contentDescription = null,
                modifier = Modifier.padding(start = 16.dp).size(40.dp)
            )
        }
    }
}
