/*
 * Shows a mod's description as one centred paragraph of white text across the full width, inset 60
 * dp on each side, in the app font at scaledSp(15). Only mod.description is read from the mod.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.Mod
import theme.appFontFamily
import theme.scaledSp

/** The mod's description, under its image. */
@Composable
fun ModDetailsItem(mod: Mod) {
    Text(
        mod.description,
        Modifier.fillMaxWidth().padding(horizontal = 60.dp),
        color = Color.White,
        fontSize = scaledSp(15),
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center
    )
}
