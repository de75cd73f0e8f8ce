/*
 * Renders the R.string.lisenced string as centered, opaque white text in the app font, filling the
 * width with 20dp padding on each side; ScreenItems.aboutItem wraps this object.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import theme.appFontFamily
import theme.scaledSp

internal object LicenseTextItemLambda {
  @Composable
  operator fun invoke() {
    val text = stringResource(R.string.lisenced)
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp)
    val fontFamily = appFontFamily
    // scaledSp converts 15 into the final size, the same helper VersionTextItemLambda uses with
    // 25.
    val fontSize = scaledSp(15)
    Text(text, modifier, color = Color(0xFFFFFFFF), fontSize = fontSize, fontFamily = fontFamily, textAlign = TextAlign.Center)
  }
}
