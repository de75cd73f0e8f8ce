/*
 * Holds fixed lazy-list item lambdas for the main screen: two centered, full-width title texts and
 * several spacers of different sizes. None of them holds state, and each composes only when a list
 * invokes it, so the same instance can be placed in more than one list.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer
import theme.appFontFamily
import theme.scaledSp

object MainScreenItems {
    /**
     * The spacer items differ only in the number passed to WidthSpacer.
     */
    val placeholderItemA: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(19) }
    /**
     * Red heading at 25 scaled sp. Its 60.dp horizontal padding on each side makes the text wrap
     * within the full width minus 120.dp.
     */
    val titleTextItemB: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.open_roblox_fast),
            color = Color.Red,
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 60.dp, vertical = 0.dp)
        )
    }
    val placeholderItemC: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(4) }
    /**
     * White subtitle at 15 scaled sp. It shares the heading's font, centering and padding, so both
     * wrap to the same width.
     */
    val titleTextItemD: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.select_privileges),
            color = Color.White,
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 60.dp, vertical = 0.dp)
        )
    }
    val placeholderItemE: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(7) }
    val placeholderItemF: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(40) }
    val placeholderItemG: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(20) }
}
