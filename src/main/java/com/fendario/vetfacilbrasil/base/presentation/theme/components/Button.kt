/*
 * Jetpack Compose buttons drawn as 40dp-high rounded, bordered rows, built on two base
 * composables, Button with a centered label and ButtonIconRight with a trailing arrow. The submit
 * variants pick colors and a corner radius, put clip, background and sometimes border on the
 * caller's modifier, and pass it down, so those layers sit outside the base's own click, height,
 * border and padding chain. While loading, a 24dp spinner replaces the label and clicks are
 * dropped. The disabled variants block clicks by wrapping the callback before handing it to
 * Button.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = VETTheme.cornerShape.card,
    borderColor: Color = VETTheme.color.primary.tiffany,
    contentColor: Color = VETTheme.color.primary.tiffany,
    isLoading: Boolean = false,
    click: () -> Unit
) {
    // Keyed on isLoading and click, so a fresh guarded lambda is built whenever either changes.
    // The row stays clickable while loading, but the guard turns each tap into a no-op.
    val handleClick = remember(isLoading, click) { {
        if (!isLoading) click() }
    }

    // The caller's modifier comes first, so a background it sets is drawn beneath this border.
    // Because clickable precedes height, the whole 40dp box is the tap target. Padding comes last
    // and only insets the content by 12dp on each side.
    val buttonModifier = modifier
        .clickable {
            handleClick()
        }
        .height(40.dp)
        .border(
            width = 2.dp,
            color = borderColor,
            shape = RoundedCornerShape(cornerRadius)
        )
        .clip(RoundedCornerShape(cornerRadius))
        .padding(horizontal = 12.dp, vertical = 0.dp)


    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 40dp height keeps the button's height unchanged when the spinner replaces the
        // text. Its width follows the content unless the caller's modifier sets one.
        if (!isLoading) {
            Text(
                text = text,
                color = contentColor,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
        } else {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor)
        }
    }
}

@Composable
fun ButtonIconRight(
    text: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = VETTheme.cornerShape.card,
    borderColor: Color = VETTheme.color.primary.tiffany,
    contentColor: Color = VETTheme.color.primary.tiffany,
    isLoading: Boolean = false,
    click: () -> Unit
) {
    val handleClick = remember(isLoading, click) { {
        if (!isLoading) click() } }
    val buttonModifier = modifier
        .clickable {
            handleClick()
        }
        .height(40.dp)
        .border(
            width = 2.dp,
            color = borderColor,
            shape = RoundedCornerShape(cornerRadius)
        )
        .clip(RoundedCornerShape(cornerRadius))
        .padding(horizontal = 12.dp, vertical = 0.dp)


    // SpaceBetween pins the label to the start and the arrow to the end whenever the row is wider
    // than its content.
    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isLoading) {
            Text(
                text = text,
                color = contentColor,
                fontWeight = VETTheme.textWeight.semiBold,
                style = VETTheme.typography.bodySmall
            )
        } else {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = contentColor)
        }

        // Keeps at least 8dp between the label or spinner and the arrow when the row only wraps
        // its content.
        Spacer(modifier = Modifier.width(8.dp))
        // The arrow is outside the loading branch, so it stays visible next to the spinner.
        Icon(imageVector = Icons.Default.ArrowForward, contentDescription = "", tint = contentColor)
    }
}

@Composable
fun ButtonSubmit(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = VETTheme.color.primary.tiffany,
    click: () -> Unit,
) {
    // Fixes the radius at 3dp and uses one color for both the outline and the text. It has no
    // loading flag, so Button's isLoading default of false applies.
    Button(
        text = text,
        modifier = modifier,
        cornerRadius = 3.dp,
        borderColor = color,
        contentColor = color,
        click = click
    )
}

@Composable
fun ButtonSubmitFilled(
    text: String,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    isLoading: Boolean = false,
    cornerRadius: Dp = 3.dp,
    click: () -> Unit
) {
    // Disabled sets a paleGray fill and border with darkLow text, and wraps click so that taps are
    // ignored. Together with Button's own loading guard, click runs only when the button is
    // neither disabled nor loading. The fill is clipped to the same radius as the border Button
    // draws.
    Button(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(if (!disabled) VETTheme.color.primary.tiffany else VETTheme.color.system.paleGray),
        cornerRadius = cornerRadius,
        borderColor = if (!disabled) VETTheme.color.primary.tiffany else VETTheme.color.system.paleGray,
        contentColor = if (!disabled) VETTheme.color.system.white else VETTheme.color.text.darkLow,
        click = { if (!disabled) click() },
        isLoading = isLoading
    )
}

@Composable
fun ButtonSubmitFilledInvert(
    text: String,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    isLoading: Boolean = false,
    cornerRadius: Dp = 3.dp,
    click: () -> Unit,
) {
    // Colors for fill, both borders and the text are picked from the disabled flag. Clicks are
    // gated by disabled here and by isLoading inside Button.
    Button(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = 2.dp,
                color = if (!disabled) VETTheme.color.primary.tiffany else VETTheme.color.text.darkLow,
                shape = RoundedCornerShape(cornerRadius)
            )
            .background(if (!disabled) VETTheme.color.system.white else VETTheme.color.system.paleGray),
        cornerRadius = cornerRadius,
        borderColor = if (!disabled) VETTheme.color.system.white else VETTheme.color.system.paleGray,
        contentColor = if (!disabled) VETTheme.color.primary.tiffany else VETTheme.color.text.darkLow,
        click = { if (!disabled) click() },
        isLoading = isLoading
    )
}

@Composable
fun ButtonSubmitFilledArrow(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    cornerRadius: Dp = 3.dp,
    click: () -> Unit
) {
    // Has a fixed light-gray fill, a 1dp darkLow outline from the caller's modifier and darkLow
    // content. It passes click through unwrapped, so only isLoading can suppress it.
    ButtonIconRight(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(
                width = 1.dp,
                color = VETTheme.color.text.darkLow,
                shape = RoundedCornerShape(cornerRadius)
            )
            .background(VETTheme.color.system.paleGrayLight),
        cornerRadius = cornerRadius,
        borderColor = VETTheme.color.system.paleGrayLight,
        contentColor = VETTheme.color.text.darkLow,
        click = click,
        isLoading = isLoading
    )
}


@Preview
@Composable
fun PreviewButton() {
    // Wrapping in VETTheme is needed so the VETTheme color, shape and typography values used as
    // defaults can resolve in the preview.
    VETTheme {
        Column {
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = "Login",
                click = { }
            )

            ButtonIconRight(
                modifier = Modifier.fillMaxWidth(),
                text = "Login",
                click = { }
            )
        }
    }
}
