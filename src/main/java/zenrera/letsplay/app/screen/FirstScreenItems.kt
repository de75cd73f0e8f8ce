/*
 * Holds ready-made lazy-list item bodies for an intro screen: spacers that pass a fixed number to
 * WidthSpacer, and centred white titles read from string resources. Each value is typed
 * @Composable LazyItemScope.() -> Unit, so it can be handed straight to LazyListScope.item as
 * content. Because they are vals of an object, each lambda is built once and shared by every
 * caller. The object sets no order, so the screen that uses them picks the sequence.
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

object FirstScreenItems {

    val spacerItem40: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(40)
    }
    /**
     * Padding is applied after fillMaxWidth, so the text gets the full width minus 60dp on each
     * side. On a 360dp-wide list it wraps and centres inside 240dp. This title uses size 25, while
     * the other two use 15.
     */
    val titleItem1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.about_title_one),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    val titleItem2: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.about_title_two),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    val spacerItem15: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(15)
    }
    val spacerItem33: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(33)
    }
    val titleItem3: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.about_title_three),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
        )
    }
    val spacerItem17: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(17)
    }
    val spacerItem20: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(20)
    }
}
