/*
 * Draws a white 63 dp toolbar with a back arrow on the left and, on the right, an optional
 * favorite toggle followed by a share icon, all tinted the same teal. Each tap is passed to the
 * matching method of the OnToolbarBackShareClick argument, so the caller handles navigation,
 * sharing and storing the favorite flag.
 */
package br.com.synodor.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

//if null favorite, than don't show it
@Composable
fun ToolbarBackShare(click: OnToolbarBackShareClick, isFavorite: Boolean? = false) {
    // Remembered only on first composition, so later values of isFavorite reach it through the
    // assignment inside the favorite branch below.
    val favorite = remember { mutableStateOf(isFavorite) }

    // SpaceBetween pushes the back icon to the start edge and the right-hand group to the end
    // edge.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(63.dp)
            .background(color = Color.White)
            .padding(horizontal = 16.dp)
        ,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    )
    {
        Image(
            //back
            modifier = Modifier
                .clickable(
                    onClick = { click.onClickBack() }
                )
                .size(30.dp)
            ,
            imageVector = Icons.Filled.ArrowBack,
            //tint the icon
            colorFilter = ColorFilter.tint(Color(0xFF00C4B4)),
            contentDescription = null
        )
        Row {

            // A null isFavorite hides the favorite button, while the spacer and share icon still
            // show.
            if (isFavorite != null) {
                // Copying the parameter in on every composition makes the shown state follow
                // isFavorite; with isFavorite = true the button is checked and a tap reports
                // false.
                favorite.value = isFavorite
                val isFavorited = favorite.value!!
                FavoriteButton(isChecked = isFavorited,
                    onClick = {
                        favorite.value = !isFavorite
                        click.onClickFavorite(!isFavorite)
                    }
                )
            }

            // Drawn even without the favorite button, so the share icon keeps 16 dp of leading
            // space.
            Spacer(modifier = Modifier.width(16.dp))

            Image(
                //share
                modifier = Modifier
                    .clickable(
                        onClick = { click.onClickShare() }
                    )
                    .size(30.dp)
                ,
                imageVector = Icons.Filled.Share,
                //tint the icon
                colorFilter = ColorFilter.tint(Color(0xFF00C4B4)),
                contentDescription = null
            )
        }


    }

}

@Preview(showBackground = true)
@Composable
fun ToolbarBackSharePreview() {
    // Every callback does nothing, and the default isFavorite of false makes the preview show an
    // unchecked favorite button.
    ToolbarBackShare(object : OnToolbarBackShareClick {
        override fun onClickFavorite(isChecked: Boolean?) {
          return
        }

        override fun onClickBack() {
            return
        }

        override fun onClickShare() {
            return
        }

    })
}
