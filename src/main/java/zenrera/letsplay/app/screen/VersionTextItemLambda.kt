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

/**
 * Full-width item showing the version string in white, centered, with a 20dp horizontal inset.
 */
internal object VersionTextItemLambda {
  @Composable
  operator fun invoke() {
    val text = stringResource(R.string.version)
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp)
    val fontFamily = appFontFamily
    // Size 25 goes through scaledSp, so the final size depends on the screen width
    // rather than being a fixed sp value.
    val fontSize = scaledSp(25)
    Text(text, modifier, color = Color(0xFFFFFFFF), fontSize = fontSize, fontFamily = fontFamily, textAlign = TextAlign.Center)
  }
}
