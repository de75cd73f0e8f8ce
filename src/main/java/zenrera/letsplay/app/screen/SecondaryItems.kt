/*
 * Provides three extra spacer items for lazy lists that differ only in the value passed to
 * WidthSpacer.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

object SecondaryItems {
    val secondaryItemA: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(13) }
    val secondaryItemB: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(17) }
    val secondaryItemC: @Composable LazyItemScope.() -> Unit =
        { WidthSpacer(20) }
}
