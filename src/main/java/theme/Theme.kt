package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val appFontFamily: FontFamily = FontFamily.SansSerif

/**
 * A text size given for a 360 dp wide screen, scaled to the width of this one.
 */
@Composable
fun scaledSp(size: Float): TextUnit = (size * LocalConfiguration.current.screenWidthDp / 360f).sp

/**
 * Int sizes go through the Float version. For example, 16 on a 720 dp wide screen gives 16 × 720 /
 * 360 = 32 sp.
 */
@Composable
fun scaledSp(size: Int): TextUnit = scaledSp(size.toFloat())
