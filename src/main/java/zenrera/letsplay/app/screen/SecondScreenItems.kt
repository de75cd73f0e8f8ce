/*
 * Supplies item bodies for the second list: spacers that pass fixed numbers to WidthSpacer, and
 * centred titles from string resources, in white or in red for one heading. Every value is typed
 * @Composable LazyItemScope.() -> Unit, so it fits LazyListScope.item as content. Each lambda is
 * created once as a val of the object.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer
import theme.scaledSp
import theme.appFontFamily

object SecondScreenItems {

    val spacerItem21: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(21)
    }
    /**
     * With 20dp of padding on each side after fillMaxWidth, a 360dp-wide list leaves 320dp for the
     * text, which is centred line by line.
     */
    val titleItem4: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.roblox_info),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    val spacerItem14: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(14)
    }
    /**
     * Same size and padding as titleItem4; only the colour and the string differ.
     */
    val redTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.title_one),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            color = Color.Red,
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    val spacerItem8: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(8)
    }
    val titleItem5: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.about_title_four),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    /**
     * Passes the same 20 as spacerItem20 in FirstScreenItems, but it is a separate lambda.
     */
    val spacerItem20Two: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(20)
    }
}
