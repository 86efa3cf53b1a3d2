/*
 * Holds the app's design tokens (colors, text styles, font weights, elevation and card corner
 * radius) and hands them to Compose UI through static composition locals. Each local has a
 * fallback value that is read only when no VETTheme sits above the reader. VETTheme builds the
 * real values and provides all five locals around its content. Any composable that reads these
 * tokens must therefore be placed inside VETTheme to get real values. Because the locals are
 * static, a newly provided value recomposes the whole content block, not just the composables that
 * read it.
 */
package com.fendario.vetfacilbrasil.base.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendario.vetfacilbrasil.base.R

/**
 * FontFamily picks the face whose weight matches the request. A style with FontWeight.Normal
 * renders opensans_regular, and copying it with FontWeight.Bold switches to opensans_bold.
 */
val openSans = FontFamily(
  Font(R.font.opensans_regular, weight = FontWeight.Normal),
  Font(R.font.opensans_bold, weight = FontWeight.Bold),
  Font(R.font.opensans_light, weight = FontWeight.Light),
  Font(R.font.opensans_semibold, weight = FontWeight.SemiBold),
)

/**
 * This fallback applies only without a VETTheme ancestor, where every color reads as
 * Color.Unspecified instead of a palette value.
 */
val LocalVETColors = staticCompositionLocalOf {
  VETColors(
    primary = VETColorsPrimary(
      tiffany = Color.Unspecified,
      tiffanyDark = Color.Unspecified,
      tiffanyLight = Color.Unspecified
    ),
    secondary = VETColorsSecondary(
      blue = Color.Unspecified,
      blueAlpha10 = Color.Unspecified,
      blueDark = Color.Unspecified,
      blueLight = Color.Unspecified,
      purple = Color.Unspecified,
      purpleDark = Color.Unspecified,
      purpleLight = Color.Unspecified,
      orange = Color.Unspecified,
      orangeDark= Color.Unspecified,
      orangeLight = Color.Unspecified
    ),
    state = VETColorsState(
      red = Color.Unspecified,
      redDark = Color.Unspecified,
      redLight = Color.Unspecified,
      yellow = Color.Unspecified,
      yellowDark = Color.Unspecified,
      yellowLight = Color.Unspecified,
      green = Color.Unspecified,
      greenDark = Color.Unspecified,
      greenLight = Color.Unspecified,
      greenClearer = Color.Unspecified
    ),
    text = VETColorsText(
      darkLow = Color.Unspecified,
      darkMedium = Color.Unspecified,
      darkHigh = Color.Unspecified
    ),
    system = VETColorsSystem(
      grayLight = Color.Unspecified,
      gray = Color.Unspecified,
      grayDark = Color.Unspecified,
      black = Color.Unspecified,
      paleGrayLight = Color.Unspecified,
      paleGray = Color.Unspecified,
      paleGrayDark = Color.Unspecified,
      white = Color.Unspecified
    )
  )
}

/**
 * Outside VETTheme every style is TextStyle.Default, so text gets neither the openSans family nor
 * the theme's fixed sizes.
 */
val LocalVETTypography = staticCompositionLocalOf {
  VETTypography(
    bH1 = TextStyle.Default,
    bH2 = TextStyle.Default,
    bH3 = TextStyle.Default,
    bodyMedium = TextStyle.Default,
    bodySmall = TextStyle.Default,
    disclaimer = TextStyle.Default,
  )
}

/**
 * The fallback weights equal the ones VETTheme provides, so weight lookups give the same result
 * with or without the theme.
 */
val LocalVETTextWeight = staticCompositionLocalOf {
  VETTextWeight(
    regular = FontWeight.Normal,
    semiBold = FontWeight.SemiBold,
    bold = FontWeight.Bold
  )
}

/**
 * The fallbacks are Dp.Unspecified elevation and 0.dp (square) card corners, against 4.dp and 8.dp
 * inside VETTheme.
 */
val LocalVETElevation = staticCompositionLocalOf { VETElevation(elevation = Dp.Unspecified) }
val LocalVETCornerShape = staticCompositionLocalOf { VETCornerShape(card = 0.dp) }

