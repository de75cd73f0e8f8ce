/*
 * Holds one shared list-item lambda whose only content is a WidthSpacer of 20.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.screens.WidthSpacer

object ScreenComposables {
    val ItemContentLambda: @Composable LazyItemScope.() -> Unit = {
        WidthSpacer(20)
    }
}
