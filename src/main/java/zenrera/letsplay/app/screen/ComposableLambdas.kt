/*
 * Holds two fixed lazy-list item contents, each drawing a WidthSpacer, which WallpaperScreen
 * places between its items.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

object ComposableLambdas {
    val itemOneLambda: @Composable LazyItemScope.() -> Unit = { WidthSpacer(13) }
    val itemTwoLambda: @Composable LazyItemScope.() -> Unit = { WidthSpacer(20) }
}