/**
 * Builds the tokens anew on each composition of VETTheme and exposes them to content only. A
 * nested VETTheme replaces the outer values for its own subtree.
 */
@Composable
fun VETTheme(
  content: @Composable () -> Unit
) {

  // Color(Long) reads 0xAARRGGBB, with alpha in the top byte. blueAlpha10 is blue
  // at alpha 0x1A, about 10% (26/255). The text colors are black at alpha 0x70, 0x99 and 0xCC,
  // roughly 44%, 60% and 80%.
  val colors = VETColors(
    primary = VETColorsPrimary(
      tiffany = Color(color =  0xFF00C4B4),
      tiffanyDark = Color(color =  0xFF00756C),
      tiffanyLight = Color(color =  0xFFC2FFFA)
    ),
    secondary = VETColorsSecondary(
      blue = Color(color =  0xFF1993F7),
      blueAlpha10 = Color(color =  0x1A1993F7),
      blueDark = Color(color =  0xFF0778D4),
      blueLight = Color(color =  0xFF94C2ED),
      purple = Color(color =  0xFF934CA1),
      purpleDark = Color(color =  0xFF723B7D),
      purpleLight = Color(color =  0xFFAA67B7),
      orange = Color(color =  0xFFFF8A00),
      orangeDark = Color(color =  0xFFCC6E00),
      orangeLight = Color(color =  0xFFFFA133)
    ),
    state = VETColorsState(
      red = Color(color =  0xFFC40000),
      redDark = Color(color =  0xFF8F0000),
      redLight = Color(color =  0xFFFF8F8F),
      yellow = Color(color =  0xFFFFC500),
      yellowDark = Color(color =  0xFFCC9E00),
      yellowLight = Color(color =  0xFFFFD133),
      green = Color(color =  0xFF86BB71),
      greenDark = Color(color =  0xFF6AA951),
      greenLight = Color(color =  0xFFA4CC94),
      greenClearer = Color(color =  0xFFF3FFF4)
    ),
    text = VETColorsText(
      darkLow = Color(color =  0x70000000),
      darkMedium = Color(color =  0x99000000),
      darkHigh = Color(color =  0xCC000000)
    ),
    system = VETColorsSystem(
      grayLight = Color(color =  0xFF999999),
      gray = Color(color =  0xFF808080),
      grayDark = Color(color =  0xFF666666),
      black = Color(color =  0xFF000000),
      paleGrayLight = Color(color =  0xFFE6E6E6),
      paleGray = Color(color =  0xFFCCCCCC),
      paleGrayDark = Color(color =  0xFFB3B3B3),
      white = Color(color =  0xFFFFFFFF)
    )
  )

  // Heading sizes grow with the index: bH1 is 20.sp, bH2 24.sp and bH3 32.sp. Body sizes
  // shrink from 16.sp down to 12.sp.
  val typography = VETTypography(
    bH1 = TextStyle(
      fontSize = 20.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    bH2 = TextStyle(
      fontSize = 24.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    bH3 = TextStyle(
      fontSize = 32.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    bodyMedium = TextStyle(
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    bodySmall = TextStyle(
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    disclaimer = TextStyle(
      fontSize = 12.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    )
  )

  // These are the same values as the LocalVETTextWeight fallback. Callers combine them with a
  // typography style to choose a face, for example a bodySmall style at semiBold gives 14.sp
  // opensans_semibold.
  val textWeight = VETTextWeight(
    regular = FontWeight.Normal,
    semiBold = FontWeight.SemiBold,
    bold = FontWeight.Bold
  )

  // A single shared elevation; every reader of LocalVETElevation gets 4.dp.
  val elevation = VETElevation(elevation = 4.dp)
  // The card corner radius is the only shape token. Readers get 8.dp here against 0.dp outside the
  // theme.
  val cornerShape = VETCornerShape(card = 8.dp)

  // Every local is bound in one provider, so content sees a complete set of tokens. The order of
  // the provides entries has no effect because each key is distinct.
  CompositionLocalProvider(
    LocalVETColors provides colors,
    LocalVETTypography provides typography,
    LocalVETElevation provides elevation,
    LocalVETTextWeight provides textWeight,
    LocalVETCornerShape provides cornerShape,
    content = content
  )
}
