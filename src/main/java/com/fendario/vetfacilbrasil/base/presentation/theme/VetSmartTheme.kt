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
 * Only these four weights have font files. A style asking for any other weight, such as Medium, is
 * drawn with the closest of these four.
 */
val openSans = FontFamily(
  Font(R.font.opensans_regular, weight = FontWeight.Normal),
  Font(R.font.opensans_bold, weight = FontWeight.Bold),
  Font(R.font.opensans_light, weight = FontWeight.Light),
  Font(R.font.opensans_semibold, weight = FontWeight.SemiBold),
)

/**
 * This default applies only when the local is read outside VETTheme. Every color is
 * Color.Unspecified, so those callers get no theme color instead of an error.
 */
val LocalVETColors = staticCompositionLocalOf {
  VETColors(
    primary = VETColorsPrimary(
      primaryColor1 = Color.Unspecified,
      primaryColor2 = Color.Unspecified,
      primaryColor3 = Color.Unspecified
    ),
    secondary = VETColorsSecondary(
      secondaryColor1 = Color.Unspecified,
      secondaryColor2 = Color.Unspecified,
      secondaryColor3 = Color.Unspecified,
      secondaryColor4 = Color.Unspecified,
      secondaryColor5 = Color.Unspecified,
      secondaryColor6 = Color.Unspecified,
      secondaryColor7 = Color.Unspecified,
      secondaryColor8 = Color.Unspecified,
      secondaryColor9= Color.Unspecified,
      secondaryColor10 = Color.Unspecified
    ),
    state = VETColorsState(
      stateColor1 = Color.Unspecified,
      stateColor2 = Color.Unspecified,
      stateColor3 = Color.Unspecified,
      stateColor4 = Color.Unspecified,
      stateColor5 = Color.Unspecified,
      stateColor6 = Color.Unspecified,
      stateColor7 = Color.Unspecified,
      stateColor8 = Color.Unspecified,
      stateColor9 = Color.Unspecified,
      stateColor10 = Color.Unspecified
    ),
    text = VETColorsText(
      textColor1 = Color.Unspecified,
      textColor2 = Color.Unspecified,
      textColor3 = Color.Unspecified
    ),
    systemColors = VETColorsSystem(
      systemColor1 = Color.Unspecified,
      systemColor2 = Color.Unspecified,
      systemColor3 = Color.Unspecified,
      systemColor4 = Color.Unspecified,
      systemColor5 = Color.Unspecified,
      systemColor6 = Color.Unspecified,
      systemColor7 = Color.Unspecified,
      systemColor8 = Color.Unspecified
    )
  )
}

/**
 * Outside VETTheme every style falls back to TextStyle.Default, which does not use openSans.
 */
val LocalVETTypography = staticCompositionLocalOf {
  VETTypography(
    bH1 = TextStyle.Default,
    bH2 = TextStyle.Default,
    bH3 = TextStyle.Default,
    paragraph1 = TextStyle.Default,
    paragraph2 = TextStyle.Default,
    paragraph3 = TextStyle.Default,
  )
}

/**
 * Unlike the other defaults, these match what VETTheme provides, so weights read the same inside
 * and outside the theme.
 */
val LocalVETTextWeight = staticCompositionLocalOf {
  VETTextWeight(
    regular = FontWeight.Normal,
    semiBold = FontWeight.SemiBold,
    bold = FontWeight.Bold
  )
}

/**
 * Outside VETTheme, elevation is Dp.Unspecified and corners are square (0.dp).
 */
val LocalVETElevation = staticCompositionLocalOf { VETElevation(elevation = Dp.Unspecified) }
val LocalVETCornerShape = staticCompositionLocalOf { VETCornerShape(rounded = 0.dp) }

@Composable
fun VETTheme(
  content: @Composable () -> Unit
) {

  // Color(Long) reads 0xAARRGGBB, with alpha in the top byte. secondaryColor2 is secondaryColor1
  // at alpha 0x1A, about 10% (26/255). The text colors are black at alpha 0x70, 0x99 and 0xCC,
  // roughly 44%, 60% and 80%.
  val colors = VETColors(
    primary = VETColorsPrimary(
      primaryColor1 = Color(color =  0xFF00C4B4),
      primaryColor2 = Color(color =  0xFF00756C),
      primaryColor3 = Color(color =  0xFFC2FFFA)
    ),
    secondary = VETColorsSecondary(
      secondaryColor1 = Color(color =  0xFF1993F7),
      secondaryColor2 = Color(color =  0x1A1993F7),
      secondaryColor3 = Color(color =  0xFF0778D4),
      secondaryColor4 = Color(color =  0xFF94C2ED),
      secondaryColor5 = Color(color =  0xFF934CA1),
      secondaryColor6 = Color(color =  0xFF723B7D),
      secondaryColor7 = Color(color =  0xFFAA67B7),
      secondaryColor8 = Color(color =  0xFFFF8A00),
      secondaryColor9 = Color(color =  0xFFCC6E00),
      secondaryColor10 = Color(color =  0xFFFFA133)
    ),
    state = VETColorsState(
      stateColor1 = Color(color =  0xFFC40000),
      stateColor2 = Color(color =  0xFF8F0000),
      stateColor3 = Color(color =  0xFFFF8F8F),
      stateColor4 = Color(color =  0xFFFFC500),
      stateColor5 = Color(color =  0xFFCC9E00),
      stateColor6 = Color(color =  0xFFFFD133),
      stateColor7 = Color(color =  0xFF86BB71),
      stateColor8 = Color(color =  0xFF6AA951),
      stateColor9 = Color(color =  0xFFA4CC94),
      stateColor10 = Color(color =  0xFFF3FFF4)
    ),
    text = VETColorsText(
      textColor1 = Color(color =  0x70000000),
      textColor2 = Color(color =  0x99000000),
      textColor3 = Color(color =  0xCC000000)
    ),
    systemColors = VETColorsSystem(
      systemColor1 = Color(color =  0xFF999999),
      systemColor2 = Color(color =  0xFF808080),
      systemColor3 = Color(color =  0xFF666666),
      systemColor4 = Color(color =  0xFF000000),
      systemColor5 = Color(color =  0xFFE6E6E6),
      systemColor6 = Color(color =  0xFFCCCCCC),
      systemColor7 = Color(color =  0xFFB3B3B3),
      systemColor8 = Color(color =  0xFFFFFFFF)
    )
  )

  // Heading sizes grow with the index: bH1 is 20.sp, bH2 24.sp and bH3 32.sp. Paragraph sizes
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
    paragraph1 = TextStyle(
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    paragraph2 = TextStyle(
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    ),
    paragraph3 = TextStyle(
      fontSize = 12.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = openSans
    )
  )

  val textWeight = VETTextWeight(
    regular = FontWeight.Normal,
    semiBold = FontWeight.SemiBold,
    bold = FontWeight.Bold
  )

  val elevation = VETElevation(elevation = 4.dp)
  val cornerShape = VETCornerShape(rounded = 8.dp)

  // These locals are static, so providing a changed value recomposes all of content, not only its
  // readers. Every value here is rebuilt each time VETTheme recomposes.
  CompositionLocalProvider(
    LocalVETColors provides colors,
    LocalVETTypography provides typography,
    LocalVETElevation provides elevation,
    LocalVETTextWeight provides textWeight,
    LocalVETCornerShape provides cornerShape,
    content = content
  )
}
